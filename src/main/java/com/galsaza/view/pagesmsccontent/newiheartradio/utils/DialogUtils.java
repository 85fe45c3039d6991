/*
 * Shows one modal MessageDialog at a time, held in a shared static field. Each show method first
 * dismisses any dialog that is still showing. It then builds a new dialog with the CustomDialog
 * style, shows it, and sets texts, colours and button mode. The caller's listener is wrapped so
 * that a null listener is simply skipped. dismissCurrentDialog closes the dialog from outside.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.utils;

import android.content.Context;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.view.dialog.MessageDialog;

import config.ThemeColors;

public class DialogUtils {
    /**
     * Last dialog built by any show method, shared by all callers, so opening a dialog from
     * anywhere replaces the visible one.
     */
    private static MessageDialog currentDialog;
    
    /**
     * Acts only while the dialog is still showing; a dialog closed some other way stays referenced
     * until a show method replaces it.
     */
    public static void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Single-button dialog that can only be closed through its button, because touch-outside and
     * back-key cancelling are both turned off.
     */
    public static void showSimpleDialog(Context context, String title, String message, String confirmButton, 
                              View.OnClickListener clickListener) {
       
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }

        // show() runs before the setters, so the title, message and button are applied to a dialog
        // already on screen.
        currentDialog = new MessageDialog(context, R.style.CustomDialog);
        currentDialog.show();
        currentDialog.setTitleText(title);
        currentDialog.setMessageText(message);
        currentDialog.setMessageButtonTextColor(confirmButton, ThemeColors.primaryColor);
        currentDialog.setTwoButtonMode(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(false);
        // The wrapper tolerates a null clickListener; the tap then does nothing at this level
        // beyond MessageDialog's own handling.
        currentDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }
    
    /**
     * Same as showDialogWithCallback except that the caller chooses the confirm label's colour;
     * the cancel label always uses ThemeColors.primaryColor.
     */
    public static void showDialogWithIntButton(Context context, 
                                   String title, 
                                   String message, 
                                   String confirm,int confirmTextColor,
                                   String cancel,
                                   MessageDialog.MessageDialogListener listener) {

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        
        currentDialog = new MessageDialog(context, R.style.CustomDialog);
        currentDialog.show();
        currentDialog.setTitleText(title);
        currentDialog.setMessageText(message);
        // The confirm label is set through setCancelTextColor with the caller's colour, and the
        // cancel label through setOptionTextColor.
        currentDialog.setCancelTextColor(confirm,confirmTextColor);
        currentDialog.setOptionTextColor(cancel,ThemeColors.primaryColor);
        currentDialog.setTwoButtonMode(true);
        // setCancelable is not called here, so the back key follows MessageDialog's default,
        // unlike showSimpleDialog.
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null) listener.onConfirm();
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();
            }
        });
    } 
    
    /**
     * Two-button dialog with fixed colours: hintColor for the confirm label and primaryColor for
     * the cancel label.
     */
    public static void showDialogWithCallback(Context context, 
                                   String title, 
                                   String message, 
                                   String confirm, 
                                   String cancel, 
                                   MessageDialog.MessageDialogListener listener) {
       
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        
        currentDialog = new MessageDialog(context, R.style.CustomDialog);
        currentDialog.show();
        currentDialog.setTitleText(title);
        currentDialog.setMessageText(message);
        currentDialog.setCancelTextColor(confirm,ThemeColors.hintColor);
        currentDialog.setOptionTextColor(cancel,ThemeColors.primaryColor);
        currentDialog.setTwoButtonMode(true);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null) listener.onConfirm();
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();
            }
        });
    }
}
