/*
 * Builds a non-cancelable confirm dialog with a title, hint, content text and cancel/confirm
 * buttons, styled by SkinLayoutHelper and labelled through SkinUtils.localize. The constructor
 * does all the inflation and binding, so every setter works right after construction, given a
 * non-null context. Clicks only report to ConfirmListener with this dialog, and closing it is the
 * listener's job. Several setters return this so calls can be chained before show.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinLayoutHelper;

public class LinkOkDialog extends Dialog {
    public TextView titleText;
    public TextView hintText;
    TextView cancelButton;
    TextView confirmButton;
    TextView contentText;
    View rootView;

    public LinkOkDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window w = getWindow();
        // This must come before setContentView below, because the window accepts feature requests
        // only before content is set.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawable(new ColorDrawable());
        setCancelable(false);
        // A null context leaves every view field null, and then each setter would fail on its
        // field.
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_link_ok, null);
        setContentView(rootView);
        // Styling is applied to the whole inflated tree before any single view is looked up.
        SkinLayoutHelper.applyStyle((ViewGroup) rootView);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        hintText = (TextView) rootView.findViewById(R.id.valias);
        cancelButton = (TextView) rootView.findViewById(R.id.vcancel);
        confirmButton = (TextView) rootView.findViewById(R.id.vconfirm);
        contentText = (TextView) rootView.findViewById(R.id.content);

        hintText.setText(SkinUtils.localize("adddevice_Please_enter_name"));
        cancelButton.setText(SkinUtils.localize("devicelist_Cancel"));
        confirmButton.setText(SkinUtils.localize("devicelist_Confirm"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click a no-op. The dialog stays open either way.
                if (listener != null) listener.onCancel(LinkOkDialog.this);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm(LinkOkDialog.this);
            }
        });
    }


    public void setButtonTexts(String canalText, String confirmText) {
        cancelButton.setText(canalText);
        confirmButton.setText(confirmText);
    }

    /**
     * Unlike setButtonTexts, this returns this for chaining, e.g. new
     * LinkOkDialog(ctx).setConfirmText(t).setCancelVisible(false).
     */
    public LinkOkDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setHint(String hint) {
        hintText.setText(hint);
    }

    /**
     * The argument goes straight to setTextColor, so it must already be an ARGB color value, not a
     * resource id.
     */
    public void setHintColor(int colorId) {
        hintText.setTextColor(colorId);
    }

    /**
     * A null or empty title still replaces the text but leaves the title's visibility and gravity
     * unchanged. A non-empty title is centered and made visible.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setGravity(Gravity.CENTER);
            titleText.setVisibility(View.VISIBLE);
        }
        titleText.setText(title);
    }

    public ConfirmListener listener;

    public interface ConfirmListener {

        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
     */
    public LinkOkDialog setCancelVisible(boolean flag) {
        if (flag) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    public LinkOkDialog setConfirmVisible(boolean flag) {
        if (flag) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        return this;
    }

}
