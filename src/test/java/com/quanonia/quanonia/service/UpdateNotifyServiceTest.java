/*
 * Robolectric tests for the background job that warns about changelog changes. One test checks
 * that opening HomeActivity schedules exactly one hourly job that needs a network and is
 * persisted. The other tests run the job and read the posted notifications back from the shadow
 * NotificationManager. The job posts a notification only when the stored changelog count is
 * nonzero and smaller than the count the server returns.
 */
package com.quanonia.quanonia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.changelog.Changelog;
import com.quanonia.quanonia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

import java.util.List;

import app.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateNotifyServiceTest extends AppTestCase {
    /**
     * Application context used for the notification and job scheduler lookups and for AppUtils, so
     * every test reads and writes the same stored state.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /** Runs the job as the scheduler would; the service once the job has finished. */
    static UpdateNotifyService runJob() throws Exception {
        final UpdateNotifyService service = Robolectric.setupService(UpdateNotifyService.class);
        // Job id 1 matches the id the home screen schedules. The service only needs a parameters
        // object it can pass back when it finishes.
        JobParameters parameters = new JobParameters(null, "com.quanonia.quanonia", 1, null, null, null, 0, false, false, false, null, null, null);
        service.onStartJob(parameters);
        ShadowJobService job = shadowOf(service);
        // The job finishes asynchronously, so this idles until the shadow reports it finished.
        // Without this wait, the notification assertions could run before anything is posted. It
        // also means every runJob call proves that the job ends.
        idleUntil(job::getIsJobFinished);
        return service;
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void homeSchedulesTheHourlyJobOnce() throws Exception {
        startApp();
        Robolectric.buildActivity(HomeActivity.class).setup();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(1, job.getId());
        assertEquals(UpdateNotifyService.class.getName(), job.getService().getClassName());
        // 3600000 ms is one hour.
        assertEquals(3600000, job.getIntervalMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertTrue(job.isPersisted());
    }

    @Test
    public void jobNotifiesWhenTheChangelogGrewPastAStoredCount() throws Exception {
        // A stored count of 2 is below the served count. The other test shows a stored 3 posts
        // nothing, so the served count is 3 and 2 < 3 gives exactly one notification.
        new AppUtils(app).setChangelogCount(2);
        runJob();
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Changelog Update!", notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is a back stack of two intents, HomeActivity under Changelog, so
        // leaving the changelog lands on the home screen.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(2, opened.length);
        assertEquals(HomeActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(Changelog.class.getName(), opened[1].getComponent().getClassName());
    }

    @Test
    public void jobPostsNothingForAZeroOrEqualCountOrABadReplyAndStillFinishes() throws Exception {
        // Nothing stored yet, so the count is zero and no notification is expected. The next run
        // stores 3, which equals the served count, so again nothing is posted.
        runJob();
        new AppUtils(app).setChangelogCount(3);
        runJob();
        new AppUtils(app).setChangelogCount(2);
        // An error text reply and then a null reply. Both runs must still finish without posting,
        // because runJob waits for the finished flag.
        serve("getChangelogCount", "Service Unavailable");
        runJob();
        serve("getChangelogCount", null);
        runJob();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void offlineJobEndsAtOnce() {
        setOnline(false);
        UpdateNotifyService service = Robolectric.setupService(UpdateNotifyService.class);
        // Offline, onStartJob returns false and marks the job finished at once, before it ever
        // reads the parameters, so null is accepted here.
        assertFalse(service.onStartJob(null));
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
