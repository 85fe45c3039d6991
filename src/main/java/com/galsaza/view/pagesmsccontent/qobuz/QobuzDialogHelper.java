/*
 * Keeps at most one message dialog open at a time, through a static field shared by all callers.
 * Each show method dismisses a showing dialog before building a new one. showDialog gives a
 * single-button dialog that cannot be cancelled, and showConfirmDialog gives a two-button dialog
 * that forwards confirm and cancel to the caller.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Context;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.view.dialog.MessageDialog;

import config.ThemeColors;

public class QobuzDialogHelper {

    /**
     * Holds the last dialog created; it is cleared only when that dialog was still showing at the
     * moment of dismissal.
     */
    private static MessageDialog dialog;

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showDialog(Context context, String title, String content, String btnRight , View.OnClickListener listener) {
        // With no context nothing is shown, and a previous dialog is left in place.
        if (context == null) return;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        int textColor = ThemeColors.primaryColor;
        dialog = new MessageDialog(context, R.style.dialog_tran);
        // The dialog is shown before its texts and buttons are set.
        dialog.show();

        dialog.setTitleText(title);
        dialog.setMessageText(content);
        dialog.setMessageButtonTextColor(btnRight,textColor);
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper lets a null listener be passed without a null check at the call
                // site.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static void showConfirmDialog(Context context, String title, String content, String btnLeft, String btnRight, MessageDialog.MessageDialogListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        int textColor = ThemeColors.primaryColor;
        dialog = new MessageDialog(context, R.style.dialog_tran);
        dialog.show();

        dialog.setTitleText(title);
        dialog.setMessageText(content);
        dialog.setCancelTextColor(btnLeft,textColor);
        dialog.setOptionTextColor(btnRight,textColor);
        dialog.setTwoButtonMode(true);
        // Touches outside are ignored, but cancelable is not changed here as it is in showDialog.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
