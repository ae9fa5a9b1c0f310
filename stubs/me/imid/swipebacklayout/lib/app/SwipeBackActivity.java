/*
 * Stand-in for the swipe-back library's activity, which no registry serves: an AppCompatActivity
 * whose content is wrapped in a SwipeBackLayout, returned by m().
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        swipeBackLayout.removeAllViews();
        // Only this overload wraps; the library wraps the decor content after any setContentView.
        getLayoutInflater().inflate(layoutResId, swipeBackLayout, true);
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayout m() {
        return swipeBackLayout;
    }
}
