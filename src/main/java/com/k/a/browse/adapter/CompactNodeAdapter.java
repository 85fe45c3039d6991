/*
 * Node adapter whose rows inflate the compact item layout; binding and clicks come from
 * NodeAdapter.
 */
package com.k.a.browse.adapter;

import android.content.Context;

import com.music.primemusic.LayoutIds;

public class CompactNodeAdapter extends NodeAdapter {

    @Override
    public int getLayoutRes() {
        return LayoutIds.compactNodeItem;
    }

    public CompactNodeAdapter(Context context) {
        super(context);
    }
}
