/*
 * VideoView whose measured size is a fixed width and height set through setVideoSize; until both
 * are non-zero it takes the size the measure specs allow.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

	private int video_width = 0;
	private int video_height = 0;

	public CustomVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// getDefaultSize with 0 gives the spec size for AT_MOST and EXACTLY, and 0 for
		// UNSPECIFIED.
		int w = getDefaultSize(0, widthMeasureSpec);
		int h = getDefaultSize(0, heightMeasureSpec);
		int width = video_width;
		int height = video_height;

		if (width == 0 || height == 0)
			setMeasuredDimension(w, h);
		else
			setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setVideoSize(int width, int height) {
		video_width = width;
		video_height = height;
		// Sets the measured size at once as well as storing it for later onMeasure passes;
		// postInvalidate may be called from any thread.
		setMeasuredDimension(width, height);
		postInvalidate();
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
