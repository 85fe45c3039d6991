/*
 * A time picker of three WheelView columns in a centered horizontal row: an AM/PM column whose
 * items default to "1" and "2", hours 1 to 12, and minutes 0 to 59. init builds the views, wires
 * listeners, fills the item lists, applies colors and sets the starting selections. Each wheel's
 * selection goes through a dispatch method to an optional OnDateWheelViewListener. The hour
 * wheel's selection-area callback installs a background that either draws two lines at the band
 * edges or stretches mTimeCenterView over the band behind the wheels.
 */
package com.views.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DateWheelView extends RelativeLayout {
	private String mDescMorning;
	private String mDescAfternoon;
	private String mDescTime;

	/**
	 * Horizontal row holding the AM/PM wheel, the hour wheel's holder and the minute wheel,
	 * centered in this view.
	 */
	LinearLayout mTimebox;

	/**
	 * Full-width view behind the wheels; once a center background is set, it is laid out over the
	 * selection band.
	 */
	TextView mTimeCenterView;

	WheelView mTimeHourView;
	WheelView mTimeMinuteView;
	WheelView mTimeAMPMView;

	OnDateWheelViewListener onDateWheelViewListener;

	private TimeFlag timeStatus = TimeFlag.AFTERNOON;

	List<String> ampmList = new ArrayList<String>();
	List<String> hoursList = new ArrayList<String>();
	List<String> minutesList = new ArrayList<String>();

	private int textColor = Color.GRAY;
	private int selectedTextColor = Color.WHITE;

	public DateWheelView(Context context) {
		super(context);
		init(context);
	}

	public DateWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DateWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Besides the horizontal fading edge, this also hides the vertical scroll bar, turns on smooth
	 * scrolling and turns off over-scrolling.
	 */
	private void disableFadingEffects(WheelView view) {
		view.setHorizontalFadingEdgeEnabled(false);
		view.setVerticalScrollBarEnabled(false);
		view.setSmoothScrollingEnabled(true);
		view.setOverScrollMode(OVER_SCROLL_NEVER);

	}

	private void dispatchWheelEvents() {
		// Only the hour wheel reports its selection area, so its band placement is used for all
		// three columns.
		mTimeHourView.setOnWheelViewSizeChanged(new WheelView.SizeChangedListener() {

			@Override
			public void onSelectionAreaChanged(final Rect top, final Rect bottom) {

				// A new drawable replaces this view's background every time the hour wheel's
				// selection area changes.
				Drawable background = new Drawable() {

					@Override
					public void draw(Canvas canvas) {
						// Without a center background, a line is drawn across the measured width
						// at each of the two rects, with a default Paint.
						if (!mHasCenterBg) {
							canvas.drawLine(0, top.top, getMeasuredWidth(), top.bottom, new Paint());
							canvas.drawLine(0, bottom.top, getMeasuredWidth(), bottom.bottom, new Paint());
						}
						if (mHasCenterBg) {
							if (mTimeCenterView != null) {
								// Lays out the center view from the top of the upper rect to the
								// bottom of the lower rect, so its background fills the band
								// between them.
								mTimeCenterView.layout(0, top.top, getMeasuredWidth(), bottom.bottom);
							}
						}
					}

					@Override
					public void setAlpha(int alpha) {

					}

					@Override
					public void setColorFilter(ColorFilter cf) {

					}

					@Override
					public int getOpacity() {
						return PixelFormat.UNKNOWN;
					}
				};
				setBackgroundDrawable(background);
			}
		});

		mTimeAMPMView.setOnWheelViewListener(new WheelView.WheelViewListener() {
			@Override
			public void onItemSelected(int position, String item) {
				dispatchApmpSelected(position, item);
			}
		});
		mTimeHourView.setOnWheelViewListener(new WheelView.WheelViewListener() {
			@Override
			public void onItemSelected(int position, String item) {
				dispatchHourSelected(position, item);
			}
		});

		mTimeMinuteView.setOnWheelViewListener(new WheelView.WheelViewListener() {
			@Override
			public void onItemSelected(int position, String item) {
				dispatchMinuteSelected(position, item);
			}
		});
	}

	void dispatchApmpSelected(int position, String item) {
		// Selections made while no listener is set are dropped, not queued.
		if (onDateWheelViewListener != null) {
			onDateWheelViewListener.onAmPmSelected(position, item);
		}
	}

	void dispatchHourSelected(int position, String item) {
		if (onDateWheelViewListener != null) {
			onDateWheelViewListener.onHourSelected(position, item);
		}
	}

	void dispatchMinuteSelected(int position, String item) {
		if (onDateWheelViewListener != null) {
			onDateWheelViewListener.onMinuteSelected(position, item);
		}
	}

	public String getDescAfternoon() {
		return mDescAfternoon;
	}

	public String getDescMorning() {
		return mDescMorning;
	}

	public String getDescTime() {
		return mDescTime;
	}

	private void init(Context context) {
		mTimebox = new LinearLayout(context);
		mTimeCenterView = new TextView(context);
		mTimeAMPMView = new WheelView(context);
		mTimeHourView = new WheelView(context);
		mTimeMinuteView = new WheelView(context);

		mTimebox.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// Both the hour holder and the minute wheel are added with this same params object, so
		// they share these side margins.
		linearLayoutParams.leftMargin = linearLayoutParams.rightMargin = WheelView.ViewUtils.pxToDp(context, 80.0f);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTimebox.setLayoutParams(layoutParams);
		LinearLayout linearLayout = new LinearLayout(context);

		linearLayout.addView(mTimeHourView);
		LinearLayout ampmLayout = new LinearLayout(context);
		ampmLayout.addView(mTimeAMPMView);
		LinearLayout.LayoutParams ampmLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ampmLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// Added first, so the AM/PM column is leftmost, followed by hours and then minutes.
		mTimebox.addView(ampmLayout, ampmLayoutParams);

		mTimebox.addView(linearLayout, linearLayoutParams);

		mTimebox.addView(mTimeMinuteView, linearLayoutParams);

		// Added before the wheel row, so the center view is drawn underneath the wheels.
		addView(mTimeCenterView);
		addView(mTimebox);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTimeCenterView.setLayoutParams(layoutParams);

		dispatchWheelEvents();

		// Hours hold 12 items, "1" to "12", so a list position is one less than the hour shown.
		for (int i = 1; i <= 12; i++) {
			hoursList.add(String.valueOf(i));
		}

		// Minutes give 60 items, "0" to "59".
		for (int i = 0; i < 60; i++) {
			minutesList.add(String.valueOf(i));
		}

		// Two items, "1" and "2", until setAmpmList supplies other labels.
		for (int i = 1; i <= 2; i++) {
			ampmList.add(String.valueOf(i));
		}

		disableFadingEffects(mTimeAMPMView);
		disableFadingEffects(mTimeHourView);
		disableFadingEffects(mTimeMinuteView);

		mTimeAMPMView.setOffset(2);
		mTimeHourView.setOffset(2);
		mTimeMinuteView.setOffset(2);

		mTimeHourView.setItems(hoursList);
		mTimeMinuteView.setItems(minutesList);
		mTimeAMPMView.setItems(ampmList);
		// Pushes the default colors, held in fields, to the wheels that now exist.
		setTextColor(textColor);
		setSelectedTextColor(selectedTextColor);
		// Selections are zero-based list positions: 8 selects "9" in hours and 11 selects "11" in
		// minutes.
		mTimeAMPMView.setSeletion(0);
		mTimeHourView.setSeletion(8);
		mTimeMinuteView.setSeletion(11);
	}

	public void setAmpmList(List<String> ampmList) {
		this.ampmList.clear();
		// Copies into the field's own list, so later changes to the caller's list do not alter it.
		this.ampmList.addAll(ampmList);
		if (mTimeAMPMView != null) {
			// The parameter hides the field here, so the wheel is given the caller's list, not the
			// copy.
			mTimeAMPMView.setItems(ampmList);
		}
		invalidate();
	}

	public void setOnDateWheelViewListener(OnDateWheelViewListener onDateWheelViewListener) {
		this.onDateWheelViewListener = onDateWheelViewListener;
	}

	/**
	 * Stores the color and applies it to each of the three wheels.
	 */
	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		if (mTimeAMPMView != null) {
			mTimeAMPMView.setSelectedTextColor(selectedTextColor);
		}
		if (mTimeHourView != null) {
			mTimeHourView.setSelectedTextColor(selectedTextColor);
		}
		if (mTimeMinuteView != null) {
			mTimeMinuteView.setSelectedTextColor(selectedTextColor);
		}
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		if (mTimeAMPMView != null) {
			mTimeAMPMView.setTextColor(textColor);
		}
		if (mTimeHourView != null) {
			mTimeHourView.setTextColor(textColor);
		}
		if (mTimeMinuteView != null) {
			mTimeMinuteView.setTextColor(textColor);
		}
	}

	private static enum TimeFlag {
		AFTERNOON, MORNING
	}

	/**
	 * Once a center background is set, nothing here resets this, so the band lines are not drawn
	 * again.
	 */
	boolean mHasCenterBg = false;

	public void setTimeCenterBackground(int resource) {
		if (mTimeCenterView != null) {
			mHasCenterBg = true;
			mTimeCenterView.setBackgroundResource(resource);
			// Requests a new layout pass after the background is set.
			requestLayout();
		}
	}

	public void setTimeCenterBackground(Drawable drawable) {
		if (mTimeCenterView != null) {
			mHasCenterBg = true;
			mTimeCenterView.setBackgroundDrawable(drawable);
			requestLayout();
		}
	}


	/**
	 * Each callback gets the zero-based list position and the item text, such as position 8 and
	 * "9" for hours.
	 */
	public static interface OnDateWheelViewListener {

		void onAmPmSelected(int position, String item);

		void onHourSelected(int position, String item);

		void onMinuteSelected(int position, String item);
	}
}
