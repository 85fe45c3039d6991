/*
 * Refines RecyclerView's touch interception so that a gesture is taken from child views only after
 * it has moved past the touch slop along an axis this list can scroll. Down and pointer-down
 * events record the tracked pointer and its start point. Each move compares the distance from that
 * point with mTouchSlop, and setScrollingTouchSlop keeps mTouchSlop equal to the slop RecyclerView
 * itself uses.
 */
package com.zentalia.tuneIn.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {

    /**
     * 不支持的触摸点 ID（用于标记无效状态）
     */
    private static final int INVALID_POINTER = -1;

    /**
     * 当前滚动操作的触摸点 ID（手指按下并滚动的点）
     */
    private int mScrollPointerId = INVALID_POINTER;

    /**
     * 初始触摸点的 X 坐标（用于判断滚动方向）
     */
    private int mInitialTouchX;

    /**
     * 初始触摸点的 Y 坐标（用于判断滚动方向）
     */
    private int mInitialTouchY;

    /**
     * 触摸事件的最小滚动距离（超过才触发滚动）
     */
    private int mTouchSlop;

    /**
     * 构造函数（仅传入 Context）
     *
     * @param context 上下文（用于获取系统资源和触摸事件配置）
     */
    public MyRecycleView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数（传入 Context 和 AttributeSet）
     *
     * @param context 上下文
     * @param attrs   自定义属性集合（来自 XML）
     */
    public MyRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 完整构造函数（传入 Context、AttributeSet 和默认样式属性）
     *
     * @param context      上下文
     * @param attrs        自定义属性集合（来自 XML）
     * @param defStyleAttr 默认样式属性（来自主题的默认样式）
     */
    public MyRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化触摸事件的最小滚动距离（使用默认配置）
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 拦截触摸事件
     * 1. 记录触摸点 ID 和初始坐标（用于判断滚动方向）
     * 2. 仅当移动距离超过阈值且该方向可滚动时才交给父类拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int pointerIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下事件：记录触摸点 ID 和初始坐标
                mScrollPointerId = MotionEventCompat.getPointerId(event, 0);
                mInitialTouchX = (int) (event.getX() + 0.5f);
                mInitialTouchY = (int) (event.getY() + 0.5f);

                // super still gets the down event, so RecyclerView records the same start of the
                // gesture.
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_POINTER_DOWN:
                // 多点触摸按下：更新当前触摸点 ID 和坐标
                mScrollPointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(event, pointerIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(event, pointerIndex) + 0.5f);

                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE: {
                // 移动事件：根据当前滚动点 ID 计算偏移量
                final int index = MotionEventCompat.findPointerIndex(event, mScrollPointerId);
                // If the tracked pointer is no longer in the event, for instance after that finger
                // has lifted, the move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                // Once RecyclerView is already dragging, it keeps full control and the slop test
                // below is skipped.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(event);
                }

                // 计算 X/Y 方向的滚动距离
                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;

                // 是否支持横向/纵向滚动
                boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
                // The layout manager is called without a null check, so one must be set before any
                // move arrives.
                boolean canScrollVertical = getLayoutManager().canScrollVertically();

                // When both axes scroll, each dominance clause below is already true, so movement
                // past the slop on either axis is enough. Example with mTouchSlop 8 on a
                // vertical-only list: dx 20, dy 5 fails both tests and stays with the child; dx 5,
                // dy 12 passes; dx 30, dy 12 fails because dy must be at least dx. Because of the
                // && on the return, super sees the move only when startScroll is true.
                boolean startScroll = false;

                // 判断是否允许横向滚动：
                // 1. 移动距离超过最小滚动距离
                // 2. 横向滚动距离不小于纵向滚动距离 或者 可纵向滚动
                if (canScrollHorizontal && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertical)) {
                    startScroll = true;
                }

                // 判断是否允许纵向滚动（同横向逻辑）
                if (canScrollVertical && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontal)) {
                    startScroll = true;
                }

                // 如果需要处理滚动事件，则交给父类拦截
                return startScroll && super.onInterceptTouchEvent(event);
            }
        }

        // Up, cancel, pointer-up and any other action go to RecyclerView unchanged, and the
        // tracked pointer id is not reset on them.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 设置滚动触摸事件的最小触发距离
     * 根据滚动模式（默认或分页）调整阈值
     *
     * @param scrollingTouchSlop 滚动模式：0=默认模式，1=分页模式
     */
    @Override
    public void setScrollingTouchSlop(int scrollingTouchSlop) {
        // super runs first so that RecyclerView switches its own slop, and the copy below keeps
        // mTouchSlop equal to it. Any other value leaves mTouchSlop as it was.
        super.setScrollingTouchSlop(scrollingTouchSlop);

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (scrollingTouchSlop) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

}
