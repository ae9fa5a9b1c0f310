package com.quanonia.quanonia.topic;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

import com.quanonia.quanonia.R;
import c.d.a.d_2;
import c.d.a.r;

/**
 * Second tutorial step, pointing at courseInfo and chaining to MenuShowcaseListener.
 */
class CourseInfoShowcaseListener extends r.Listener {
    final FirstTimeTutorialRunnable owner;

    CourseInfoShowcaseListener(FirstTimeTutorialRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void a(r finish) {
        d_2 config = d_2.a(
                owner.activity.findViewById(R.id.courseInfo),
                "Course Information",
                "Click to Know About a Course"
        );
        // These settings repeat the first step's, so changes must be made in every step to keep
        // them alike.
        config.a(android.R.color.holo_red_dark);
        config.a(0.96f);
        config.b(android.R.color.white);
        config.f((int) 30);
        config.d(R.color.white);
        config.g((int) 15);
        config.e(R.color.white);
        config.c(R.color.white);
        config.a(Typeface.SANS_SERIF);
        config.h(android.R.color.holo_red_dark);
        config.b(true);
        config.c(false);
        config.d(true);
        config.a(true);
        config.i(30);
        AppCompatActivity activity2Show = owner.activity;
        r.a(activity2Show, config, new MenuShowcaseListener(this));
        super.a(finish);
    }

}
