package com.views.view.swipelayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * {@link SwipeAdapter} under the short names its subclasses use: d() makes a row view, c() fills
 * it and a() gives the id of the row's SwipeLayout.
 */
public abstract class a extends SwipeAdapter {

    public abstract View d(int position, ViewGroup parent);

    public abstract void c(int position, View convertView);

    public abstract int a(int position);

    @Override
    public View createView(int position, ViewGroup parent) {
        return d(position, parent);
    }

    @Override
    public void bindView(int position, View convertView) {
        c(position, convertView);
    }

    @Override
    public int getSwipeId(int position) {
        return a(position);
    }
}
