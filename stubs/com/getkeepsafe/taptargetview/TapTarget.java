/*
 * Stand-in for TapTargetView's target: the library is served only built on AndroidX, which this
 * support-library app does not load. The view to point at, the title and text shown by it, and the
 * look of the overlay; colours are resource ids. Written from the app's calls.
 */
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TapTarget {
    final View target;
    final String title;
    final String description;
    int outerColor, targetColor, titleColor, descriptionColor, textColor, dimColor;
    float outerAlpha = 1f;
    int titleSize = 20, descriptionSize = 14, radius = 44;
    Typeface typeface = Typeface.DEFAULT;
    Drawable icon;
    boolean drawShadow, cancelable = true, tintTarget, transparentTarget;

    TapTarget(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    /**
     * A null view or a null title is accepted here, unlike the library, which throws
     * IllegalArgumentException for either.
     */
    public static TapTarget forView(View target, String title, String description) {
        return new TapTarget(target, title, description);
    }

    public TapTarget outerCircleColor(int outerColorRes) {
        outerColor = outerColorRes;
        return this;
    }

    public TapTarget outerCircleAlpha(float alpha) {
        outerAlpha = alpha;
        return this;
    }

    public TapTarget targetCircleColor(int targetColorRes) {
        targetColor = targetColorRes;
        return this;
    }

    public TapTarget textColor(int textColorRes) {
        textColor = textColorRes;
        return this;
    }

    public TapTarget titleTextColor(int titleColorRes) {
        titleColor = titleColorRes;
        return this;
    }

    public TapTarget descriptionTextColor(int descriptionColorRes) {
        descriptionColor = descriptionColorRes;
        return this;
    }

    public TapTarget titleTextSize(int titleSizeSp) {
        titleSize = titleSizeSp;
        return this;
    }

    public TapTarget descriptionTextSize(int descriptionSizeSp) {
        descriptionSize = descriptionSizeSp;
        return this;
    }

    public TapTarget dimColor(int dimColorRes) {
        dimColor = dimColorRes;
        return this;
    }

    public TapTarget targetRadius(int radiusDp) {
        radius = radiusDp;
        return this;
    }

    public TapTarget textTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TapTarget icon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public TapTarget transparentTarget(boolean transparentTarget) {
        this.transparentTarget = transparentTarget;
        return this;
    }

    public TapTarget drawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TapTarget tintTarget(boolean tintTarget) {
        this.tintTarget = tintTarget;
        return this;
    }
}
