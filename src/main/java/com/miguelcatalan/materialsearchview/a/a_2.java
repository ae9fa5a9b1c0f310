/*
 * Adapts a c_2.AnimationListener to ViewPropertyAnimatorListener for the fade in c_2. Drawing
 * cache is turned on at start when the listener's c returns false, and off at end when its a
 * returns false. Cancel does nothing.
 */
package com.miguelcatalan.materialsearchview.a;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class a_2 implements ViewPropertyAnimatorListener {
    final c_2.AnimationListener a;
    
    a_2(c_2.AnimationListener animationlistener)
    {
        a = animationlistener;
    }

    @Override
    public void onAnimationStart(View view)
    {
        if (!a.c(view))
        {
            view.setDrawingCacheEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(View view)
    {
    }

    @Override
    public void onAnimationEnd(View view)
    {
        if (!a.a(view))
        {
            view.setDrawingCacheEnabled(false);
        }
    }
}
