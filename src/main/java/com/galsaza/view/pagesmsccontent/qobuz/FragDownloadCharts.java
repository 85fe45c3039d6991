package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzDownloadChartsAdapter;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.zentalia.baseui.FragmentUtils;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The download charts (best sellers) tab of the Qobuz main page: 50 albums a page, the next page
 * loaded by pulling at the end of the list; a tap opens the album's detail page.
 */
public class FragDownloadCharts extends FragQobuzBase {

    private final Handler handler = new Handler();
    private final List<QobuzBaseItem> items = new ArrayList<>();
    private QobuzDownloadChartsAdapter adapter = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_downloadcharts;
    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyRootViewStyle(rootView, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // paging is driven by this page's own end-pull listener
        pullEnabled = false;
    }

    @Override
    public void onLayoutReady() {
        ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        initPageView(rootView);

        adapter = new QobuzDownloadChartsAdapter(getHostActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        dropPendingReplies();
        loadCharts();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem && ((MessageItem) data).getType() == MessageType.Type_MainPage_Filter_Genres) {
            items.clear();
            dropPendingReplies();
            loadCharts();
        }
    }

    @Override
    public void onViewsReady() {
        ptrListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) refreshView -> loadCharts());

        adapter.setOnItemClickListener(position -> {
            if (position < 0 || position >= items.size() || !(items.get(position) instanceof QobuzDownloadChartsItem)) {
                return;
            }
            QobuzDownloadChartsItem item = (QobuzDownloadChartsItem) items.get(position);
            FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
            fragQobuzDetail.setParentItem(item.coverReleaseItem(item));

            Fragment rootFragment = FragmentUtils.getRootFragment(FragDownloadCharts.this);
            if (rootFragment != null) {
                FragmentUtils.replaceFragment(rootFragment, fragQobuzDetail, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragQobuzDetail, true);
            }
        });
    }

    /** Requests the 50 albums after the ones already shown. */
    private void loadCharts() {
        showLoading();
        QobuzAlbumLoader.fetchBestSellers(items.size(), 50, ifCurrent(chartsCallback));
    }

    private final QobuzAlbumLoader.ItemsCallback chartsCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> results) {
            handler.post(() -> {
                hideLoading();
                ptrListView.onRefreshComplete();
                if (results != null) {
                    // a cached page and then the fresh one may both arrive: keep each album once
                    for (QobuzBaseItem result : results) {
                        boolean held = false;
                        for (QobuzBaseItem item : items) {
                            if (item.id != null && item.id.equals(result.id)) {
                                held = true;
                                break;
                            }
                        }
                        if (!held) {
                            items.add(result);
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            });
        }

        @Override
        public void onError(Throwable error, int statusCode) {
            handler.post(() -> {
                hideLoading();
                ptrListView.onRefreshComplete();
            });
        }
    };
}
