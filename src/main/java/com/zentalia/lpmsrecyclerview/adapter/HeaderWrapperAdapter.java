package com.zentalia.lpmsrecyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A {@link WrapperAdapter} under the name the home page uses. */
public class HeaderWrapperAdapter extends WrapperAdapter {

    @SuppressWarnings("rawtypes")
    public HeaderWrapperAdapter(RecyclerView.Adapter inner) {
        super(inner);
    }
}
