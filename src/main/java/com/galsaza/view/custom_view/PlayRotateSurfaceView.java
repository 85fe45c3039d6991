/*
 * Shows a round disc image with a cover image layered under it, on a transparent surface fixed to
 * the disc image's width, and turns both a small step per doDraw call while playing. The
 * constructor measures and loads the bitmaps. The surface callbacks record the size that doDraw
 * centers on and start a thread running run. play, pause and destroy set the shared flags or free
 * bitmaps. doDraw keeps two matrices and a lazily built composite as state, and setCoverBmp drops
 * the composite so it is rebuilt.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.ConditionVariable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galsaza.Stream.R;

public class PlayRotateSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable{

	private int interval = 8;
	
	private int cycleTime = 8000;
	
	private int innerCircleMargin = 0;
	
	/**
	 * Degrees turned per doDraw call: 360 / (8000 / 8) = 0.36, so 1000 steps make a full turn.
	 */
	private float everyRotate = 360*1.0f / (cycleTime*1.0f / interval);
	
	private Bitmap discBmp;
	private Bitmap mCoverBmp;
	private Bitmap mLcBmp;
	
	private Matrix mDiscMatrix;
	private Matrix mLcMatrix;
	
	private int mRotates;
	
	
	private int mWidth, mHeight;
	
	private boolean mRun = false;
	private boolean mIsPlay = false;
	private ConditionVariable mVariable = new ConditionVariable();
	private Thread mFrameThread;
	
	private int bgDrawID = R.drawable.icon_cover_circle_bg;
	private int fgDrawID = R.drawable.audioplay_playhome_001;
	
	private int bgWH = 0; // 外圈
	private int fgWH = 0;//  内圈
	
	public PlayRotateSurfaceView(Context context) {
		this(context, null);
	}
	
	public PlayRotateSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// initBmp must come first because setFixedSize below reads bgWH from it.
		initBmp();
		// 设置透明 
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		
		getHolder().addCallback(this);
		SurfaceHolder sh = getHolder();
		sh.setFixedSize(bgWH, bgWH);
		
		
		paintBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paintBlack.setColor(0xff000000);
	    paintBlack.setStyle(Paint.Style.FILL);
	}
	/**
	 * Scales by the larger of the two ratios so the result covers both target sizes, and takes at
	 * most the top-left 500 x 500 source pixels. A 400 x 200 bitmap with target 100 x 100 gets
	 * factor 0.5 and becomes 200 x 100. Returns null if memory runs out.
	 */
	private Bitmap createScaleImage(Bitmap bmp, int desWidth, int desHeight){
		try {
			Bitmap resizeBmp = null;
			int bmpWidth = bmp.getWidth();
			int bmpHeight = bmp.getHeight();
			float scalef = (float)desWidth*1.0f /bmpWidth;
			float scalef2 = (float)desHeight*1.0f /bmpHeight;
			if(!(scalef>scalef2))
				scalef = scalef2;
			Matrix scaleMatrix = new Matrix();
			scaleMatrix.postScale(scalef, scalef);
			resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth>500?500:bmpWidth, bmpHeight>500?500:bmpHeight, scaleMatrix, false);
			int w = resizeBmp.getWidth();
			int h = resizeBmp.getHeight();
			return resizeBmp;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}
	Paint paintBlack;
	private void doDraw(Canvas canvas){
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		
		int mainX = mWidth /2;
		int mainY = mHeight /2;
		
		// Both matrices start as translations that center the bitmaps on (mWidth / 2, mHeight /
		// 2), so surfaceChanged must have set the size first.
		if(mDiscMatrix==null){
			mDiscMatrix = new Matrix();
			mDiscMatrix.setTranslate(mWidth /2 - discBmp.getWidth()/2f, mHeight /2 - discBmp.getHeight()/2f);
		}
		if(mLcMatrix==null){
			mLcMatrix = new Matrix();
			mLcMatrix.setTranslate(mWidth/2 - (discBmp.getWidth()-innerCircleMargin)/2f, mHeight/2 - (discBmp.getHeight()-innerCircleMargin)/2f);
		}
		
		if(mIsPlay){
			// Once mRotates reaches 360 it is wrapped, and both matrices are rebuilt as plain
			// centering translations before the next step.
			if(mRotates>= 360){
				mRotates = mRotates-360;
				mDiscMatrix.reset();
				mLcMatrix.reset();
				mDiscMatrix.setTranslate(mWidth /2 - discBmp.getWidth()/2f, mHeight /2 - discBmp.getHeight()/2f);
				mLcMatrix.setTranslate(mWidth/2 - (discBmp.getWidth()-innerCircleMargin)/2f, mHeight/2 - (discBmp.getHeight()-innerCircleMargin)/2f);
			}
			
			mDiscMatrix.postRotate(everyRotate, mainX, mainY);
			mLcMatrix.postRotate(everyRotate, mainX, mainY);
			mRotates += everyRotate;
		}

		// The composite is built once per cover: a transparent ARGB_4444 bitmap the size of the
		// disc less the margin, capped at 500 per side, gets a gray circle and then the cover,
		// scaled to an fgWH square and drawn at its center.
		if(mLcBmp==null && discBmp!=null){
			int w = discBmp.getWidth()-innerCircleMargin, h = discBmp.getHeight()-innerCircleMargin;
			if(w>500)
				w = 500;
			if(h>500)
				h = 500;
			mLcBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			Canvas mCanvas = new Canvas(mLcBmp);
			
			Paint mDrawPaint = new Paint();
			mCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
			mDrawPaint.setColor(Color.DKGRAY);
			mDrawPaint.setStyle(Paint.Style.FILL);
			mDrawPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
			mCanvas.drawCircle(w/2, h/2, Math.min(w, h) /2, mDrawPaint);
			
			int fgw = fgWH;
			int fgh = fgWH;
			mCoverBmp = Bitmap.createScaledBitmap(mCoverBmp, fgw, fgh, true);
			drawBmp(mCanvas, mCoverBmp, w/2, h/2, null);
		}
		// Drawing order sets the layers: the black fill of radius mWidth / 2 first, then the
		// composite, then the disc on top.
		canvas.drawCircle(mainX,mainY,mWidth /2,paintBlack);// 覆盖黑色内圈
		if(mLcBmp!=null){
			canvas.drawBitmap(mLcBmp, mLcMatrix, null);	
		}
		if(discBmp!=null)
			canvas.drawBitmap(discBmp, mDiscMatrix, null);
	}
	private void drawBmp(Canvas canvas, Bitmap bmp, int sx, int sy, Paint paint){
		int x = sx-bmp.getWidth()/2;
		int y = sy-bmp.getHeight()/2;
		canvas.drawBitmap(bmp, x, y, paint);
	}
	
	
	/**
	 * Each image is decoded once just to read its width from opts.outWidth and is then recycled;
	 * the disc, and a mutable ARGB_4444 copy of the cover, are decoded again for drawing.
	 */
	private void initBmp(){
		BitmapFactory.Options opts1 = new BitmapFactory.Options();
		Bitmap bitBg = BitmapFactory.decodeResource(getResources(), bgDrawID, opts1); 
		if(bitBg!=null){
			bgWH = opts1.outWidth;
			bitBg.recycle();
			bitBg = null;
		}
		BitmapFactory.Options opts2 = new BitmapFactory.Options();
		Bitmap bitFg = BitmapFactory.decodeResource(getResources(), fgDrawID, opts2); 
		if(bitFg!=null){
			fgWH = opts2.outWidth;
			bitFg.recycle();
			bitFg = null;
		}
		discBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg);
		mCoverBmp = BitmapFactory.decodeResource(getResources(), R.drawable.audioplay_playhome_001).copy(Bitmap.Config.ARGB_4444, true);

	}
	
	private void releaseBmp(){
		if(discBmp!=null){
			discBmp.recycle();
			discBmp = null;
		}
		if(mLcBmp!=null){
			mLcBmp.recycle();
			mLcBmp = null;
		}
	}
	
	public void setCoverBmp(Bitmap bmp){
		mCoverBmp = bmp;
		// Clearing the composite makes the next doDraw rebuild it from this cover; the disc is
		// reloaded if releaseBmp freed it.
		mLcBmp = null;
		if(discBmp==null)
			discBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg);
		invalidate();
	}
	
	/**
	 * Only clears the flags and drops the thread reference, and only when a thread exists, so
	 * surfaceChanged can start a new one later.
	 */
	private void stop(){
		if(mFrameThread!=null){
			mRun = false;
			mIsPlay = false;
			mFrameThread = null;
		}
	}
	
	public void destroy(){
		stop();
		releaseBmp();
	}
	
	public boolean isPlaying() {
		return mIsPlay;
	}

	public void pause(){
		this.mIsPlay = false;
	}
	
	public void play(){
		mIsPlay = true;
		mVariable.open();
	}
	
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mWidth = width;
		mHeight = height;
		if(mFrameThread==null){
			mFrameThread = new Thread(this);
			mFrameThread.start();
		}
		mVariable.close();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stop();
		releaseBmp();
	}

	@Override
	public void run() {
		mRun = true;
	}

}
