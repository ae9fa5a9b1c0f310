package com.quanonia.quanonia.home;

import android.graphics.Typeface;

import c.d.a.d_2;
import c.d.a.r;
import c.d.a.r.Listener;
import com.quanonia.quanonia.R;

/**
 * This class handles the showcase event. This creates showcase guide for the
 * search option and displays it.
 */
class SearchShowcaseListener extends Listener {

    private final HomeActivity activity;

    SearchShowcaseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(r showcaseView) {
        // The guide targets the view with id search, which must exist in the activity layout when
        // this runs.
        d_2 first = d_2.a(activity.findViewById(R.id.search),
                "Search", "Search your course Here");
        first.a(android.R.color.holo_red_dark);
        first.a(0.96f); 
        first.b(android.R.color.white);
        first.f(30);
        first.d(R.color.white);
        first.g(15);
        first.e(R.color.white);
        first.c(R.color.white);
        first.a(Typeface.SANS_SERIF);
        first.h(android.R.color.holo_red_dark);
        first.b(true);
        first.c(false);
        first.d(true);
        first.a(true);
        first.i(30);

        // The new guide is shown before the base callback runs, so it follows the showcase passed
        // in.
        r.a(activity, first, new ShowcaseDismissListener(this));
        super.a(showcaseView);
    }
}
