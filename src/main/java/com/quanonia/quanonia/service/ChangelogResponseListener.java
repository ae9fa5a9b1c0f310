/*
 * Handles the changelog-count reply for UpdateNotifyService. It parses the server JSON, compares
 * the remote count with the count that AppUtils keeps locally, and posts a notification that opens
 * the Changelog screen when the server has more entries. Both counts are stored in the service's
 * fields. Whatever happens during parsing or notifying, the method ends by telling the scheduler
 * the job is done, so the job never stays open after a reply arrives.
 */
package com.quanonia.quanonia.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import app.AppUtils;

import com.android.volley.Response;

import com.quanonia.quanonia.R;
import com.quanonia.quanonia.changelog.Changelog;

import org.json.JSONObject;

/**
 * Created once per request by UpdateNotifyService.requestChangelogCount. It holds the service so
 * it can store the counts and reach its job parameters.
 */
class ChangelogResponseListener implements Response.Listener<String>{
    final UpdateNotifyService service;

    ChangelogResponseListener(UpdateNotifyService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        try{
            // A malformed body or a missing "ChangelogCount" key throws JSONException, which goes
            // to the catch below and skips the notification.
            JSONObject jsonObj=new JSONObject(response);

            //getting the response changelog count
            service.changelogCount=jsonObj.getInt("ChangelogCount");
            AppUtils appUtils=new AppUtils(service.getApplicationContext());
            // A notification needs a strictly larger remote count and a non-zero local count. For
            // example, remote 12 against local 10 notifies, remote 12 against local 12 does not,
            // and local 0 never notifies whatever the remote count is.
            service.localChangelogCount=appUtils.getChangelogCount();

            //checking for changes
            if(service.changelogCount>service.localChangelogCount && service.localChangelogCount!=0) {
                //sending notification
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                    String NOTIFICATION_CHANNEL_ID = "1";
                    // On Android O and later a notification must name a registered channel, so the
                    // channel with id "1" is built here and registered just before notify further
                    // down.
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "updateNotifyChannel", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.enableVibration(true);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext())
                            .setSmallIcon(R.drawable.app_logo)
                            .setContentTitle("Changelog Update!")
                            .setContentText("Changes available in Developer Room Courses, CLICK UPDATE")
                            .setAutoCancel(true)
                            .setChannelId(NOTIFICATION_CHANNEL_ID);


                    // Building the stack from Changelog's declared parent lets Back from the
                    // opened Changelog screen go to that parent instead of leaving the app.
                    Intent changelogIntent = new Intent(service.getApplicationContext(), Changelog.class);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(service.getApplicationContext());
                    stackBuilder.addParentStack(Changelog.class);
                    stackBuilder.addNextIntent(changelogIntent);

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching
                    // PendingIntent and replaces its extras.
                    PendingIntent changelogPendingIntent =  stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(changelogPendingIntent);
                    // getSystemService may return null; in that case nothing is posted and the job
                    // still finishes below.
                    if (mNotificationManager != null) {
                        // The channel must be registered before notify; registering the same id
                        // again does not create a second channel.
                        mNotificationManager.createNotificationChannel(notificationChannel);
                        // Both branches post with id 1, so a newer update notification replaces an
                        // earlier one instead of stacking.
                        mNotificationManager.notify(1, notificationBuilder.build());
                    }
                }

                else{
                    // Before O there is no channel, so alerting is set through the builder's
                    // defaults flag instead.
                    NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(service.getApplicationContext())
                            .setSmallIcon(R.drawable.app_logo)
                            .setContentTitle("Changelog Update!")
                            .setContentText("Changes available in Developer Room Courses, CLICK TO UPDATE")
                            .setAutoCancel(true)
                            .setDefaults(7);


                    Intent changelogIntent = new Intent(service.getApplicationContext(), Changelog.class);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(service.getApplicationContext());
                    stackBuilder.addParentStack(Changelog.class);
                    stackBuilder.addNextIntent(changelogIntent);
                    PendingIntent changelogPendingIntent =  stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(changelogPendingIntent);

                    if (mNotificationManager != null) {
                        mNotificationManager.notify(1, mBuilder.build());
                    }
                }
            }
        }

        catch (Exception e){
            // Any failure, from JSON parsing to building the notification, is only logged, and
            // control still reaches jobFinished below.
            e.printStackTrace();
            Log.v("Connection Problem","Don't have a Proper Internet Connection");
        }
        //marking the job as finished without rescheduling
        service.jobFinished(service.jobParameters,false);
    }
}
