/*
 * Builds a centered, untitled dialog on a transparent background, with a looping frame animation
 * and a message line. Callers change or hide the message through setMessage, which returns the
 * dialog so calls can be chained.
 */
package com.zentalia.tuneIn.custom;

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

import com.k.resources.LayoutIds;

public class LoadingDialog extends Dialog {
    ImageView loadingIcon;
    TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(context);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.dialog_loading, null);
        setContentView(view);

        messageView = findViewById(com.k.resources.ViewIds.tv_loading_message);
        messageView.setText("请稍后");
        loadingIcon = findViewById(com.k.resources.ViewIds.iv_loading);
        // The icon's background in the layout must be an AnimationDrawable, or this cast throws.
        // setOneShot(false) makes it loop, and it starts here at construction rather than when the
        // dialog is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    public LoadingDialog setMessage(String text) {
        // Null hides the message with GONE, so it takes no space. An empty string keeps the view
        // visible but blank.
        if (text != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }
}
