/*
 * Robolectric tests for VideoListActivity. For the chosen course it lists videos newest first,
 * each row showing caption, author and upload time, with a thumbnail loaded through Universal
 * Image Loader. Tapping a row opens VideoViewActivity with that video's details. The tests also
 * cover the author spinner, caption search with a result count, the empty view, and the add-video
 * dialog, which validates input before posting to add_youtube_video. open() starts the app's
 * sample data first, and videos() waits for the list to load.
 */
package com.quanonia.quanonia.youtube_video;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideoListActivityTest extends AppTestCase {

    /**
     * startApp runs first so the fake server and sample data are ready before the activity loads
     * its videos.
     */
    static VideoListActivity open(String course) throws Exception {
        startApp();
        return Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("course_name", course)).setup().get();
    }

    static RecyclerView videos(VideoListActivity activity) throws Exception {
        return loaded((RecyclerView) activity.findViewById(R.id.videoRecycler));
    }

    /**
     * Compares pixels with sameAs because the thumbnail and the resource drawable are different
     * objects. Returns false when no bitmap is set yet.
     */
    static boolean thumbnailIs(VideoListActivity activity, int row, int drawable) throws Exception {
        ImageView thumbnail = videos(activity).getChildAt(row).findViewById(R.id.thumbnail);
        BitmapDrawable expected = (BitmapDrawable) activity.getDrawable(drawable);
        return thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().sameAs(expected.getBitmap());
    }

    /**
     * Fills both fields and presses Add, then idles 300 ms so any validation dialog is shown.
     */
    static void submit(AlertDialog dialog, String url, String caption) throws Exception {
        ((EditText) dialog.findViewById(R.id.youtubeVideo)).setText(url);
        ((EditText) dialog.findViewById(R.id.youtubeCaption)).setText(caption);
        dialog.findViewById(R.id.btnAddVideo).performClick();
        idleFor(300);
    }

    @Test
    public void videosAreListedNewestFirstWithThumbnailsAndOpenThePlayer() throws Exception {
        VideoListActivity activity = open("Java");
        // Three text views per row. Upload times of May, April and March give newest-first order.
        assertEquals(Arrays.asList("Generics for beginners", "Alice", "2019-05-01 10:00",
                "Java classes in ten minutes", "Bob", "2019-04-01 10:00",
                "Java loops explained", "Alice", "2019-03-01 10:00"), texts(videos(activity)));
        // Thumbnails load asynchronously. Once one is set it must not be the no-connection
        // fallback.
        idleUntil(() -> ((ImageView) videos(activity).getChildAt(0).findViewById(R.id.thumbnail)).getDrawable() != null);
        assertFalse(thumbnailIs(activity, 0, R.drawable.no_connection));

        // Row 1 is the second newest video, Bob's, whose id is jvClass02.
        videos(activity).getChildAt(1).performClick();
        Intent player = nextStarted(activity);
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Java", player.getStringExtra("cName"));
        assertEquals("jvClass02", player.getStringExtra("videoId"));
        assertEquals("Java classes in ten minutes", player.getStringExtra("caption"));
        assertEquals("Bob", player.getStringExtra("videoBy"));
        assertEquals("2019-04-01 10:00", player.getStringExtra("uploadAt"));
    }

    @Test
    public void thumbnailThatFailsToLoadShowsNoConnection() throws Exception {
        // Destroying the ImageLoader singleton drops images loaded earlier, so a cached thumbnail
        // cannot hide the failing fetch below.
        ImageLoader.getInstance().destroy();
        serve("files/thumb_lists.png", null);
        VideoListActivity activity = open("Python");
        idleUntil(() -> thumbnailIs(activity, 0, R.drawable.no_connection));
    }

    @Test
    public void authorSpinnerListsAuthorsOnlyWhenThereAreSeveralAndNarrowsTheList() throws Exception {
        VideoListActivity activity = open("Java");
        Spinner authors = activity.findViewById(R.id.spnVideoBy);
        // "All Authors" plus each distinct author. Alice has two videos but appears once.
        assertEquals(3, authors.getCount());
        assertEquals(Arrays.asList("All Authors", "Alice", "Bob"), Arrays.asList(authors.getItemAtPosition(0), authors.getItemAtPosition(1), authors.getItemAtPosition(2)));
        // Position 2 is Bob, which narrows the list to his single video.
        authors.setSelection(2);
        idleUntil(() -> texts(videos(activity)).equals(Arrays.asList("Java classes in ten minutes", "Bob", "2019-04-01 10:00")));

        VideoListActivity python = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("course_name", "Python")).setup().get();
        // A course with a single author gets a spinner with only one entry.
        assertEquals(1, ((Spinner) python.findViewById(R.id.spnVideoBy)).getCount());
        assertEquals(Arrays.asList("Python lists and slices", "Carol", "2019-06-01 10:00"), texts(videos(python)));

        // The course "Go" has no videos, so the empty view is shown.
        VideoListActivity none = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("course_name", "Go")).setup().get();
        idleFor(300);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyVideoListView).getVisibility());
    }

    @Test
    public void searchFiltersByCaptionAndCountsTheResults() throws Exception {
        VideoListActivity activity = open("Java");
        FloatingSearchView search = activity.findViewById(R.id.fSearchView);
        TextView count = activity.findViewById(R.id.searchResultVideo);
        // Caption search ignores case. The counter shows how many rows matched.
        type(search, "GENERIC");
        assertEquals(Arrays.asList("Generics for beginners", "Alice", "2019-05-01 10:00"), texts(videos(activity)));
        assertEquals("Total Result Found : 1", count.getText().toString());

        type(search, "kotlin");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyVideoListView).getVisibility());
        assertEquals("Total Result Found : 0", count.getText().toString());

        // Clearing the query hides the counter and brings back all three rows.
        type(search, "");
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(3, videos(activity).getChildCount());
    }

    @Test
    public void newVideoIsCheckedThenPostedForTheSelectedCourse() throws Exception {
        VideoListActivity activity = open("Java");
        activity.findViewById(R.id.btnAddVideos).performClick();
        idleFor(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The course spinner in the dialog starts on the current course.
        assertEquals("Java", ((Spinner) dialog.findViewById(R.id.reqVideoCourse)).getSelectedItem());

        // Checks run in order: blank field, caption length ("Records" is 7 characters, under 10),
        // YouTube host, then connection. The youtu.be short link passes the host check.
        submit(dialog, "", "Records in Java sixteen");
        assertTrue(dialogTexts().contains("Fields cannot be Blank!"));
        submit(dialog, "https://www.youtube.com/watch?v=abc", "Records");
        assertTrue(dialogTexts().contains("Caption should be between 10 to 200 character"));
        submit(dialog, "https://vimeo.com/123", "Records in Java sixteen");
        assertTrue(dialogTexts().contains("Video URL must be from Youtube"));
        setOnline(false);
        submit(dialog, "https://youtu.be/abc", "Records in Java sixteen");
        assertTrue(dialog.isShowing() && dialogTexts().contains("No Internet Connection!"));

        setOnline(true);
        // Submits again with the fields still filled in, now online.
        dialog.findViewById(R.id.btnAddVideo).performClick();
        idleUntil(() -> dialogTexts().contains("Posted Successfully"));
        Map<String, String> posted = server.posted("add_youtube_video").get(0);
        assertEquals("Java", posted.get("course_name"));
        assertEquals("https://youtu.be/abc", posted.get("video_url"));
        assertEquals("Records in Java sixteen", posted.get("caption"));

        // A "False" reply from the server is shown as a failure with a retry prompt.
        serve("add_youtube_video", "False");
        activity.findViewById(R.id.btnAddVideos).performClick();
        idleFor(300);
        submit((AlertDialog) ShadowDialog.getLatestDialog(), "https://youtu.be/def", "Sealed classes in Java");
        idleUntil(() -> dialogTexts().equals(Arrays.asList("Failed", "Connection Lost", "Try Again...")));
    }
}
