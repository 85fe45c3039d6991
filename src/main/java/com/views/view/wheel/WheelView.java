/*
 * Vertical picker built on ScrollView: setItems pads the list with offset blank strings at both
 * ends and adds one centered TextView per entry to an inner LinearLayout, sized so 2*offset+1 rows
 * show. While scrolling, onScrollChanged recolors whichever row sits nearest the middle. When the
 * finger lifts, a polling task checks the scroll position every 50 ms until it stops moving, snaps
 * to the nearest row and reports it to the WheelViewListener. selectedIndex points into the padded
 * list, while getSeletedIndex and setSeletion use positions in the caller's list. setOffset must
 * run before setItems, because padding and row count read offset at that moment.
 */
package com.views.view.wheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮View
 */
public class WheelView extends ScrollView {
	public static final String TAG = WheelView.class.getSimpleName();

	public static class ViewUtils {
		/**
		 * Unspecified specs let the view report its natural size with no parent limit, which
		 * createView uses as the row height.
		 */
		public static void measureView(View v) {
			v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}

		public static int dpToPx(Context context, float dp) {
			float density = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 3 dp at
			// density 1.5 gives 4.5 + 0.5 = 5 px.
			return (int) (dp * density + 0.5f);
		}

		public static int getMeasuredItemHeight(View v) {
			measureView(v);
			return v.getMeasuredHeight();
		}

		public static int pxToDp(Context context, float px) {
			// Same rounding in the other direction, e.g. 5 px at density 1.5 gives 3.33 + 0.5,
			// which truncates to 3 dp.
			float density = context.getResources().getDisplayMetrics().density;
			return (int) (px / density + 0.5f);
		}
	}

	public static interface SizeChangedListener {
		void onSelectionAreaChanged(Rect topRect, Rect bottomRect);
	}

	/**
	 * Subclasses must override onItemSelected, because this base body throws a
	 * NullPointerException when called.
	 */
	public static class WheelViewListener {
		public void onItemSelected(int seletedIndex, String seletedItem) {
			throw null;
		}
	}

	public static final int OFF_SET_DEFAULT = 1;
	private static final int SCROLL_DIRECTION_DOWN = 1;
	private static final int SCROLL_DIRECTION_UP = 0;

	/**
	 * Default row text size in dp, converted to pixels by setTextSize during init.
	 */
	private final int defaultTextSize = 14;

	/**
	 * When true, setBackgroundDrawable installs the two divider lines instead of the drawable
	 * passed in.
	 */
	private boolean mHasBackground = false;
	// ScrollView中的item容器
	private LinearLayout views;
	// ScrollView中的数据
	List<String> items;

	// 可见单元格的个数
	int displayItemCount;
	// 选中单元格的Y轴坐标
	int[] selectedAreaBorder;
	// 所有字体颜色
	private int textColor = Color.parseColor("#bbbbbb");
	// 所有字体大小
	private int textSize;

	// 选中单元格字体大小
	private int selectedTextSize;

	// 选中单元格字体颜色
	private int selectedTextColor = Color.parseColor("#0288ce");
	private Context context;
	// 选中单元格上下需要显示的item个数
	int offset = 1;
	/**
	 * Index into the padded items list; 1 matches the default offset of 1, so it points at the
	 * first real entry.
	 */
	int selectedIndex = 1;
	/**
	 * Scroll Y from the previous poll of scrollerTask; equal consecutive samples mean scrolling
	 * has stopped.
	 */
	int initialY;
	/**
	 * Poll interval in milliseconds between scroll position checks.
	 */
	int newCheck = 50;
	// 单元格高度
	int itemHeight = 0;
	/**
	 * Width used to place the divider lines; it holds the display width until onSizeChanged
	 * supplies the real width.
	 */
	int viewWidth;
	// 滚动栏滑动方向
	private int scrollDirection = -1;

	Paint paint;
	SizeChangedListener onWheelViewSizeChanged;
	private WheelViewListener onWheelViewListener;
	Runnable scrollerTask;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// 创建单元格TextView
	private TextView createView(String item) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		// 8 dp of padding on every side is part of the measured row height.
		int padding = ViewUtils.dpToPx(context, 8);
		tv.setPadding(padding, padding, padding, padding);
		// 测量单元格的高度
		if (itemHeight == 0) {
			// Only the first row created is measured, and every row shares that height; with 40 px
			// rows and offset 1 the container and this view become 120 px tall. Later setItems or
			// setTextSize calls reuse this height because it is never reset.
			itemHeight = ViewUtils.getMeasuredItemHeight(tv);
			views.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));
			// The cast requires this view's layout params to be LinearLayout.LayoutParams, so the
			// WheelView must sit in a LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * displayItemCount));
		}
		return tv;
	}

	private List<String> getItems() {
		return items;
	}

	// 初始化ScrollView
	private void init(Context context) {
		this.context = context;
		this.setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
		// getContext is usable here because the ScrollView constructor has already run.
		setTextSize(defaultTextSize);
		setSelectedTextSize(16);
		scrollerTask = new Runnable() {
			@Override
			public void run() {
				int newY = getScrollY();
				// No movement since the last sample means the scroll has settled, so the position
				// is rounded to a row boundary; itemHeight must already be measured by setItems or
				// the divisions below fail.
				if (initialY - newY == 0) {
					final int remainder = initialY % itemHeight;
					final int divided = initialY / itemHeight;
					// Example with 40 px rows: Y 95 leaves remainder 15, not over 20, so it snaps
					// back to 80 and selects divided 2 plus offset; Y 105 leaves remainder 25, so
					// it snaps forward to 120 and selects 3 plus offset.
					if (remainder == 0) {
						selectedIndex = divided + offset;
						onSeletedCallBack();
					} else if (remainder > itemHeight / 2) {
						WheelView.this.post(new Runnable() {
							@Override
							public void run() {
								// Posting defers the smooth scroll to the next UI loop pass; the
								// listener fires right away with the target index rather than
								// after the animation ends.
								WheelView.this.smoothScrollTo(0, initialY - remainder + itemHeight);
								selectedIndex = divided + offset + 1;
								onSeletedCallBack();
							}
						});
					} else {
						WheelView.this.post(new Runnable() {
							@Override
							public void run() {
								WheelView.this.smoothScrollTo(0, initialY - remainder);
								selectedIndex = divided + offset;
								onSeletedCallBack();
							}
						});
					}

				} else {
					// Still moving, so store this position and check again after newCheck ms.
					initialY = getScrollY();
					WheelView.this.postDelayed(scrollerTask, newCheck);
				}
			}
		};
	}

	private void initData() {
		// Computed before any rows are created, because createView uses it for the first height
		// calculation.
		displayItemCount = offset * 2 + 1;
		views.removeAllViews();
		for (String item : items) {
			views.addView(createView(item));
		}
		// Highlights the row at index offset, the first real entry, while the wheel is at the top.
		refreshItemView(0);
	}

	/**
	 * 获取选中区域的边界
	 */
	private int[] obtainSelectedAreaBorder() {
		// Computed once and cached, so later changes to itemHeight or offset do not move the
		// borders; with 40 px rows and offset 1 they sit at 40 and 80.
		if (null == selectedAreaBorder) {
			selectedAreaBorder = new int[2];
			selectedAreaBorder[0] = itemHeight * offset;
			selectedAreaBorder[1] = itemHeight * (offset + 1);
		}
		return selectedAreaBorder;
	}

	private void onSeletedCallBack() {
		if (null != onWheelViewListener) {
			// Passes the padded index and its item, so the index includes the leading blanks.
			onWheelViewListener.onItemSelected(selectedIndex, items.get(selectedIndex));
		}

	}

	// 刷新item view
	private void refreshItemView(int y) {
		// Rounds the same way as the scroller: with 40 px rows, y 105 gives divided 2 and
		// remainder 25, over 20, so row 2 plus offset plus 1 is highlighted; remainder 15 keeps
		// row 2 plus offset.
		int position = y / itemHeight + offset;
		int remainder = y % itemHeight;
		int divided = y / itemHeight;
		if (remainder == 0) {
			position = divided + offset;
		} else {
			if (remainder > itemHeight / 2) {
				position = divided + offset + 1;
			}
		}
		int childSize = views.getChildCount();
		for (int i = 0; i < childSize; i++) {
			TextView itemView = (TextView) views.getChildAt(i);
			if (null == itemView) {
				return;
			}
			// Rows differ only in color, since both branches apply the same textSize.
			if (position == i) {
				// 选中
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				itemView.setTextColor(getSelectedTextColor());
			} else {
				// 未选中
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				itemView.setTextColor(getTextColor());
			}
		}
	}

	@Override
	public void fling(int velocityY) {
		// A third of the requested velocity shortens flings, e.g. 3000 becomes 1000.
		super.fling(velocityY / 3);
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public int getOffset() {
		return offset;
	}

	public WheelViewListener getOnWheelViewListener() {
		return onWheelViewListener;
	}

	public int getSelectedTextColor() {
		return selectedTextColor;
	}

	public int getSeletedIndex() {
		// Converts to a position in the caller's list, e.g. padded index 3 with offset 1 gives 2.
		return selectedIndex - offset;
	}

	public String getSeletedItem() {
		// Reads the padded list, so the result is the same entry getSeletedIndex refers to.
		return items.get(selectedIndex);
	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Re-highlights on every scroll step so the color follows the finger before any snap.
		refreshItemView(t);
		if (t > oldt) {
			scrollDirection = SCROLL_DIRECTION_DOWN;
		} else {
			scrollDirection = SCROLL_DIRECTION_UP;
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		// Re-runs the background choice now that the real width is known, so the dividers span
		// this view rather than the display.
		setBackgroundDrawable(null);

		if (null != onWheelViewSizeChanged) {
			// Each Rect has zero height and marks one divider line across the middle two thirds of
			// the width.
			onWheelViewSizeChanged.onSelectionAreaChanged(
					new Rect(viewWidth * 1 / 6, obtainSelectedAreaBorder()[0], viewWidth * 5 / 6, obtainSelectedAreaBorder()[0]),
					new Rect(viewWidth * 1 / 6, obtainSelectedAreaBorder()[1], viewWidth * 5 / 6, obtainSelectedAreaBorder()[1]));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int actionMasked = ev.getAction();
		if (actionMasked == MotionEvent.ACTION_UP) {
			// The ScrollView may keep flinging after the finger lifts, so polling waits until the
			// position stops changing before snapping.
			startScrollerTask();
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 显示背景时绘制选中区域上下两条分割线（横向 1 / 6 到 5 / 6），否则使用传入的Drawable
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (viewWidth == 0) {
			// Before layout, the display width is used, which requires the context to be an
			// Activity.
			viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
		if (null == paint) {
			paint = new Paint();
			paint.setColor(Color.parseColor("#83cde6"));
			paint.setStrokeWidth(ViewUtils.dpToPx(context, 1));
		}
		// Draws the two selection borders from 1/6 to 5/6 of the width, e.g. x 100 to 500 for a
		// 600 px view.
		Drawable divider = new Drawable() {
			@Override
			public void draw(Canvas canvas) {
				canvas.drawLine(viewWidth * 1 / 6, obtainSelectedAreaBorder()[0], viewWidth * 5 / 6, obtainSelectedAreaBorder()[0], paint);
				canvas.drawLine(viewWidth * 1 / 6, obtainSelectedAreaBorder()[1], viewWidth * 5 / 6, obtainSelectedAreaBorder()[1], paint);
			}

			@Override
			public int getOpacity() {
				return PixelFormat.UNKNOWN;
			}

			@Override
			public void setAlpha(int alpha) {

			}

			@Override
			public void setColorFilter(ColorFilter cf) {

			}

		};
		super.setBackgroundDrawable(mHasBackground ? divider : background);
	}

	public void setItems(List<String> list) {
		if (null == items) {
			// The caller's list is copied into this internal list, so later changes to it do not
			// affect the wheel.
			items = new ArrayList<String>();
		}
		items.clear();
		items.addAll(list);
		// 前面和后面补全
		for (int i = 0; i < offset; i++) {
			// Each pass adds one blank at each end, so [A, B] with offset 1 becomes ["", A, B, ""]
			// and both real entries can reach the middle row.
			items.add(0, "");
			items.add("");
		}
		initData();
	}

	public void setOffset(int offset) {
		// Takes effect at the next setItems; selectedIndex and the cached borders are not updated
		// here.
		this.offset = offset;
	}

	public void setOnWheelViewListener(WheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	public void setOnWheelViewSizeChanged(SizeChangedListener listener) {
		this.onWheelViewSizeChanged = listener;
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		// Recoloring needs measured rows, so before setItems the new color only applies once rows
		// are built.
		if (itemHeight > 0) {
			refreshItemView(getScrollY());
		}
	}

	public void setSelectedTextSize(int textSize) {
		this.selectedTextSize = ViewUtils.dpToPx(getContext(), textSize);
	}

	public void setSeletion(final int position) {
		// position counts in the caller's list; scrolling to position*itemHeight puts that row in
		// the middle, e.g. position 2 with 40 px rows scrolls to 80. No listener call is made.
		selectedIndex = offset + position;
		this.post(new Runnable() {
			@Override
			public void run() {
				WheelView.this.smoothScrollTo(0, position * itemHeight);
			}
		});
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		if (itemHeight > 0) {
			refreshItemView(getScrollY());
		}
	}

	public void setTextSize(int textSize) {
		// Only rows created after this call use the new size.
		this.textSize = ViewUtils.dpToPx(getContext(), textSize);
	}

	public void showBackground(boolean show) {
		mHasBackground = show;
		// The choice is applied the next time setBackgroundDrawable runs, as it does from
		// onSizeChanged.
		requestLayout();
	}

	public void startScrollerTask() {
		// Records the starting position so the first poll after newCheck ms can tell whether
		// scrolling is still under way.
		initialY = getScrollY();
		this.postDelayed(scrollerTask, newCheck);
	}

}
