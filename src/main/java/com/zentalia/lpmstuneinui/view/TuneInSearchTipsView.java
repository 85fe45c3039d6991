package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.Stream.R;

/**
 * Shown before a TuneIn search: a line telling what can be searched for.
 */
public class TuneInSearchTipsView extends FrameLayout {

    public TuneInSearchTipsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tunein_search_tips, this, true);
    }
}
