/*
 * Shows a fixed, non-cancelable notice with an optional icon, a description and two buttons
 * labelled through SkinUtils.localize. The constructor removes the title and window background,
 * inflates the layout, binds the views and wires both buttons to the listener field. Neither
 * button closes the dialog. Each click only passes this dialog to LinkNoticeListener, so the
 * listener must call dismiss. Callers set the text, icon and listener through the setters after
 * construction.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

public class LinkNoticeDialog extends Dialog {
    private ImageView iconView;
    private TextView descText;
    private Button cancelButton;
    private Button confirmButton;
    private View rootView;
    private Context context;
    public interface LinkNoticeListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    public LinkNoticeListener listener;

    public LinkNoticeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window w = getWindow();
        // requestFeature has to run before setContentView below, because the window accepts
        // feature requests only before content is set.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawable(new ColorDrawable());
        // The back key cannot close the dialog, so only code reacting to the buttons can.
        setCancelable(false);
        // With a null context nothing is inflated and every view field stays null, so all the
        // setters below need a non-null context.
        if (context == null) {
            return;
        }
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_link_notice, null);
        setContentView(rootView);
        initViews();
        doNothing();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not dismiss the dialog. With a null listener the button does nothing.
                if (listener != null) listener.onCancel(LinkNoticeDialog.this);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm(LinkNoticeDialog.this);
            }
        });

    }

    private void initViews() {
        iconView = (ImageView) rootView.findViewById(R.id.iv_notice_icon);
        descText = (TextView) rootView.findViewById(R.id.tv_notice_desc);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        confirmButton.setText(SkinUtils.localize("Yes"));
        cancelButton.setText(SkinUtils.localize("content_Cancel"));
    }

    /**
     * Replaces the localized defaults set in initViews. The first argument labels the cancel
     * button.
     */
    public void setButtonTexts(String canalText, String confirmText) {
        cancelButton.setText(canalText);
        confirmButton.setText(confirmText);
    }

    public void setListener(LinkNoticeListener listener) {
        this.listener = listener;
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }

    public void setIcon(int iconId) {
        // Makes the icon visible on every call, whatever its visibility in the layout.
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(iconId);
    }

    private void doNothing() {
    }
}
