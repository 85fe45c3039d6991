/*
 * Base for dialog items that carry a Callback2 given at construction and returned unchanged by
 * getData.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

import com.zentalia.wiimu.common.view.recycler.multitype.adapter.Callback2;

public abstract class AbstractDataHolder<T> implements DialogItem {
    private Callback2<T> data;

    public Callback2<T> getData() {
        return data;
    }

    public AbstractDataHolder(Callback2<T> mData) {
        data = mData;
    }
}
