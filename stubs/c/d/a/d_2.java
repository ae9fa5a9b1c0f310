/*
 * Stand-in for the showcase library's target, which no registry serves in a form this app can
 * load: the view to point at, the title and text shown by it, and the look of the overlay.
 * Colours are resource ids. Written from the app's calls.
 */
package c.d.a;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class d_2 {
    final View target;
    final String title;
    final String description;
    int outerColor, targetColor, titleColor, descriptionColor, textColor, dimColor;
    float outerAlpha = 1f;
    int titleSize = 20, descriptionSize = 14, radius = 44;
    Typeface typeface = Typeface.DEFAULT;
    Drawable icon;
    boolean drawShadow, cancelable = true, tintTarget, transparentTarget;

    d_2(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    public static d_2 a(View target, String title, String description) {
        return new d_2(target, title, description);
    }

    public void a(int outerColorRes) {
        outerColor = outerColorRes;
    }

    public void a(float alpha) {
        outerAlpha = alpha;
    }

    public void b(int targetColorRes) {
        targetColor = targetColorRes;
    }

    public void c(int textColorRes) {
        textColor = textColorRes;
    }

    public void d(int titleColorRes) {
        titleColor = titleColorRes;
    }

    public void e(int descriptionColorRes) {
        descriptionColor = descriptionColorRes;
    }

    public void f(int titleSizeSp) {
        titleSize = titleSizeSp;
    }

    public void g(int descriptionSizeSp) {
        descriptionSize = descriptionSizeSp;
    }

    public void h(int dimColorRes) {
        dimColor = dimColorRes;
    }

    public void i(int radiusDp) {
        radius = radiusDp;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(Drawable icon) {
        this.icon = icon;
    }

    public void a(boolean transparentTarget) {
        this.transparentTarget = transparentTarget;
    }

    public void b(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    public void c(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void d(boolean tintTarget) {
        this.tintTarget = tintTarget;
    }
}
