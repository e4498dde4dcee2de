/*
 * Makes a view measure itself with no size limits. Afterwards, getMeasuredWidth and
 * getMeasuredHeight give the size its content asks for.
 */
package com.dorvefen.examination.widget.PopupWindow;

import android.view.View;

public class CommonUtil {

    /**
     * Measures the view at the size its content wants.
     */
    public static void measureWidthAndHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
