package com.dorvefen.examination.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class MyAnimationError {

    /**
     * Shakes the view sideways to point at a field that needs attention.
     */
    public static void ErrorAnimation(Context context, View view) {
        // Offsets x by up to 10 px. The cycle interpolator swings it from +10 to -10 and back.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        // Four sine cycles in 500 ms, so each shake takes 125 ms.
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
