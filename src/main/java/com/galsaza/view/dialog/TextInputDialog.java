/*
 * Dialog that asks for one line of text and returns it through an InputCallback; empty labels fall
 * back to localized create-a-playlist wording. Setters store the title, message, labels, colors,
 * initial text and flags in fields. onCreate inflates the layout, attaches a TextWatcher, and then
 * updateViews copies every stored field onto the views, so most setters must be called before the
 * dialog is first shown. The watcher keeps the confirm button disabled while the field is empty by
 * posting messages to confirmStateHandler. Either button hides the keyboard, clears pending
 * messages and reports to the callback.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.zalsabex.SkinUtils;

import config.ThemeColors;

public class TextInputDialog extends Dialog {
    private String title = "";
    private String message = "";
    private String initialText = "";
    private String cancelText = "";
    private String confirmText = "";
    private boolean showFlag = true;
    private RelativeLayout dialogLayout;
    private TextView titleView;
    private TextView messageView;
    private Button cancelButton;
    public EditText inputField;
    private Button confirmButton;
    /**
     * Confirm button color while it is enabled; setConfirmText replaces it. cancelTextColor copies
     * the starting value, so later changes to one do not affect the other.
     */
    private int enabledTextColor = ThemeColors.buttonColor;
    private int cancelTextColor = enabledTextColor;
    /**
     * Applied to the title after titleColor in updateViews, so this value is the one that shows.
     */
    private int titleTextColor = WAApplication.appResources.getColor(R.color.black);
    /**
     * Static, so it is resolved once when the class loads, through the application instance.
     */
    public static final int titleColor = WAApplication.applicationInstance.getResources().getColor(R.color.black);
    public static final int messageColor = WAApplication.applicationInstance.getResources().getColor(R.color.black);
    /**
     * Starting enabled state, applied in findViews. Text changes later override it through
     * confirmStateHandler.
     */
    private boolean confirmEnabled = true;
    private boolean messageVisible = true;
    /**
     * -1 keeps the layout's input type; any other value is passed to setInputType in updateViews.
     */
    private int inputType = -1;
    /**
     * When false, updateViews sets a 200-character length filter; when true, the field's filters
     * are left untouched.
     */
    private boolean limitLength = true;



    public interface InputCallback {
        void onConfirm(String input);

        void onCancel();
    }

    private InputCallback confirmListener;

    /**
     * Message 0 enables confirm with enabledTextColor, and -1 disables it with the hint color. Any
     * other code is ignored.
     */
    private Handler confirmStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(enabledTextColor);
                    break;
                case -1:
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(ThemeColors.hintColor);
                    break;
            }
        }
    };

    public TextInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TextInputDialog(Context context, int themeResId, boolean limitLength) {
        super(context, themeResId);
        this.limitLength = limitLength;
    }

    /**
     * TextWatcher
     */
    public interface TextChangeListener {
        /**
         * Called on every text change with the confirm button. The built-in enable or disable
         * message is queued first and handled later, so its enabled state replaces any set here.
         */
        public void onTextChanged2(CharSequence txt, Button btn);
    }

    private TextChangeListener textChangeListener = null;

    private void setupTextWatcher() {
        this.inputField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Empty text posts -1 and anything else posts 0: a single space counts as
                // non-empty and enables confirm.
                if (TextUtils.isEmpty(s.toString())) {
                    if (confirmStateHandler != null) {
                        confirmStateHandler.sendEmptyMessage(-1);
                    }
                } else {
                    if (confirmStateHandler != null) {
                        confirmStateHandler.sendEmptyMessage(0);
                    }
                }
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged2(s, confirmButton);
                }
            }
        });
    }

    /**
     * Shared by both buttons. Pending state messages are removed first so none reach the button
     * after closing. The dialog dismisses only when a callback is set; without one, a tap just
     * hides the keyboard.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard(inputField);
            if (confirmStateHandler != null) {
                confirmStateHandler.removeCallbacksAndMessages(null);
            }
            if (v == cancelButton) {
                if (confirmListener != null) {
                    confirmListener.onCancel();
                    dismiss();
                }
            } else if (v == confirmButton) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(inputField.getText().toString());
                    dismiss();
                }
            }
        }
    };

    /**
     * Clears focus, then hides the soft keyboard for the view's window when an input method is
     * active.
     */
    private void hideKeyboard(View v) {
        v.clearFocus();
        Context c = v.getContext();
        InputMethodManager imm = (InputMethodManager) c
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Views are found before the watcher is attached, and the watcher is attached before applyUi.
     * So the setText of initialText in updateViews fires the watcher, and its queued message sets
     * the confirm state from whether initialText is empty, after confirmEnabled has already been
     * applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_dlg_input);
        findViews();

        // TextWatcher
        setupTextWatcher();

        applyUi();
    }

    private void applyUi() {
        updateViews();
    }

    private void findViews() {
        dialogLayout = (RelativeLayout) findViewById(R.id.layout_dlg);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        cancelButton = (Button) findViewById(R.id.vcancel);
        inputField = (EditText) findViewById(R.id.et_passwd);
        confirmButton = (Button) findViewById(R.id.vconfirm);
        confirmButton.setEnabled(confirmEnabled);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Empty title, message, cancel or confirm text fall back to localized playlist-creation
     * strings. confirmEnabled only picks the starting confirm color here.
     */
    private void updateViews() {
        dialogLayout.setBackgroundResource(R.drawable.dialog_message);
        titleView.setTextColor(titleColor);
        messageView.setTextColor(messageColor);
        cancelButton.setTextColor(cancelTextColor);
        if (!limitLength) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        }
        inputField.setText(initialText);
        // Places the cursor after the initial text; a null initialText puts it at 0.
        inputField.setSelection(initialText == null ? 0 : initialText.length());

        if (StringUtils2.isEmpty(title)) {
            titleView.setText(SkinUtils.localize("tidal_Create_New_Playlist"));
        } else {
            titleView.setText(title);
        }
        titleView.setTextColor(titleTextColor);
        if (StringUtils2.isEmpty(message)) {
            messageView.setText(SkinUtils.localize("tidal_Enter_a_name_for_the_new_playlist"));
        } else {
            messageView.setText(message);
        }
        if (messageVisible) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        if (StringUtils2.isEmpty(cancelText)) {
            cancelButton.setText(SkinUtils.localize("content_Cancel"));
        } else {
            cancelButton.setText(cancelText);
        }
        if (StringUtils2.isEmpty(confirmText)) {
            confirmButton.setText(SkinUtils.localize("tidal_Create"));
        } else {
            confirmButton.setText(confirmText);
        }
        if (confirmEnabled) {
            confirmButton.setTextColor(enabledTextColor);
        } else {
            confirmButton.setTextColor(ThemeColors.hintColor);
        }
        if (inputField != null && inputType != -1) {
            inputField.setInputType(inputType);
        }
    }

    /**
     * Does nothing before onCreate. Clearing fires the watcher, which disables confirm.
     */
    public void clearInput() {
        if (inputField != null)
            inputField.setText("");
    }

    private boolean cancelVisible = true;

    public void setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
    }

    public void setCancelText(String cancelText, int color) {
        this.cancelTextColor = color;
        this.cancelText = cancelText;
    }

    public void setConfirmEnabled(boolean enabled) {
        this.confirmEnabled = enabled;
    }

    /**
     * Null input is ignored. The text is stored for updateViews and, once the views exist, also
     * written to the field, which gets focus and an end cursor when the text is non-empty.
     */
    public void setInputText(String input) {
        if (input == null) {
            return;
        }
        setInitialText(input);
        if (inputField != null) {
            inputField.setText(input);
            if (input.length() > 0) {
                inputField.requestFocus();
                inputField.setSelection(input.length());
            }
        }
    }

    /**
     * Also stores the hint as initialText, so when this is called before onCreate the hint is
     * written into the field as real text.
     */
    public void setInputHint(String hint) {
        setInitialText(hint);
        if (inputField != null) {
            inputField.setHint(hint);
        }
    }

    /**
     * The color is used whenever confirm is enabled, including by confirmStateHandler.
     */
    public void setConfirmText(String confirmText, int color) {
        this.enabledTextColor = color;
        this.confirmText = confirmText;
    }

    /**
     * Unlike most setters, this also updates the title view at once if it already exists.
     */
    public void setDialogTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setInitialText(String inputText) {
        this.initialText = inputText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageVisible(boolean visible) {
        this.messageVisible = visible;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setConfirmListener(InputCallback confirmListener) {
        this.confirmListener = confirmListener;
    }
}
