/*
 * Gives every SwipeLayout.SwipeListener callback an empty body, so a subclass overrides only the
 * events it cares about and ignores the rest.
 */
package com.views.view.swipelayout;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

	@Override
	public void onStartOpen(SwipeLayout layout) {

	}

	@Override
	public void onClose(SwipeLayout layout) {

	}

	@Override
	public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

	}

	@Override
	public void onUpdate(SwipeLayout layout, int left, int top) {

	}

	@Override
	public void onOpen(SwipeLayout layout) {
	}

	@Override
	public void onStartClose(SwipeLayout layout) {

	}

}
