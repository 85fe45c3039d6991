/*
 * Concrete data holder that passes its callback straight to AbstractDataHolder for getData.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

import com.zentalia.wiimu.common.view.recycler.multitype.adapter.Callback2;

public class SimpleHolder<T> extends AbstractDataHolder<T> {

    public SimpleHolder(Callback2<T> mData) {
        super(mData);
    }
}
