/*
 * Finds a BaseViewHolder for a view at a given position, and a position for a string id.
 */
package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;


public interface HolderLookup {

    public BaseViewHolder findHolder(View view, int position);

    public int findPosition(String id);

}
