/*
 * Shows a modal loading dialog with a spinning, tinted icon and an optional label, and can close
 * itself when a countdown runs out. Callers set the label, icon and flags, may create a timer with
 * startTimer or startTimerWithCallback, and then call show(). show applies the stored settings to
 * the views, starts the rotation and restarts the timer. The first show runs onCreate, which
 * inflates the layout and binds the views that refreshViews and startSpinner use. dismiss stops
 * the rotation and discards the timer, so a later show runs no countdown unless a new timer is
 * created first.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

public class CountdownLoadingDialog extends Dialog {
    private RelativeLayout contentLayout;
    private ImageView loadingView;
    private TextView labelView;
    private int tintColor = ThemeColors.primaryColor;
    private Resources resources = WAApplication.applicationInstance.getResources();
    private String text = "";
    private int textColor = ThemeColors.shadowColor;
    /**
     * Zero means no icon override, and refreshViews then keeps the default icon set in onCreate.
     */
    private int iconRes = 0;
    /**
     * refreshViews resizes the content layout only when both this and layoutWidth are nonzero; a
     * single zero leaves the layout's own size.
     */
    private int layoutHeight = 0;
    private int layoutWidth = 0;
    private CountDownTimer countDownTimer;
    private Context context;
    private boolean animateSpinner = true;
    private boolean cancelOnTouchOutside = true;
    private boolean iconVisible = true;

    public CountdownLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public CountdownLoadingDialog(Context context, boolean cancelOnTouchOutside, int theme) {
        super(context, theme);
        this.context = context;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * Clears the rotation only when one is attached; before onCreate loadingView is null and this
     * does nothing.
     */
    private void stopSpinner() {
        if (loadingView != null && loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
        }
    }

    /**
     * Pushes the stored settings into the bound views. Each block checks its view for null, so
     * before onCreate nothing changes. An empty label keeps the layout's text, but the text color
     * is still applied.
     */
    private void refreshViews() {
        if (labelView != null) {
            if (!StringUtils2.isEmpty(this.text)) {
                SkinTextHelper.setTextWithSlot(labelView, text, 0);
            }
            labelView.setTextColor(textColor);
        }

        if (loadingView != null) {
            // A nonzero iconRes replaces the default icon and is tinted with the primary theme
            // color, while loadIcon tints with the accent color.
            if (iconRes != 0) {
                Drawable drawable = WAApplication.appResources.getDrawable(iconRes);
                if (drawable != null) {
                    Drawable tintDrawable = SkinUtils.tintWithColor(drawable, ThemeColors.primaryColor);
                    loadingView.setImageDrawable(tintDrawable);
                }
            }
        }

        if (loadingView != null) {
            loadingView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        }

        if (contentLayout != null && layoutHeight != 0 && layoutWidth != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.height = layoutHeight;
            layoutParams.width = layoutWidth;
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    private void initIcon() {
        loadIcon();
    }

    private void bindViews() {
        contentLayout = findViewById(R.id.content);
        loadingView = findViewById(R.id.iv_loading);
        labelView = findViewById(R.id.tv_label1);
    }

    private void startSpinner() {
        // Both pivot types are relative-to-self at 0.5, so the icon turns about its center. One
        // turn takes 2.5 s at constant speed, and the Integer.MAX_VALUE repeat count keeps it
        // turning until stopSpinner clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setRepeatMode(-1);

        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setDuration(2500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(rotateAnimation);
    }

    private void loadIcon() {
        // Loads the default spinner drawable by name and tints it with the accent color; if the
        // result is null, the layout's own image stays.
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_login_003");
        Drawable drawable1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.accentColor);
        if (drawable1 != null && loadingView != null) {
            loadingView.setImageDrawable(drawable1);
        }
    }

    /**
     * Stops the spinner and cancels the timer after the window closes; this also runs when a
     * timer's onFinish calls dismiss.
     */
    public void dismiss() {
        super.dismiss();
        stopSpinner();
        cancelTimer();
    }

    /**
     * Only creates the timer, and only when none exists, so a second call with other durations is
     * ignored. Counting begins when show calls restartTimer. On finish the dialog dismisses
     * itself, which also drops the timer.
     */
    public void startTimer(int millisInFuture, int countDownInterval) {
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                public void onFinish() {
                    CountdownLoadingDialog.this.dismiss();
                }

                public void onTick(long millisUntilFinished) {
                }
            };
        }
    }

    /**
     * Works like startTimer, but forwards each tick's remaining milliseconds to the callback and
     * calls onFinish2 before dismissing. Both timer methods call the callback without a null
     * check, so it must not be null.
     */
    public void startTimerWithCallback(int millisInFuture, int countDownInterval, final CountdownCallback countdownCallback) {
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                public void onFinish() {
                    countdownCallback.onFinish2();
                    CountdownLoadingDialog.this.dismiss();
                }

                public void onTick(long millisUntilFinished) {
                    countdownCallback.onTick2(millisUntilFinished);
                }
            };
        }
    }

    public void setLabel(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setAnimateSpinner(boolean animateSpinner) {
        this.animateSpinner = animateSpinner;
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    /**
     * Cancelling before starting makes every show count the full duration again instead of
     * continuing an earlier run; with no timer it does nothing.
     */
    public void restartTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer.start();
        }
    }

    /**
     * Nulling the field lets startTimer or startTimerWithCallback create a fresh timer afterwards.
     */
    public void cancelTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dlg_setting_account);
        if (cancelOnTouchOutside) {
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
        }
        // Views must be bound before initIcon, which sets the default image on loadingView.
        bindViews();
        initState();
        initIcon();
    }

    private void initState() {
    }

    public abstract static class CountdownCallback {
        public abstract void onFinish2();
        public abstract void onTick2(long j);
    }

    // The back key is consumed so the dialog cannot be closed with it.
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return true;
    }

    public void show() {
        // super.show() runs first because on the first call it triggers onCreate, which binds the
        // views that refreshViews and startSpinner need.
        super.show();
        refreshViews();
        if (animateSpinner) {
            startSpinner();
        }
        restartTimer();
    }
}
