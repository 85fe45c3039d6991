/*
 * Base for tab pages built on a PullToRefreshLayout that holds a list or a grid. initViews finds
 * the layout pieces, paints them with the content background color, and exposes content_view as
 * listView or gridView depending on its type, so it must run before subclasses use those fields.
 * replaceFragment and findTaggedImageView are static helpers, and onRefresh, onProgItemClick and
 * update do nothing here.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.baseui.LoadingBaseFragment;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.CusDialogProgItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Observable;
import java.util.Observer;

/**
 * Base for tab pages with a pull-to-refresh list or grid.
 */
public class FragTabPTRBase extends LoadingBaseFragment implements Observer {
    protected PullToRefreshLayout refreshLayout = null;
    protected PullableListView listView = null;
    protected PullableGridView gridView = null;


    protected View contentView = null;

    /**
     * Shared by all pages: replaceFragment uses this container instead of the one passed, but only
     * while it is not -1 and useDefaultContainer is true.
     */
    public static int defaultContainerId = -1;
    public static boolean useDefaultContainer = false;

    /**
     * Bound to the main looper when the page is constructed, so work posted on it runs on the UI
     * thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout listViewLayout;
    private RelativeLayout gridViewLayout;
    FrameLayout listBox;

    /**
     * Adds rather than replaces, so the current fragment stays in the container beneath the new
     * one. Pop animations are set only under useFullFragmentAnimations, and a null activity does
     * nothing.
     */
    public static void replaceFragment(FragmentActivity activity, int containerResId, Fragment fragment, boolean addToStack) {
        int containerView = containerResId;
        if (FragTabPTRBase.defaultContainerId != -1 && FragTabPTRBase.useDefaultContainer) {
            containerView = FragTabPTRBase.defaultContainerId;
        }

        if (activity == null) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (FeatureFlags.useFullFragmentAnimations) {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out,
                    R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        } else {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        }
        ft.add(containerView, fragment);
        if (addToStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    /**
     * Finds the view tagged with item, searches its direct parent's subtree for containerResId,
     * and returns that view only if it is an ImageView. A null container or item, no tagged view,
     * no parent, or no match all return null.
     */
    public static ImageView findTaggedImageView(View containerView, Object item, int containerResId) {
        if (containerView != null && item != null) {
            View temp = containerView.findViewWithTag(item);
            if (temp == null) {
                return null;
            }
            ViewGroup parent = (ViewGroup) temp.getParent();
            if (parent != null) {
                View parentView = parent.findViewById(containerResId);
                if (parentView instanceof ImageView) {
                    return (ImageView) parentView;
                }
            }
        }
        return null;
    }

    public void onProgItemClick(CusDialogProgItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page's simple class name under tag UI on each resume.
        LogManager.Logger.e("UI", "page=" + this.getClass().getSimpleName());
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    /**
     * Any view missing from parentView stays null and is skipped below; the scrolling settings
     * apply only when content_view is an AbsListView.
     */
    protected void initViews(View parentView) {
        this.refreshLayout = (PullToRefreshLayout) parentView.findViewById(R.id.refresh_view);
        this.contentView = parentView.findViewById(R.id.content_view);
        this.listViewLayout =  (RelativeLayout) parentView.findViewById(R.id.vlistview_layout);
        this.gridViewLayout =  (RelativeLayout) parentView.findViewById(R.id.vgridview_layout);
        this.listBox = parentView.findViewById(R.id.vprt_list_box);
        FragmentUtils.styleRefreshLayout(parentView);

        if (contentView != null && contentView instanceof AbsListView) {
            AbsListView list = (AbsListView) contentView;
            list.setScrollingCacheEnabled(true);
            list.setSmoothScrollbarEnabled(true);
        }
        // Each of these is non-null only when content_view is of that class; for any other type
        // both stay null.
        this.listView = getListContentView();
        this.gridView = getGridContentView();
        if (this.refreshLayout != null) {
            this.refreshLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (this.listView != null) {
            this.listView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (this.gridView != null) {
            this.gridView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }

        if (this.listViewLayout != null) {
            this.listViewLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (this.gridViewLayout != null) {
            this.gridViewLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (this.listBox != null) {
            this.listBox.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }

    }

    private PullableGridView getGridContentView() {
        if (contentView instanceof PullableGridView) {
            PullableGridView grid = (PullableGridView) contentView;
            return grid;
        }
        return null;
    }

    private PullableListView getListContentView() {
        if (contentView instanceof PullableListView) {
            PullableListView list = (PullableListView) contentView;
            return list;
        }
        return null;
    }

    public void onRefresh() {
    }

    /**
     * Posts to the main looper so callers on any thread can end load-more; refreshLayout is
     * checked when the post runs, not when it is made.
     */
    protected void finishLoadMore() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.loadmoreCompleted();
            }
        });

    }
}
