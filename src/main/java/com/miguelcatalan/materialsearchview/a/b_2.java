/*
 * Forwards an Animator's events for one captured view to a c_2.AnimationListener: start goes to c,
 * end to a, cancel to b, and repeat is ignored. A cancelled Animator also reports end, so a cancel
 * reaches both b and a.
 */
package com.miguelcatalan.materialsearchview.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class b_2 extends AnimatorListenerAdapter {
    final c_2.AnimationListener a;
    final View b;
    
    b_2(c_2.AnimationListener animationlistener, View view)
    {
        a = animationlistener;
        b = view;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        a.b(b);
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        a.a(b);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        a.c(b);
    }
}
