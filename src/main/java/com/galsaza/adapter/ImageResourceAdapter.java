package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.Stream.R;

/**
 * Base for image-backed list adapters: an enable flag with a default image resource that
 * subclasses may override.
 */
public abstract class ImageResourceAdapter extends BaseAdapter {
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getImageResource() {
        return R.drawable.global_images;
    }

    // The flag and image under the names pages use: while the list scrolls or loads, rows skip
    // loading their images.

    public void setScrolling(boolean scrolling) {
        setEnabled(scrolling);
    }

    public void setScrolled(boolean scrolled) {
        setEnabled(scrolled);
    }

    public void setLoading(boolean loading) {
        setEnabled(loading);
    }

    public void setImageLoadDisabled(boolean disabled) {
        setEnabled(disabled);
    }

    public int getDefaultImageResId() {
        return getImageResource();
    }
}
