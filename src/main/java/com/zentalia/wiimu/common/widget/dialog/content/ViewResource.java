/*
 * Dialog item carrying an integer resource id given at construction and readable through getResId,
 * plus a View accessor.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

import android.view.View;

public class ViewResource implements DialogItem {
    private int resId;
    private View view;

    public int getResId() {
        return resId;
    }

    public View getView() {
        return view;
    }

    public ViewResource(int resId) {
        this.resId = resId;
    }
}
