/*
 * Node adapter whose rows inflate the grid item layout; binding and clicks come from NodeAdapter.
 */
package com.k.a.browse.adapter;

import android.content.Context;

import com.music.primemusic.LayoutIds;

public class GridNodeAdapter extends NodeAdapter {

    @Override
    public int getLayoutRes() {
        return LayoutIds.gridNodeItem;
    }

    public GridNodeAdapter(Context context) {
        super(context);
    }
}
