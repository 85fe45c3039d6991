/*
 * Base for pages shown in a page stack: it builds and caches the page view, pads it below the
 * status bar, and runs subclass setup in a fixed order. onCreateView inflates getLayoutId once and
 * reuses that view on later calls. onActivityCreated registers for device and notification events,
 * then runs initView, initData and, 400 ms later, onDelayedInit. onDestroy removes both
 * registrations. Once a reload text view is set, a tap on it hides the error state and reruns
 * onDelayedInit, so that step also serves as the retry path.
 */
package com.zentalia.baseui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceAccountStatusObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmsrecyclerview.Backgrounds;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;
import com.zentalia.observer.NotificationObserver;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends LoadingBaseFragment implements LPDeviceMediaInfoObservable, LPDeviceAccountStatusObservable, View.OnTouchListener, NotificationObserver {

    /**
     * Set in onCreate only when MusicManager.service exists at that moment; otherwise it stays
     * null and is what onDestroy passes on.
     */
    private FragmentManager fragmentManager;
    protected View contentView;
    /** The same view as contentView, under the name the pages read. */
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager comes from FragmentUtils, so it is the child manager of the nearest
        // RootFragment ancestor when there is one, else the activity's manager.
        if (MusicManager.service != null) {
            fragmentManager = FragmentUtils.getFragmentManager(this);
            MusicManager.service.attachFragmentManager(fragmentManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call, so a view recreated after returning from the
        // back stack is the same view object with its earlier state.
        if (null == contentView) {
            View rootLayout = inflater.inflate(getLayoutId(), container, false);
            // A LinearLayout root is wrapped in a full-size FrameLayout that carries the page
            // background; any other root is used as inflated and gets no background from here.
            if (rootLayout instanceof LinearLayout) {
                FrameLayout layout = new FrameLayout(MusicManager.context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(lp);
                layout.setBackgroundResource(Backgrounds.baseFragment);
                layout.addView(rootLayout);
                contentView = layout;
            } else {
                contentView = rootLayout;
            }
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before being returned; adding it while still attached would throw.
            if (contentView.getParent() != null && contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 顶部留出状态栏高度
        if (!MusicManager.skipStatusBarPadding) {
            // This also sets left, right and bottom padding of the root to zero, overriding any
            // padding the layout gave it.
            view.setPadding(0, UiUtils.getStatusBarHeight(), 0, 0);
        }
        super.onViewCreated(view, savedInstanceState);
        view.requestLayout();
        // onTouch returns true, so touches on blank parts of this page stop here instead of
        // reaching pages added beneath it in the same container.
        view.setOnTouchListener(this);
    }

    protected abstract int getLayoutId();

    /**
     * 初始化view的各控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 延迟
     */
    protected abstract void onDelayedInit();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LPDeviceObserverManager.getInstance().register(this);
        NotificationCenter.getInstance().addObserver(this);
        // initView runs before initData, so subclasses can use their views inside initData;
        // onDelayedInit follows through a delayed post of 400 ms.
        initView();
        initData();
        UiUtils.postOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedInit();
            }
        }, 400L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LPDeviceObserverManager.getInstance().unregister(this);
        NotificationCenter.getInstance().removeObserver(this);
        if (MusicManager.service != null) {
            MusicManager.service.attachFragmentManager(fragmentManager);
        }
        super.onDestroy();
    }

    @Override
    public void onNotification(LPMSNotification notification) {
        // 默认不处理,子类处理覆盖该方法
    }

    /**
     * Default no-op handlers for the device observer callbacks; subclasses override the ones they
     * need.
     */
    public synchronized void updateAccountStatus(LPNotification notification) {

    }

    public void updateMediaInfo(LPNotification notification) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    private TextView reloadView;

    /**
     * Passing null clears the stored view, but a previously set view keeps its click listener.
     */
    public void setReloadView(TextView reloadView) {
        this.reloadView = reloadView;
        if (reloadView != null) {
            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is hidden before onDelayedInit runs again, so a retry that fails
                    // can show it once more through showErrorView(true, message).
                    showErrorView(false, "");
                    onDelayedInit();
                }
            });
        }
    }

    /**
     * Does nothing until setReloadView has supplied a view. A null or empty message keeps the text
     * already shown, so showErrorView(true, "") reveals the last message.
     */
    public void showErrorView(boolean show, String errMsg) {
        if (reloadView != null) {
            if (show) {
                reloadView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(errMsg)) {
                    reloadView.setText(errMsg);
                }
            } else {
                reloadView.setVisibility(View.GONE);
            }
        }
    }
}
