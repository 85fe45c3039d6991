/*
 * Hosts a LoadingView in a PopupWindow centered in the anchor's window. The popup is built lazily
 * on the first show4, with the given view as content, sized to wrap it and given a transparent
 * background; later shows reuse it. isShowing2 and dismiss handle the popup not existing yet.
 */
package com.zentalia.wiimu.common.widget.loadingview.host;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zentalia.wiimu.common.widget.loadingview.LoadingView;

/**
 * Bind LoadingView to PopupWindow.
 */
public class PopupBuilder extends LoadingView.Builder implements LoadingView.Controller {

    private View anchor;
    private PopupWindow popupWindow;

    public PopupBuilder(View anchor) {
        super(anchor.getContext());
        this.anchor = anchor;
    }

    private PopupWindow createPopupWindow(View view) {
        PopupWindow popup = new PopupWindow(anchor);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setContentView(view);
        // Outside-touchable and focusable with a background set, the popup can close on outside
        // taps or back without going through LoadingView.dismiss.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        return popup;
    }

    @Override
    public boolean isShowing2() {
        // The popup is only created on first show
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void show4(View view) {
        // Later shows reuse the first popup and keep the content view it was created with.
        if (popupWindow == null)
            popupWindow = createPopupWindow(view);

        // CENTER with offsets 0,0 places the popup in the middle of the anchor's window.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @Override
    public LoadingView.Controller createController() {
        return this;
    }
}
