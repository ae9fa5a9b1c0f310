package com.quanonia.quanonia.topic;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

import com.quanonia.quanonia.R;
import c.d.a.d_2;
import c.d.a.r;

class FirstTimeTutorialRunnable implements Runnable {
    final TopicActivity activity;

    FirstTimeTutorialRunnable(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tutorial runs only while the FirstTimeTopicKey preference is false or absent.
        if(!activity.prefs.getBoolean(activity.getString(R.string.FirstTimeTopicKey),false)){
            d_2 config = d_2.a(
                    activity.findViewById(R.id.fabDownloadPackage),
                    "Download Course Package",
                    "Click Here to Download whole Package for a Course (includes Tutorials and Examples)"
            );
            config.a(android.R.color.holo_red_dark);
            config.a(0.96f);
            config.b(android.R.color.white);
            config.f((int)30);
            config.d(R.color.white);
            config.g((int)15);
            config.e(R.color.white);
            config.c(R.color.white);
            config.a(Typeface.SANS_SERIF);
            config.h(android.R.color.holo_red_dark);
            config.b(true);
            config.c(false);
            config.d(true);
            config.a(true);
            config.i(30);
            AppCompatActivity activity2Show = activity;
            r.a(activity2Show,config,new CourseInfoShowcaseListener(this));
            // The flag is written right after the chain starts, so leaving midway still stops the
            // tutorial on later visits.
            activity.prefs.edit().putBoolean(activity.getString(R.string.FirstTimeTopicKey),true).apply();

        }

    }

}
