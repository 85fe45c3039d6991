/*
 * A ScrollView whose height can be capped by a layout attribute read in the constructor; a
 * positive cap replaces the parent's height limit while measuring, so taller content scrolls
 * inside that height.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.attrs.AttrIds;

public class MaxHeightScrollView extends ScrollView {
	private int mMaxHeight;
	private int maxHeight;
	
	public MaxHeightScrollView(Context context) {
		super(context);
	}
	private void initialize(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.maxHeightScrollViewAttrs);
		// Reads index 0 of the attribute set, keeping 0 if it is absent; match_parent and
		// wrap_content come back negative, so, like the one-argument constructor, they leave the
		// height uncapped.
		mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
		typedArray.recycle();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newHeightMeasureSpec = (mMaxHeight > 0) ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;

		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}
}
