/*
 * Builds a title-less, non-cancelable warning prompt with an icon, title, alias text and
 * cancel/confirm buttons, all inflated and wired in the constructor. Button taps go to an
 * OnActionListener along with the dialog itself, so the listener decides whether to dismiss.
 * Setters toggle the title, the button rows and the dividing line, and dismiss hides the soft
 * keyboard before closing.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinLayoutHelper;

/**
 * 该dialog根据状态显示不同样式；
 */
public class WarningDialog extends Dialog {

    private EditText customNameEdit;

    public TextView titleView;
    public TextView aliasView;
    public TextView cancelButton;
    public TextView confirmButton;
    public LinearLayout mainLayout;
    public TextView dividingLine;
    public ImageView warningImage;
    private RelativeLayout confirmLayout;
    private RelativeLayout cancelLayout;

    /**
     * Public and also set by setListener. It is read at tap time, so it can be replaced while the
     * dialog is showing.
     */
    public OnActionListener listener;
    private View contentView;
    private RelativeLayout backgroundLayout;
    private RelativeLayout firstLayout, secondLayout;

    public WarningDialog(Context context) {
        super(context, R.style.CustomDialog);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());
        // With cancelable off, back presses do not close it; only code reacting to the listener
        // does.
        this.setCancelable(false);

        // With a null context nothing is inflated and every view field stays null, so the setters
        // that use those fields will throw.
        if (context == null) {
            return;
        }

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_link_ok_new, null);
        setContentView(contentView);

        SkinLayoutHelper.apply((ViewGroup) contentView);
        warningImage = (ImageView) contentView.findViewById(R.id.vimg_warning);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        aliasView = (TextView) contentView.findViewById(R.id.valias);
        cancelButton = (TextView) contentView.findViewById(R.id.vcancel);
        confirmButton = (TextView) contentView.findViewById(R.id.vconfirm);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.lay1);
        dividingLine = (TextView) contentView.findViewById(R.id.dividing_line);

        customNameEdit = (EditText) contentView.findViewById(R.id.custom_name);

        // Default button labels, localized; setButtonTexts or setConfirmText replace them.
        confirmButton.setText(SkinUtils.localize("adddevice_Yes__change"));
        cancelButton.setText(SkinUtils.localize("content_Cancel"));

        cancelLayout = (RelativeLayout) contentView.findViewById(R.id.vcancellayout);

        firstLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout1);
        secondLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout2);

        confirmLayout = (RelativeLayout) contentView.findViewById(R.id.vconfirmlayout);
        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.background);

        // Neither button dismisses the dialog by itself; with no listener set, a tap does nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(WarningDialog.this);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(WarningDialog.this);
                }
            }
        });

    }

    /**
     * The token comes from aliasView, which lives in this dialog's window, so this closes any
     * keyboard opened for that window.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(aliasView.getWindowToken(), 0);
    }

    public void hideMainLayout() {
        mainLayout.setVisibility(View.GONE);
    }

    public void setBackgroundRes(int rid) {
        backgroundLayout.setBackgroundResource(rid);
    }

    public void setButtonTexts(String textCancel, String textConfirm) {
        cancelButton.setText(textCancel);
        confirmButton.setText(textConfirm);
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss because the window token used by hideKeyboard is only valid
        // while the window exists.
        hideKeyboard(getContext());
        super.dismiss();
    }

    /**
     * Hiding also hides the dividing line, but showing again does not restore it. For example,
     * false then true leaves the cancel row visible with no divider.
     */
    public void setCancelVisible(boolean isvisible) {
        if (isvisible) {
            cancelLayout.setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.dividing_line).setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same divider rule as setCancelVisible: hiding either button removes the line for
     * good.
     */
    public void setConfirmVisible(boolean isvisible) {
        if (isvisible) {
            confirmLayout.setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.dividing_line).setVisibility(View.GONE);
            confirmLayout.setVisibility(View.GONE);
        }
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setAliasText(String text) {
        aliasView.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
        // Makes the title visible whatever its previous visibility.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Has the same effect as setCancelVisible(false), using the stored dividingLine reference.
     */
    public void hideCancelOption() {
        cancelLayout.setVisibility(View.GONE);
        dividingLine.setVisibility(View.GONE);
    }

    /**
     * Both callbacks receive this dialog so a listener can dismiss it or reuse it.
     */
    public interface OnActionListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }
}
