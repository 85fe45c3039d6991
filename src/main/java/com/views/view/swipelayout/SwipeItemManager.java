/*
 * Tracks which adapter rows are swiped open and keeps each recycled SwipeLayout in step with that
 * record. Per-row ItemSwipeListener callbacks update openPosition in Single mode or openPositions
 * in Multiple mode as layouts open and close. ItemLayoutListener rereads that record on every
 * layout pass and snaps the layout open or closed, so a view reused for another row drops the old
 * row's state.
 */
package com.views.view.swipelayout;

import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

public abstract  class SwipeItemManager implements SwipeAdapterInterface{
	/**
	 * Starts as Single; the Multiple branches below use the openPositions set instead of
	 * openPosition.
	 */
	private Attributes.Mode mode = Attributes.Mode.Single;
	public final int noPosition = -1;

	protected BaseAdapter adapter;
	protected int openPosition = noPosition;
	protected Set<Integer> openPositions = new HashSet<Integer>();
	/**
	 * Every layout the helper has bound; closeAllItems and closeAllExcept walk this set.
	 */
	protected Set<SwipeLayout> swipeLayouts = new HashSet<SwipeLayout>();

	public SwipeItemManager(BaseAdapter adapter) {
		if (adapter == null) throw new IllegalArgumentException("Adapter can not be null");
		// The adapter must also implement SwipeItemIdProvider, or the cast in getSwipeLayoutId
		// throws ClassCastException.
		if (!(adapter instanceof SwipeAdapterInterface)) throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
		this.adapter = adapter;
	}


    public void closeAllExcept(SwipeLayout exception) {
		for (SwipeLayout swipeLayout : swipeLayouts)
			if (swipeLayout != exception) swipeLayout.close();
	}

	/**
	 * Clears the record before closing, so the layout pass after closing finds no open position.
	 */
	public void closeAllItems() {
		if (mode == Attributes.Mode.Multiple) openPositions.clear();
		else openPosition = noPosition;
		for (SwipeLayout s : swipeLayouts) s.close();
	}

	public int getSwipeLayoutId(int position) {
		if (adapter != null) {
			return  ((SwipeItemIdProvider) adapter).getSwipeId(position);
		}
		return -1;
	}


	public boolean hasOpenItems() {
		if (mode == Attributes.Mode.Multiple) return openPositions.size() == 0;
		else return openPosition != noPosition;
	}

	public boolean isOpen(int position) {
		if (mode == Attributes.Mode.Multiple) return openPositions.contains(position);
		else return openPosition == position;
	}


	/**
	 * In Single mode, if row 3 opens, onOpen closes every other tracked layout and sets
	 * openPosition to 3.
	 */
	class ItemSwipeListener extends SimpleSwipeListener {
		private int position;

		ItemSwipeListener(int position) {
			this.position = position;
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			if (mode == Attributes.Mode.Multiple) openPositions.add(position);
			else {
				closeAllExcept(layout);
				openPosition = position;
			}
		}

		@Override
		public void onClose(SwipeLayout layout) {
			if (mode == Attributes.Mode.Multiple) openPositions.remove(position);
			else openPosition = noPosition;
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {
			// Closing the others as soon as a drag starts means two rows are never open together
			// in Single mode.
			if (mode == Attributes.Mode.Single) closeAllExcept(layout);
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	/**
	 * After a layout is reused for row 7 and setPosition(7) runs, isOpen(7) decides its state, so
	 * a layout left open for row 3 is closed, with both flags false.
	 */
	class ItemLayoutListener implements SwipeLayout.OnLayoutListener {
		private int position;

		ItemLayoutListener(int position) {
			this.position = position;
		}

		@Override
		public void onLayout(SwipeLayout layout) {
			if (isOpen(position)) layout.open(false, false);
			else layout.close(false, false);
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}
	
	/**
	 * Stored on each SwipeLayout so a recycled row can find and retarget the listeners bound to
	 * it.
	 */
	class SwipeTag {
		ItemLayoutListener layoutListener;
		ItemSwipeListener listener;
		int position;

		SwipeTag(int position, ItemSwipeListener swipeListener, ItemLayoutListener layoutListener) {
			this.listener = swipeListener;
			this.layoutListener = layoutListener;
			this.position = position;
		}
	}

}
