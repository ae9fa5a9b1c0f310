/*
 * Paints each animated ARGB value from a ValueAnimator as one view's background, once per
 * animation frame.
 */
package app;

import android.animation.ValueAnimator;
import android.view.View;

class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    final AppUtils appUtils;

    BackgroundColorListener(AppUtils appUtils, View view) {
        this.appUtils = appUtils;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects Integer values, which ArgbEvaluator produces.
        view.setBackgroundColor((int) valueAnimator.getAnimatedValue());
    }
}
