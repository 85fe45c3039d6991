package com.galsaza.view.pagesmsccontent.rhapsody.dialog;

import android.content.Context;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.view.dialog.MessageDialog;

import config.ThemeColors;

/**
 * Helper class for managing MessageDialog instances
 * 用于管理 MessageDialog 实例的辅助类
 */
public class DialogHelper {
    
    /**
     * Only one dialog is tracked at a time; each show method dismisses the previous one before
     * replacing this reference.
     */
    private static MessageDialog currentDialog;
    
    /**
     * Dismiss current dialog
     * 关闭当前对话框
     */
    public static void dismissDialog() {
        // A dialog that is no longer showing keeps its reference here until the next show call
        // replaces it.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }
    
    /**
     * Show single button dialog with click listener
     * 显示带点击监听器的单按钮对话框
     * 
     * @param context Context
     * @param title Dialog title
     * @param message Dialog message
     * @param buttonText Button text
     * @param onClickListener Click listener for button
     */
    public static void showDialog(Context context, String title, String message, 
                                  String buttonText, View.OnClickListener onClickListener) {
        // Dismiss previous dialog if showing
        // 如果之前的对话框正在显示，先关闭
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        
        // Create new dialog
        // 创建新的对话框
        currentDialog = new MessageDialog(context, R.style.CustomDialog);
        // show() runs before the text and buttons are set, so every setter below acts on a dialog
        // that is already visible.
        currentDialog.show();
        
        // Set dialog properties
        // 设置对话框属性
        currentDialog.setTitleText(title);
        currentDialog.setMessageText(message);
        currentDialog.setMessageButtonTextColor(buttonText, ThemeColors.primaryColor);
        // Single-button mode: only the message button set on the line above is shown.
        currentDialog.setTwoButtonMode(false);
        currentDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by touching outside or by the back key, so the button is the
        // only way out.
        currentDialog.setCancelable(false);
        
        // Set click listener
        // 设置点击监听器
        currentDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then does nothing, and the dialog stays
                // open unless the caller's listener closes it.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }
    
    /**
     * Show two button dialog with callback
     * 显示带回调的双按钮对话框
     * 
     * @param context Context
     * @param title Dialog title
     * @param message Dialog message
     * @param cancelText Cancel button text
     * @param confirmText Confirm button text
     * @param listener Dialog callback
     */
    public static void showDialogWithListener(Context context, String title, String message,
                                              String cancelText, String confirmText,
                                              MessageDialog.MessageDialogListener listener) {
        // Dismiss previous dialog if showing
        // 如果之前的对话框正在显示，先关闭
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        
        // Create new dialog
        // 创建新的对话框
        currentDialog = new MessageDialog(context, R.style.CustomDialog);
        // As in showDialog, the dialog is shown first and configured afterwards.
        currentDialog.show();
        
        // Set dialog properties
        // 设置对话框属性
        currentDialog.setTitleText(title);
        currentDialog.setMessageText(message);
        currentDialog.setCancelText(cancelText);
        currentDialog.setOptionTextColor(confirmText, ThemeColors.primaryColor);
        currentDialog.setTwoButtonMode(true);
        // Unlike the single-button dialog, setCancelable is not called here, so the back key keeps
        // its default behaviour.
        currentDialog.setCanceledOnTouchOutside(false);
        
        // Set callback
        // 设置回调
        currentDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                // Both callbacks ignore a null listener, so callers may pass null.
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
