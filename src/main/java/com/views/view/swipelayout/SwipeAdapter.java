/*
 * A list adapter base that sends every row through a SwipeAdapterHelper, which records which rows
 * are swiped open and can close them all. getView builds or recycles the row, then hands it to the
 * subclass's bindView.
 */
package com.views.view.swipelayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SwipeAdapter extends BaseAdapter implements SwipeItemIdProvider, SwipeAdapterInterface {

	protected SwipeAdapterHelper helper = new SwipeAdapterHelper(this);

	public void closeAll() {
		helper.closeAllItems();
	}

	public boolean hasOpenItems() {
		return helper.hasOpenItems();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its listeners, so only their positions are updated;
		// binding it again would stack a second set of listeners on the same layout.
		if (convertView == null) {
			convertView = createView(position,parent);
			helper.bindSwipeLayout(convertView, position);
		} else {
			helper.updateSwipeLayout(convertView, position);
		}
		bindView(position, convertView);
		return convertView;
	}

	/**
	 * return new view just like you have done in getView
	 */
	public abstract View createView(int position,ViewGroup parent);

	/**
	 * bind data to view
	 */
	public abstract void bindView(int position, View convertView);
}
