/*
 * Robolectric tests for TopicActivity opened on the sample Java course. The screen has two tab
 * fragments, tutorials at index 0 and examples at index 1, each a RecyclerView of rows with a name
 * and a Download or Update button. A row download saves a PDF under
 * DeveloperRoom/Courses/<course>/Tutorials or /Examples as <course>_<name>.pdf and stores that
 * path in the matching database. The tests also cover the cover header, the course info menu, the
 * first-visit showcase, search with highlighting, downloading the whole package, the chapter
 * request form and the floating menu shortcuts. openJavaCourse and the fake server come from
 * AppTestCase.
 */
package com.quanonia.quanonia.topic;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.content_view.ExampleContentView;
import com.quanonia.quanonia.interview.InterviewActivity;
import com.quanonia.quanonia.youtube_video.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopicScreenTest extends AppTestCase {
    /**
     * Root folder for downloaded PDFs. Expected files are COURSES + course + "/Tutorials/" or
     * "/Examples/" + course + "_" + name + ".pdf".
     */
    final String COURSES = Environment.getExternalStorageDirectory() + "/DeveloperRoom/Courses/";

    /**
     * The tab index follows fragment order. It waits until the tab's list has loaded so row
     * assertions see data.
     */
    static View page(TopicActivity topic, int tab) throws Exception {
        View page = topic.getSupportFragmentManager().getFragments().get(tab).getView();
        loaded((RecyclerView) page.findViewById(R.id.topicRecycler));
        return page;
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.topicRecycler);
    }

    /**
     * The row index is a child position in the list as shown, so after a search it refers to the
     * filtered rows.
     */
    static void press(View page, int row) throws Exception {
        list(page).getChildAt(row).findViewById(R.id.updateBtn).performClick();
    }

    /**
     * Download result dialogs are closed with their Ok button.
     */
    static void closeDialog() {
        pressDialogButton("Ok");
    }

    /**
     * Checks the cover, both lists, their survival across a detach and reattach, and the course
     * info dialog.
     */
    @Test
    public void topicScreenShowsCoverTutorialsExamplesAndCourseInfo() throws Exception {
        TopicActivity topic = openJavaCourse();
        assertTrue(((ImageView) topic.findViewById(R.id.headerImage)).getDrawable() instanceof BitmapDrawable);
        // texts flattens each row into its name and button label. Both tutorials show "Download"
        // because nothing is on disk yet.
        assertEquals(Arrays.asList("Loops", "Download", "Classes", "Download"), texts(list(page(topic, 0))));
        assertEquals(Arrays.asList("Hello World", "Download"), texts(list(page(topic, 1))));
        assertEquals(View.GONE, page(topic, 1).findViewById(R.id.emptyExampleView).getVisibility());

        // Detaching and reattaching each tab rebuilds its view. The lists must come back with the
        // same rows, which shows each tab reloads from its data source.
        for (Fragment tab : topic.getSupportFragmentManager().getFragments()) {
            topic.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            topic.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        assertEquals(Arrays.asList("Loops", "Download", "Classes", "Download"), texts(list(page(topic, 0))));
        assertEquals(Arrays.asList("Hello World", "Download"), texts(list(page(topic, 1))));

        // The course info dialog shows the course name and its description.
        shadowOf(topic).clickMenuItem(R.id.courseInfo);
        assertEquals(Arrays.asList("Java", "Java from the first program to classes and interfaces."), dialogTexts());
    }

    @Test
    public void courseWithoutExamplesShowsTheEmptyView() throws Exception {
        startApp();
        // Examples are cleared before the activity is built, so the examples tab starts with no
        // rows.
        new CourseExampleDatabase(org.robolectric.RuntimeEnvironment.getApplication()).clearCourseExamples();
        // The same extras openJavaCourse would provide: course name, type and cover path.
        Intent intent = new Intent().putExtra("course_name", "Java").putExtra("course_type", "Programming Language")
                .putExtra("image_url", Environment.getExternalStorageDirectory() + "/DeveloperRoom/Covers/Java.PNG");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        View examples = topic.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, examples.findViewById(R.id.emptyExampleView).getVisibility());
    }

    @Test
    public void firstVisitShowcasesPackageInfoAndMenuThenOpensTheMenu() throws Exception {
        TopicActivity topic = openJavaCourse();
        ViewGroup decor = (ViewGroup) topic.getWindow().getDecorView();
        // Showcase targets are added as the last child of the decor view. Wait for the first one
        // before stepping through.
        idleUntil(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);
        // Three targets in a row. Each click replaces the current target with the next, and the
        // menu stays closed during the tour.
        for (int step = 0; step < 3; step++) {
            View showcase = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(showcase instanceof TapTargetView);
            assertFalse(topic.menu.isOpened());
            showcase.performClick();
        }
        // After the last target the floating menu opens after a short delay.
        idleFor(500);
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);
        assertTrue(topic.menu.isOpened());

        // A second visit with the same intent shows no showcase even after 1500 ms, so the first
        // visit is remembered beyond that activity instance.
        TopicActivity again = Robolectric.buildActivity(TopicActivity.class, topic.getIntent()).setup().get();
        idleFor(1500);
        ViewGroup againDecor = (ViewGroup) again.getWindow().getDecorView();
        assertFalse(againDecor.getChildAt(againDecor.getChildCount() - 1) instanceof TapTargetView);
    }

    @Test
    public void searchFiltersAndHighlightsRowsAndOpensTheTappedOne() throws Exception {
        TopicActivity topic = openJavaCourse();
        View tutorials = page(topic, 0);
        // Search ignores case: "CLASS" keeps only "Classes".
        type((FloatingSearchView) tutorials.findViewById(R.id.topicContentSearch), "CLASS");
        assertEquals(Arrays.asList("Classes", "Download"), texts(list(tutorials)));
        Spanned name = (Spanned) ((TextView) list(tutorials).getChildAt(0).findViewById(R.id.topicName)).getText();
        // The highlight covers just the matched part, in the row's own case: "Class" out of
        // "Classes".
        BackgroundColorSpan mark = name.getSpans(0, name.length(), BackgroundColorSpan.class)[0];
        assertEquals("Class", name.subSequence(name.getSpanStart(mark), name.getSpanEnd(mark)).toString());

        View examples = page(topic, 1);
        type((FloatingSearchView) examples.findViewById(R.id.topicContentSearch), "world");
        list(examples).getChildAt(0).performClick();
        Intent reader = nextStarted(topic);
        assertEquals(ExampleContentView.class.getName(), reader.getComponent().getClassName());
        assertEquals("Hello World", reader.getStringExtra("exampleName"));

    }

    @Test
    public void tutorialDownloadStoresThePdfThenUpdatesIt() throws Exception {
        TopicActivity topic = openJavaCourse();
        View tutorials = page(topic, 0);
        // Row 0 is Loops. The first press downloads it.
        press(tutorials, 0);
        idleUntil(() -> dialogTexts().contains("Downloaded Successfully"));
        closeDialog();
        File pdf = new File(COURSES + "Java/Tutorials/Java_Loops.pdf");
        assertTrue(pdf.length() > 0);
        // The stored path equals the saved file, and the row's button changes from Download to
        // Update.
        assertEquals(pdf.toString(), new CourseContentDatabase(topic).getLocalPath("Java", "Loops"));
        idleUntil(() -> texts(list(tutorials)).equals(Arrays.asList("Loops", "Update", "Classes", "Download")));

        // Pressing the same row again goes through the update path, which reports "Updated
        // Successfully".
        press(tutorials, 0);
        idleUntil(() -> dialogTexts().contains("Updated Successfully"));
    }

    @Test
    public void tutorialFoundOnDiskWithoutAStoredPathIsOfferedForUpdate() throws Exception {
        TopicActivity topic = openJavaCourse();
        View tutorials = page(topic, 0);
        press(tutorials, 0);
        idleUntil(() -> dialogTexts().contains("Downloaded Successfully"));
        closeDialog();
        // Clears the stored path of row id 1 (Loops) while the PDF stays on disk.
        new CourseContentDatabase(topic).updateLocalPath("", 1);

        // Rebinding the rows makes the adapter find the file on disk. It shows Update again and
        // writes the path back, as the next assertion checks.
        list(tutorials).getAdapter().notifyDataSetChanged();
        idleUntil(() -> texts(list(tutorials)).get(1).equals("Update"));
        assertEquals(COURSES + "Java/Tutorials/Java_Loops.pdf", new CourseContentDatabase(topic).getLocalPath("Java", "Loops"));
    }

    @Test
    public void tutorialDownloadSaysWhenOfflineFailingOrShortOfSpace() throws Exception {
        TopicActivity topic = openJavaCourse();
        View tutorials = page(topic, 0);
        // Offline, the refusal dialog appears at once with no request made.
        setOnline(false);
        press(tutorials, 0);
        assertEquals(Arrays.asList("No Internet Connection", "Ok"), dialogTexts());
        closeDialog();

        setOnline(true);
        // A null reply for this tutorial's PDF ends in "Connection Lost".
        serve("files/java_loops.pdf", null);
        press(tutorials, 0);
        idleUntil(() -> dialogTexts().contains("Connection Lost"));
        closeDialog();

        serveSampleData();
        // With zero free space the download is refused, no path is stored and no file is left
        // behind.
        setFreeSpaceKb(0);
        press(tutorials, 0);
        idleUntil(() -> dialogTexts().contains("Not Enough Space Available"));
        assertEquals("", new CourseContentDatabase(topic).getLocalPath("Java", "Loops"));
        assertFalse(new File(COURSES + "Java/Tutorials/Java_Loops.pdf").exists());
    }

    @Test
    public void exampleDownloadStoresThePdfAndSaysWhenItFails() throws Exception {
        TopicActivity topic = openJavaCourse();
        View examples = page(topic, 1);
        press(examples, 0);
        idleUntil(() -> dialogTexts().contains("Downloaded Successfully"));
        closeDialog();
        // The example file name keeps the space from "Hello World".
        File pdf = new File(COURSES + "Java/Examples/Java_Hello World.pdf");
        assertTrue(pdf.length() > 0);
        assertEquals(pdf.toString(), new CourseExampleDatabase(topic).getExampleLocalPath("Java", "Hello World"));
        idleUntil(() -> texts(list(examples)).equals(Arrays.asList("Hello World", "Update")));

        // A failing example download also reports "Connection Lost".
        serve("files/java_hello_world.pdf", null);
        press(examples, 0);
        idleUntil(() -> dialogTexts().contains("Connection Lost"));
    }

    /**
     * Checks that confirming the package download saves every tutorial and example PDF and stores
     * their paths.
     */
    @Test
    public void packageDownloadFetchesEveryPdfOfTheCourseAfterConfirming() throws Exception {
        TopicActivity topic = openJavaCourse();
        // The package button asks for confirmation before downloading anything.
        topic.downloadFab.performClick();
        assertTrue(dialogTexts().contains("Confirm Download?"));
        pressDialogButton("Yes");
        idleUntil(() -> dialogTexts().contains("Download Successful"));
        // The success message names the course.
        assertEquals("Java Course Package Downloaded Successfully", dialogTexts().get(1));
        assertEquals(COURSES + "Java/Tutorials/Java_Loops.pdf", new CourseContentDatabase(topic).getLocalPath("Java", "Loops"));
        assertEquals(COURSES + "Java/Tutorials/Java_Classes.pdf", new CourseContentDatabase(topic).getLocalPath("Java", "Classes"));
        assertEquals(COURSES + "Java/Examples/Java_Hello World.pdf", new CourseExampleDatabase(topic).getExampleLocalPath("Java", "Hello World"));
        assertTrue(new File(COURSES + "Java/Tutorials/Java_Classes.pdf").length() > 0);
    }

    @Test
    public void packageDownloadOfflineSaysSoAndDownloadsNothing() throws Exception {
        TopicActivity topic = openJavaCourse();
        // Going offline after the screen has loaded, so only the package download sees no
        // connection.
        setOnline(false);
        topic.downloadFab.performClick();
        pressDialogButton("Yes");
        idleFor(500);
        // The offline message is found among the activity's own texts, and no course folder is
        // created.
        assertTrue(texts(topic).contains("No Internet Connection"));
        assertFalse(new File(COURSES + "Java").exists());
    }

    @Test
    public void chapterRequestIsCheckedThenPostedToTheServer() throws Exception {
        TopicActivity topic = openJavaCourse();
        // The request form opens with the course name filled in.
        topic.requestFab.performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText chapter = form.findViewById(R.id.txtChapName);
        EditText description = form.findViewById(R.id.txtChapDesc);
        assertEquals("Java", ((EditText) form.findViewById(R.id.txtCName)).getText().toString());

        // Both fields are empty, so the form is rejected.
        form.findViewById(R.id.btnRequest).performClick();
        idleFor(300);
        assertTrue(dialogTexts().contains("Field cannot be Blank"));

        // Fills the chapter name with 101 'x' characters. The newest dialog must then begin with
        // the length message.
        chapter.setText(new String(new char[101]).replace('\0', 'x'));
        description.setText("Streams and lambdas");
        form.findViewById(R.id.btnRequest).performClick();
        idleFor(300);
        assertTrue(dialogTexts().get(dialogTexts().size() - 1).startsWith("Description Length must be less than 1000 Character"));

        chapter.setText("Streams");
        // Offline, the form stays open so the user keeps what they typed.
        setOnline(false);
        form.findViewById(R.id.btnRequest).performClick();
        idleFor(300);
        assertTrue(form.isShowing() && dialogTexts().contains("No Internet Connection!"));

        setOnline(true);
        form.findViewById(R.id.btnRequest).performClick();
        // Success closes the form. The posted fields are then read from the fake server's record
        // of the SuggestCourse request.
        idleUntil(() -> dialogTexts().contains("Posted Successfully"));
        assertFalse(form.isShowing());
        Map<String, String> request = server.posted("SuggestCourse").get(0);
        assertEquals("Java", request.get("course_name"));
        assertEquals("Streams", request.get("chapter_name"));
        assertEquals("Streams and lambdas", request.get("chapter_description"));
    }

    @Test
    public void floatingMenuOpensInterviewQuestionsAndVideosOfTheCourse() throws Exception {
        TopicActivity topic = openJavaCourse();
        // open(false) opens the menu without animation. Each shortcut closes the menu and passes
        // the course name on, under "cname" for interview questions and "course_name" for videos.
        topic.menu.open(false);
        topic.interviewFab.performClick();
        assertFalse(topic.menu.isOpened());
        Intent questions = shadowOf(topic).getNextStartedActivity();
        assertEquals(InterviewActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("Java", questions.getStringExtra("cname"));

        topic.menu.open(false);
        topic.youtubeFab.performClick();
        assertFalse(topic.menu.isOpened());
        Intent videos = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("Java", videos.getStringExtra("course_name"));
    }
}
