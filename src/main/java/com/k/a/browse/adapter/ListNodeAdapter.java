/*
 * Node adapter whose rows inflate the list item layout; binding and clicks come from NodeAdapter.
 */
package com.k.a.browse.adapter;

import android.content.Context;

import com.music.primemusic.LayoutIds;

public class ListNodeAdapter extends NodeAdapter {
    public ListNodeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.listNodeItem;
    }
}
