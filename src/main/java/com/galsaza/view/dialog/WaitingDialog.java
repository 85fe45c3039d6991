/*
 * Shows a modal loading dialog with a spinning, tinted icon and a label. onCreate, which Dialog
 * runs on the first show, inflates the layout, binds the views, applies the optional font and
 * loads the spinner image. show then applies the stored label and starts the rotation, and dismiss
 * clears it. The back key is consumed, so only code can close the dialog.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;
import config.ThemeColors;

public class WaitingDialog extends Dialog {

    // 界面控件
    ImageView ivLoading;
    TextView tvLabel;

    Context context;
    Resources r = WAApplication.applicationInstance.getResources();
    private int bgColor = ThemeColors.primaryColor;

    /**
     * The stored context is what lets dismiss go ahead. With a null context, dismiss returns at
     * once.
     */
    public WaitingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        if (context == null)
            return;
        super.dismiss();
        // Clears the endless rotation started in show.
        stopAnimation();
    }

    private void stopAnimation() {
        if (ivLoading != null && ivLoading.getAnimation() != null) {
            ivLoading.clearAnimation();
        }
    }

    private String labelText = "";
    private int labelColor = ThemeColors.hintColor;

    private void applyLabelStyle() {
        if (tvLabel != null) {
            SkinTextHelper.setTextWithSlot(tvLabel, labelText, 0);
            tvLabel.setTextColor(labelColor);
        }
    }

    /**
     * This only stores the values. They reach the view on the next show.
     */
    public void setLabel(String labelText, int labelColor) {
        this.labelText = labelText;
        this.labelColor = labelColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_waiting_new_window);
        // Outside taps don't close it, and onKeyDown blocks the back key.
        setCanceledOnTouchOutside(false);

        // The views must be bound before initLoading, which styles tvLabel and sets ivLoading's
        // image.
        bindViews();
        doNothing();
        initLoading();

    }

    private void initLoading() {
        applyFont();
        loadSpinnerDrawable();
    }

    private void bindViews() {
        ivLoading = findViewById(R.id.iv_loading);
        tvLabel = findViewById(R.id.tv_label1);
    }

    private void startSpinner() {
        // A pivot at 0.5 of the view's own width and height spins it around its center. One full
        // turn takes 2500 ms at constant speed.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(-1);
        // Integer.MAX_VALUE repeats keep the spinner running until dismiss clears the animation.
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setDuration(2500);
        animation.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(animation);
    }

    private void loadSpinnerDrawable() {
        // Looks the drawable up by the name "setup_loading" with 0 as the id, then tints it with
        // the primary theme color. Nothing is set when the tinted result is null.
        Drawable spinner = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "setup_loading");
        Drawable stateList = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, spinner, ThemeColors.primaryColor);
        if (stateList != null && ivLoading != null) {
            ivLoading.setImageDrawable(stateList);
        }
    }

    private void applyFont() {
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(tvLabel, FontConfig.getInstance().getDefaultFont());
        }
    }

    private void doNothing() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the user cannot close the dialog with
                // it.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void show() {
        // super.show comes first because it triggers onCreate on the first show, which binds the
        // tvLabel and ivLoading used next.
        super.show();
        applyLabelStyle();
        startSpinner();
    }
}
