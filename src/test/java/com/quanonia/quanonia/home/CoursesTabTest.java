/*
 * Robolectric tests for the home screen's courses tab: list order and row contents, opening a
 * course's topics, pull-to-refresh, and the fallback when a cover image is missing from storage.
 * Most tests start from startApp; the cover test builds the splash screen itself and keeps its
 * start intent, so a file can be removed after the splash has run and before the home screen reads
 * it. Results are read back from views and straight from CoursesDatabase.
 */
package com.quanonia.quanonia.home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.splashscreen.SplashScreen;
import com.quanonia.quanonia.topic.TopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import app.database.CoursesDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CoursesTabTest extends AppTestCase {

    @Test
    public void coursesAreListedNewestFirstWithCoverNameAndTypeAndOpenTheirTopics() throws Exception {
        HomeActivity home = startApp();
        RecyclerView list = courseList(home);
        // texts gives every text in the list in screen order, so Python ahead of Java is the
        // newest-first order, each row giving name then type.
        assertEquals(Arrays.asList("Python", "Scripting Language", "Java", "Programming Language"), texts(list));
        BitmapDrawable logo = (BitmapDrawable) home.getResources().getDrawable(R.drawable.brandlogo);
        BitmapDrawable cover = (BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable();
        // The Java cover must differ from the brand logo, showing that a stored cover was loaded
        // rather than the fallback.
        assertFalse(logo.getBitmap().sameAs(cover.getBitmap()));

        list.getChildAt(1).performClick();
        Intent topic = nextStarted(home);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("Java", topic.getStringExtra("course_name"));
        assertEquals("Programming Language", topic.getStringExtra("course_type"));
        // The cover path extra points into DeveloperRoom/Covers with the course name and an
        // upper-case PNG extension.
        assertEquals(Environment.getExternalStorageDirectory() + "/DeveloperRoom/Covers/Java.PNG", topic.getStringExtra("image_url"));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        HomeActivity home = startApp();
        RecyclerView list = courseList(home);
        // The row is deleted straight from the database, so only a reload can take it off the
        // list.
        new CoursesDatabase(home).getWritableDatabase().execSQL("delete from Courses where Course_Name = 'Python'");

        SwipeRefreshLayout swipe = home.findViewById(R.id.pager).findViewById(R.id.swipeRefresh);
        // The refresh listener is read from the private field mListener and called directly,
        // running the same code a pull gesture would without simulating touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idleUntil(() -> texts(home).contains("Refresh Completed"));
        assertEquals(Arrays.asList("Java", "Programming Language"), texts(list));
    }

    @Test
    public void missingCoverShowsTheLogoAndReDownloadFetchesIt() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent start = nextStarted(splash);
        File javaCover = new File(Environment.getExternalStorageDirectory(), "DeveloperRoom/Covers/Java.PNG");
        // The cover is deleted between the splash screen and the home screen, so the home screen
        // finds it missing.
        assertTrue(javaCover.delete());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        RecyclerView list = courseList(home);
        BitmapDrawable logo = (BitmapDrawable) home.getResources().getDrawable(R.drawable.brandlogo);
        BitmapDrawable cover = (BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable();
        // With the file gone the row falls back to the brand logo, and a message offers a new
        // download.
        assertTrue(logo.getBitmap().sameAs(cover.getBitmap()));
        idleUntil(() -> texts(home).contains("Few Cover Images need to be Downloaded"));

        // Re-Download fetches the cover again; afterwards the file is non-empty and the course row
        // points at it.
        find(home.getWindow().getDecorView(), "Re-Download").performClick();
        idleUntil(() -> texts(home).contains("Covers Updated Successfully"));
        assertTrue(javaCover.length() > 0);
        // Querying with % as the type returns every course; the test takes the last row to be Java
        // and its column 3 to be the stored cover path.
        Cursor java = new CoursesDatabase(RuntimeEnvironment.getApplication()).getCoursesByType("%");
        java.moveToLast();
        assertEquals(javaCover.toString(), java.getString(3));
    }
}
