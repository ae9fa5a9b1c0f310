/*
 * Handles a tap on an example row's action button. When ConnectivityChecker reports a connection,
 * it records the button's current label on the adapter and starts a DownloadPDF task; otherwise it
 * shows a no-connection dialog. DownloadPDF shows a progress dialog on the UI thread and fetches
 * the PDF with ContentDownloader on a background thread. Back on the UI thread, it shows one of
 * four dialogs: connection lost, not enough space, downloaded, or updated. On success it stores
 * the new path through the adapter's dbHelper and redraws the list.
 */
package com.quanonia.quanonia.topic;

import dialogs.MessageDialog;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;

import com.quanonia.quanonia.R;

import app.ConnectivityChecker;
import app.download.ContentDownloader;
import app.ui.dialog.CircleProgressDialog;

class DownloadClickListener2 implements View.OnClickListener
{
    final ExampleAdapter adapter;
    final ExampleAdapter.MyHolder holder;
    /**
     * Receives the item's id from ExampleAdapter.onBindViewHolder, not its list index, and is the
     * key handed to updateExampleLocalPath.
     */
    final int position;
    final String courseName;
    final String topicName;
    final String url;

    DownloadClickListener2(ExampleAdapter adapter, ExampleAdapter.MyHolder holder, String courseName, String topicName, String url, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.courseName = courseName;
        this.topicName = topicName;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(ConnectivityChecker.isConnected(adapter.context))
        {
            // Saved before the task starts because onPostExecute reads it to choose between the
            // Downloaded and Updated dialogs; it lives on the adapter, so it holds the label of
            // the button tapped last.
            adapter.buttonText = holder.actionButton.getText().toString();
            new DownloadClickListener2.DownloadPDF().execute();
        }
        else
        {
            new MessageDialog.Builder(adapter.context)
                    .setTitle("No Internet Connection")
                    .setCancelable(true)
                    .setIcon(R.drawable.warning)
                    .setPositiveText("Ok")
                    .setPositiveBackgroundColor(R.color.material_dark_red)
                    .setPositiveTextColor(R.color.white)
                    .onPositive(new TopicDismissCallback(DownloadClickListener2.this))
                    .show();
        }
    }


    class DownloadPDF extends AsyncTask<Void,Void,String>
    {
        CircleProgressDialog progressDialog;
        ContentDownloader downloader;
        /**
         * Stays empty on success and is set to adapter.exceptionTag on any failure, whether an
         * exception or a null result.
         */
        String failure = "";

        @Override
        protected void onPreExecute(){
            progressDialog = new CircleProgressDialog(adapter.context);
            progressDialog.setTitle("Downloading "+ courseName + " | " + topicName);
            progressDialog.setMessage("Please Wait...");
            progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            // The user cannot dismiss the dialog, so it stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                downloader = new ContentDownloader(adapter.context);
                // Folder and base name match what ExampleAdapter.onBindViewHolder looks for; for
                // example, course Physics with topic Waves gives folder Physics/Examples and name
                // Physics_Waves.
                String file = downloader.downloadPdf(url, courseName+"/Examples", courseName+"_"+topicName);
                // A null result is handled like an exception, so onPostExecute takes the failure
                // branch and never calls equals on a null path.
                if(file == null) {
                    failure = adapter.exceptionTag;
                }
                return file;
            } catch (Exception e) {
                failure = adapter.exceptionTag;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            progressDialog.dismiss();
            // Tested first because path is null after any failure, and the next branch calls
            // path.equals.
            if (failure == adapter.exceptionTag || failure != "")
            {
                new MessageDialog.Builder(adapter.context)
                        .setTitle("Connection Lost")
                        .setCancelable(true)
                        .setIcon(R.drawable.warning)
                        .setPositiveText("Ok")
                        .setPositiveBackgroundColor(R.color.material_dark_red)
                        .setPositiveTextColor(R.color.white)
                        .onPositive(new DownloadPdfErrorCallback(this))
                        .show();
            }
            else if (path.equals(adapter.context.getString(R.string.not_enough_space)))
            {
                // In this case the downloader's result equals the not_enough_space string resource
                // instead of being a file path.
                new MessageDialog.Builder(adapter.context)
                        .setTitle("Not Enough Space Available")
                        .setCancelable(true)
                        .setIcon(R.drawable.warning)
                        .setPositiveText("Ok")
                        .setPositiveBackgroundColor(R.color.material_dark_red)
                        .setPositiveTextColor(R.color.white)
                        .onPositive(new DownloadPdfNoticeCallback(this))
                        .show();
            }
            else
            {
                // Stores the path under the item's id and redraws, so onBindViewHolder finds the
                // file and labels the button Update.
                adapter.dbHelper.updateExampleLocalPath(path, position);
                adapter.notifyDataSetChanged();

                if(adapter.buttonText.equals("Download"))
                {
                    new MessageDialog.Builder(adapter.context)
                            .setTitle("Downloaded Successfully")
                            .setCancelable(true)
                            .setIcon(R.drawable.successful)
                            .setPositiveText("Ok")
                            .setPositiveBackgroundColor(R.color.material_dark_red)
                            .setPositiveTextColor(R.color.white)
                            .onPositive(new DownloadPdfOkCallback(this))
                            .show();
                }
                else
                {
                    new MessageDialog.Builder(adapter.context)
                            .setTitle("Updated Successfully")
                            .setCancelable(true)
                            .setIcon(R.drawable.successful)
                            .setPositiveText("Ok")
                            .setPositiveBackgroundColor(R.color.material_dark_red)
                            .setPositiveTextColor(R.color.white)
                            .onPositive(new DownloadPdfRetryCallback(this))
                            .show();
                }
            }
        }
    }
}
