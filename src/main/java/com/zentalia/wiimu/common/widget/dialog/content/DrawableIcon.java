/*
 * Holds either a resource id or a Drawable for an icon. Each one-argument constructor delegates to
 * the two-argument one and fills the other field with -1 or null.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

import android.graphics.drawable.Drawable;

public class DrawableIcon{
    private int resId;
    private Drawable drawable;

    public DrawableIcon(int resId) {
        this(resId,null);
    }

    public Drawable getDrawable(){
        return drawable;
    }

    public DrawableIcon(Drawable drawable) {
        this(-1, drawable);
    }

    public DrawableIcon(int resId, Drawable drawable) {
        this.resId = resId;
        this.drawable = drawable;
    }


    public int getResId() {
        return resId;
    }
}
