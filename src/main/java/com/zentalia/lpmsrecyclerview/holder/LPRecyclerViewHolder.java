package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

/** A {@link BaseViewHolder} under the name some of the music lists use. */
public class LPRecyclerViewHolder extends BaseViewHolder {

    public LPRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
