package com.quanonia.quanonia.topic;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

import com.quanonia.quanonia.R;
import c.d.a.d_2;
import c.d.a.r;

/**
 * Third tutorial step: FirstTimeTutorialRunnable, then CourseInfoShowcaseListener, then this, then
 * MenuShowcaseDismissListener.
 */
class MenuShowcaseListener extends r.Listener {
    final CourseInfoShowcaseListener owner;

    MenuShowcaseListener(CourseInfoShowcaseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(r finish) {
        // Targets topicFloatMenu; unlike the earlier steps it sets a menu drawable and passes
        // a(false).
        d_2 config = d_2.a(
                owner.owner.activity.findViewById(R.id.topicFloatMenu),
                "Click the Menu Icon for Videos, Interview Questions, many more",
                "Click to Expand"
        );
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
        config.a(owner.owner.activity.getResources().getDrawable(R.drawable.menu));
        config.a(false);
        config.i(30);
        AppCompatActivity activity2Show = owner.owner.activity;
        r.a(activity2Show, config, new MenuShowcaseDismissListener(this));
        // The next step is queued before the superclass call.
        super.a(finish);
    }

}
