// Stand-in for DialogV2 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
