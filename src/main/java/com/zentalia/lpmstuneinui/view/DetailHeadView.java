package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galsaza.Stream.R;

/**
 * Header of a TuneIn station or show page: cover, name, location, follow and play buttons, and the description that expands.
 */
public class DetailHeadView extends LinearLayout {

    public DetailHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tunein_detail_head, this, true);
    }
}
