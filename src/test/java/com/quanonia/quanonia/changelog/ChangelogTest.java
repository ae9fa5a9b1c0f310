/*
 * Drives the Changelog activity against the local content server. It covers listing entries and
 * storing their count, the offline and failing cases, the update check that compares counts, and
 * the upgrade with its restart confirmation and retry. serve produces server failures, either with
 * no reply for an endpoint or with a plain text reply where data is expected, and setOnline sets
 * the network state.
 */
package com.quanonia.quanonia.changelog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.AppUtils;
import app.database.CoursesDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangelogTest extends AppTestCase {

    static Changelog open() {
        return Robolectric.buildActivity(Changelog.class).setup().get();
    }

    static void checkForUpdates(Changelog changelog) {
        // Presses the toolbar's update item, which starts the update check.
        shadowOf(changelog).clickMenuItem(R.id.updateCourse);
    }

    @Test
    public void changelogListsTheEntriesAndStoresTheirCount() throws Exception {
        Changelog changelog = open();
        RecyclerView list = loaded((RecyclerView) changelog.findViewById(R.id.changeLogList));
        assertEquals(Arrays.asList("2019-01-10", "Java course added.", "2019-02-14", "Python course added.",
                "2019-03-20", "Interview questions for both courses."), texts(list));
        assertEquals(View.GONE, changelog.findViewById(R.id.loadChangelog).getVisibility());
        // After a successful load, the stored count is the number of entries shown, three here.
        assertEquals(3, new AppUtils(changelog).getChangelogCount());
    }

    @Test
    public void changelogOfflineOrFailingSaysNoConnectionAndDismissCloses() throws Exception {
        setOnline(false);
        Changelog offline = open();
        idleFor(300);
        assertTrue(texts(offline).contains("No Internet Connection"));
        // The message and Dismiss are views of the activity, not of a dialog, so they are searched
        // for in its window.
        find(offline.getWindow().getDecorView(), "Dismiss").performClick();
        assertTrue(offline.isFinishing());

        setOnline(true);
        serve("get_changelogs", null);
        Changelog failing = open();
        idleUntil(() -> texts(failing).contains("No Internet Connection"));
        assertEquals(View.GONE, failing.findViewById(R.id.changeLogList).getVisibility());
        // A failed load stores no count, so the count reads 0.
        assertEquals(0, new AppUtils(failing).getChangelogCount());
    }

    @Test
    public void updateCheckComparesCountsAndDownloadsEverythingAgainAfterConfirming() throws Exception {
        // Runs the app's start first so the course database holds the courses before the counts
        // are compared.
        startApp();
        Changelog changelog = open();
        checkForUpdates(changelog);
        idleUntil(() -> dialogTexts().contains("No Update Available"));
        // Even when the counts match, the dialog offers a download; No declines it.
        pressDialogButton("No");

        // Deleting one course makes the local count lower than the server's, which turns the
        // answer into Update Available.
        new CoursesDatabase(changelog).getWritableDatabase().execSQL("delete from Courses where Course_id = 1");
        checkForUpdates(changelog);
        idleUntil(() -> dialogTexts().contains("Update Available"));
        pressDialogButton("Yes");
        assertEquals("Restart Required", dialogTexts().get(0));
        // The first Yes accepts the update; this one accepts the restart and starts the download.
        pressDialogButton("Yes");
        idleUntil(() -> dialogTexts().equals(Arrays.asList("Upgrade Done", "You have successfully Upgraded", "OK, Restart App")));
        // All the data was downloaded again, so both courses are back.
        assertEquals(2, new CoursesDatabase(changelog).getCourseCount());
    }

    @Test
    public void failedUpgradeOffersARetryThatDownloadsAgain() throws Exception {
        startApp();
        Changelog changelog = open();
        // Every download of all courses now gets a reply that is not course data, so the upgrade
        // fails.
        serve("get_course_all", "Service Unavailable");
        checkForUpdates(changelog);
        idleUntil(() -> dialogTexts().contains("No Update Available"));
        // Yes on the no-update dialog forces the download, and the second Yes confirms the
        // restart.
        pressDialogButton("Yes");
        pressDialogButton("Yes");
        idleUntil(() -> dialogTexts().contains("There may be connection problem, Try Again"));

        serveSampleData();
        // With the sample data back, Retry downloads again and this time completes.
        pressDialogButton("Retry");
        idleUntil(() -> dialogTexts().contains("Upgrade Done"));
    }

    @Test
    public void updateCheckSaysWhenOfflineOrTheCountRequestFailsOrIsUnreadable() throws Exception {
        Changelog changelog = open();
        setOnline(false);
        checkForUpdates(changelog);
        idleFor(300);
        assertTrue(texts(changelog).contains("No Internet Connection"));

        setOnline(true);
        serve("get_count", null);
        checkForUpdates(changelog);
        // No reply to the count request puts the connection-problem text inside the activity.
        idleUntil(() -> texts(changelog).contains("There may be a Connection Problem, Try Again..."));

        serve("get_count", "Service Unavailable");
        Changelog unreadable = open();
        checkForUpdates(unreadable);
        idleUntil(() -> texts(unreadable).contains("There may be a Connection Problem, Try Again..."));
        // An unreadable count reply shows the same text and leaves no dialog open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
