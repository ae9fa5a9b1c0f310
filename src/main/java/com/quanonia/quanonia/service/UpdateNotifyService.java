/*
 * Runs as a scheduled job that, when the device is online, asks the server for its changelog count
 * and hands the reply to ChangelogResponseListener or ChangelogErrorListener. Each of those
 * listeners ends the job with jobFinished. The job parameters are kept in a field because the
 * listeners run after onStartJob has returned.
 */
package com.quanonia.quanonia.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.ConnectivityChecker;
import core.helper.app.network.RequestQueueSingleton;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.quanonia.quanonia.R;

public class UpdateNotifyService extends JobService {
    StringRequest countRequest;
    int changelogCount=0;
    int localChangelogCount=0;
    JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParameters=params;

        //requesting changelog count if connected to internet
        if(ConnectivityChecker.isConnected(getApplicationContext())) {
            requestChangelogCount();
            // Returning true tells the scheduler the work continues asynchronously until a
            // listener calls jobFinished.
            return true;
        }
        jobFinished(params,false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // onStopJob only follows a true return from onStartJob, so countRequest is already set; a
        // cancelled Volley request is delivered to neither listener.
        countRequest.cancel();
        // Returning false means the stopped job is not rescheduled.
        return false;
    }

    //method to request for changelog count
    private void requestChangelogCount() {
        countRequest = new StringRequest(Request.Method.POST,getResources().getString(R.string.getChangelogCount), new ChangelogResponseListener(this),new ChangelogErrorListener(this));

        //adding request to queue
        RequestQueueSingleton.getInstance(getApplicationContext()).addToRequestQueue(countRequest);
    }
}
