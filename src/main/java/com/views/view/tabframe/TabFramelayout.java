/*
 * A vertical layout with a row of three equal-width text tabs above a content area holding one
 * colored FrameLayout per tab. Clicking a tab gives it its pressed background and every other tab
 * its status background, shows only that tab's frame, and then notifies the OnTabChangedListener,
 * if set. Background resource ids are kept per tab index in maps filled through chaining setters
 * that ignore out-of-range indexes. Orientation stays vertical because setOrientation is
 * overridden.
 */
package com.views.view.tabframe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.f;
import com.a.j;

import java.util.HashMap;
import java.util.Map;

public class TabFramelayout extends LinearLayout {

	public static interface OnTabChangedListener {
		void onTabSelected(int index);
	}

	LinearLayout vtabheader;
	TextView[] vtabs;
	FrameLayout[] vtabFrames;
	LinearLayout vtabcontent;

	OnTabChangedListener onTabChangedListener;

	/**
	 * Each map goes from tab index to a background resource id; the getters read them on each tab
	 * click.
	 */
	Map<Integer, Integer> tabFoucusedRes = new HashMap<Integer, Integer>();
	Map<Integer, Integer> tabPressedRes = new HashMap<Integer, Integer>();
	Map<Integer, Integer> tabStatusRes = new HashMap<Integer, Integer>();

	/**
	 * Sizes the tab and frame arrays; init indexes a three-entry color array with it, so it cannot
	 * exceed three.
	 */
	int tabCount = 3;

	public TabFramelayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TabFramelayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public TabFramelayout(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		vtabheader = new LinearLayout(context);
		// With a weight sum of 3 and weight 1 per tab, each tab takes one third of the header
		// width.
		vtabheader.setWeightSum(1.0f * tabCount);
		vtabheader.setOrientation(LinearLayout.HORIZONTAL);
		vtabheader.setBackgroundColor(Color.LTGRAY);

		vtabs = new TextView[tabCount];
		vtabFrames = new FrameLayout[tabCount];

		setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams layoutParmas;

		int[] colors = new int[] { Color.GRAY, Color.YELLOW, Color.GREEN};
		for (int i = 0; i < tabCount; i++) {
			vtabs[i] = new TextView(context);
			// Zero width lets the weight alone set the width; the height is 100 pixels.
			layoutParmas = new LinearLayout.LayoutParams(0, 100);
			layoutParmas.weight = 1.0f;
			vtabheader.addView(vtabs[i], layoutParmas);
			vtabs[i].setTextColor(Color.RED);
			setTabText(i,j.r);
			setTabStatusRes(i,f.c);
			setTabPressedRes(i,f.b);
		}

		addView(vtabheader);


		// The same MATCH_PARENT params are reused for the content area and each frame below.
		layoutParmas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vtabcontent = new LinearLayout(context);
		vtabcontent.setBackgroundColor(Color.MAGENTA);
		addView(vtabcontent, layoutParmas);

		// Until the first click every frame stays visible and no tab has a background, since the
		// maps are only read in selectTabAtIndex.
		for (int i = 0; i < tabCount; i++) {
			vtabFrames[i] = new FrameLayout(context);
			vtabcontent.addView(vtabFrames[i], layoutParmas);
			vtabFrames[i].setBackgroundColor(colors[i]);
		}

		for (int i = 0; i < tabCount; i++) {
			// A final copy of the loop index, so each click listener keeps its own tab index.
			final int tabIndex = i;
			vtabs[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tab backgrounds, then frame visibility, then the listener, so the listener
					// sees the new tab already shown.
					selectTabAtIndex(tabIndex);
					showTabFrameAtIndex(tabIndex);
					if(onTabChangedListener != null) {
						onTabChangedListener.onTabSelected(tabIndex);
					}
				}
			});
		}
		invalidate();
	}

	private boolean isValidIndex(int index) {
		return index >= 0 && index < tabCount;
	}

	private boolean isValidResID(int resId) {
		return resId > 0;
	}

	/**
	 * For index 1, tabs 0 and 2 get their status resource and tab 1 its pressed resource; an
	 * invalid index changes nothing.
	 */
	private TabFramelayout selectTabAtIndex(int finalI) {
		if(!isValidIndex(finalI)) {
			return this;
		}
		
		for(int i = 0; i < tabCount; ++i) {
			if(i == finalI) continue;
			vtabs[i].setBackgroundResource(getTabStatusResID(i));
		}
		vtabs[finalI].setBackgroundResource(getTabPressedResID(finalI));
		return this;
	}

	private TabFramelayout showTabFrameAtIndex(int index) {
		if(!isValidIndex(index)) {
			return this;
		}

		// Visibility is set only where it differs, for the chosen frame and for any other still
		// visible.
		if(vtabFrames[index].getVisibility() != VISIBLE) {
			vtabFrames[index].setVisibility(VISIBLE);
		}

		for(int i = 0; i < tabCount; ++i) {
			if(i == index) continue;
			if(vtabFrames[i].getVisibility() == VISIBLE) {
				vtabFrames[i].setVisibility(GONE);
			}
		}

		return this;
	}

	@Override
	protected void onLayout(boolean flag, int left, int top, int right, int bottom) {
		super.onLayout(flag, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	int getTabCount() {
		return tabCount;
	}

	/**
	 * Unboxes the map value, so an index with no entry throws NullPointerException; init fills the
	 * status and pressed maps for every tab, but not this one.
	 */
	int getTabFocusedResID(int item) {
		return tabFoucusedRes.get(item);
	}

	int getTabPressedResID(int item) {
		return tabPressedRes.get(item);
	}

	int getTabStatusResID(int item) {
		return tabStatusRes.get(item);
	}

	TextView getTabViewAtIndex(int item) {
		return vtabs[item];
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		this.onTabChangedListener = listener;
	}


	/**
	 * Ignores the argument, which keeps the header above the content area whatever orientation a
	 * caller passes.
	 */
	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(LinearLayout.VERTICAL);
	}

	TabFramelayout setTabFocusedRes(int item, int focusdRes) {
		if(!isValidIndex(item)) {
			return this;
		}
		tabFoucusedRes.put(item, focusdRes);
		return this;
	}

	TabFramelayout setTabPressedRes(int item, int pressRes) {
		if(!isValidIndex(item)) {
			return this;
		}
		tabPressedRes.put(item, pressRes);
		return this;
	}

	TabFramelayout setTabStatusRes(int item, int statusRes) {
		if(!isValidIndex(item)) {
			return this;
		}
		tabStatusRes.put(item, statusRes);
		return this;
	}

	TabFramelayout setTabText(int item,int resId) {
		if(!isValidIndex(item)) {
			return this;
		}
		getTabViewAtIndex(item).setText(resId);
		return this;
	}
	
	TabFramelayout setTabText(int item,String text) {
		if(!isValidIndex(item)) {
			return this;
		}
		getTabViewAtIndex(item).setText(text);
		return this;
	}
}
