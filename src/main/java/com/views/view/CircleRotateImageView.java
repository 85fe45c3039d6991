/*
 * Shows a bitmap cropped to a circle and drawn rotated about the view's centre, optionally
 * animating toward a requested angle. setImageBitmap stores the source and clears the cached
 * circle, so the next onDraw rebuilds it at twice the measured size and installs it as the
 * drawable. setOrientation normalizes the target angle and works out the direction and end time of
 * the turn. onDraw then moves the current angle toward the target by elapsed time, invalidating
 * until it arrives. A runnable steps a progress angle and feeds it back through setOrientation.
 */
package com.views.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class CircleRotateImageView extends TwoStateImageView {

    private int mCurrentDegree = 0;                   // [0..360)
    /**
     * Angle the running animation started from; onDraw adds the elapsed-time offset to it.
     */
    private int mStartDegree = 0;
    /**
     * Normalized angle last requested through setOrientation, in [0, 360).
     */
    private int mTargetDegree = 0;

    /**
     * Chosen by setOrientation as the shorter way round; it only drives interpolation, while
     * mClockWiseFlag picks the sign of the canvas rotation.
     */
    private boolean mClockwise = false;
    private boolean mEnableAnimation = false;

    /**
     * Both are in AnimationUtils time; the end is start plus |diff| * 1000 / ANIMATION_SPEED
     * milliseconds.
     */
    private long mAnimationStartTime = 0;
    private long mAnimationEndTime = 0;

    private static final String TAG = "RotateImageView";
    private static final int ANIMATION_SPEED = 360; // 360 degrees / second

    /**
     * mBitmapBackup keeps the source so the circle can be rebuilt; a null mBitmapCircle means
     * onDraw must rebuild it.
     */
    private Bitmap mBitmapBackup;
    private Bitmap mBitmapCircle;

    public CircleRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        new Thread() {
            public void run() {
            }

            ;
        }.start();

    }

    public CircleRotateImageView(Context context) {
        this(context, null);
    }

    /**
     * True rotates the canvas by +mCurrentDegree, false by -mCurrentDegree.
     */
    public void setClockWiseFlag(boolean flag){
        mClockWiseFlag = flag;
    }
    public boolean isAnimationEnabled() {
        return mEnableAnimation;
    }

    /**
     * Enabling animates toward the current progress angle; disabling jumps straight to 0 without
     * animation.
     */
    synchronized public void enableAnimation(boolean yes) {
        if (yes) {
            setOrientation(progDegree, yes);
        } else {
            setOrientation(0, yes);
        }
    }

    protected int getDegree() {
        return mTargetDegree;
    }
    /**
     * The flag is stored before the early return, so a repeated angle still updates it.
     * Normalizing: -90 gives -90 + 360 = 270, and 450 gives 90.
     */
    public void setOrientation(int degrees, boolean animation) {
        mEnableAnimation = animation;
        degrees = degrees >= 0 ? degrees % 360 : degrees % 360 + 360;
        // An unchanged target returns here and leaves any running animation alone.
        if (degrees == mTargetDegree)
            return;
        mTargetDegree = degrees;
        if (mEnableAnimation) {
            mStartDegree = mCurrentDegree;
            mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();

            // Current 350, target 10: diff -340 becomes 20, so clockwise over 20 * 1000 / 360 = 55
            // ms. Current 10, target 350: diff 340 becomes -20, so counter-clockwise.
            int diff = mTargetDegree - mCurrentDegree;
            diff = diff >= 0 ? diff : 360 + diff; // make it in range [0..360)
            // Make it in range [-179..180]. That's the shorted distance between the
            // two angles
            diff = diff > 180 ? diff - 360 : diff;

            mClockwise = diff >= 0;
            mAnimationEndTime = mAnimationStartTime
                    + Math.abs(diff) * 1000 / ANIMATION_SPEED;
        } else {
            mCurrentDegree = mTargetDegree;
        }

        // onDraw does the actual stepping; this only schedules it.
        invalidate();

    }
    private boolean mClockWiseFlag = false;
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The circle's size comes from the measured size, so nothing is built before measurement.
        if (getMeasuredWidth() ==0 || getMeasuredHeight() ==0){
            return;
        }
        // In a 100x80 view the source is scaled to cover 200x160 and cut to a 160-pixel circle.
        // Any exception, including one from a null scaled bitmap, is printed and the previous
        // drawable is kept.
        if (mBitmapCircle == null) {
            try {
                if (mBitmapBackup != null) {
                    mBitmapCircle = createCircleImage(createScaleImage(mBitmapBackup, getMeasuredWidth() * 2, getMeasuredHeight() * 2), Math.min(getMeasuredWidth() * 2,
                            getMeasuredHeight() * 2));
                    setImageDrawable(new BitmapDrawable(mBitmapCircle));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Drawable drawable = getDrawable();
        if (drawable == null)
            return;

        Rect bounds = drawable.getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;
        if (w == 0 || h == 0)
            return; // nothing to draw

        // Start 350, clockwise, 30 ms elapsed: 350 + 30 * 360 / 1000 = 360, normalized to 0. Once
        // the end time passes, the angle snaps to the target and redrawing stops.
        if (mCurrentDegree != mTargetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < mAnimationEndTime) {
                int deltaTime = (int) (time - mAnimationStartTime);
                int degree = mStartDegree
                        + (mClockwise ? deltaTime : -deltaTime) * 360
                        / 1000;
                degree = degree >= 0 ? degree % 360 : degree % 360 + 360;
                mCurrentDegree = degree;
                invalidate();
            } else {
                mCurrentDegree = mTargetDegree;
            }
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int width = getWidth() - left - right;
        int height = getHeight() - top - bottom;

        int saveCount = canvas.getSaveCount();

        if (getScaleType() == ImageView.ScaleType.FIT_CENTER) {
            // Scaling only shrinks; a drawable smaller than the padded area keeps its size. The
            // pivot is half the content size.
            if (width < w || height < h) {
                // The drawable is larger than the view. We need to scale it down.
                float scale = Math.min((float) width / w, (float) height / h);
                canvas.scale(scale, scale, (float) width / 2, (float) height / 2);
            }
        }
        // Moves the origin to the content centre, rotates there, then shifts back by half the
        // drawable so it stays centred on the pivot.
        canvas.translate(left + width / 2, top + height / 2);
        if (mClockWiseFlag) {
            canvas.rotate(mCurrentDegree);
        } else {
            canvas.rotate(-mCurrentDegree);
        }
        canvas.translate(-w / 2, -h / 2);
        drawable.draw(canvas);

        // Undoes the scale, translations and rotation so later drawing is unaffected.
        canvas.restoreToCount(saveCount);
    }


    /**
     * 设置背景圆型图片
     *
     * @param bitmap
     */
    @SuppressLint("NewApi")
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap hides the view and keeps the old source and cached circle.
        if (bitmap == null) {
            setVisibility(View.GONE);
        } else {
            mBitmapBackup = bitmap;
            mBitmapCircle = null;
            setVisibility(View.VISIBLE);
            invalidate();
        }
    }

    /**
     * 生成新的圆型图片
     *
     * @param bitmap Bitmap
     * @param min    int
     * @return Bitmap
     */
    private Bitmap createCircleImage(Bitmap bitmap, int min) {
        // Draws an opaque anti-aliased disc, then SRC_IN keeps the bitmap's pixels only where the
        // disc is. The scaled bitmap is drawn at the origin, so any overflow beyond min x min is
        // cut from the right and bottom.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_4444);
        Bitmap scalebBitmap = createScaleImage(bitmap, min, min);
        Canvas canvas = new Canvas(output);
        float roundPx = min / 2;
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scalebBitmap, 0, 0, paint);
        return output;
    }

    /**
     * Bitmap resize
     *
     * @param bitmap  Bitmap
     * @param width1  int
     * @param height1 int
     * @return Bitmap（null = 转换失败）
     */
    public static Bitmap createScaleImage(Bitmap bitmap, int width1, int height1) {
        // The larger ratio is used so the result covers both target sides with its aspect kept.
        // For example, 400x200 to 100x100 gives ratios 0.25 and 0.5, so 0.5 and a 200x100 result.
        // An OutOfMemoryError returns null.
        try {
            int orig_width = bitmap.getWidth();
            int orig_height = bitmap.getHeight();
            float rateScaleX = width1 * 1.0f / orig_width;
            float rateScaleY = height1 * 1.0f / orig_height;
            float rate = 1.0f;
            if (rateScaleX > rateScaleY) {
                rate = rateScaleX;
            } else {
                rate = rateScaleY;
            }
            Log.v("scaleimage", "scale entry:" + rateScaleX + "," + rateScaleY + ";" + orig_width + "," + orig_height + " to==> " + width1 + "," + height1);
            Matrix matrix = new Matrix();
            matrix.postScale(rate, rate);
            Bitmap bmpo = Bitmap.createBitmap(bitmap, 0, 0, orig_width, orig_height, matrix, false);
            Log.v("scaleimage", "scale entry:" + bmpo.getWidth() + "," + bmpo.getHeight() + " to==> " + width1 + "," + height1);
            return bmpo;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    private final int PROG_SLEEP_TIME = 100;
    private final int PROG_STEP = 4;
    int progDegree = 0;
    /**
     * Two full turns; setOrientation maps both 360 and 720 to 0.
     */
    int MaxDegree = 2 * 360;
    /**
     * Bound to the thread that constructs the view.
     */
    Handler uihd = new Handler();

    /**
     * Each run adds PROG_STEP degrees, wraps to 0 once past MaxDegree, and passes the angle to
     * setOrientation. It does nothing while animation is off and does not repost itself.
     */
    final Runnable updateDegreeTask = new Runnable() {

        @Override
        public synchronized void run() {
            if (mEnableAnimation == true) {
                progDegree += PROG_STEP;
                if (progDegree > MaxDegree) {
                    progDegree = 0;
                }

                boolean enable = mEnableAnimation;
                setOrientation(progDegree, enable);
            }

        }
    };

}
