package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

/** A {@link BaseViewHolder} under the name some of the music lists use. */
public class MusicListViewHolder extends BaseViewHolder {

    public MusicListViewHolder(View itemView) {
        super(itemView);
    }
}
