/*
 * A ScrollView that does not intercept touches landing inside one registered child view, so that
 * child handles its own gestures while touches elsewhere scroll as usual.
 */
package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private final String TAG = MyScrollView.class.getSimpleName();

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View 		listView;
	
	/**
	 * Compares the raw screen position of the touch with the view's on-screen bounds. The strict
	 * comparisons leave out touches exactly on an edge.
	 */
	private boolean checkArea(View v, MotionEvent ev) {
		float  motionX = ev.getRawX();
		float  motionY = ev.getRawY();
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int viewX = location[0];
		int viewY = location[1];
		int viewRight = viewX + v.getWidth();
		int viewBottom = viewY + v.getHeight();
		
		if(viewX < motionX  && motionX < viewRight
				 && viewY < motionY && motionY < viewBottom) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Returning false leaves the event to the child; with no view set, this behaves as a plain
		// ScrollView.
		if (listView != null && checkArea(listView, ev)) {
			return false;
		} 

		return super.onInterceptTouchEvent(ev);
	}

	public View getListView() {
		return listView;
	}

	public void setListView(View listView) {
		this.listView = listView;
	}
}
