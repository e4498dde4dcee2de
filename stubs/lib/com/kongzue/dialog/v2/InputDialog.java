// Stand-in for DialogV2 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

/**
 * A dialog with a title, a tip, one text field and two buttons.
 */
public class InputDialog {

    private final AlertDialog alertDialog;

    private InputDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Shows the dialog. The ok button hands the field's text to okListener; the cancel button
     * calls cancelListener.
     */
    public static InputDialog show(Context context, String title, String tips, String okText,
                                   final InputDialogOkButtonClickListener okListener,
                                   String cancelText, DialogInterface.OnClickListener cancelListener) {
        final EditText editText = new EditText(context);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tips)
                .setView(editText)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        okListener.onClick((AlertDialog) d, editText.getText().toString());
                    }
                })
                .setNegativeButton(cancelText, cancelListener)
                .create();
        dialog.show();
        return new InputDialog(dialog);
    }
}
