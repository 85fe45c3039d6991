package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

/** A {@link BaseViewHolder} under the name some of the music lists use. */
public class LPBaseViewHolder extends BaseViewHolder {

    public LPBaseViewHolder(View itemView) {
        super(itemView);
    }
}
