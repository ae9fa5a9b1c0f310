/*
 * Handles the toolbar's up arrow. It requests an interstitial unconditionally, unlike
 * onBackPressed, which asks shouldShowAd first, then finishes the activity.
 */
package com.quanonia.quanonia.changelog;

import android.view.View;

import app.ads.AdManager;

class NavigationClickListener implements View.OnClickListener {
    final Changelog activity;

    NavigationClickListener(Changelog changelog) {
        activity = changelog;
    }

    @Override
    public void onClick(View view) {
        AdManager.showInterstitial(activity);
        activity.finishAfterTransition();
    }

}
