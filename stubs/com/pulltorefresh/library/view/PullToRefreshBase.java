/*
 * Stand-in for the renamed pull-to-refresh library (com.pulltorefresh.library), which no registry
 * here serves. Own code written from the app's callers: a vertical layout holding the refreshable
 * view between a header and a footer label. Pulling down at the top (or up at the end) past a
 * threshold and letting go starts a refresh and calls the listener the screen set; the screen ends
 * it with onRefreshComplete().
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called for a refresh pulled down from the start or pulled up from the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Sets the look of the header and/or footer labels. */
    public class LoadingLayoutProxy {
        private final boolean start;
        private final boolean end;

        LoadingLayoutProxy(boolean start, boolean end) {
            this.start = start;
            this.end = end;
        }

        public void setLoadingTextColor(ColorStateList color) {
            if (color == null) {
                return;
            }
            if (start) {
                headerView.setTextColor(color);
            }
            if (end) {
                footerView.setTextColor(color);
            }
        }

        public void setLoadingTextSize(int sp) {
            if (start) {
                headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
            if (end) {
                footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    private static final String TEXT_PULL = "Pull to refresh";
    private static final String TEXT_RELEASE = "Release to refresh";
    private static final String TEXT_LOADING = "Loading…";

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private boolean justScrolling;
    private boolean refreshing;
    private boolean beingDragged;
    private boolean pullingFromStart;
    private float downY;
    private float lastPull;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(48 * context.getResources().getDisplayMetrics().density);
        headerView = makeLabel(context);
        footerView = makeLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(TEXT_PULL);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** With true, the view only scrolls: no pull starts a refresh. */
    public void setJustScrolling(boolean justScrolling) {
        this.justScrolling = justScrolling;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return new LoadingLayoutProxy(true, true);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart, includeEnd);
    }

    /** Starts a refresh from the start as if the user had pulled. */
    public final void setRefreshing() {
        startRefresh(true);
    }

    /** Ends the refresh (or a pull) and hides the labels. */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        setLabelHeight(headerView, 0);
        setLabelHeight(footerView, 0);
        headerView.setText(TEXT_PULL);
        footerView.setText(TEXT_PULL);
    }

    private boolean canPull() {
        return !justScrolling && !refreshing && isEnabled() && mode != Mode.DISABLED;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    beingDragged = true;
                    pullingFromStart = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    beingDragged = true;
                    pullingFromStart = false;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    float dy = event.getY() - downY;
                    lastPull = pullingFromStart ? Math.max(0, dy) : Math.max(0, -dy);
                    TextView label = pullingFromStart ? headerView : footerView;
                    // Half the finger's travel, as a rubber band.
                    setLabelHeight(label, Math.round(lastPull / 2));
                    label.setText(lastPull / 2 >= threshold ? TEXT_RELEASE : TEXT_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && lastPull / 2 >= threshold) {
                        startRefresh(pullingFromStart);
                    } else {
                        onRefreshComplete();
                    }
                    lastPull = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        TextView label = fromStart ? headerView : footerView;
        label.setText(TEXT_LOADING);
        setLabelHeight(label, threshold);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static void setLabelHeight(TextView label, int height) {
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            label.setLayoutParams(lp);
        }
    }
}
