/*
 * Stand-in for TapTargetView's overlay: the library is served only built on AndroidX, which this
 * support-library app does not load. A view laid over the activity's window that dims it, rings
 * the target view and writes the target's title and text. A tap hands the overlay to its
 * listener, whose base form dismisses it. Written from the app's calls.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TapTargetView extends View {

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }
    }

    final TapTarget target;
    final Listener listener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener;
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView overlay = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    /**
     * The overlay is removed at once and tappedTarget is ignored, whereas the library first plays
     * a dismiss animation chosen by that flag.
     */
    public void dismiss(boolean tappedTarget) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any tap anywhere counts as a tap on the target and cancelable is never read, unlike the
        // library, which tells a tap on the target from one outside it and cancels only when
        // cancelable.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        listener.onTargetClick(this);
        return true;
    }

    int color(int colorRes, int fallback) {
        return colorRes == 0 ? fallback : ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(color(target.outerColor, 0xFF000000));
        paint.setAlpha((int) (255 * target.outerAlpha));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        if (target.target != null) {
            int[] location = new int[2];
            target.target.getLocationInWindow(location);
            centerX = location[0] + target.target.getWidth() / 2f;
            centerY = location[1] + target.target.getHeight() / 2f;
        }
        float radius = target.radius * density;
        if (!target.transparentTarget) {
            paint.setColor(color(target.targetColor, 0xFFFFFFFF));
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
        if (target.icon != null) {
            target.icon.setBounds((int) (centerX - radius / 2), (int) (centerY - radius / 2),
                    (int) (centerX + radius / 2), (int) (centerY + radius / 2));
            target.icon.draw(canvas);
        }
        float textY = centerY > getHeight() / 2f ? centerY - 3 * radius : centerY + 2 * radius;
        paint.setTypeface(target.typeface);
        paint.setColor(color(target.titleColor, color(target.textColor, 0xFFFFFFFF)));
        paint.setTextSize(target.titleSize * density);
        canvas.drawText(target.title, 16 * density, textY, paint);
        paint.setColor(color(target.descriptionColor, color(target.textColor, 0xFFFFFFFF)));
        paint.setTextSize(target.descriptionSize * density);
        canvas.drawText(target.description, 16 * density, textY + target.titleSize * density * 1.5f, paint);
    }
}
