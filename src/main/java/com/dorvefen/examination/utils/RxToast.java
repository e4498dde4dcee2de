/*
 * Shows short toasts through the application context, so callers need no Activity. info and normal
 * show the same kind of toast.
 */
package com.dorvefen.examination.utils;

import android.widget.Toast;

import com.dorvefen.examination.ExamApplication;

public class RxToast {

    public static void info(String text) {
        Toast.makeText(ExamApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void normal(String text) {
        Toast.makeText(ExamApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
