package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.Stream.R;

public abstract class GlobalImageAdapter extends BaseAdapter {
    /**
     * Subclasses can override this to use another placeholder image.
     */
    protected int getDefaultImageResId() {
        return R.drawable.global_images;
    }

    /**
     * The placeholder under the name some adapters use; by default the same image.
     */
    protected int getPlaceholderResId() {
        return getDefaultImageResId();
    }
}
