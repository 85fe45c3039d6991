/*
 * A plain View that draws the same rotating disc and cover composite, drawn in onDraw only while
 * playing. A global layout listener forces both sides to the disc image's width. mWidth, mHeight
 * and fgWH are static, so all instances share the size and the cover size. play and pause switch
 * mIsPlay, each frame drawn while playing turns both matrices one more step, and destroy stops the
 * view and frees the bitmaps.
 */
package com.galsaza.view.custom_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.ConditionVariable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class PlayRotateView extends View implements Runnable{

	private int interval = 10;
	
	private int cycleTime = 20000;
	private int innerCircleMargin = 0;
	
	/**
	 * 360 / (20000 / 10) = 0.18 degrees per drawn frame, so 2000 frames make a full turn.
	 */
	private float everyRotate = 360*1.0f / (cycleTime*1.0f / interval);
	
	private Bitmap discBmp;
	private Bitmap mCoverBmp;
	private Bitmap mLcBmp;
	
	private Matrix mDiscMatrix;
	private Matrix mLcMatrix;
	
	
	private static int mWidth, mHeight;
	
	private boolean mRun = false;
	private boolean mIsPlay = false;
	
	
	private ConditionVariable mVariable = new ConditionVariable();
	private Thread mFrameThread;
	
	private int bgDrawID = R.drawable.icon_cover_circle_bg;
	private int fgDrawID = R.drawable.audioplay_playhome_001;
	
	private int bgWH = 0; // 外圈
	private static int fgWH = 0;//  内圈
	
	public PlayRotateView(Context context) {
		this(context, null);
	}
	
	public PlayRotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initBmp();
		paintBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paintBlack.setColor(0xff000000);
	    paintBlack.setStyle(Paint.Style.FILL);
		// The thread is started in the constructor; its run only sets mRun.
		if(mFrameThread==null){
			mFrameThread = new Thread(this);
			mFrameThread.start();
		}
		ViewTreeObserver vto2 = getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
		{
		    @Override
		    public void onGlobalLayout() 
		    {
		    	// Runs on every global layout, since the listener is never removed, and overwrites
		    	// the shared static size and this view's layout params with bgWH for both sides.
		    	mWidth = bgWH;
		    	mHeight = bgWH;
		    	getLayoutParams().width = mWidth;
				getLayoutParams().height = mHeight;	
				
				
				PlayRotateView.this.invalidate();
				WAApplication.applicationInstance.showToast((Activity)getContext(), true, "globalLayout:onDraw:"+PlayRotateView.this.getMeasuredWidth());
		    }

		});
		
	}
	
	/**
	 * Uses the larger of the two scale ratios over at most the top-left 500 x 500 pixels; scaling
	 * 400 x 200 to 100 x 100 gives factor 0.5 and a 200 x 100 result, or null if memory runs out.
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
		
		// The matrices are built from mWidth and mHeight on the first draw, so they keep that
		// centering even if the size changes later.
		if(mDiscMatrix==null){
			mDiscMatrix = new Matrix();
			mDiscMatrix.setTranslate(mWidth /2 - discBmp.getWidth()/2f, mHeight /2 - discBmp.getHeight()/2f);
		}
		if(mLcMatrix==null){
			mLcMatrix = new Matrix();
			mLcMatrix.setTranslate(mWidth/2 - (discBmp.getWidth()-innerCircleMargin)/2f, mHeight/2 - (discBmp.getHeight()-innerCircleMargin)/2f);
		}
		// There is no wrap here; each playing frame compounds another step into both matrices.
		if(mIsPlay){
			mDiscMatrix.postRotate(everyRotate, mainX, mainY);
			mLcMatrix.postRotate(everyRotate, mainX, mainY);
		}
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
			// The gray circle is drawn first and only then is SRC_IN set, so the cover drawn with
			// this paint keeps its pixels only where the circle is and comes out round.
			mCanvas.drawCircle(w/2, h/2, Math.min(w, h) /2, mDrawPaint);
			mDrawPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
			
			int fgw = fgWH;
			int fgh = fgWH;
			mCoverBmp = Bitmap.createScaledBitmap(mCoverBmp, fgw, fgh, true);
			drawBmp(mCanvas, mCoverBmp, w/2, h/2, mDrawPaint);
		}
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
	
	private void initBmp(){
		// bgWH belongs to this instance, so every instance reads the background image's width.
		if(bgWH<10){
			BitmapFactory.Options opts1 = new BitmapFactory.Options();
			Bitmap bitBg = BitmapFactory.decodeResource(getResources(), bgDrawID, opts1); 
			if(bitBg!=null){
				bgWH = opts1.outWidth;
				bitBg.recycle();
				bitBg = null;
			}
		}
		// fgWH is static, so once any instance has read a width of 10 or more, this decode is
		// skipped.
		if(fgWH<10){
			BitmapFactory.Options opts2 = new BitmapFactory.Options();
			Bitmap bitFg = BitmapFactory.decodeResource(getResources(), fgDrawID, opts2); 
			if(bitFg!=null){
				fgWH = opts2.outWidth;
				bitFg.recycle();
				bitFg = null;
			}
		}
		discBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg);
		mCoverBmp = BitmapFactory.decodeResource(getResources(), R.drawable.audioplay_playhome_001).copy(Bitmap.Config.ARGB_4444, true);
		
	}
	
	/**
	 * Frees the disc and the composite; the cover stays, and setCoverBmp reloads the disc.
	 */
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
	
	/**
	 * Clearing the composite makes the next doDraw rebuild it from this cover, and the disc is
	 * reloaded if it was released.
	 */
	public void setCoverBmp(Bitmap bmp){
		mCoverBmp = bmp;
		mLcBmp = null;
		if(discBmp==null)
			discBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cover_circle_bg);
		invalidate();
	}
	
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
	public void run() {
		mRun = true;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until the shared size is at least 10 by 10 and play has been called, so
		// a paused view shows nothing rather than a still frame.
		if(mWidth<10||mHeight<10) return;
		if(!mIsPlay) return;
		super.onDraw(canvas);
		canvas.drawColor(0xFF00FF);
		doDraw(canvas);
	}
}
