/*
 * Shows a centered dialog with a title, a message, an input field and two buttons, and passes the
 * typed text to a callback when the confirming button is pressed. MessageDialogBuilder stores the
 * strings and the callback, build wraps it, and each show3 call creates a fresh DialogPlus whose
 * binder fills the views.
 */
package com.zentalia.wiimu.common.widget.dialog.preset;

import android.content.Context;
import android.view.View;

import com.zentalia.wiimu.common.AppHelper;
import com.zentalia.wiimu.common.Colors;
import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;
import com.zentalia.wiimu.common.widget.dialog.DialogPlus;

public class MessageDialog {
    public interface ResultCallback {
        void onResult(String text);
    }

    private MessageDialogBuilder builder;

    private MessageDialog(MessageDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * The input is read before dismissing, while the content views are still in place; with no
     * callback set the dialog just closes.
     */
    private void onPositiveClick(DialogPlus.DialogViewHolder holder, DialogPlus dialog, View view) {
        if (this.builder.callback != null) {
            this.builder.callback.onResult(holder.getText2(ViewIds.inputEdit));
        }

        dialog.dismiss();
    }

    /**
     * Title and button labels keep their layout text when they get empty text, while an empty
     * message hides its view instead. dismissButton only closes the dialog; confirmButton also
     * reports the input.
     */
    private void bindViews(DialogPlus dialog, DialogPlus.DialogViewHolder holder) {
        holder.setHint2(ViewIds.inputEdit, this.builder.inputHint);
        this.bindText(holder, ViewIds.titleText, this.builder.title, false);
        this.bindText(holder, ViewIds.dismissButton, this.builder.positiveText, false);
        this.bindText(holder, ViewIds.confirmButton, this.builder.negativeText, false);
        this.bindText(holder, ViewIds.messageText, this.builder.message, true);
        holder.setOnClickListener2(ViewIds.dismissButton, (view) -> dialog.dismiss());
        holder.setOnClickListener2(ViewIds.confirmButton, (view) -> this.onPositiveClick(holder, dialog, view));
    }

    public static MessageDialogBuilder builder(Context context) {
        return new MessageDialogBuilder(context);
    }

    /**
     * The content background repeats the value defaultBuilder already sets; the overlay layout
     * supplies the content views that bindViews looks up.
     */
    public void show3() {
        DialogPlus.defaultBuilder(this.builder.context)
                .setContentBackgroundRes(Colors.contentBackground)
                .setOverlayRes(Dimens.messageDialogContent)
                .setBinder((dialog, holder) -> this.bindViews(dialog, holder))
                .build().show();
    }

    /**
     * Text is set only when AppHelper.isNotEmpty accepts it. With fallback true, visibility
     * follows that test, so a null message gives GONE; with fallback false, visibility is left as
     * it is.
     */
    private void bindText(DialogPlus.DialogViewHolder holder, int id, String text, boolean fallback) {
        boolean visible = false;

        if (AppHelper.isNotEmpty(text)) {
            holder.setText2(id, text);
            visible = true;
        }

        if (fallback) {
            holder.setVisible(id, visible);
        }
    }

    public static class MessageDialogBuilder {
        private Context context;
        private String title;
        private String inputHint;
        private String message;
        private String positiveText;
        private String negativeText;
        private ResultCallback callback;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }

        public MessageDialogBuilder setPositiveText(String text) {
            this.positiveText = text;

            return this;
        }

        public MessageDialogBuilder setCallback(ResultCallback callback2) {
            this.callback = callback2;
            return this;
        }

        public MessageDialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public MessageDialogBuilder setMessage(String text) {
            this.message = text;

            return this;
        }

        public MessageDialogBuilder setTitle(String text) {
            this.title = text;
            return this;
        }
    }
}
