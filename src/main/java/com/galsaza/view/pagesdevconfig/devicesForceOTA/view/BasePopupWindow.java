/*
 * Base for full-width popups that dim the screen behind them. Each show call first adds a
 * half-transparent black view as its own window, and dismiss removes it. Subclasses supply the
 * content through createContentView, which the constructor calls. showInActivity centers the popup
 * over an activity's decor view and uses the showing flag, so repeated calls do nothing until
 * dismiss clears it.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    private boolean showing = false;
    private View overlayView;
    private WindowManager windowManager;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        configureWindowType();

        // createContentView runs from this constructor, before a subclass's own field initializers
        // and constructor body, so it must not depend on subclass fields.
        setContentView(createContentView());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // Not focusable, so key events such as back go to the underlying activity rather than the
        // popup.
        setFocusable(false);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    // Adds a translucent dark view behind the popup
    private void addOverlay(IBinder token) {
        WindowManager.LayoutParams l = new WindowManager.LayoutParams();
        l.width = WindowManager.LayoutParams.MATCH_PARENT;
        l.height = WindowManager.LayoutParams.MATCH_PARENT;
        l.format = PixelFormat.TRANSLUCENT;
        l.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The anchor's window token makes the overlay a panel of that window; a panel added
        // without a valid token makes addView throw.
        l.token = token;
        l.windowAnimations = android.R.style.Animation_Toast;

        overlayView = new View(context);
        // An alpha of 127 out of 255 gives black at about half opacity.
        overlayView.setBackgroundColor(Color.argb(127, 0, 0, 0));
        overlayView.setFitsSystemWindows(false);
        windowManager.addView(overlayView, l);
    }

    private void configureWindowType() {
        // On API 23 and above the popup becomes a sub-panel, which is layered above panel windows
        // such as the overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    protected abstract View createContentView();

    private void removeOverlay() {
        if (overlayView != null) {
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

    @Override
    public void dismiss() {
        // The overlay is removed synchronously before the popup, so the dim does not linger; the
        // null check makes a repeated dismiss harmless.
        removeOverlay();
        super.dismiss();
        showing = false;
    }

    public void showInActivity(Activity activity) {
        if (showing) return;
        showing = true;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The overlay is added before the popup is shown, so its window lies underneath the
        // popup's window.
        addOverlay(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addOverlay(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }
}
