/*
 * Robolectric tests for the splash screen's startup sync against the fake server and the local
 * databases. On first launch it downloads every table plus the course cover images with a progress
 * dialog, then opens HomeActivity. Later launches compare the server's get_count reply with the
 * local counts and either go straight home or offer an update. Failures, unreadable replies and no
 * connection each lead to their own retry dialog. Each test builds a fresh SplashScreen with
 * launch(), and state kept between launches inside one test comes from the databases.
 */
package com.quanonia.quanonia.splashscreen;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;

import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.database.YoutubeVideoDatabase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppTestCase {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The only permission the splash asks for. The same array serves as the expected request and
     * as the result passed back.
     */
    final String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    static void assertOpensHome(SplashScreen splash) throws Exception {
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /**
     * Checks that the first launch downloads every table and all cover images, then opens the home
     * screen.
     */
    @Test
    public void firstStartDownloadsEveryTableAndTheCoversThenOpensHome() throws Exception {
        SplashScreen splash = launch();
        assertOpensHome(splash);

        // A progress of 100 shows the download dialog went through every step.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // Expected row counts equal the sample data the fake server serves for each table.
        assertEquals(2, new CoursesDatabase(app).getCourseCount());
        assertEquals(3, new CourseContentDatabase(app).getCourseContentCount());
        assertEquals(2, new CourseExampleDatabase(app).getCourseExampleCount());
        assertEquals(4, new YoutubeVideoDatabase(app).getVideoCount());
        assertEquals(3, new InterviewQuestionsDatabase(app).getQuestionCount());
        // The wildcard type selects every course, so every cover is checked.
        Cursor courses = new CoursesDatabase(app).getCoursesByType("%");
        while (courses.moveToNext()) {
            // Column 3 holds the stored cover path and column 1 the course name. Each cover must
            // be saved as DeveloperRoom/Covers/<name>.PNG under external storage and must not be
            // empty.
            File cover = new File(courses.getString(3));
            assertEquals(new File(Environment.getExternalStorageDirectory(), "DeveloperRoom/Covers/" + courses.getString(1) + ".PNG"), cover);
            assertTrue(cover.length() > 0);
        }
    }

    @Test
    public void storagePermissionIsAskedDenialShowsTheDeviceHomeAndGrantRestarts() throws Exception {
        shadowOf(app).denyPermissions(storage);
        SplashScreen splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(storage, request.requestedPermissions);
        assertTrue(texts(splash).contains("App won't run without write permission"));

        // Request code 1 with a denial sends the user to the device home screen (ACTION_MAIN with
        // CATEGORY_HOME) instead of into the app.
        splash.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        Intent deviceHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, deviceHome.getAction());
        assertTrue(deviceHome.hasCategory(Intent.CATEGORY_HOME));

        // A grant finishes the splash and starts a new SplashScreen, so startup runs again with
        // the permission in place.
        splash.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        assertEquals(SplashScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartWithTheSameCountsGoesHomeWithoutDownloading() throws Exception {
        assertOpensHome(launch());
        // Dialogs shown after the first launch. If the second launch shows none, it did not
        // download anything.
        int dialogs = ShadowDialog.getShownDialogs().size();

        assertOpensHome(launch());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void changedCountsOfferAnUpdateWhoseNoGoesHomeAndYesDownloads() throws Exception {
        assertOpensHome(launch());
        // Deleting course 2 leaves 1 course locally against 2 on the server. That mismatch makes
        // the next launch offer an update.
        new CoursesDatabase(app).getWritableDatabase().execSQL("delete from Courses where Course_id = 2");

        SplashScreen declined = launch();
        idleUntil(() -> dialogTexts().contains("Update Available"));
        pressDialogButton("No");
        assertOpensHome(declined);
        // Declining goes home but keeps the reduced table of 1 course.
        assertEquals(1, new CoursesDatabase(app).getCourseCount());

        SplashScreen accepted = launch();
        idleUntil(() -> dialogTexts().contains("Update Available"));
        pressDialogButton("Yes");
        assertOpensHome(accepted);
        // Accepting downloads again and restores both courses.
        assertEquals(2, new CoursesDatabase(app).getCourseCount());
    }

    @Test
    public void unreadableCountReplyOffersARetryThatAsksAgain() throws Exception {
        // A reply with only course_count is treated as unreadable and leads to the "Connection
        // Problem" dialog.
        serve("get_count", "{\"course_count\": 2}");
        SplashScreen splash = launch();
        idleUntil(() -> dialogTexts().equals(Arrays.asList("Connection Problem", "Do you want to Retry?", "Retry")));

        // Serve full sample data again before retrying, so the retry succeeds and reaches home.
        serveSampleData();
        pressDialogButton("Retry");
        assertOpensHome(splash);
    }

    @Test
    public void failedCountRequestOffersARetry() throws Exception {
        // A null reply for the count request gives the generic "Something went wrong" dialog,
        // which has different wording from the unreadable-reply case.
        serve("get_count", null);
        SplashScreen splash = launch();
        idleUntil(() -> dialogTexts().equals(Arrays.asList("Something went wrong", "Do you want to Retry?", "Retry")));

        serveSampleData();
        pressDialogButton("Retry");
        assertOpensHome(splash);
    }

    @Test
    public void failedDownloadOffersARetryThatDownloadsAgain() throws Exception {
        // A failing table download shows "Try Again..." and leaves the courses table empty.
        serve("get_course_all", "Service Unavailable");
        SplashScreen splash = launch();
        idleUntil(() -> dialogTexts().equals(Arrays.asList("Something went wrong", "Try Again...", "Retry")));
        assertEquals(0, new CoursesDatabase(app).getCourseCount());

        serveSampleData();
        pressDialogButton("Retry");
        assertOpensHome(splash);
        assertEquals(2, new CoursesDatabase(app).getCourseCount());
    }

    @Test
    public void offlineStartGoesHomeOnlyWithCachedCourses() throws Exception {
        // An offline first launch has no cached courses, so it stops at the "No Connection!"
        // dialog. After a successful online retry, an offline launch goes home because courses are
        // now cached.
        setOnline(false);
        SplashScreen splash = launch();
        assertEquals(Arrays.asList("No Connection!", "Please Turn on Your Internet Connection.", "Retry"), dialogTexts());

        setOnline(true);
        pressDialogButton("Retry");
        assertOpensHome(splash);

        setOnline(false);
        assertOpensHome(launch());
    }
}
