/*
 * Builds a MessageDialog from a MessageDlgItem and keeps it in a static slot, so other code can
 * check it with isDialogShowing or close it with dismissDialog. showMessageDialog builds a
 * two-button confirm/cancel dialog whose style may come from the item. showDialogWithListener
 * builds a single-button dialog that the back key cannot close, and its button forwards clicks to
 * the caller. Both methods call show() first and then apply text, colors, sizes and backgrounds.
 */
package com.galsaza.view.dialog;

import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;

/**
 * Holds at most one MessageDialog at a time in a static field; showing a new one dismisses the
 * current one first.
 */
public class MessageDlgHelper {
    /**
     * Holds an activity-bound dialog, so it is set back to null whenever the helper dismisses it.
     */
    private static MessageDialog dialog;

    public static void dismissDialog() {
        // Only a dialog that is still showing is dismissed and cleared. A stored dialog that has
        // already closed stays referenced until the next show call replaces it.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The slot is cleared even when dismiss throws, so the next show call starts
                // fresh.
                dialog = null;
            }
        }
    }

    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void showMessageDialog(MessageDlgItem messageDlgItem, MessageDialog.MessageDialogListener actionListener) {
        // A null item or activity returns quietly and leaves any current dialog on screen.
        if (messageDlgItem == null) return;
        if (messageDlgItem.activity == null) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // A negative dlgStyle picks the constructor without a style argument. For example, -1
        // gives the default dialog, while 0 or any higher value is passed through as the extra
        // style.
        if (messageDlgItem.dlgStyle < 0) {
            dialog = new MessageDialog(messageDlgItem.activity, R.style.CustomDialog);
        } else {
            dialog = new MessageDialog(messageDlgItem.activity, messageDlgItem.dlgStyle, R.style.CustomDialog);
        }

        dialog.show();
        dialog.setTitleText(messageDlgItem.title);
        dialog.setMessageText(messageDlgItem.message);
        dialog.setMessageGravity(messageDlgItem.message_gravity);
        dialog.setCancelTextColor(messageDlgItem.btnCancelText, messageDlgItem.btnCancelColor);
        dialog.setOptionTextColor(messageDlgItem.btnConfimText, messageDlgItem.btnConfimColor);
        if (messageDlgItem.isDlgBGCustom) dialog.setBackgroundRes(messageDlgItem.dlg_bg);
        if (messageDlgItem.isBtnsCustomBG)
            dialog.setButtonBgs(messageDlgItem.btnCancelBG, messageDlgItem.btnConfirmBG);
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);
        // Wrapping the caller's listener lets actionListener be null; each button only forwards to
        // the matching method.
        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                if (actionListener != null) actionListener.onConfirm();
            }

            @Override
            public void onCancel() {
                if (actionListener != null) actionListener.onCancel();
            }
        });
    }

    public static void showDialogWithListener(MessageDlgItem messageDlgItem, View.OnClickListener listener) {
        if (messageDlgItem == null) return;
        if (messageDlgItem.activity == null) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new MessageDialog(messageDlgItem.activity, R.style.CustomDialog);
        dialog.show();
        dialog.setTitleText(messageDlgItem.title);
        dialog.setMessageText(messageDlgItem.message);
        dialog.setMessageGravity(messageDlgItem.message_gravity);
        if (messageDlgItem.isTitleCustomColor) dialog.setTitleColor(messageDlgItem.titleColor);
        if (messageDlgItem.isMessageCustomColor) dialog.setMessageColor(messageDlgItem.messageColor);
        if (messageDlgItem.isDlgBGCustom) dialog.setBackgroundRes(messageDlgItem.dlg_bg);
        if (messageDlgItem.isBtnsCustomBG) dialog.setButtonBg(messageDlgItem.btnConfirmBG);
        // Text sizes are applied only when positive, so 0 or a negative value keeps the layout's
        // size.
        if (messageDlgItem.titleTxtCustomSize > 0) {
            dialog.setTitleSize(messageDlgItem.titleTxtCustomSize);
        }
        if (messageDlgItem.messageTxtCustomSize > 0) {
            dialog.setMessageSize(messageDlgItem.messageTxtCustomSize);
        }
        dialog.setMessageButtonTextColor(messageDlgItem.btnConfimText, messageDlgItem.btnConfimColor);
        // One-button mode, with outside touches and the back key both ignored.
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The wrapper lets listener be null; a click then does nothing here.
        dialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick(view);
            }
        });
    }

}
