/*
 * Asks for a password in a themed dialog and hands the typed text to an InputCallback. The views
 * exist only after onCreate runs, which Dialog does on the first show, so setters called earlier
 * find null fields and do nothing. The cancel and confirm buttons share one click listener that
 * calls the callback and then dismisses. A toggle switches the field between masked and plain text
 * and hides the soft keyboard each time.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalsabex.SkinUtils;
import com.youth.banner.R;

import config.ThemeColors;

public class PasswordInputDialog extends Dialog {
    public EditText passwordInput;
    public ToggleButton showPasswordToggle;
    public TextView titleText;
    public Context context;
    public Button confirmButton;
    public Button cancelButton;
    private InputCallback callback;
    private int cancelTextColor = ThemeColors.primaryColor;
    /**
     * Copies cancelTextColor, which is already set because field initializers run in declaration
     * order. Both buttons therefore get the primary theme color.
     */
    private int confirmTextColor = cancelTextColor;


    public PasswordInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void initViews() {
        // The title id comes from the imported R class, while the other ids use the app's own R.
        titleText = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(com.galsaza.Stream.R.id.vcancel);
        passwordInput = (EditText) findViewById(com.galsaza.Stream.R.id.et_passwd);
        confirmButton = (Button) findViewById(com.galsaza.Stream.R.id.vconfirm);
        // The toggle is optional. Without it the field keeps whatever input type the layout
        // declares.
        showPasswordToggle = findViewById(com.galsaza.Stream.R.id.pwd_shower);
        confirmButton.setText(SkinUtils.localize("devicelist_Confirm"));
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setTextColor(cancelTextColor);
        confirmButton.setTextColor(confirmTextColor);
        if (showPasswordToggle != null) {
            showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hideKeyboard();
                    // Checked shows the password as plain text, and unchecked masks it again.
                    if (isChecked) {
                        passwordInput.
                                setInputType(InputType.TYPE_CLASS_TEXT |
                                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordInput.
                                setInputType(InputType.TYPE_CLASS_TEXT |
                                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    passwordInput.requestFocus();
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the current text.
                    passwordInput.setSelection(passwordInput.
                            getText().toString().length());

                }
            });
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        boolean result = imm != null & imm.isActive() ? true : false;
        if (result) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }

    }

    /**
     * This does nothing before the first show, because cancelButton is only bound in onCreate.
     */
    public void setCancelText(String cancelText) {
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }

    }

    public void setConfirmText(String cancelText) {
        if (confirmButton != null) {
            confirmButton.setText(cancelText);
        }

    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String s) {
        if (titleText != null) {
            titleText.setText(s);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are compared by identity, so only the two bound buttons react. Without a
            // callback, neither click dismisses the dialog.
            if (v == cancelButton) {
                if (callback != null) {
                    callback.onCancel();
                    PasswordInputDialog.this.dismiss();
                }
            } else if (v == confirmButton) {
                String psw = passwordInput.getText().toString();
                if (callback != null) {
                    // The callback gets the field text as typed, which may be empty. The dialog is
                    // dismissed right after the callback returns.
                    callback.onConfirm(psw == null ? "" : psw);
                    PasswordInputDialog.this.dismiss();
                }

            }
        }
    };

    public interface InputCallback {

        void onCancel();

        void onConfirm(String password);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before initViews, since every findViewById there searches this
        // layout.
        setContentView(com.galsaza.Stream.R.layout.bg_dlg_input_pwd);
        initViews();

    }
}
