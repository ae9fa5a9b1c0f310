/*
 * Displays one course example as a PDF in an activity that closes with a left-edge swipe or the
 * toolbar arrow. onCreate reads the example's id, names, URL and stored path from the intent. It
 * then shows the stored file if it exists or, when connected, runs DownloadPDF in the background.
 * A finished download is displayed, recorded in CourseExampleDatabase and kept in localPath for
 * the share and save menu actions. localPath and externalStorageDir are package-private so the
 * storage chooser listeners can read them.
 */
package com.quanonia.quanonia.content_view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.quanonia.quanonia.R;

import app.ConnectivityChecker;
import app.AppUtils;
import app.ads.AdManager;
import app.database.CourseExampleDatabase;
import app.download.ContentDownloader;

import java.io.File;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class ExampleContentView extends SwipeBackActivity {

    TextView loadingLabel;
    /**
     * Row id under which a downloaded path is recorded in CourseExampleDatabase; 0 when the extra
     * is absent or the bundle is null.
     */
    int exampleId;
    /**
     * Assigned in onCreate when the stored file exists, and on the background thread inside
     * DownloadPDF.doInBackground.
     */
    ContentDownloader downloader;
    SwipeBackLayout swipeBackLayout;
    Animation slideUpAnimation;
    Toolbar toolbar;
    TextView topicNameView;
    PDFView pdfView;
    LinearLayout loadingView;
    String courseName = "";
    String exampleName = "";
    String exampleUrl = "";
    /**
     * On-device PDF path, "" until known: filled from the intent, replaced by a successful
     * download, and read by the share and save actions and StorageLocationSelectListener2.
     */
    String localPath = "";
    /**
     * Returned by doInBackground, and stored in its result field, when the download throws, so
     * onPostExecute can tell a failure from a file path.
     */
    String errorMarker = "Exception";
    String fileSizeLabel = "File Size : ";
    /**
     * External storage root, set once in onCreate; it seeds the save dialog's default location and
     * is the prefix the chooser listeners require.
     */
    String externalStorageDir = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_view);
        // Init Activity Transition
        Slide slide = new Slide();
        // A 400 ms slide; disallowing overlap makes it wait for the calling activity's exit
        // transition to end before it starts.
        slide.setDuration(400);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setEnterTransition(slide);
        swipeBackLayout = m();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        externalStorageDir = Environment.getExternalStorageDirectory().toString();
        Bundle extras = getIntent().getExtras();
        // With a null bundle the first call throws into the catch, so exampleId stays 0 and the
        // names and paths keep their "" defaults.
        try {
            exampleId = extras.getInt("exId", 0);
            courseName = extras.getString("courseName");
            exampleName = extras.getString("exampleName");
            exampleUrl = extras.getString("exampleUrl");
            localPath = extras.getString("localPathExample");
        } catch (NullPointerException ex) { ex.printStackTrace(); }
        // Init Animation
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // Fill-after holds the view at the animation's end position, and the 1000 ms set here
        // replaces the duration loaded from the resource.
        slideUpAnimation.setFillAfter(true);
        slideUpAnimation.setDuration(1000);
        // Init Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(courseName);
        // The back arrow ends the activity through finishAfterTransition, so the return transition
        // runs instead of an instant close.
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Init Views
        loadingView = (LinearLayout) findViewById(R.id.loadingView);
        loadingLabel = (TextView) findViewById(R.id.loadingLabel);
        topicNameView = (TextView) findViewById(R.id.topicName);
        topicNameView.setText(exampleName);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfView.d(true);
        pdfView.b(true);
        // Show the local PDF or download it
        if (!localPath.isEmpty()) {
            if (new File(localPath).exists()) {
                downloader = new ContentDownloader(this);
                pdfView.a(new File(localPath)).a();
                loadingView.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                pdfView.startAnimation(slideUpAnimation);
            } else {
                if (ConnectivityChecker.isConnected(this)) {
                    // execute returns at once and the outcome arrives in onPostExecute on the main
                    // thread, so onCreate carries on to the ad check meanwhile.
                    new DownloadPDF().execute();
                } else {
                    // Offline with a missing file: NoInternetDismissListener makes Dismiss close
                    // the activity, and the loading label explains why nothing appears.
                    Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "No INTERNET Connectivity", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setActionTextColor(getResources().getColor(R.color.white));
                    snackbar.setAction("Dismiss", new NoInternetDismissListener(this, snackbar));
                    TextView snackbarMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarMessage.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    snackbar.show();
                    loadingLabel.setText("No Internet Connection");
                }
            }
        } else {
            // No stored path at all: download when connected, otherwise the same offline snackbar,
            // here leaving the loading label untouched.
            if (ConnectivityChecker.isConnected(this)) {
                new DownloadPDF().execute();
            } else {
                Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "No INTERNET Connectivity", Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(getResources().getColor(R.color.white));
                snackbar.setAction("Dismiss", new NoNetworkDismissListener(this, snackbar));
                TextView snackbarMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarMessage.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                snackbar.show();
            }
        }
        if (AdManager.shouldShowAd()) {
            AdManager.showInterstitial(this);
        }
    }

    /**
     * As a non-static inner class the task holds this activity until it completes and writes
     * directly into its views and fields; the matching lint warning is silenced.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadPDF extends AsyncTask<Void, Void, String> {
        ExampleContentView contentView = ExampleContentView.this;
        /**
         * Stays "" unless doInBackground catches an exception, which sets it and the returned
         * value to errorMarker.
         */
        String result = "";
        @Override
        protected String doInBackground(Void... voids) {
            try {
                downloader = new ContentDownloader(ExampleContentView.this);
                // For course "Java" and example "Loops" this passes folder "Java/Examples" and
                // name "Java_Loops"; onPostExecute treats the result as a path or the
                // not_enough_space text.
                return downloader.downloadPdf(exampleUrl, courseName + "/Examples", courseName + "_" + exampleName);
            } catch (Exception ex) {
                ex.printStackTrace();
                return result = errorMarker;
            }
        }
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String path) {
            // Success needs no caught exception plus a path that is non-null, non-empty and not
            // errorMarker; an exception, null or "" all end in the connection-problem snackbar
            // below.
            if (!result.equals(errorMarker) && result.equals("")
                    && path != null && !path.equals(errorMarker) && !path.equals("")) {
                // Out of space is recognised only by exact equality with the not_enough_space
                // string resource.
                if (!path.equals(getString(R.string.not_enough_space))) {
                    pdfView.a(new File(path)).a();
                    loadingView.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    pdfView.startAnimation(slideUpAnimation);
                    // The new path is stored under exampleId and kept in localPath, which the
                    // share and save actions read.
                    CourseExampleDatabase database = new CourseExampleDatabase(ExampleContentView.this);
                    database.updateExampleLocalPath(path, exampleId);
                    localPath = path;
                } else {
                    Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "Not Enough Storage Available", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setActionTextColor(getResources().getColor(R.color.white));
                    snackbar.setAction("Dismiss", new ExampleDownloadPdfSnackbarListener(this, snackbar));
                    TextView snackbarMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarMessage.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    snackbar.show();
                    loadingLabel.setText("No Enough Space Available");
                }
            } else {
                Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "Connection Problem, Try Again Later", Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(getResources().getColor(R.color.white));
                snackbar.setAction("Dismiss", new ExampleDownloadPdfCloseListener(this, snackbar));
                TextView snackbarMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarMessage.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                snackbar.show();
                loadingLabel.setText("Connection Problem");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.pdfviewer_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares the file at localPath as application/pdf by file Uri; if building or starting the
        // intent throws, Dismiss on the snackbar closes the activity through
        // ShareErrorDismissListener.
        if (item.getItemId() == R.id.pdfShare) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                Uri uri = Uri.fromFile(new File(localPath));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(intent);
            } catch (Exception ex) {
                Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "Something went wrong, Try Again...", Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(getResources().getColor(R.color.white));
                snackbar.setAction("Dismiss", new ShareErrorDismissListener(this, snackbar));
                TextView snackbarMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarMessage.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                snackbar.show();
            }
        } else if (item.getItemId() == R.id.pdfWhatsapp) {
            try {
                // Sends text with the remote URL rather than the file, limited by setPackage to
                // one app; if that app is absent startActivity throws and the catch offers an
                // action opening its download link.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                String text = "Download Example of " + exampleName + " in " + courseName + " from " + exampleUrl + "\n\nGet Developer Room from Google Play Store \n" + getResources().getString(R.string.google_play_link);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
                whatsappIntent.setPackage("com.whatsapp");
                startActivity(whatsappIntent);
            } catch (Exception ex) {
                Snackbar snackbar = AppUtils.createSnackbar(findViewById(android.R.id.content), "App is not Installed", Snackbar.LENGTH_LONG);
                snackbar.setAction("Download WhatsApp", new OpenWhatsAppDownloadListener(this));
                TextView snackbarMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarMessage.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                snackbar.show();
            }
        } else if (item.getItemId() == R.id.save) {
            View layout = LayoutInflater.from(this).inflate(R.layout.save_pdf_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            final EditText locationField = layout.findViewById(R.id.txtFileLocation);
            Button storagePicker = layout.findViewById(R.id.txtBtnBrowse);
            // This local shadows the field of the same name, which is why the "File Size : "
            // prefix is read as this.fileSizeLabel.
            TextView fileSizeLabel = layout.findViewById(R.id.txtFileSize);
            Button saveFile = layout.findViewById(R.id.btnSaveFile);
            locationField.setText(new File(externalStorageDir, new File(localPath).getName()).toString());
            // KB while the size is under 1024 KB, else whole MB, both truncated: 524288 bytes
            // shows 512 KB, while 1572864 bytes is 1536 KB, not under 1024, so it shows 1 MB.
            fileSizeLabel.setText(this.fileSizeLabel
                    + (new File(localPath).length() / 1024 < 1024 ? String.valueOf(new File(localPath).length() / 1024) + " KB" : String.valueOf(new File(localPath).length() / 1048576) + " MB"));
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Attaching listeners after show works because clicks are dispatched on this main
            // thread only after the method returns.
            dialog.show();
            // Browse hands locationField to StorageChooserClickListener, which may rewrite it;
            // Save receives the same field and the dialog.
            storagePicker.setOnClickListener(new StorageChooserClickListener(this, locationField));
            saveFile.setOnClickListener(new ExampleSaveFileClickListener(this, locationField, dialog));
        }
        return super.onOptionsItemSelected(item);
    }

}
