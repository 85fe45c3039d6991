/*
 * Shows a centered, untitled dialog with a guide item's title and an action label, and passes that
 * item's guide id to a registered listener when the action is tapped. The constructor sets up the
 * window and the layout, and showGuide fills the views and wires the click. setListener may be
 * called before or after showGuide, because the listener field is read only at click time.
 */
package com.zentalia.tuneIn.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.k.resources.LayoutIds;
import com.k.resources.StringIds;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

public class ConfirmDialog extends Dialog {
    private TextView titleView, actionView;
    private ConfirmListener listener;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context);
        // Window setup runs before initView because requestFeature must be called before
        // setContentView, or the framework throws.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        setContentView(LayoutIds.dialog_confirm);
        titleView = findViewById(com.k.resources.ViewIds.tv_dialog_title);
        actionView = findViewById(com.k.resources.ViewIds.tv_dialog_action);
    }

    public void showGuide(BrowseRootCallBack.ItemsBean.ChildrenBean children) {
        titleView.setText(children.getTitle());
        actionView.setText(context.getResources().getString(StringIds.dialog_action_text));
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing, and the dialog is not dismissed here in
                // either case.
                if (listener != null) {
                    listener.onGuideClick(children.getGuideId());
                }
            }
        });
    }


    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onGuideClick(String guideId);

    }
}
