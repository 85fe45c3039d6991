package com.zentalia.wiimu.common.view.recycler.multitype.adapter.delegate;

import com.zentalia.wiimu.common.view.recycler.multitype.base.holder.ItemViewHolder;

/**
 * One kind of row of a multi-type list: which items it shows, its layout, and how an item is bound
 * to the row's views.
 */
public interface ItemViewDelegate<T> {

    void convert(ItemViewHolder holder, T item, int position);

    boolean matches(T item, int position);

    int getLayoutRes();
}
