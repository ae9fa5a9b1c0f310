/*
 * Handles the Download or Update button of one tutorial row. When the device is online, it records
 * the button's label on the adapter and runs DownloadPDF, which fetches that topic's PDF in the
 * background into a course folder. On success the returned path is saved to the row through the
 * adapter's database and the list is rebound, which relabels the button. A not-enough-space
 * marker, a null result or an exception each lead to a warning dialog instead, and the label
 * recorded on click decides whether success reads as a download or an update.
 */
package com.quanonia.quanonia.topic;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quanonia.quanonia.R;

import app.ConnectivityChecker;
import app.download.ContentDownloader;
import app.ui.dialog.CircleProgressDialog;
import dialogs.MessageDialog;

class TopicDownloads implements View.OnClickListener {

    /**
     * Captured when the row is bound; rowId is the TutorialItem id used when updating the row's
     * local path.
     */
    final TutorialAdapter adapter;
    final TutorialAdapter.MyHolder holder;
    final String courseName;
    final String topicName;
    final String pdfUrl;
    final int rowId;

    TopicDownloads(TutorialAdapter adapter, TutorialAdapter.MyHolder holder, String courseName, String topicName, String pdfUrl, int rowId) {
        this.adapter = adapter;
        this.holder = holder;
        this.courseName = courseName;
        this.topicName = topicName;
        this.pdfUrl = pdfUrl;
        this.rowId = rowId;
    }

    @Override
    public void onClick(View view) {
        if (ConnectivityChecker.isConnected(adapter.context)) {
            // The label is stored on the shared adapter rather than on the task, so a click on
            // another row before this task finishes replaces the label that onPostExecute reads.
            adapter.buttonLabel = holder.updateButton.getText().toString();
            // A fresh task is created for each click, since an AsyncTask instance can be executed
            // only once.
            new DownloadPDF().execute();
        } else {
            // A click while offline shows this warning and starts no download.
            MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
            builder.setTitle("No Internet Connection");
            builder.setCancelable(true);
            builder.setIcon(R.drawable.warning);
            builder.setPositiveText("Ok");
            builder.setPositiveBackgroundColor(R.color.material_dark_red);
            builder.setPositiveTextColor(R.color.white);
            builder.onPositive(new DownloadPdfDismissListener(this));
            builder.show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class DownloadPDF extends AsyncTask<Void, Void, String> {
        CircleProgressDialog progressDialog;
        ContentDownloader downloader;
        /**
         * Empty unless doInBackground failed, in which case it holds the adapter's
         * exceptionMarker.
         */
        String status = "";

        @Override
        protected void onPreExecute() {
            progressDialog = new CircleProgressDialog(adapter.context);
            progressDialog.setTitle(courseName + " | " + topicName);
            progressDialog.setMessage("Downloading");
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                downloader = new ContentDownloader(adapter.context);
                // Saves under courseName/Tutorials as courseName_topicName, the same folder and
                // name that TutorialAdapter checks for an existing .pdf when binding.
                String result = downloader.downloadPdf(pdfUrl, courseName+"/Tutorials", courseName+"_"+topicName);
                // A null return is handled as a failure, the same as an exception.
                if (result == null) {
                    status = adapter.exceptionMarker;
                }
                return result;
            } catch (Exception e) {
                status = adapter.exceptionMarker;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // the status stays empty unless the download failed
            if (status != adapter.exceptionMarker && status == "") {
                // The downloader returns this string resource instead of a path when storage is
                // short, and in that case the database is left unchanged.
                if (result.equals(adapter.context.getString(R.string.not_enough_space))) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
                    builder.setTitle("Not Enough Space Available");
                    builder.setCancelable(true);
                    builder.setIcon(R.drawable.warning);
                    builder.setPositiveText("Ok");
                    builder.setPositiveBackgroundColor(R.color.material_dark_red);
                    builder.setPositiveTextColor(R.color.white);
                    builder.onPositive(new PdfDismissListener(this));
                    builder.show();
                } else {
                    // Storing the path and then rebinding makes onBindViewHolder find the file and
                    // relabel this row's button Update.
                    adapter.database.updateLocalPath(result, rowId);
                    adapter.notifyDataSetChanged();
                    // The label captured at click time picks the message: Download gives
                    // Downloaded Successfully, and any other label, such as Update, gives Updated
                    // Successfully.
                    if (adapter.buttonLabel.equals("Download")) {
                        MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
                        builder.setTitle("Downloaded Successfully");
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.successful);
                        builder.setPositiveText("Ok");
                        builder.setPositiveBackgroundColor(R.color.material_dark_red);
                        builder.setPositiveTextColor(R.color.white);
                        builder.onPositive(new PdfDownloadCloseListener(this));
                        builder.show();
                    } else {
                        MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
                        builder.setTitle("Updated Successfully");
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.successful);
                        builder.setPositiveText("Ok");
                        builder.setPositiveBackgroundColor(R.color.material_dark_red);
                        builder.setPositiveTextColor(R.color.white);
                        builder.onPositive(new PdfDownloadCancelListener(this));
                        builder.show();
                    }
                }
            } else {
                // Reached for a null result or for any exception thrown in doInBackground.
                MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
                builder.setTitle("Connection Lost");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.warning);
                builder.setPositiveText("Ok");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new DownloadPdfDismissCallback(this));
                builder.show();
            }
        }
    }
}
