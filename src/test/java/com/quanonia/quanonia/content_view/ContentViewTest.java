/*
 * Robolectric tests for the two PDF reader screens, TutorialContentView and ExampleContentView,
 * reached the way a user reaches them. readerIntent opens the Java course's topic screen, clicks
 * the first row of a tab and returns the intent that click started. open builds the reader from
 * that intent through the whole lifecycle. Each test then polls until showing reports the expected
 * file, and checks what landed on external storage and in the course databases. Tests change the
 * shared fake environment (network, served responses, free space) between steps and call
 * serveSampleData to go back to the normal responses.
 */
package com.quanonia.quanonia.content_view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.github.barteksc.pdfviewer.PDFView;
import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;
import com.quanonia.quanonia.topic.TopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.database.CourseContentDatabase;
import app.database.CourseExampleDatabase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentViewTest extends AppTestCase {
    /**
     * Root folder the readers are expected to store downloads under, with course name and then
     * Tutorials or Examples below it; for example the loops tutorial is expected at courses +
     * Java/Tutorials/Java_Loops.pdf.
     */
    final String courses = Environment.getExternalStorageDirectory() + "/DeveloperRoom/Courses/";

    /** Opens the Java course's topic screen, then the tutorial (tab 0) or example (tab 1) in its first row. */
    static Intent readerIntent(int tab) throws Exception {
        TopicActivity topic = openJavaCourse();
        // The tab index is also used as the fragment index, so this relies on the topic screen
        // adding its fragments in tab order.
        View page = topic.getSupportFragmentManager().getFragments().get(tab).getView();
        // The result of loaded is used as the RecyclerView itself; clicking its first row is what
        // makes the topic screen start the reader.
        loaded((RecyclerView) page.findViewById(R.id.topicRecycler)).getChildAt(0).performClick();
        // An intent is returned instead of an activity so tests can change its extras (localPath,
        // localPathExample) and open the reader several times from it.
        return nextStarted(topic);
    }

    static <T extends android.app.Activity> T open(Class<T> reader, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so whatever the reader starts
        // in those callbacks has already begun when this returns.
        return Robolectric.buildActivity(reader, intent).setup().get();
    }

    /**
     * True only when all three hold together: the PDF view is visible, its text equals the file
     * name and the loading view is gone, so a half-finished load reads as false while polling.
     */
    static boolean showing(android.app.Activity reader, String fileName) {
        PDFView pdf = reader.findViewById(R.id.pdfView);
        return pdf.getVisibility() == View.VISIBLE && pdf.getText().toString().equals(fileName)
                && reader.findViewById(R.id.loadingView).getVisibility() == View.GONE;
    }

    static void pressSnackbarAction(android.app.Activity activity, String action) {
        // Searches the whole decor view, so the label is found wherever the snackbar was attached.
        find(activity.getWindow().getDecorView(), action).performClick();
    }

    @Test
    public void tutorialIsDownloadedShownStoredAndThenShownAtOnce() throws Exception {
        Intent intent = readerIntent(0);
        // A fresh intent carries an empty localPath, the case where the reader has no stored copy
        // and has to download one.
        assertEquals("", intent.getStringExtra("localPath"));
        TutorialContentView reader = open(TutorialContentView.class, intent);
        idleUntil(() -> showing(reader, "Java_Loops.pdf"));
        File pdf = new File(courses + "Java/Tutorials/Java_Loops.pdf");
        // The stored file must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/contentserver/data/files/java_loops.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
        assertEquals(pdf.toString(), new CourseContentDatabase(reader).getLocalPath("Java", "Loops"));

        // With the server stopped, the reader can only succeed by opening the stored path from the
        // intent, so a non-empty localPath skips the download; showing holds straight after setup
        // without polling.
        server.stop();
        intent.putExtra("localPath", pdf.toString());
        assertTrue(showing(open(TutorialContentView.class, intent), "Java_Loops.pdf"));
        // Serving the sample data again after the stop above.
        serveSampleData();
    }

    @Test
    public void tutorialAtItsDefaultPlaceIsShownAndStored() throws Exception {
        Intent intent = readerIntent(0);
        // The intent still has an empty localPath, but a 3000-byte file already sits at the
        // default place and the reader opens offline; it shows at once and records the path, so an
        // existing file takes the place of a download.
        File pdf = new File(courses + "Java/Tutorials/Java_Loops.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), new byte[3000]);
        setOnline(false);
        TutorialContentView reader = open(TutorialContentView.class, intent);
        assertTrue(showing(reader, "Java_Loops.pdf"));
        assertEquals(pdf.toString(), new CourseContentDatabase(reader).getLocalPath("Java", "Loops"));
    }

    @Test
    public void tutorialSaysWhenOfflineFailingOrShortOfSpace() throws Exception {
        Intent intent = readerIntent(0);
        // Offline, the reader shows the message at once without idling, and its Dismiss action
        // finishes the screen.
        setOnline(false);
        TutorialContentView offline = open(TutorialContentView.class, intent);
        assertTrue(texts(offline).contains("No INTERNET Connectivity"));
        pressSnackbarAction(offline, "Dismiss");
        assertTrue(offline.isFinishing());

        setOnline(true);
        // The PDF path is served with null, and the reader is expected to answer that with the
        // connection-problem text.
        serve("files/java_loops.pdf", null);
        TutorialContentView failing = open(TutorialContentView.class, intent);
        idleUntil(() -> texts(failing).contains("Connection Problem, Try Again Later..."));

        serveSampleData();
        // With no free space reported, both space messages must appear and nothing is stored, so
        // the database still holds an empty path for the lesson.
        setFreeSpaceKb(0);
        TutorialContentView full = open(TutorialContentView.class, intent);
        idleUntil(() -> texts(full).containsAll(Arrays.asList("Not Enough Space Available", "Not Enough Storage Available")));
        assertEquals("", new CourseContentDatabase(full).getLocalPath("Java", "Loops"));
    }

    @Test
    public void tutorialIsSharedAsAFileOrAsALinkToWhatsApp() throws Exception {
        TutorialContentView reader = open(TutorialContentView.class, readerIntent(0));
        idleUntil(() -> showing(reader, "Java_Loops.pdf"));
        // From here on, starting an activity that nothing installed can handle fails, so the first
        // share attempt has nowhere to go and the reader shows its generic failure text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        shadowOf(reader).clickMenuItem(R.id.pdfShare);
        idleFor(300);
        assertTrue(texts(reader).contains("Something went wrong, Try Again..."));
        // Registers a stand-alone viewer that accepts ACTION_SEND of application/pdf in the
        // default category, so the second share resolves and its intent can be read back.
        IntentFilter sendPdf = new IntentFilter(Intent.ACTION_SEND);
        sendPdf.addDataType("application/pdf");
        sendPdf.addCategory(Intent.CATEGORY_DEFAULT);
        android.content.ComponentName viewer = new android.content.ComponentName("org.pdf.viewer", "org.pdf.viewer.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, sendPdf);
        shadowOf(reader).clickMenuItem(R.id.pdfShare);
        Intent shared = shadowOf(reader).getNextStartedActivity();
        assertEquals("application/pdf", shared.getType());
        // The shared stream is a file Uri of the stored tutorial, not its download link.
        assertEquals(Uri.fromFile(new File(courses + "Java/Tutorials/Java_Loops.pdf")), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // No activity is registered for the WhatsApp package, so with checking on the reader
        // reports it as missing and offers a store link.
        shadowOf(reader).clickMenuItem(R.id.pdfWhatsapp);
        idleFor(300);
        assertTrue(texts(reader).contains("App is not Installed"));
        // Checking is turned off so the market intent, and later the WhatsApp intent, are recorded
        // even though nothing handles them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        pressSnackbarAction(reader, "Download WhatsApp");
        assertEquals("market://details?id=com.whatsapp", shadowOf(reader).getNextStartedActivity().getDataString());

        shadowOf(reader).clickMenuItem(R.id.pdfWhatsapp);
        Intent whatsapp = shadowOf(reader).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The message carries the tutorial's URL on the local stub server rather than the file.
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:8765/files/java_loops.pdf"));
    }

    @Test
    public void tutorialCopyIsSavedToAChosenFolder() throws Exception {
        Intent intent = readerIntent(0);
        File pdf = new File(courses + "Java/Tutorials/Java_Loops.pdf");
        pdf.getParentFile().mkdirs();
        // Setting the last of 3000 bytes to 7 means a copy that drops or zero-fills the tail would
        // not compare equal.
        byte[] content = new byte[3000];
        content[2999] = 7;
        Files.write(pdf.toPath(), content);
        TutorialContentView reader = open(TutorialContentView.class, intent);
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        docs.mkdirs();

        shadowOf(reader).clickMenuItem(R.id.save);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText target = save.findViewById(R.id.txtFileLocation);
        assertEquals(Environment.getExternalStorageDirectory() + "/Java_Loops.pdf", target.getText().toString());
        // 3000 bytes is shown as 2 KB: 3000 / 1024 is about 2.93, cut down to whole kilobytes.
        assertTrue(texts(save.getWindow().getDecorView()).contains("File Size : 2 KB"));

        save.findViewById(R.id.txtBtnBrowse).performClick();
        // The browse chooser lists folders by name; picking Docs rewrites the target as that
        // folder plus the same file name.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(Arrays.asList(shadowOf(chooser).getItems()).indexOf("Docs"));
        assertEquals(docs + "/Java_Loops.pdf", target.getText().toString());

        save.findViewById(R.id.btnSaveFile).performClick();
        idleFor(300);
        // Saving closes the dialog, copies the bytes unchanged and confirms with a File Saved
        // message.
        assertFalse(save.isShowing());
        assertArrayEquals(content, Files.readAllBytes(new File(docs, "Java_Loops.pdf").toPath()));
        assertTrue(texts(reader).contains("File Saved"));
    }

    @Test
    public void readerClosesOnAnEdgeSwipeOrTheBackArrow() throws Exception {
        Intent intent = readerIntent(0);
        TutorialContentView swiped = open(TutorialContentView.class, intent);
        // Simulates an edge swipe on the layout returned by m(): down 5 px from the left edge,
        // move to 150, up at 200, all at y 200; the reader must not finish on the move, only on
        // the release.
        long now = SystemClock.uptimeMillis();
        View layout = swiped.m();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
        assertFalse(swiped.isFinishing());
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 200, 0));
        assertTrue(swiped.isFinishing());

        // The toolbar's child at index 1 is clicked as the back arrow.
        TutorialContentView backed = open(TutorialContentView.class, intent);
        ((android.support.v7.widget.Toolbar) backed.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void exampleIsDownloadedShownStoredAndSaysWhenOfflineOrFailing() throws Exception {
        Intent intent = readerIntent(1);
        ExampleContentView reader = open(ExampleContentView.class, intent);
        // Examples follow the tutorial flow but are stored under Examples, recorded through
        // getExampleLocalPath and passed in the localPathExample extra.
        idleUntil(() -> showing(reader, "Java_Hello World.pdf"));
        String pdf = courses + "Java/Examples/Java_Hello World.pdf";
        assertEquals(pdf, new CourseExampleDatabase(reader).getExampleLocalPath("Java", "Hello World"));
        intent.putExtra("localPathExample", pdf);
        assertTrue(showing(open(ExampleContentView.class, intent), "Java_Hello World.pdf"));

        setOnline(false);
        // Clearing the stored path forces the offline reader to try a download and report the
        // missing connection.
        intent.putExtra("localPathExample", "");
        ExampleContentView offline = open(ExampleContentView.class, intent);
        assertTrue(texts(offline).contains("No INTERNET Connectivity"));
        pressSnackbarAction(offline, "Dismiss");
        assertTrue(offline.isFinishing());

        setOnline(true);
        serve("files/java_hello_world.pdf", null);
        ExampleContentView failing = open(ExampleContentView.class, intent);
        // texts returns a list, so contains needs the whole text to match, here without the dots
        // the tutorial's version ends with.
        idleUntil(() -> texts(failing).contains("Connection Problem, Try Again Later"));
    }

    @Test
    public void exampleSaveFolderOutsideExternalStorageFallsBackToItsRootAndSavingOntoTheSourceKeepsIt() throws Exception {
        ExampleContentView reader = open(ExampleContentView.class, readerIntent(1));
        idleUntil(() -> showing(reader, "Java_Hello World.pdf"));
        shadowOf(reader).clickMenuItem(R.id.save);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText target = save.findViewById(R.id.txtFileLocation);
        save.findViewById(R.id.txtBtnBrowse).performClick();
        // Picking the chooser's first item leaves the target at the storage root plus the file
        // name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Environment.getExternalStorageDirectory() + "/Java_Hello World.pdf", target.getText().toString());

        // Drives the folder listener directly with a path outside external storage; it warns with
        // a toast and resets the target to the storage root alone, with no file name.
        new StorageLocationSelectListener2(new StorageChooserClickListener(reader, target)).a("/mnt/usb");
        assertEquals("Please Select Internal Storage Location!", ShadowToast.getTextOfLatestToast());
        assertEquals(Environment.getExternalStorageDirectory().toString(), target.getText().toString());

        target.setText("");
        save.findViewById(R.id.btnSaveFile).performClick();
        // An empty target keeps the dialog open, so nothing is saved.
        assertTrue(save.isShowing());

        File pdf = new File(courses + "Java/Examples/Java_Hello World.pdf");
        byte[] content = Files.readAllBytes(pdf.toPath());
        target.setText(pdf.getPath());
        save.findViewById(R.id.btnSaveFile).performClick();
        // Choosing the downloaded file itself as the target must leave its bytes as they were.
        assertArrayEquals(content, Files.readAllBytes(pdf.toPath()));
    }
}
