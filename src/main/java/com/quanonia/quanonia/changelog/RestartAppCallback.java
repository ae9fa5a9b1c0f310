/*
 * The restart button after a successful upgrade. It schedules SplashScreen to open shortly, then
 * ends the process, so the app starts again on the newly stored data.
 */
package com.quanonia.quanonia.changelog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quanonia.quanonia.splashscreen.SplashScreen;

import dialogs.MessageDialog;
import dialogs.MessageDialog.ButtonCallback;

class RestartAppCallback implements ButtonCallback {
    final Changelog.CourseDownload task;

    RestartAppCallback(Changelog.CourseDownload task) {
        this.task = task;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        // Schedule the splash screen to relaunch right after the process exits
        Intent intent = new Intent(task.changelog, SplashScreen.class);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent matching this one and request
        // code 123456 before creating it.
        PendingIntent restartIntent = PendingIntent.getActivity(
                task.changelog, 123456,
                intent, PendingIntent.FLAG_CANCEL_CURRENT
        );
        AlarmManager manager = (AlarmManager) task.changelog.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device. The system keeps the
        // alarm, so it still fires after exit below ends the process.
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        System.exit(0);
    }
}
