package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.galsaza.Stream.R;

/**
 * A notice shown over the device list; the device page only keeps a reference to it.
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context) {
        super(context, R.style.CustomDialog);
    }
}
