/*
 * Presents a title-less, transparent-backed progress dialog whose looping frame animation starts
 * as soon as it is constructed. setMessage chooses between a blank, a shown or a hidden message
 * line depending on FeatureFlags. show() can also resize the window and recolour the message once
 * the dialog is up. onStop dismisses it so it does not linger after being stopped.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;
import config.ThemeColors;

public class LoadingDialog extends Dialog {
    TextView messageView;
    ImageView loadingImage;
    private boolean themeApplied = false;

    public LoadingDialog(Context context) {
        super(context);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dlg_loading_prog, null);
        setContentView(root);

        messageView = (TextView) findViewById(R.id.vtitle);
        // Default text shown before any setMessage call; the key is looked up through
        // SkinUtils.localize.
        messageView.setText(SkinUtils.localize("content_Please_wait"));
        loadingImage = (ImageView) findViewById(R.id.vimg);
        // Relies on the layout giving the image an AnimationDrawable background; any other
        // drawable makes this cast throw.
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingImage.getBackground();
        // 设置动画循环播放
        frameAnimation.setOneShot(false);
        frameAnimation.start();
    }

    /**
     * Returns this so calls can be chained, e.g. new LoadingDialog(ctx).setMessage(text).show().
     * With the full-screen flag the text is blanked but its visibility is left alone. Otherwise a
     * null or empty message hides the line with GONE.
     */
    public LoadingDialog setMessage(String message) {
        if (FeatureFlags.fullScreenLoadingDialog) {
            messageView.setText("");
        } else if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show() so they act on the window that is now
        // on screen.
        if (FeatureFlags.fullScreenLoadingDialog) {
            WindowManager.LayoutParams layoutParams = getWindow()
                    .getAttributes();
            layoutParams.width = WAApplication.applicationInstance.drawerMode;
            layoutParams.height = WAApplication.applicationInstance.drawerSize;
            getWindow().setAttributes(layoutParams);
        }

        // Skin theme support
        if (FeatureFlags.transparentLoadingDialog && !themeApplied) {
            RelativeLayout root = (RelativeLayout) findViewById(R.id.root_layout);
            if (root != null) root.setBackgroundColor(Color.TRANSPARENT);
            if (messageView != null) {
                messageView.setTextColor(ThemeColors.subtitleColor);
            }
        }
    }
}
