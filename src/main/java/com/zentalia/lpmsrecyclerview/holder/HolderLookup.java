package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

import com.zentalia.lpmsrecyclerview.viewholder.ViewHolder;

/**
 * Looks up holders by view and position, and positions by id.
 */
public interface HolderLookup {

    public ViewHolder findHolder(View view, int position);

    public int findPosition(String id);

}
