/*
 * Shows a borderless, centred dialog with a looping frame animation and a message line, which
 * setMessage can replace or hide.
 */
package com.quaravia.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.module.LayoutIds;
import com.quaravia.module.ViewIds;

public class LoadingDialog extends Dialog {
    ImageView imageView;
    TextView textView;

    /**
     * Window features must be requested before content is set, so the title is removed here ahead
     * of initView. The transparent background leaves only the inflated layout visible.
     */
    public LoadingDialog(Context context) {
        super(context);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(context);
    }

    private void initView(Context context) {
        setContentView(LayoutInflater.from(context).inflate(LayoutIds.loadingDialog, null));
        this.textView = (TextView) findViewById(ViewIds.loadingText);
        this.textView.setText("请稍后");
        this.imageView = (ImageView) findViewById(ViewIds.loadingImage);
        // The image's background must be an AnimationDrawable or this cast fails. oneShot false
        // makes it loop rather than stop on its last frame.
        AnimationDrawable drawable = (AnimationDrawable) this.imageView.getBackground();
        drawable.setOneShot(false);
        drawable.start();
    }

    /**
     * Null hides the text view entirely; the dialog is returned for chaining.
     */
    public LoadingDialog setMessage(String str) {
        if (str != null) {
            this.textView.setVisibility(View.VISIBLE);
            this.textView.setText(str);
        } else {
            this.textView.setVisibility(View.GONE);
        }
        return this;
    }
}
