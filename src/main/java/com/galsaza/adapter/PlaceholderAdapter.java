/*
 * A BaseAdapter that reports zero rows, so any list bound to it shows nothing and getView's null
 * result is not expected to be used.
 */
package com.galsaza.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PlaceholderAdapter extends BaseAdapter {
    public int getCount() {
        return 0;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}
