package com.quanonia.quanonia.home;

import android.view.View;

import app.ConnectivityChecker;

/**
 * This class handles the touch on the download option in the "Courses" Fragment
 * of the HomeActivity.
 */
class DownloadClickListener implements View.OnClickListener {
    
    private final CourseFragment2 fragment;

    DownloadClickListener(CourseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    
        // Start the background image download task when the check passes
        if(ConnectivityChecker.isConnected(fragment.getActivity()))
        {
            // Nothing happens when the check fails; DownloadImage is an inner class and needs the
            // fragment instance.
            fragment
                .new DownloadImage()
                .execute();
        }
    }
}
