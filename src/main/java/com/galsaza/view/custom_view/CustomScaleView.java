/*
 * Draws a horizontal timer scale: onDraw lays out mScaleNum + 1 tick marks, longer at both ends
 * and the middle, then drawText writes the OFF, 20Min (Default), 60Min and 120Min labels under
 * chosen ticks. Both setters store their value and redraw.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class CustomScaleView extends View {

	Paint mPaintV = new Paint();

	int mScaleColor = Color.WHITE;

	/**
	 * Number of intervals, so ticks run from index 0 to mScaleNum; with 6 the labels fall on ticks
	 * 0, 1, 3 and 6.
	 */
	int mScaleNum = 6;

	int mLowHeight = 10;

	int mHighHight = 20;

	Paint mTextPaint = new Paint();

    public CustomScaleView(Context context) {
		super(context);
	}
    
    private void drawText(Canvas canvas) {
    	mTextPaint.setAntiAlias(true);
    	mTextPaint.setStyle(Paint.Style.FILL);
    	mTextPaint.setStrokeWidth(3f);
    	mTextPaint.setTextSize(40f);
    	mTextPaint.setColor(mScaleColor);
    	int width = this.getWidth();
    	
    	// Labels are spaced over the full width: with width 600 and 6 intervals aveW is 100, OFF
    	// starts at x = 0 and 120Min is right-aligned at x = 600.
    	int aveW = width/mScaleNum;
    	for (int i = 0; i <= mScaleNum; i++) {
        	int bW = i*aveW;
    		// Baseline at four times the tall tick height, 80 px, below the 20 px ticks.
    		int bH = (1)*mHighHight*4;
    		if(i==0){
        		mTextPaint.setTextAlign(Align.LEFT);
    			canvas.drawText("OFF", bW, bH, mTextPaint);
    		} else if(i==1){
        		mTextPaint.setTextAlign(Align.CENTER);
    			canvas.drawText("  20Min", bW, bH, mTextPaint);
				FontMetrics fontMetrics = mTextPaint.getFontMetrics();
				// The second line sits one text height, scaled by 1.1, below the first.
				int bH1 = (int) (bH + (fontMetrics.descent - fontMetrics.ascent) * 1.1);
                canvas.drawText("  (Default)", bW, bH1, mTextPaint);
    		} else if(i==mScaleNum/2){
        		mTextPaint.setTextAlign(Align.CENTER);
    			canvas.drawText("60Min", bW, bH, mTextPaint);
    		} else if(i==mScaleNum){
        		mTextPaint.setTextAlign(Align.RIGHT);
    			canvas.drawText("120Min", bW, bH, mTextPaint);
    		} 
    	}
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaintV.setAntiAlias(true);
		mPaintV.setColor(mScaleColor);
		mPaintV.setTypeface(Typeface.DEFAULT);
		
		// Ticks are inset by half of pointW at each side: with a 620 px view and pointW 20, aveW
		// is 100 and ticks sit at 10, 110, up to 610.
		int pointW = (int) WAApplication.appResources.getDimension(R.dimen.width_20);
		int width = this.getWidth()-pointW;
		int aveW = width/mScaleNum;
		for (int i = 0; i <= mScaleNum; i++) {
			int bW = 0 + i*aveW + pointW/2;
			if (i == 0 || i == mScaleNum/2 || i == mScaleNum) {
				int bH = 0 + mHighHight;
				canvas.drawLine(bW, 0, bW, bH, mPaintV);
			} else {
				int bH = 0 + mLowHeight;
				canvas.drawLine(bW, 0, bW, bH, mPaintV);
			}
		}
		drawText(canvas);
	}

	public void setScaleColor(int color) {
		mScaleColor = color;
		invalidate();
	}

	/**
	 * num must be positive, since both onDraw and drawText divide the width by it.
	 */
	public void setScaleNum(int num) {
		mScaleNum = num;
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	 
   public CustomScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
