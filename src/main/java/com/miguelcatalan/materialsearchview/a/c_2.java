/*
 * Static helpers that make a view visible and animate it in. One fades alpha from 0 to 1; the
 * other, on API 21 and later, plays a circular reveal. Each reports animation events to a
 * c_2.AnimationListener through the a_2 or b_2 adapter.
 */
package com.miguelcatalan.materialsearchview.a;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public abstract class c_2
{
    public static interface AnimationListener
    {

        public abstract boolean b(View view);

        public abstract boolean a(View view);

        public abstract boolean c(View view);
    }


    public static int a = 400;

    public c_2()
    {
    }

    // Fades the view in from fully transparent over the given duration
    public static void a(View view, int i, AnimationListener animationlistener)
    {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0F);
        a_2 viewListener = null;
        if (animationlistener != null)
        {
            viewListener = new a_2(animationlistener);
        }
        // The compat animator starts on its own on the next frame, so there is no start call. A
        // null listener clears any listener left from an earlier animation.
        ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
        viewAnimator.alpha(1.0F);
        viewAnimator.setDuration(i);
        viewAnimator.setListener(viewListener);
    }

    // Circular reveal centred 24dp from the right edge, at half the view's height
    @TargetApi(21)
    public static void a(View view, AnimationListener animationlistener)
    {
        // Example: a 1080×600 view at density 3.0 gives 24dp = 72px, so the centre is (1008, 300)
        // and the end radius is max(1080, 600) = 1080. A view not yet laid out has width and
        // height 0, so its radius is 0.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() - (int)TypedValue.applyDimension(1, 24F, view.getResources().getDisplayMetrics()), view.getHeight() / 2, 0.0F, Math.max(view.getWidth(), view.getHeight()));
        view.setVisibility(View.VISIBLE);
        // Unlike the fade, this path has no null check, so callers pass a non-null listener; b_2
        // calls it on every event.
        animator.addListener(new b_2(animationlistener, view));
        animator.start();
    }
}
