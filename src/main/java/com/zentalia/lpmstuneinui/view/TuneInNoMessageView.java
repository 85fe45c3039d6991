package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.Stream.R;

/**
 * Shown when a TuneIn search finds nothing: a message line.
 */
public class TuneInNoMessageView extends FrameLayout {

    public TuneInNoMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tunein_no_message, this, true);
    }
}
