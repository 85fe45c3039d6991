/*
 * Hosts a LoadingView in a Dialog created with the builder's context. The builder is its own
 * controller: show4 stores the view and shows the dialog, whose onCreate then installs that view
 * as content on a title-less, transparent window. isShowing2 and dismiss forward to the dialog.
 */
package com.zentalia.wiimu.common.widget.loadingview.host;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zentalia.wiimu.common.widget.loadingview.LoadingView;

/**
 * Bind LoadingView to Dialog.
 */
public class DialogBuilder extends LoadingView.Builder implements LoadingView.Controller {
    private Dialog dialog;
    /**
     * Set by show4 before dialog.show because onCreate reads it.
     */
    private View view;

    public DialogBuilder(Context context) {
        super(context);
        dialog = new LoadingDialog(context);
    }

    @Override
    public boolean isShowing2() {
        return dialog.isShowing();
    }

    @Override
    public void show4(View view) {
        this.view = view;
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public LoadingView.Controller createController() {
        return this;
    }


    class LoadingDialog extends Dialog {

        public LoadingDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCanceledOnTouchOutside(false);
            // onCreate runs once per dialog instance, so the content is the view passed to the
            // first show4.
            setContentView(view);
        }
    }
}
