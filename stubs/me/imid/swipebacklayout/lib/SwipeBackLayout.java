/*
 * Stand-in for the swipe-back library's layout, which no registry serves: it wraps an activity's
 * content; with edge tracking on the left, a drag that starts at the left edge moves the content
 * and finishes the activity once it passes a third of the width. Written from the app's calls.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    final Activity activity;
    int edges;
    boolean dragging;
    float startX;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setEdgeTrackingEnabled(int edges) {
        this.edges = edges;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float edgeSize = 20 * getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = (edges & EDGE_LEFT) != 0 && event.getX() <= edgeSize;
            startX = event.getX();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float distance = Math.max(0, event.getX() - startX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationX(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The content snaps back here even when released past the threshold; the library
                // instead animates it off screen before finishing the activity.
                getChildAt(0).setTranslationX(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > getWidth() / 3f) {
                    activity.finish();
                }
                break;
        }
        return true;
    }
}
