/*
 * Data holder built with a null callback, exposing an integer index through getIndex.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

public abstract class IndexedHolder<T> extends AbstractDataHolder<T> {
    private int index;

    protected IndexedHolder() {
        super(null);
    }

    public int getIndex() {
        return index;
    }
}
