/*
 * Stand-in for the renamed pull-to-refresh layout (com.pulltolist.pulltorefresh), copy-in code that
 * no registry serves. Own code written from the app's callers: the layout wraps one Pullable view
 * from the layout file between a refresh label and a load-more label. Pulling down at the top past a
 * threshold and letting go calls onRefresh; pulling up at the end calls onLoadMore. The screen ends
 * them with refreshCompleted() / loadmoreCompleted().
 */
package com.pulltolist.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.Pullable;

public class PullToRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final String TEXT_PULL_DOWN = "Pull down to refresh";
    private static final String TEXT_PULL_UP = "Pull up to load more";
    private static final String TEXT_RELEASE = "Release";
    private static final String TEXT_REFRESHING = "Refreshing…";
    private static final String TEXT_LOADING = "Loading…";

    private final TextView refreshView;
    private final TextView loadmoreView;
    private final int touchSlop;
    private final int threshold;

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private float pull;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(48 * context.getResources().getDisplayMetrics().density);
        refreshView = makeLabel(context, TEXT_PULL_DOWN);
        loadmoreView = makeLabel(context, TEXT_PULL_UP);
        super.addView(refreshView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getPullableView();
        if (content != null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            content.setLayoutParams(lp);
        }
        if (loadmoreView.getParent() == null) {
            super.addView(loadmoreView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }

    private View getPullableView() {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child != refreshView && child != loadmoreView) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshCompleted() {
        refreshing = false;
        refreshView.setText(TEXT_PULL_DOWN);
        setLabelHeight(refreshView, 0);
    }

    public void loadmoreCompleted() {
        loading = false;
        loadmoreView.setText(TEXT_PULL_UP);
        setLabelHeight(loadmoreView, 0);
    }

    public void setRefreshStateTextViewColor(int color) {
        refreshView.setTextColor(color);
    }

    public void setLoadStateTextViewColor(int color) {
        loadmoreView.setTextColor(color);
    }

    public void setRefreshingViewBackground(Drawable background) {
        refreshView.setBackground(background);
    }

    public void setLoadmoreViewBackground(Drawable background) {
        loadmoreView.setBackground(background);
    }

    private boolean canPullDown() {
        View content = getPullableView();
        return content instanceof Pullable && ((Pullable) content).canPullDown();
    }

    private boolean canPullUp() {
        View content = getPullableView();
        return content instanceof Pullable && ((Pullable) content).canPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || loading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragging = true;
                    pullingDown = true;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragging = true;
                    pullingDown = false;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return !refreshing && !loading;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dy = event.getY() - downY;
                    pull = pullingDown ? Math.max(0, dy) / 2 : Math.max(0, -dy) / 2;
                    TextView label = pullingDown ? refreshView : loadmoreView;
                    setLabelHeight(label, Math.round(pull));
                    label.setText(pull >= threshold ? TEXT_RELEASE
                            : pullingDown ? TEXT_PULL_DOWN : TEXT_PULL_UP);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean release = event.getActionMasked() == MotionEvent.ACTION_UP && pull >= threshold;
                    pull = 0;
                    if (!release) {
                        refreshCompleted();
                        loadmoreCompleted();
                    } else if (pullingDown) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        refreshView.setText(TEXT_REFRESHING);
        setLabelHeight(refreshView, threshold);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        loadmoreView.setText(TEXT_LOADING);
        setLabelHeight(loadmoreView, threshold);
        if (listener != null) {
            listener.onLoadMore(this);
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
