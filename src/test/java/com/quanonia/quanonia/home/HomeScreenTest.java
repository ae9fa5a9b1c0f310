/*
 * Robolectric tests for the home screen's four tabs (courses, web links, interview questions,
 * videos), its toolbar search, floating menu, back handling, first-start showcase and AdManager's
 * banners. The static helpers share one flow: page selects a tab and waits for its list, search
 * opens the toolbar search if hidden and types into it, and rows, searchField and highlighted read
 * results back from fixed positions in the view tree. Refreshes call the SwipeRefreshLayout's
 * private listener, so no gesture is simulated.
 */
package com.quanonia.quanonia.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.clans.fab.FloatingActionMenu;
import com.inmobi.ads.InMobiBanner;
import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.changelog.Changelog;
import com.quanonia.quanonia.interview.InterviewActivity;
import com.quanonia.quanonia.youtube_video.VideoListActivity;
import com.thefinestartist.finestwebview.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestCase {

    /** The tab's page, once its list has loaded. */
    static View page(HomeActivity home, int tab) throws Exception {
        home.tabLayout.getTabAt(tab).select();
        // Fragments are indexed by tab position, so this relies on the pager adding them in tab
        // order.
        final View page = home.getSupportFragmentManager().getFragments().get(tab).getView();
        loaded((RecyclerView) page.findViewById(R.id.recyclerView));
        return page;
    }

    static List<String> rows(View page) {
        return texts(page.findViewById(R.id.recyclerView));
    }

    static void search(HomeActivity home, String text) throws Exception {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The search item is pressed only while the search view is hidden, so a second search call
        // just replaces the text; the wait covers the menu being inflated after setup.
        if (home.searchView.getVisibility() != View.VISIBLE) {
            idleUntil(() -> toolbar.getMenu().findItem(R.id.search) != null);
            toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        }
        searchField(home).setText(text);
        // The 300 ms idle gives the filter time to run before callers read the rows.
        idleFor(300);
    }

    static EditText searchField(HomeActivity home) {
        // The text field is taken as the second child of the search view's first child, so this
        // depends on that layout.
        return (EditText) ((ViewGroup) home.searchView.getChildAt(0)).getChildAt(1);
    }

    static void pullToRefresh(View page) {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Whether the row's text view with this id marks exactly this text. */
    static boolean highlighted(View page, int id, String text) {
        // Only the first row is checked, and it needs exactly one BackgroundColorSpan whose
        // covered text equals the given text; a second mark or a wrong range fails, and case is
        // compared as shown.
        CharSequence shown = ((TextView) ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(id)).getText();
        BackgroundColorSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), BackgroundColorSpan.class);
        return spans.length == 1 && shown.subSequence(((Spanned) shown).getSpanStart(spans[0]), ((Spanned) shown).getSpanEnd(spans[0])).toString().equals(text);
    }

    @Test
    public void searchFiltersTheCoursesHighlightsAndCountsThenRestoresAndCloses() throws Exception {
        HomeActivity home = startApp();
        View page = page(home, 0);

        search(home, "jav");
        assertEquals(Arrays.asList("Java", "Programming Language"), rows(page));
        // Matching ignores case, while the mark keeps the row's own case: query jav marks Jav in
        // Java, and one course matches.
        assertTrue(highlighted(page, R.id.courseName, "Jav"));
        assertEquals("Total Result Found : 1", ((TextView) page.findViewById(R.id.searchResult)).getText().toString());

        search(home, "");
        // An empty query brings back all four texts (two rows of name and type) and hides the
        // count.
        assertEquals(4, rows(page).size());
        assertEquals(View.GONE, page.findViewById(R.id.searchResult).getVisibility());

        // An editor action on the field closes the search view.
        searchField(home).onEditorAction(0);
        assertEquals(View.GONE, home.searchView.getVisibility());
    }

    @Test
    public void searchWorksInTheOtherTabsAndSwitchingTabsClosesIt() throws Exception {
        HomeActivity home = startApp();
        View links = page(home, 1);
        // Upper-case PYTH still finds the Python link and marks Pyth in its title.
        search(home, "PYTH");
        assertEquals(Arrays.asList("Python Tutorial", "https://docs.python.org/3/tutorial/"), rows(links));
        assertTrue(highlighted(links, R.id.title, "Pyth"));

        View interview = page(home, 2);
        // Switching tabs hides the search opened on the links tab, so the next search call opens
        // it again.
        assertEquals(View.GONE, home.searchView.getVisibility());
        search(home, "java");
        assertEquals(Arrays.asList("Java", "Total: 2"), rows(interview));
        // The count reports matching course rows, here one, not the two questions within it.
        assertEquals("Total Result Found : 1", ((TextView) interview.findViewById(R.id.searchResult)).getText().toString());

        View videos = page(home, 3);
        search(home, "pyth");
        assertEquals(Arrays.asList("Python", "Total: 1"), rows(videos));
        assertEquals("Total Result Found : 1", ((TextView) videos.findViewById(R.id.searchResult)).getText().toString());
    }

    @Test
    public void webLinksAreListedAndOpenInTheBrowser() throws Exception {
        HomeActivity home = startApp();
        View page = page(home, 1);
        assertEquals(Arrays.asList("Java Documentation", "https://docs.oracle.com/javase/8/docs/",
                "Python Tutorial", "https://docs.python.org/3/tutorial/"), rows(page));

        ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The clicked row was the second one, Python Tutorial; the browser screen built from the
        // started intent is checked for its title and for the URL its WebView loaded, the WebView
        // being the second child of the content's first child.
        Intent browser = nextStarted(home);
        BrowserActivity screen = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        assertEquals("Python Tutorial", screen.getTitle().toString());
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://docs.python.org/3/tutorial/", shadowOf((WebView) content.getChildAt(1)).getLastLoadedUrl());

        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        // After the adapter is told its data changed, a click on the first row starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void webLinksSayWhenOfflineOrFailingAndPullToRefreshAsksAgain() throws Exception {
        startApp();
        setOnline(false);
        // Going offline after startApp and building a fresh home screen makes the links tab show
        // only the no-connection text after half a second of idling.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabLayout.getTabAt(1).select();
        View page = home.getSupportFragmentManager().getFragments().get(1).getView();
        idleFor(500);
        assertEquals(Collections.singletonList("No Internet Connection"), texts(page));

        setOnline(true);
        // With get_weblink served as null, a refresh shows the connection-problem text; serving
        // the sample data and refreshing again brings back four texts, two links.
        serve("get_weblink", null);
        pullToRefresh(page);
        idleUntil(() -> texts(page).equals(Collections.singletonList("Connection Problem...")));

        serveSampleData();
        pullToRefresh(page);
        idleUntil(() -> rows(page).size() == 4);
    }

    @Test
    public void interviewAndVideoTabsCountPerCourseAndOpenTheirLists() throws Exception {
        HomeActivity home = startApp();
        View interview = page(home, 2);
        // Each course row shows its count: 2 and 1 interview questions, then 3 and 1 videos.
        assertEquals(Arrays.asList("Java", "Total: 2", "Python", "Total: 1"), rows(interview));
        View videos = page(home, 3);
        assertEquals(Arrays.asList("Java", "Total: 3", "Python", "Total: 1"), rows(videos));

        // Deleting Python's videos from the database and refreshing must leave only Java, after
        // the Refresh Completed message.
        new app.database.YoutubeVideoDatabase(home).getWritableDatabase().execSQL("delete from Youtube_Video where Course_Name = 'Python'");
        pullToRefresh(videos);
        idleUntil(() -> texts(home).contains("Refresh Completed") && rows(videos).equals(Arrays.asList("Java", "Total: 3")));

        ((RecyclerView) interview.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The click was on the interview list's second child, the Python row: each row is one
        // child, while texts gives two texts per row.
        Intent questions = nextStarted(home);
        assertEquals(InterviewActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("Python", questions.getStringExtra("cname"));
        ((RecyclerView) videos.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The click was on the video list's first child, the Java row.
        Intent videoList = nextStarted(home);
        assertEquals(VideoListActivity.class.getName(), videoList.getComponent().getClassName());
        assertEquals("Java", videoList.getStringExtra("course_name"));
    }

    @Test
    public void floatingMenuOpensFeedbackAndChangelogAndBackClosesItThenExitsOnSecondPress() throws Exception {
        HomeActivity home = startApp();
        FloatingActionMenu menu = home.floatingMenu;
        // The menu button is taken from the private mMenuButton field and clicked; the one-second
        // idle lets the menu finish opening before its state is read.
        ReflectionHelpers.<View>getField(menu, "mMenuButton").performClick();
        idleFor(1000);
        assertTrue(menu.isOpened() && menu.isClickable());
        // While open, the menu takes clicks and gets a half-transparent white background.
        assertEquals(home.getResources().getColor(R.color.white_transparent_50), ((ColorDrawable) menu.getBackground()).getColor());

        // The first back press only closes the open menu and must not finish the activity.
        home.onBackPressed();
        idleFor(1000);
        assertFalse(menu.isOpened() || menu.isClickable());
        assertFalse(home.isFinishing());

        home.feedbackButton.performClick();
        // The feedback dialog's Review button opens the Play Store link from string resources with
        // ACTION_VIEW.
        pressDialogButton("Review");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(home.getString(R.string.google_play_link), store.getDataString());

        home.changelogButton.performClick();
        assertEquals(Changelog.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With the menu closed, one back press only shows the exit hint and a second press
        // finishes the activity.
        home.onBackPressed();
        idleFor(300);
        assertTrue(texts(home).contains("Press Back Button again to exit..."));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstStartShowcasesTheMenuThenSearchOnlyOnce() throws Exception {
        HomeActivity home = startApp();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // A showcase is added as the decor view's last child; clicking the menu showcase removes
        // it and adds the search showcase.
        View menuShowcase = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(menuShowcase instanceof TapTargetView);
        menuShowcase.performClick();
        View searchShowcase = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(searchShowcase instanceof TapTargetView);
        assertNull(menuShowcase.getParent());
        searchShowcase.performClick();
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);

        // A second HomeActivity shows no showcase, so having finished it once is remembered beyond
        // the first activity.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup againDecor = (ViewGroup) again.getWindow().getDecorView();
        assertFalse(againDecor.getChildAt(againDecor.getChildCount() - 1) instanceof TapTargetView);
    }

    @Test
    public void adsAreAddedOnlyWhenConnectedAndEveryFifthAdIsShown() throws Exception {
        RelativeLayout relative = new RelativeLayout(RuntimeEnvironment.getApplication());
        LinearLayout linear = new LinearLayout(RuntimeEnvironment.getApplication());
        // Online, each banner helper adds an InMobiBanner as the layout's first child; offline
        // nothing is added.
        AdManager.showRelativeBanner(RuntimeEnvironment.getApplication(), relative);
        AdManager.showLinearBanner(RuntimeEnvironment.getApplication(), linear);
        assertTrue(relative.getChildAt(0) instanceof InMobiBanner && linear.getChildAt(0) instanceof InMobiBanner);

        setOnline(false);
        RelativeLayout offline = new RelativeLayout(RuntimeEnvironment.getApplication());
        AdManager.showRelativeBanner(RuntimeEnvironment.getApplication(), offline);
        assertEquals(0, offline.getChildCount());

        List<Integer> shown = new ArrayList<>();
        // shouldShowAd takes no arguments yet gives different answers, so it keeps state across
        // calls.
        for (int call = 0; call < 10; call++) {
            if (AdManager.shouldShowAd()) {
                shown.add(call);
            }
        }
        // Exactly two true answers five calls apart among ten calls means one ad in every five
        // calls.
        assertEquals(2, shown.size());
        assertEquals(5, shown.get(1) - shown.get(0));
    }
}
