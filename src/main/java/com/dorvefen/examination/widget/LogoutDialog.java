package com.dorvefen.examination.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog drawn with the given theme; its content is set by the caller.
 */
public class LogoutDialog extends Dialog {

    /**
     * A themeResId of 0 lets Dialog use the context's default dialog theme.
     */
    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
