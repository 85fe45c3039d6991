/*
 * Draws a circular progress indicator: a filled inner circle, a full background ring around it,
 * and a gradient arc that grows clockwise from the top. onLayout works out the centre and ring
 * bounds, and onDraw paints the three layers in that order. setProgress starts a short animator
 * whose frames store the progress, turn it into a sweep angle in mSelectRing and request a redraw.
 * The colour setters only change fields, so their effect shows on the next draw.
 */
package com.galsaza.view.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.attrs.AttrIds
import config.ThemeColors

class CircleRingProgressView  : View {
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    val ColorSize:Int = 2
    var mMinRadio:Float = 0f
    var mRingWidth:Float = 0f
    var mMinCircleColor:Int = 0
    var mRingNormalColor:Int = 0

    var progressColorArr:IntArray = IntArray(ColorSize)

    /**
     * Sweep of the coloured arc in degrees, from 0 to 360.
     */
    var mSelectRing = 0
    var mViewCenterX = 0
    var mViewCenterY = 0
    var mMaxValue = 0
    var mProgress = 0
    val mMaxAngle = 360

    var mCirclePaint: Paint? = null
    var mRingPaint: Paint? = null
    var mRectF: RectF? = null


    /**
     * Sizes and colours are read from styled attributes with fallback defaults, and the array is
     * recycled afterwards. Every gradient stop then starts as the theme's active text colour; the
     * one- and two-argument constructors both end up here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr) {

        //从values中获取自定义的属性
        var array: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.circleProgressView)
        mMinRadio = array.getDimension(25,300.0f)
        mRingWidth = array.getDimension(28,40.0f)
        mMinCircleColor = array.getColor(0, Color.TRANSPARENT)
        mRingNormalColor = array.getColor(27, Color.GRAY)
        mSelectRing = array.getInt(26, 0)
        mMaxValue = array.getInt(23, 100)

        array.recycle()
        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCirclePaint?.isAntiAlias = true

        mRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mRingPaint?.isAntiAlias = true

        //设置此控件是否应该绘制 兼容问题
        setWillNotDraw(false)

        for (i in 0 until ColorSize)
            progressColorArr[i] = ThemeColors.activeTextColor
    }
    /**
     * 画有渐变色的彩色圆环
     */
    private fun drawColorRing(canvas: Canvas)
    {

        var paint = Paint(mRingPaint)
        paint?.setStyle(Paint.Style.STROKE)
        paint?.setStrokeWidth(mRingWidth)
        paint?.strokeCap = Paint.Cap.ROUND //进度两端为圆角

        // The gradient runs from the view's bottom-right corner to its centre and is clamped
        // beyond that. Passing null positions spaces the colour stops evenly.
        val shader: Shader = LinearGradient(measuredWidth.toFloat(),measuredHeight.toFloat(),mViewCenterX.toFloat(),mViewCenterY.toFloat(),progressColorArr,null,Shader.TileMode.CLAMP)
        paint?.shader = shader

        // The arc starts at -90 degrees, which is the top, and sweeps mSelectRing degrees
        // clockwise, so 180 draws half the ring; the round caps give both ends rounded tips.
        canvas?.rotate(0f,mViewCenterX.toFloat(),mViewCenterY.toFloat())
        //绘制圆环
        canvas?.drawArc(mRectF!!, -90f ,mSelectRing.toFloat(), false, paint);
        paint.setShader(null)
    }

    /**
     * 画普通的灰色圆环
     */
    private fun drawNormalRing(canvas: Canvas)
    {
        var paint = Paint(mRingPaint)
        paint?.setStyle(Paint.Style.STROKE)
        paint?.setStrokeWidth(mRingWidth)
        paint?.setColor(mRingNormalColor)
        // A start of 360 degrees, the same as 0, with a 360-degree sweep draws the whole ring
        // behind the coloured arc.
        canvas?.drawArc(mRectF!!, mMaxAngle.toFloat(), mMaxAngle.toFloat(), false, paint);
    }

    /**
     * Later layers cover earlier ones. mRectF must already have been set by onLayout.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //画最小圆
        mCirclePaint!!.setColor(mMinCircleColor)
        canvas?.drawCircle(mViewCenterX.toFloat(), mViewCenterY.toFloat(), mMinRadio, mCirclePaint!!)

        //画普通的灰色圆环
        drawNormalRing(canvas)
        //画有渐变色的彩色圆环
        drawColorRing(canvas)
    }

    /**
     * 布局参数变化
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = measuredWidth//宽
        val height = measuredHeight//高，View实际的高

        mViewCenterX = width / 2
        mViewCenterY = height / 2

        // The stroke is centred on this rectangle, so the ring spans from mMinRadio to mMinRadio
        // plus mRingWidth from the centre. For example, radius 300 and width 40 give a half-size
        // of 320 and a ring from 300 to 340.
        mRectF = RectF(mViewCenterX- mMinRadio-mRingWidth/2,mViewCenterY- mMinRadio-mRingWidth/2,
            mViewCenterX+ mMinRadio+mRingWidth/2,mViewCenterY+ mMinRadio+mRingWidth/2);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    fun getProgress():Int
    {
        return mProgress
    }

   /**
    * Progress only rises here: values at or below the current one are ignored, and larger ones are
    * clamped to mMaxValue. For example, at 30 with a max of 100, setProgress(150) animates from 30
    * to 100 over 200 ms.
    */
   fun setProgress(progress: Int, tvValue:TextView?)
    {
        if (progress > mProgress) {
            var nProgress: Int
            nProgress = if (progress > mMaxValue) mMaxValue else progress
            startAnimator(mProgress, nProgress, 200, tvValue)
        }
    }

     private fun startAnimator(start: Int, end: Int, animTime: Long, tvValue:TextView?)
    {
        var valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = animTime

        valueAnimator.addUpdateListener ({
                val value = Integer.valueOf(it.animatedValue.toString())
                mProgress = value
               tvValue?.text = "" + value.toString()

                //计算当前进度对应的角度
                mSelectRing = (mMaxAngle * (mProgress / (mMaxValue * 1f))).toInt()
                invalidate()//通知View重新绘图

        })
        valueAnimator.start()
    }

    fun setRingProgressColor(progressColor:Int)
    {
        for(i in 0 until ColorSize)
        {
            progressColorArr[i] = progressColor
        }
    }

    /**
     * An empty array is ignored, and one colour fills every stop. With two colours, the first goes
     * to the first stop and the second to the last. Three or more colours replace the stop array.
     */
    fun setRingProgressColor(progressColorAr:IntArray)
    {
        var len = progressColorAr.count()
        if (len <= 0)
        {
           return
        }

        if (len == 1)
        {
            for(i in 0 until  ColorSize)
                progressColorArr[i] = progressColorAr[0]
        }
        else if ( len == 2)
        {
            for(i in 0 until  ColorSize)
            {
                progressColorArr[i] = progressColorAr[0]
                if (i == ColorSize - 1)
                    progressColorArr[i] = progressColorAr[1]
            }
        }
        else
        {
            // Three or more colours replace the stop array with a copy holding every given colour.
            progressColorArr = progressColorAr.copyOf()
        }
    }

    fun setRingNormalProgressColor(progressColor:Int)
    {
        mRingNormalColor = progressColor
    }
}
