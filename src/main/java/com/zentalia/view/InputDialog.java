package com.zentalia.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog asking for one line of text (e.g. a playlist name): a title, the input and cancel / confirm
 * buttons with the given texts. The listener gets the text on confirm, or the cancel.
 */
public class InputDialog extends Dialog {

    /** Told what was entered, or that the dialog was cancelled. */
    public interface OnInputListener {
        void onInput(String text);

        void onCancel();
    }

    /** Told on every change of the text, with the confirm button (e.g. to enable it). */
    public interface OnTextChangeListener {
        void onTextChanged(CharSequence text, Button confirmButton);
    }

    private final EditText input;
    private final Button confirmButton;
    private OnInputListener onInputListener;
    private OnTextChangeListener onTextChangeListener;

    public InputDialog(Context context, int themeResId, String title, String cancelText, String confirmText) {
        super(context, themeResId);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(titleView);
        input = new EditText(context);
        input.setSingleLine(true);
        content.addView(input);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancelButton = new Button(context);
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText);
        cancelButton.setOnClickListener(v -> {
            if (onInputListener != null) {
                onInputListener.onCancel();
            } else {
                dismiss();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText);
        confirmButton.setOnClickListener(v -> {
            if (onInputListener != null) {
                onInputListener.onInput(input.getText().toString().trim());
            } else {
                dismiss();
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        content.addView(buttons);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChanged(s, confirmButton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setContentView(content);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /** Whether touching outside the dialog closes it. */
    public void setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}
