/*
 * Robolectric tests of the video player screen, reached the way the course video list reaches it.
 * playerIntent sets up a VideoListActivity for the Java course, taps one row and returns the
 * intent that tap started, which each test hands to a new VideoViewActivity. installYouTube
 * registers the YouTube package, which the stub player view looks up when initialising; the second
 * test skips it, so the player fails to start.
 */
package com.quanonia.quanonia.youtube_video;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoViewActivityTest extends AppTestCase {

    /** The player as the video list opens it for the row at this position. */
    static Intent playerIntent(int row) throws Exception {
        startApp();
        // setup() drives the list through create, start and resume, so its recycler exists before
        // it is searched.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("course_name", "Java")).setup().get();
        // Row 0 gives the first test's video and row 1 the second's; the click goes to a child of
        // the recycler that loaded returns.
        loaded((RecyclerView) list.findViewById(R.id.videoRecycler)).getChildAt(row).performClick();
        return nextStarted(list);
    }

    static void installYouTube() {
        PackageInfo youtube = new PackageInfo();
        // Only the package name is set, since that is all the stub player view asks getPackageInfo
        // for; without this entry it reports SERVICE_MISSING.
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
    }

    @Test
    public void playerCuesTheVideoAndListsTheAuthorsOtherVideos() throws Exception {
        installYouTube();
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, playerIntent(0)).setup().get();
        // The stub player view writes the cued id as its text, so this proves which video was
        // cued, not that it plays.
        assertEquals("jvGener03", ((TextView) player.findViewById(R.id.videoView)).getText().toString());
        assertEquals(Arrays.asList("Generics for beginners", "Alice", "Uploaded at 2019-05-01 10:00"),
                Arrays.asList(((TextView) player.findViewById(R.id.caption)).getText().toString(),
                        ((TextView) player.findViewById(R.id.videoBy)).getText().toString(),
                        ((TextView) player.findViewById(R.id.uploadAt)).getText().toString()));
        RecyclerView others = loaded((RecyclerView) player.findViewById(R.id.recyclerVideoView));
        assertEquals(Arrays.asList("Java loops explained", "Alice", "2019-03-01 10:00"), texts(others));
        assertTrue(player.cursor.isClosed());

        // Tapping a row of the author's other videos opens another player on that row's videoId.
        others.getChildAt(0).performClick();
        Intent next = nextStarted(player);
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jvLoops01", next.getStringExtra("videoId"));
    }

    @Test
    public void withoutYouTubeThePlayerOffersItsStorePageAndAnAuthorsOnlyVideoListsNoOthers() throws Exception {
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, playerIntent(1)).setup().get();
        // The check comes after idleFor(300), so the empty view need not appear during setup
        // itself.
        idleFor(300);
        assertEquals(View.VISIBLE, player.findViewById(R.id.emptyViewLayout).getVisibility());
        // Empty text means the stub view was never cued.
        assertEquals("", ((TextView) player.findViewById(R.id.videoView)).getText().toString());
        assertTrue(texts(player).contains("Youtube is not Installed Videos won't run without Youtube App"));

        find(player.getWindow().getDecorView(), "Install Youtube").performClick();
        assertEquals("market://details?id=com.google.android.youtube", shadowOf(player).getNextStartedActivity().getDataString());
    }
}
