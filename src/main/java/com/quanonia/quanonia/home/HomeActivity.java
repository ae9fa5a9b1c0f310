/*
 * Hosts the home screen. It sets up a toolbar, a tab strip filled from the tabList string array,
 * and a ViewPager whose HomePagerAdapter receives the tab count. It also sets up a shared search
 * view and a floating menu with feedback and changelog buttons. A page change listener on the
 * pager keeps the selected tab in step with swipes. onCreate also shows a one-time showcase of the
 * floating menu, prepares the exit snackbar used by onBackPressed, and schedules a periodic update
 * job unless one with the same id is already pending.
 */
package com.quanonia.quanonia.home;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import app.AppUtils;
import app.ads.AdManager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.service.UpdateNotifyService;

public class HomeActivity extends android.support.v7.app.AppCompatActivity {

    AppBarLayout appBarLayout;
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    HomePagerAdapter pagerAdapter;
    FloatingActionMenu floatingMenu;
    FloatingActionButton feedbackButton, changelogButton;
    MaterialSearchView searchView;
    Snackbar exitSnackbar;
    /**
     * Counts back presses since the exit snackbar was last shown. A press that finds 1 finishes
     * the activity.
     */
    int backPressCount;

    //FOR FIRST TIME SHOWCASE
    SharedPreferences prefs;

    //FOR JOB SERVICE
    JobScheduler jobScheduler;
    JobInfo jobInfo;
    /**
     * Fixed id, which scheduleUpdateJob checks before scheduling.
     */
    int jobId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        overridePendingTransition(R.anim.fab_fade_in, R.anim.fab_fade_out);

        appBarLayout = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setLogo(R.drawable.brandlogo_small);
        toolbar.setTitle("  Home");

        tabLayout = findViewById(R.id.tab);
        String[] tabs = getResources().getStringArray(R.array.tabList);
        for (String tabText : tabs) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabText);
            tabLayout.addTab(tab);
        }

        viewPager = findViewById(R.id.pager);
        pagerAdapter = new HomePagerAdapter(getApplicationContext(), getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive offscreen. With 3 pages the limit is 2; with 0 or 1 page it
        // falls back to 1.
        int offsetLimit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(offsetLimit);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        searchView = findViewById(R.id.homeSearchView);

        tabLayout.setOnTabSelectedListener(new HomeTabSelectedListener(this));

        floatingMenu = findViewById(R.id.floatingMenu);
        setupFloatingMenu();

        feedbackButton = findViewById(R.id.floatingFeedback);
        changelogButton = findViewById(R.id.floatingChangelog);

        setupFeedbackButton();

        setupChangelogButton();

        showFirstTimeTutorial();

        // Built once here and reused. onBackPressed reads isShown to tell a first press from a
        // second.
        exitSnackbar = AppUtils.createSnackbar(
                findViewById(R.id.homeActivityRoot),
                "Press Back Button again to exit...",
                Snackbar.LENGTH_SHORT);
        TextView exitSnackbarText = (TextView) exitSnackbar
                .getView().findViewById(R.id.snackbar_text);
        exitSnackbarText.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        scheduleUpdateJob();
    }

    @Override
    public void onBackPressed() {
        // An open floating menu takes the back press and closes, without counting toward exit.
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        } else {
            // A second press while the exit hint is still showing closes the activity
            if (!exitSnackbar.isShown()) {
                exitSnackbar.show();
                // For example, the first press shows the hint, resets the count to 0, skips finish
                // and raises the count to 1. A second press while the hint is up finds 1 and
                // finishes. If the hint has gone, the next press starts over. An interstitial is
                // requested each time the hint is shown.
                backPressCount = 0;
                AdManager.showInterstitial(this);
            }
            if (backPressCount == 1) {
                finish();
            } else {
                backPressCount++;
            }
        }
    }


    private void setupFloatingMenu() {
        floatingMenu.setClosedOnTouchOutside(true);
        floatingMenu.setOnMenuToggleListener(new HomeMenuToggleListener(this));
    }


    private void setupFeedbackButton() {
        feedbackButton.setOnClickListener(new FeedDialogClickListener(this));
    }


    private void setupChangelogButton() {
        changelogButton.setOnClickListener(new ChangelogClickListener(this));
    }

    private void showFirstTimeTutorial() {
        // The prefs file and key names come from string resources. The flag defaults to false, so
        // the showcase appears when no flag has been saved yet.
        prefs = getSharedPreferences(getResources().getString(R.string.FirstTimeHome), MODE_PRIVATE);
        if (!prefs.getBoolean(getString(R.string.FirstTimeHomeKey), false)) {
            //Config
            TapTarget config = TapTarget.forView(
                    findViewById(R.id.floatingMenu),
                    "All Options are hidden here",
                    "Click here to Expand"
            );
            config.outerCircleColor(android.R.color.holo_red_dark);
            config.outerCircleAlpha(0.96f);
            config.targetCircleColor(android.R.color.white);
            config.titleTextSize(30);
            config.titleTextColor(R.color.white);
            config.descriptionTextSize(15);
            config.descriptionTextColor(R.color.white);
            config.textColor(R.color.white);
            config.textTypeface(Typeface.SANS_SERIF);
            config.dimColor(android.R.color.holo_red_dark);
            config.drawShadow(true);
            config.cancelable(false);
            config.tintTarget(true);
            config.icon(getResources().getDrawable(R.drawable.menu));
            config.transparentTarget(false);
            config.targetRadius(30);

            // SearchShowcaseListener receives this activity along with the showcase config.
            TapTargetView.showFor(this, config, new SearchShowcaseListener(this));

            // Saved right after the showcase starts, not when the user finishes it, so later
            // launches skip it even if it was cut short.
            prefs.edit().putBoolean(getString(R.string.FirstTimeHomeKey), true).apply();
        }
    }

    private void scheduleUpdateJob() {
        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // Returns early when a job with jobId is pending, so each launch does not replace the
        // existing schedule.
        if (AppUtils.hasPendingJob(jobScheduler, jobId)) {
            return;
        }

        try {
            ComponentName componentName = new ComponentName(this, UpdateNotifyService.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
            // 3600000 ms is one hour. The job accepts any network and is persisted across device
            // reboots.
            builder.setPeriodic(3600000);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            jobInfo = builder.build();

            // If getSystemService returns null, the job info is still built but never scheduled.
            if (jobScheduler != null) {
                jobScheduler.schedule(jobInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Job Service", "JOB ID: " + jobId);
        }

    }

}
