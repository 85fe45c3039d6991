/*
 * Base for full-width popups shown at the bottom of an activity, with a dimming layer behind them.
 * Every show call adds a half-transparent black view as a separate window unless
 * FeatureFlags.noPopupOverlay is set, and dismiss removes it. showInActivity defers the show by
 * posting to the decor view. The showing flag stops repeated calls until dismiss resets it.
 * Subclasses build the content in createContentView, which the constructor calls; unlike
 * BasePopupWindow, this popup is focusable.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import config.FeatureFlags;

public abstract class OverlayPopupWindow extends PopupWindow {
    protected Context context;
    private boolean showing = false;
    private View overlayView;
    private WindowManager windowManager;
    /**
     * While false, a back key event on the overlay is passed on rather than dismissing the popup.
     */
    private boolean backDismissable = false;

    public OverlayPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        configureWindowType();

        // createContentView runs inside this constructor, before subclass field initializers have
        // run.
        setContentView(createContentView());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setOutsideTouchable(false);
        // Focusable, so the popup window takes key input while it is shown.
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);

    }

    // Adds a translucent dark view behind the popup
    private void addOverlay(IBinder token) {
        // With the flag set, no overlay is created, overlayView stays null, and removeOverlay does
        // nothing.
        if(FeatureFlags.noPopupOverlay) return;
        WindowManager.LayoutParams l = new WindowManager.LayoutParams();
        l.width = WindowManager.LayoutParams.MATCH_PARENT;
        l.height = WindowManager.LayoutParams.MATCH_PARENT;
        l.format = PixelFormat.TRANSLUCENT;
        l.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        l.token = token;
        l.windowAnimations = android.R.style.Animation_Toast;

        overlayView = new View(context);
        overlayView.setBackgroundColor(Color.argb(127, 0, 0, 0));
        overlayView.setFitsSystemWindows(false);
        // Key events that reach the overlay go to onKeyPressed, which can dismiss the popup on
        // back.
        overlayView.setOnKeyListener((v, keyCode, event) -> onKeyPressed(v, keyCode, event));
        windowManager.addView(overlayView, l);
    }

    private void configureWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    protected abstract View createContentView();

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backDismissable) {
            dismiss();
            // Returning true consumes the back press; returning false lets other handlers see the
            // key.
            return true;
        }
        return false;
    }

    private void showDecorView(View decorView) {
        // Goes through the overridden showAtLocation, so the overlay is added here as well.
        showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
    }

    private void removeOverlay() {
        if (overlayView != null) {
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

    @Override
    public void dismiss() {
        removeOverlay();
        super.dismiss();
        showing = false;
    }

    public void showInActivity(Activity activity) {
        if (showing) return;
        // The flag is set before the deferred show runs, so a second call made in the meantime is
        // ignored.
        showing = true;
        final View decorView = activity.getWindow().getDecorView();
        // Posting runs the show later from the decor view's queue, once the view is attached and
        // its window token is available for the overlay.
        decorView.post(() -> showDecorView(decorView));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        addOverlay(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addOverlay(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the popup; it handles messages with default behavior only.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
