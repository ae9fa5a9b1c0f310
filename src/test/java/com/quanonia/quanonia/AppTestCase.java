/*
 * Base class for the Robolectric tests. Before each test it starts the local content server,
 * registers free external storage and grants the storage permission; after each test it stops
 * whichever server is current. Subclasses drive the real activities through the helpers here,
 * which advance the main looper in small steps while giving real threads time to run, then read
 * the screen back as the visible texts of view trees. serve and serveSampleData swap the server
 * field, so stopServer always stops the latest server.
 */
package com.quanonia.quanonia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.home.HomeActivity;
import com.quanonia.quanonia.splashscreen.SplashScreen;
import com.quanonia.quanonia.topic.TopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONException;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import contentserver.ContentServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a device would: storage permission granted, free space on
 * external storage and the content server stand-in answering on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ContentServer server;

    @Before
    public void startDevice() throws Exception {
        server = ContentServer.startDefault();
        setFreeSpaceKb(1024 * 1024);
        // Granted up front so that code writing to external storage runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Puts the content server with its sample data back. */
    protected void serveSampleData() throws Exception {
        server.stop();
        server = ContentServer.startDefault();
    }

    /** Replaces the content server by one that gives this reply to one endpoint (null: not found). */
    protected void serve(final String endpoint, final String reply) throws Exception {
        server.stop();
        // An anonymous subclass that reads the same data directory and overrides only the reply
        // for one path; every other path gets the usual sample reply.
        server = new ContentServer(new File(ContentServer.DATA_DIR)) {
            @Override
            protected byte[] reply(String path, Map<String, String> form) throws IOException, JSONException {
                // The reply text is turned into bytes with the platform default charset; a null
                // reply is passed on as null.
                return !path.equals(endpoint) ? super.reply(path, form) : reply == null ? null : reply.getBytes();
            }
        };
        server.start();
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network info as the active network; offline sets it to
        // null, which ConnectivityChecker treats as no connection.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static void setFreeSpaceKb(int kilobytes) {
        // ShadowStatFs counts space in 4 KB blocks, so kilobytes / 4 gives the block count used
        // for the total, free and available figures: 1048576 KB becomes 262144 blocks. Integer
        // division drops any remainder below 4 KB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), kilobytes / 4, kilobytes / 4, kilobytes / 4);
    }

    /** Runs the main looper and lets background work go on until the condition holds. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Runs at most 400 rounds of 50 ms looper time plus 25 ms real sleep, about 10 s of real
        // waiting, before the test fails.
        for (int i = 0; i < 400; i++) {
            // Advancing the looper runs main-thread work posted or due within those 50 ms; the
            // sleep below gives background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("Timed out waiting");
    }

    /** Runs the main looper and background work for a while, for things that should not happen. */
    protected static void idleFor(int milliseconds) throws Exception {
        // Each round counts as 75 ms, 50 of looper time plus 25 of sleep, so idleFor(300) runs
        // four rounds.
        for (int waited = 0; waited < milliseconds; waited += 75) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The activity that the given one starts next, once it has started it. */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so the wait does not use it up;
        // getNextStartedActivity then takes it, and a later call sees the activity started after
        // it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the app from its launcher activity and follows it to the home screen. */
    protected static HomeActivity startApp() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent home = nextStarted(splash);
        // Home is built from the exact intent the splash screen sent, so that intent's extras
        // reach the activity.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Taps the floating search view and types the text into it. */
    protected static void type(FloatingSearchView searchView, String text) throws Exception {
        searchView.setSearchFocused(true);
        // The input field is private to the search view, so it is reached by its field name
        // through reflection.
        ReflectionHelpers.<EditText>getField(searchView, "mSearchInput").setText(text);
        idleFor(300);
    }

    /** The RecyclerView's rows once it shows every item of its adapter. */
    protected static RecyclerView loaded(final RecyclerView list) throws Exception {
        // Waits until the number of laid-out rows equals the adapter's item count, which only
        // happens when every row fits on the screen at once.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** The home screen's courses tab, once it lists every course. */
    protected static RecyclerView courseList(HomeActivity home) throws Exception {
        return loaded((RecyclerView) home.findViewById(R.id.pager).findViewById(R.id.recyclerView));
    }

    /** Starts the app and opens the Java course, the second row of the courses tab. */
    protected static TopicActivity openJavaCourse() throws Exception {
        HomeActivity home = startApp();
        // Child 1 is the second laid-out row; clicking it starts the topic activity, which is then
        // built from that intent.
        courseList(home).getChildAt(1).performClick();
        return Robolectric.buildActivity(TopicActivity.class, nextStarted(home)).setup().get();
    }

    /** Every text shown in a view tree, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so a view without text adds nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog shown last, or an empty list when none is showing. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so after a button press this reads empty until the
        // next dialog shows.
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
    }

    /** Presses the button with this text on the dialog shown last. */
    protected static void pressDialogButton(String text) {
        // Always searches the latest dialog, even one that is already dismissed.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (button == null) {
            fail("No button " + text + " in " + dialogTexts());
        }
        button.performClick();
    }

    /** The visible view showing this text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches exactly through contentEquals; the first hit in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
