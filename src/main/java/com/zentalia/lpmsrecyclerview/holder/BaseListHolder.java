package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

/** A {@link BaseViewHolder} under the name some of the music lists use. */
public class BaseListHolder extends BaseViewHolder {

    public BaseListHolder(View itemView) {
        super(itemView);
    }
}
