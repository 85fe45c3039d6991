package com.views.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Row that slides sideways: the last child (the surface) is dragged to the left to show the
 * first child (the actions behind it, such as a delete button) at the right edge.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int left, int top);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface OnLayoutListener {
        void onLayout(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayoutListener> layoutListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private boolean open;
    private boolean moving;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (!moving) {
                    moving = true;
                    for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                        if (open) {
                            l.onStartClose(SwipeLayout.this);
                        } else {
                            l.onStartOpen(SwipeLayout.this);
                        }
                    }
                }
                for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                    l.onUpdate(SwipeLayout.this, left, top);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                    l.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                boolean toOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getDragDistance() / 2);
                dragHelper.settleCapturedViewAt(toOpen ? -getDragDistance() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && moving) {
                    moving = false;
                    View surface = getSurfaceView();
                    setOpenState(surface != null && surface.getLeft() < 0, true);
                }
            }
        });
    }


    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null) {
            swipeListeners.add(listener);
        }
    }

    public void addOnLayoutListener(OnLayoutListener listener) {
        if (listener != null) {
            layoutListeners.add(listener);
        }
    }

    public void open() {
        open(true, true);
    }

    public void close() {
        close(true, true);
    }

    public void open(boolean smooth, boolean notify) {
        moveSurface(-getDragDistance(), smooth, notify);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurface(0, smooth, notify);
    }

    private void moveSurface(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth && isLaidOut()) {
            moving = false;
            if (dragHelper.smoothSlideViewTo(surface, left, 0)) {
                invalidate();
                return;
            }
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
        }
        setOpenState(left < 0, notify);
    }

    private void setOpenState(boolean nowOpen, boolean notify) {
        boolean changed = nowOpen != open;
        open = nowOpen;
        if (!notify || !changed) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            if (nowOpen) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - w, bottomView.getTop(), getWidth(), bottomView.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null && open) {
            surface.offsetLeftAndRight(-getDragDistance() - surface.getLeft());
        }
        for (OnLayoutListener l : new ArrayList<>(layoutListeners)) {
            l.onLayout(this);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (!moving) {
            View surface = getSurfaceView();
            if (surface != null && (surface.getLeft() < 0) != open) {
                setOpenState(surface.getLeft() < 0, true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }
}
