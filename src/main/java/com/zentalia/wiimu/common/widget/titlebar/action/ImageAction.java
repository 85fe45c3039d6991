/*
 * Title bar action showing a drawable resource in an ImageView that the base class builds lazily.
 */
package com.zentalia.wiimu.common.widget.titlebar.action;

import android.content.Context;
import android.widget.ImageView;

import com.zentalia.wiimu.common.widget.titlebar.TitleBar;

public class ImageAction extends TitleBarAction<ImageView> {
    private int resId;

    public ImageAction(TitleBar titleBar, int resId, TitleBar.APosition position) {
        super(titleBar, position);
        this.resId = resId;
        // 5 dp, turned into pixels when the base class first builds the view.
        paddingDp = 5;
    }

    /**
     * Ignores its argument and returns this unchanged; so does getActionById.
     */
    @Override
    public ImageAction getActionByIndex(int color) {
        return this;
    }

    @Override
    public ImageAction getActionById(int color) {
        return this;
    }

    @Override
    protected void bindView(ImageView view) {
        view.setImageResource(resId);

    }

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

}
