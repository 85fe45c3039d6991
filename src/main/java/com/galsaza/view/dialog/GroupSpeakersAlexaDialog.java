/*
 * Shows an informational dialog from a layout whose only wired action is a confirm button that
 * closes it.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;

public class GroupSpeakersAlexaDialog extends Dialog {
    private Context context = null;
    private View rootView = null;
    TextView descView;
    private ImageView iconView;
    private TextView titleView;
    private Button confirmButton;

    public GroupSpeakersAlexaDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setCancelable(true);
        // A null context leaves the dialog without content or listeners, since nothing is inflated
        // or bound.
        if (context == null) return;
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_fabriq_group_speakers_alexa, null);
        setContentView(rootView);
        bindViews();
        bindClickListeners();
        initExtras();
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The icon, title and description views are bound but keep what the layout defines.
     */
    private void bindViews() {
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        iconView = rootView.findViewById(R.id.vimg);
        titleView = rootView.findViewById(R.id.txt_title);
        descView = rootView.findViewById(R.id.vtxt_desc);
    }

    private void initExtras() {
    }
}
