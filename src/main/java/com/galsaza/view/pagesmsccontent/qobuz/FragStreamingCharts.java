/*
 * Shows a paged list of streaming-chart entries and opens an album detail page when one is tapped.
 * Each load asks QobuzAlbumLoader for up to 50 entries starting at offset, and chartsCallback
 * posts the reply to the handler, where it either replaces the list or is merged into it before
 * the adapter is refreshed. Resuming the page or receiving a genre-filter message resets the list
 * and loads from offset 0, while pulling at the end of the list loads the page after the entries
 * already shown. items, offset and requestGeneration are shared by the loader callbacks, the
 * refresh listener and the click listener.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzStreamingChartsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragStreamingCharts extends FragQobuzBase {

    private Resources resources;
    /**
     * Handler() binds to the Looper of the thread that creates the fragment, and both callback
     * paths post their list updates through it.
     */
    private Handler handler = new Handler();

    private RelativeLayout container = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    /**
     * Null until a non-empty page arrives and again after resetList; the click listener indexes
     * into it by adapter position.
     */
    private List<QobuzBaseItem> items = null;
    private QobuzStreamingChartsAdapter adapter = null;

    /**
     * Index of the first entry the next request asks for: 0 for a fresh load, or the current list
     * size on pull-to-refresh.
     */
    private int offset = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_streamingcharts;
    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyRootViewStyle(rootView, false);
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        container = (RelativeLayout) rootView.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
        // Only pulling past the end of the list triggers the refresh listener, which turns the
        // pull into a request for the next page.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));

        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(rootView);
        showEmptyView(false);

        adapter = new QobuzStreamingChartsAdapter(getHostActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pullEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume discards the shown list and reloads from the first page, so a merged list
        // from an earlier visit is never kept.
        resetList();

        loadCharts();
    }

    /**
     * Clears and drops the list and rewinds to offset 0, and callers always follow it with
     * loadCharts.
     */
    private void resetList() {
        if (items != null) {
            items.clear();
            items = null;
        }

        offset = 0;
        dropPendingReplies();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            // A genre-filter change invalidates the current chart list, so it is rebuilt from the
            // first page.
            if (item.getType() == MessageType.Type_MainPage_Filter_Genres) {

                resetList();

                loadCharts();
            }
        }
    }

    @Override
    public void onViewsReady() {

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // continue loading after the items already shown
                if (items != null) {
                    // For example, with 50 entries shown the next request starts at offset 50.
                    // With no list yet, offset stays as it was, which is 0 after a reset.
                    offset = items.size();
                }
                loadCharts();
            }
        });

        adapter.setClickListener(new QobuzStreamingChartsAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Any failure here, such as a null list or an entry that is not a chart item,
                    // is caught and printed, so a bad tap does nothing.
                    QobuzStreamingChartsItem item = (QobuzStreamingChartsItem) items.get(position);
                    QobuzNewReleasesItem qobuzNewReleasesItem = item.coverReleaseItem(item);

                    FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
                    fragQobuzDetail.setParentItem(qobuzNewReleasesItem);

                    // Replaces through the root fragment when there is one; otherwise the detail
                    // page replaces the content of R.id.vfrag in the host activity.
                    Fragment rootFragment = FragmentUtils.getRootFragment(FragStreamingCharts.this);
                    if (rootFragment != null) {
                        FragmentUtils.replaceFragment(rootFragment, fragQobuzDetail, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragQobuzDetail, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void loadCharts() {
        showEmptyView(false);
        if (FeatureFlags.useLoadingPage) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }
        // Requests a page of 50 entries starting at offset, with the callback wrapped by ifCurrent
        // before it is handed to the loader.
        QobuzAlbumLoader.searchStreamingCharts(offset, 50, ifCurrent(chartsCallback));
    }

    QobuzAlbumLoader.ItemsCallback chartsCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> results) {
            // The loading indicator is cleared before the null checks below, so it goes away even
            // when the list update is skipped.
            if (FeatureFlags.useLoadingPage) {
                onRefresh();
            } else {
                hideLoading();
            }

            if (handler == null)
                return;
            if (adapter == null)
                return;


            // The generation is captured when the reply arrives, and if requestGeneration changes
            // before the posted task runs, the task drops this page.
            final int generation = requestGeneration;
            handler.post(new Runnable() {

                @Override
                public void run() {

                    if (generation != requestGeneration) {
                        return;
                    }

                    ptrListView.onRefreshComplete();

                    // A non-empty page is always applied, but an empty page is applied only while
                    // paging (offset != 0), so an empty first page leaves items as it was, which
                    // is null after a reset.
                    if ((results != null && results.size() != 0) ||
                            offset != 0) {
                        showEmptyView(false);

                        // For example, with 50 entries shown and a page of 50 in which 3 ids are
                        // already present, 47 are appended; with no list yet, the page itself
                        // becomes the list.
                        if (items != null && items.size() > 0) {
                            mergeNewItems(results);
                        } else {
                            items = results;
                        }
                    }

                    // Runs even when the page was ignored, so the adapter is always resynced with
                    // items, which may be null.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onError(Throwable error, int statusCode) {
            final int generation = requestGeneration;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation != requestGeneration) {
                        return;
                    }
                    // On failure the entries already loaded stay visible, and with none the
                    // adapter is left untouched.
                    if (items != null && items.size() != 0) {
                        showEmptyView(false);

                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    // Ends the pull indicator whether or not any entries were shown.
                    ptrListView.onRefreshComplete();

                    if (FeatureFlags.useLoadingPage) {
                        onRefresh();
                    } else {
                        hideLoading();
                    }
                }
            });
        }
    };

    // appends only the chart items whose id is not in the list yet
    private void mergeNewItems(List<QobuzBaseItem> newItems ) {
        // New entries are collected first and added at the end, so entries of the same page are
        // checked only against the old list and not against each other. Items in the page that are
        // not chart items are dropped.
        List<QobuzBaseItem> addItems = new ArrayList<>();

        int size = newItems.size();
        for (int i = 0; i < size; i++) {
            QobuzBaseItem item = newItems.get(i);
            if (item instanceof QobuzStreamingChartsItem) {
                int size2 = items.size();
                boolean matches = false;
                for (int j = 0; j < size2; j++) {
                    QobuzBaseItem item2 = items.get(j);
                    // A linear scan of the existing list for each new entry, so a merge costs
                    // about old size times page size id comparisons.
                    if (item2 instanceof QobuzStreamingChartsItem && ((QobuzStreamingChartsItem) item2).id.equals(((QobuzStreamingChartsItem) item).id)) {
                        matches = true;
                        break;
                    }
                }
                if (!matches) {
                    addItems.add(item);
                }
            }
        }
        items.addAll(addItems);
    }

    private void showEmptyView(boolean show) {
        // Only this branch sets the "no results" text; hiding just collapses the layout with GONE.
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            String s = SkinUtils.localize("qobuz_No_Results");
            emptyTextView.setText(s);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
