/*
 * Attaches open/close tracking to each row's SwipeLayout for a BaseAdapter, finding the layout by
 * the id the adapter reports for that position. A new row gets fresh listeners plus a tag holding
 * them. A recycled row only has the positions in that tag moved to the new row.
 */
package com.views.view.swipelayout;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class SwipeAdapterHelper extends SwipeItemManager {
	protected BaseAdapter adapter2;

	public SwipeAdapterHelper(BaseAdapter adapter) {
		super(adapter);
		adapter2 = adapter;
	}

	@Override
	public boolean hasOpenItems() {
		return super.hasOpenItems();
	}

	/**
	 * binding a new view item
	 * 
	 * @param target
	 *            target view ,return in getView() by the adapter
	 */
	public void bindSwipeLayout(View target, int position) {
		final int layoutId = getSwipeLayoutId(position);
		ItemLayoutListener layoutListener = new ItemLayoutListener(position);
		SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(layoutId);
		// A row without a view of the reported id fails here rather than later in a cast or
		// listener call.
		if(swipeLayout == null) throw new IllegalStateException("can not find SwipeLayout in target view");
		ItemSwipeListener swipeListener = new ItemSwipeListener(position);
		swipeLayout.addSwipeListener(swipeListener);
		swipeLayout.addOnLayoutListener(layoutListener);
		// The tag key is the swipe layout id, which View.setTag(int, Object) accepts only if it is
		// a resource id; the stored listeners are how updateSwipeLayout reaches them later.
		swipeLayout.setTag(layoutId, new SwipeTag(position, swipeListener, layoutListener));
		swipeLayouts.add(swipeLayout);
	}


	/**
	 * update item view
	 */
	public void updateSwipeLayout(View target, int position) {
		final int layoutId = getSwipeLayoutId(position);
		FrameLayout swipeLayout = (SwipeLayout) target.findViewById(layoutId);
		if(swipeLayout == null) throw new IllegalStateException("can not find SwipeLayout in target view");
		// Relies on the tag that bindSwipeLayout stored, so the view must have gone through
		// bindSwipeLayout first.
		SwipeTag tag = (SwipeTag) swipeLayout.getTag(layoutId);
		tag.listener.setPosition(position);
		tag.layoutListener.setPosition(position);
		tag.position = position;
	}

}
