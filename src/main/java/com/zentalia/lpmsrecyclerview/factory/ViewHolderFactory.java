package com.zentalia.lpmsrecyclerview.factory;

import android.view.View;

import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;

/**
 * Makes the row holders of a music list: the view type of a list layout name, and the holder of
 * an inflated row of that type.
 */
public interface ViewHolderFactory {

    int getViewType(String layoutType);

    BaseViewHolder createViewHolder(View itemView, int viewType);
}
