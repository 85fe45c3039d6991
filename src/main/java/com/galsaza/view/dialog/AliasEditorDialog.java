/*
 * Shows a one-field dialog for typing an alias and passes the trimmed text to a listener when the
 * confirm button is pressed. The constructor builds the whole view tree once, so the setters for
 * title, hint, button labels and starting text can be called at any time after construction. Every
 * close path goes through the overridden dismiss, which hides the soft keyboard before the dialog
 * closes. Confirm dismisses first and only then notifies the listener.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.utils.SkinLayoutHelper;

/**
 * 通用别名编辑弹窗
 */
public class AliasEditorDialog extends Dialog {

    /**
     * Receives the dialog and the trimmed input; the dialog has already been dismissed when this
     * runs.
     */
    public interface OnAliasConfirmListener {
        void onConfirm(Dialog dialog, String alias);
    }

    View contentView;
    TextView titleView;
    EditText aliasInput;
    TextView cancelButton;
    TextView confirmButton;
    RelativeLayout contentLayout;

    public OnAliasConfirmListener confirmListener;

    public AliasEditorDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window dlgWindow = this.getWindow();
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView below.
        dlgWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // A default ColorDrawable is transparent, so it replaces the style's window background and
        // only the inflated layout's own background is drawn.
        dlgWindow.setBackgroundDrawable(new ColorDrawable());

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_alias_editor_new, null);
        setContentView(contentView);

        // 应用皮肤
        SkinLayoutHelper.applyToLayout((ViewGroup) contentView);

        titleView = contentView.findViewById(R.id.vtitle);
        aliasInput = contentView.findViewById(R.id.valias);
        cancelButton = contentView.findViewById(R.id.vcancel);
        confirmButton = contentView.findViewById(R.id.vconfirm);
        contentLayout = contentView.findViewById(R.id.content);

        // Plain single-line text, with the soft keyboard capitalising the start of each sentence.
        aliasInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is read before dismiss and then trimmed, so "  Home " arrives as
                // "Home" and whitespace-only input arrives as an empty string.
                String alias = aliasInput.getText().toString().trim();
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(AliasEditorDialog.this, alias);
                }
            }
        });

        aliasInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(aliasInput.getWindowToken(), 0);
    }

    public void setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    public void setConfirmText(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    /**
     * A null name is ignored and the current text is kept. A non-empty name also focuses the field
     * and puts the cursor after the last character; for example, "Kitchen" gives selection 7. An
     * empty name just clears the field.
     */
    public void setAlias(String aliasName) {
        if (aliasName == null) return;

        aliasInput.setText(aliasName);
        if (aliasName.length() > 0) {
            aliasInput.requestFocus();
            aliasInput.setSelection(aliasName.length());
        }
    }

    @Override
    public void dismiss() {
        // Hiding the keyboard here covers cancel, confirm and any outside call to dismiss.
        hideKeyboard(getContext());
        super.dismiss();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setHint(String hint) {
        if (aliasInput != null) {
            aliasInput.setHint(hint);
        }
    }

    public void setOnAliasConfirmListener(OnAliasConfirmListener listener) {
        this.confirmListener = listener;
    }
}
