/*
 * Bundles small Android helpers: storage and unit conversion, styled snackbars, a background-color
 * animator, keyboard hiding, a pending-job lookup, and a changelog counter kept in private shared
 * preferences. Instance methods need the Context given to the constructor, while the static ones
 * take what they need as arguments. createColorAnimator hands each frame to
 * BackgroundColorListener, which repaints the view.
 */
package app;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.support.v4.content.ContextCompat;

import com.quanonia.quanonia.R;

public class AppUtils {
    Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Multiplies free blocks by block size as long, so sizes beyond the int range stay exact; e.g.
     * 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which divides down to 4,000,000 KB,
     * and any remainder under 1 KB is dropped.
     */
    public long getAvailableStorageKb() {
        StatFs fileStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long storageSize = (long) fileStat.getAvailableBlocks() * fileStat.getBlockSize();
        return storageSize / 1024;
    }

    public static Snackbar createSnackbar(View view, String message, int length) {
        // The message is placed unescaped inside white bold markup, so any HTML tags it contains
        // are rendered as well.
        Snackbar snackbar = Snackbar.make(view, Html.fromHtml(String.format("<font color=\"#FFFFFF\"><b>%s</b></font>", message)), length);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.snackbar));
        snackbar.setActionTextColor(view.getResources().getColor(R.color.white));
        return snackbar;
    }

    public static Snackbar createTransparentSnackbar(View view, String message, int length) {
        Snackbar snackbar = Snackbar.make(view, Html.fromHtml(String.format("<font color=\"#FFFFFF\"><b>%s</b></font>", message)), length);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));
        snackbar.setActionTextColor(view.getResources().getColor(R.color.white));
        return snackbar;
    }

    public SharedPreferences getPreferences() {
        // Both changelog methods read and write through this one private file, named by a string
        // resource.
        return context.getSharedPreferences(context.getString(R.string.file), Context.MODE_PRIVATE);
    }

    public void setChangelogCount(int changelogCount) {
        SharedPreferences sharedPreferences = getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(context.getResources().getString(R.string.changelogCount), changelogCount);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getChangelogCount already sees the new value.
        editor.apply();
    }

    public int getChangelogCount() {
        SharedPreferences sharedPreferences = getPreferences();
        // Returns 0 when no count has been stored yet.
        return sharedPreferences.getInt(context.getResources().getString(R.string.changelogCount), 0);
    }

    public ValueAnimator createColorAnimator(View view, int from, int to, int duration) {
        // ArgbEvaluator interpolates alpha, red, green and blue separately. The animator is
        // returned unstarted, so the caller must call start().
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new BackgroundColorListener(this, view));
        return valueAnimator;
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean hasPendingJob(JobScheduler scheduler, int jobId) {
        // A null scheduler counts as having no pending jobs.
        if (scheduler != null) {
            for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
                if (jobInfo.getId() == jobId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; e.g. 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }
}
