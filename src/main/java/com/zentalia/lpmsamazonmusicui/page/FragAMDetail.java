/*
 * Shows one browsable item as a detail page: a header with title, subtitle and cover above a paged
 * track list, plus menu actions. A refresh or a scroll to the end calls loadPage, which asks
 * AmazonMusicManager for a page and reports back through playCallback. onPlayListLoaded then
 * replaces or appends the adapter data on the main thread, depending on the shared loadingMore
 * flag, and saves nextPage to switch load-more on or off. The first page's list and its first
 * item's error report feed the menu actions, and a stored error report blocks those actions.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.amazon.AmazonMusicManager;
import com.k.util.UiUtils;
import com.k.f.callback.MusicListCallback;
import com.k.f.callback.PlayListCallback;
import com.app.amazonui.AmazonConstants;
import com.app.amazonui.AmazonStrings;
import com.app.amazonui.ImageIds;
import com.musickit.amazonui.ViewIds;
import com.app.amazonui.adapter.PlayListAdapter;
import com.elmetec.ui.factory.AmazonViewHolderFactory;
import com.elmetec.ui.util.AmazonItemUtils;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.wiedgt.CustomDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragAMDetail extends FragAMBase implements LPDeviceMediaInfoObservable {

    /**
     * Set from the item's track name in setPlayItem and read by initView, so setPlayItem must run
     * before the view is built for the header to show it.
     */
    private String title;
    /**
     * Suffix for the next page's browse URL, taken from the last loaded header; an empty value
     * keeps load-more off.
     */
    private String nextPage;
    private AmazonPlayItem playItem;
    /**
     * Holds the list from the last full (non-appending) load; appended pages don't replace it, so
     * the menu actions only see the first page's items.
     */
    private LPPlayMusicList playMusicList;
    private LPRecyclerView recyclerView;
    private CustomDetailView detailView;
    /**
     * Error report of the first item on the last full load; while it is set, handleErrorReport
     * blocks every menu action.
     */
    private ErrorReportData errorReport;

    private PlayListAdapter adapter;
    /**
     * Wraps adapter and is the adapter actually set on recyclerView, so media-change refreshes
     * notify this one.
     */
    private WrapperAdapter headerAdapter;

    /**
     * True during a load-more: loadPage then always browses by URL, and onPlayListLoaded appends
     * instead of replacing.
     */
    private boolean loadingMore;
    /**
     * Tracks whether the empty view currently shows a message; showEmptyState sets it so that
     * onPlayListLoaded's final empty check does not replace an error text.
     */
    private boolean hasMessage;

    public void setPlayItem(AmazonPlayItem playItem) {
        if (playItem != null) {
            this.title = playItem.getTrackName();
        }
        // Stores an object rebuilt from the item's JSON form rather than the caller's reference; a
        // null item leaves title unchanged.
        this.playItem = GsonUtils.fromJson(GsonUtils.toJson2(playItem), AmazonPlayItem.class);
    }

    /**
     * Receives the outcome of every loadPage call, whether a list, a failure, an upsell message or
     * a status code.
     */
    MusicListCallback playCallback = new MusicListCallback() {

        @Override
        public void onException(Exception e) {
            e.printStackTrace();
            // A failure is treated as a null result, so the refresh still completes and the usual
            // empty check runs.
            onPlayListLoaded(null);
        }

        @Override
        public void onMusicList(LPPlayMusicList musicList) {
            onPlayListLoaded(musicList);
        }

        @Override
        public void onMessage(String message) {
            LogUtils.logInfo("LPMSAmazonMusicUI", "onNeedBuy = " + message);
            // Stops the refresh indicator before this page is left at the end of the method.
            recyclerView.refreshComplete(adapter.getItemCount());
            try {
                JSONObject root = new JSONObject(message);
                if (root.has("generalErrorReports")) {
                    JSONObject propertyObj = root.getJSONObject("generalErrorReports");
                    if (propertyObj.has("upsell_banner")) {
                        // The banner value is itself a JSON string, so it is parsed a second time
                        // into ErrorReportData.
                        String upsellBanner = propertyObj.getString("upsell_banner");
                        Log.e("LPMSAmazonMusicUI", "upsell_banner = " + upsellBanner);
                        ErrorReportData errorReportData = GsonUtils.fromJson(upsellBanner, ErrorReportData.class);
                        if (errorReportData != null) {
                            // open the link of the first upsell option
                            if (errorReportData.getOptions() != null && !errorReportData.getOptions().isEmpty()) {
                                Log.e("LPMSAmazonMusicUI", "00000000000");
                                final MusicService service = MusicManager.service;
                                if (service != null) {
                                    // Asks the shared service to refresh before the link sends the
                                    // user to another app.
                                    service.refresh();
                                }
                                Uri uri = Uri.parse(errorReportData.getOptions().get(0).getUri());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Leaves this page whether or not a link was opened, including after a JSON parse
            // error.
            FragmentUtils.popBackStack(FragAMDetail.this);
        }

        @Override
        public void onCode(int code) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    // Any code falls back to the load-failed text, and only 401 switches to the
                    // unauthorized text: a 500 shows load-failed, while a 401 shows unauthorized.
                    int reload = AmazonStrings.STRING_LOAD_FAILED;
                    if (code == 401) {
                        reload = AmazonStrings.STRING_UNAUTHORIZED;
                    }
                    showEmptyState(true, MusicManager.getStringRes(reload));
                }
            });
        }
    };

    //初始化playMusicList
    private void onPlayListLoaded(LPPlayMusicList musicList) {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread because it touches views; the refresh indicator is ended
                // first in every case, including a null list.
                recyclerView.refreshComplete(adapter.getItemCount());
                if (musicList != null) {
                    // The header is cast to AmazonPlayHeader and linked back to this page's item.
                    AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) musicList.getHeader();
                    amazonPlayHeader.setFatherPlayItem(playItem);
                    ErrorReportData errorReportData = amazonPlayHeader.getErrorReportData();
                    if (errorReportData != null) {
                        AmazonItemUtils.showErrorReport(getHostActivity(),
                                errorReportData);
                        // An error header shows the report and its explanation; showEmptyState
                        // sets hasMessage, so the check at the end leaves that text in place.
                        showEmptyState(true, errorReportData.getExplanation());
                    } else {
                        showEmptyState(false, "");
                        List<LPPlayItem> playItemList = musicList.getList();
                        if (playItemList != null && !playItemList.isEmpty()) {
                            // For example, a refresh that loads 20 items calls setData to replace
                            // the list; a later load-more with 20 more appends them, giving 40. A
                            // page with an empty item list changes nothing and keeps the old
                            // nextPage.
                            if (loadingMore) {
                                adapter.appendItems(playItemList);
                            } else {
                                AmazonPlayItem amazonPlayItem = (AmazonPlayItem) playItemList.get(0);
                                // Taken only from a full load's first item; handleErrorReport
                                // checks it before any menu action.
                                errorReport = amazonPlayItem.getErrorReportData();
                                playMusicList = musicList;
                                adapter.setData(musicList, "list");
                            }
                            adapter.notifyDataSetChanged();
                            nextPage = amazonPlayHeader.getNextPage();
                            // A header whose next page is empty or null turns load-more off; any
                            // non-empty suffix turns it on.
                            recyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(nextPage));
                        }
                    }
                }
                // With no items to show, the action menu is hidden.
                if (adapter.getItemCount() <= 0) {
                    detailView.hideMenu();
                }
                // Runs only when no error text is shown: it shows the generic empty message at
                // zero items and otherwise hides the empty view.
                if (!hasMessage) {
                    showEmptyState(adapter.getItemCount() == 0, MusicManager.getStringRes(AmazonStrings.STRING_EMPTY));
                }
            }
        });
    }

    //处理成当前playList
    private LPPlayMusicList buildPlayMusicList() {
        // Returns null when no list has been loaded or when its header carries an error report,
        // which is shown first.
        if (playMusicList != null) {
            if (playMusicList.getHeader() != null && playMusicList.getHeader() instanceof AmazonPlayHeader) {
                AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) playMusicList.getHeader();
                ErrorReportData errorReportData = amazonPlayHeader.getErrorReportData();
                if (errorReportData != null) {
                    AmazonItemUtils.showErrorReport(getHostActivity(),
                            errorReportData);
                    return null;
                }
            }
            if (playMusicList != null) {
                LPPlayMusicList playList = new LPPlayMusicList();
                if (playMusicList.getHeader() instanceof AmazonPlayHeader) {
                    // The header is rebuilt from the loaded header's JSON and then retitled with
                    // this page's item; a header of another type leaves the new list without one.
                    LPPlayHeader lpPlayHeader = GsonUtils.fromJson(GsonUtils.toJson2(playMusicList.getHeader()), AmazonPlayHeader.class);
                    if (playItem != null && lpPlayHeader != null) {
                        lpPlayHeader.setHeadTitle(playItem.getTrackName());
                        lpPlayHeader.setImageUrl(playItem.getTrackImage());
                        lpPlayHeader.setHeadType(playItem.getItemType());
                    }
                    playList.setHeader(lpPlayHeader);
                }
                // The result holds just this page's own item, not the loaded tracks, at index 1,
                // together with the account from AmazonMusicManager.
                playList.setIndex(1);
                List<LPPlayItem> list = new ArrayList<>();
                list.add(playItem);
                playList.setList(list);
                playList.setAccount(AmazonMusicManager.getInstance().buildAccount());
                return playList;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return AmazonConstants.LAYOUT_DETAIL;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentUtils.popBackStack(this);
        }
        // Every menu item is reported as handled, but only home pops this page.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When MusicManager.enabled is false the root loses its padding; initView pushes the
        // toolbar down by the status bar height in the same case.
        if (!MusicManager.enabled) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onDelayedInit() {
        // Starts loading through recyclerView, which initView creates.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts from the first page, using an empty suffix and replacing the
                // data.
                loadingMore = false;
                loadPage("");
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Load-more fetches using the suffix saved from the previous page.
                loadingMore = true;
                loadPage(nextPage);
            }
        });

        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {

            @Override
            public void onPlayClick() {
                //nothing
            }

            @Override
            public void onShuffleClick() {
                //nothing
            }

            @Override
            public void onMenuOneClick() {
                // Each action below first defers to a stored error report and stops if one was
                // shown.
                if (handleErrorReport()) {
                    return;
                }
                // buildPlayMusicList can return null after showing a header error report.
                LPPlayMusicList playList = buildPlayMusicList();
                final MusicService service = MusicManager.service;
                if (service != null) {
                    service.openPlaylistDetail(FragAMDetail.this, playList);
                }
            }

            @Override
            public void onMenuTwoClick() {
                if (handleErrorReport()) {
                    return;
                }
                final MusicService service = MusicManager.service;
                if (service != null) {
                    // Shares the first page's loaded list, not the rebuilt single-item list.
                    service.sharePlaylist(getHostActivity(), playMusicList);
                }
            }

            @Override
            public void onMenuThreeClick() {
                if (handleErrorReport()) {
                    return;
                }
                LPPlayMusicList playList = buildPlayMusicList();
                if (playList != null) {
                    // The first loaded item becomes the dialog's track and the second the current
                    // item; either stays null when the list is too short, so a one-item list sets
                    // only trackItem.
                    AmazonPlayItem trackItem = null, currentItem = null;
                    if (playMusicList != null && playMusicList.getList() != null) {
                        if (!playMusicList.getList().isEmpty()) {
                            trackItem = (AmazonPlayItem) playMusicList.getList().get(0);
                        }
                        if (playMusicList.getList().size() > 1) {
                            currentItem = (AmazonPlayItem) playMusicList.getList().get(1);
                        }
                    }
                    showLoading();
                    final AmazonPlayItem finalTrackItem = trackItem;
                    AmazonMusicManager.getInstance().prepareFastPlay(playList, trackItem, currentItem, new PlayListCallback() {
                        @Override
                        public void onPlayList(LPPlayMusicList musicList) {
                            if (MusicManager.service != null) {
                                hideLoading();
                                LogUtils.logDebug("LPMSAmazonMusicUI", "play = " + GsonUtils.toJson2(musicList));
                                // Falls back to an empty track id when the loaded list had no
                                // items.
                                String trackId = finalTrackItem != null ? finalTrackItem.getTrackId() : "";
                                MusicManager.service.addToPlaylistDialog(getHostActivity(), musicList, trackId);
                            }
                        }
                    });
                }
            }

            @Override
            public void onMenuFourClick() {
                //nothing
            }
        });
    }

    private boolean handleErrorReport() {
        // Returns true after showing the report, and the callers use that to abort their action.
        if (  errorReport != null) {
            // 有错误消息
            AmazonItemUtils.showErrorReport(getHostActivity(),
                    errorReport);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initView() {
        detailView = (CustomDetailView) contentView.findViewById(ViewIds.DETAIL_VIEW);
        recyclerView = detailView.getRecyclerView();
        setReloadView(detailView.getEmptyView());

        adapter = new PlayListAdapter(new AmazonViewHolderFactory(this));
        headerAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Stays off until a loaded page reports a next page.
        recyclerView.setLoadMoreEnabled(false);

        detailView.setMenuOneImage(ImageIds.iconThird);
        // Menu one is shown only when MusicManager.active is false.
        detailView.setMenuOneVisible(!MusicManager.active);
        detailView.setMenuTwoImage(ImageIds.iconSecond);
        // Visibility needs a retried manager, a connected service and a source matching while
        // ignoring case; enabling needs an exact-case match, so a differently cased source shows
        // the button disabled.
        detailView.setMenuTwoVisible(AmazonMusicManager.getInstance().isRetried() &&
                MusicManager.service.isConnected() && "Prime".equalsIgnoreCase(MusicManager.trackSource));
        detailView.setMenuTwoEnable("Prime".equals(MusicManager.trackSource));

        FragmentActivity activity = getHostActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            compatActivity.setSupportActionBar(detailView.getToolbar());
            setHasOptionsMenu(true);
            // Adds a top margin of the status bar height to the toolbar, matching the padding
            // removal in onViewCreated.
            if (!MusicManager.enabled) {
                ViewGroup.LayoutParams layoutParams = detailView.getToolbar().getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0,
                            UiUtils.getStatusBarHeight(), 0, 0);
                    detailView.getToolbar().requestLayout();
                }
            }

            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(ImageIds.iconFourth);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        detailView.setTitle(title);

        if (playItem != null) {
            String subTitle = playItem.getSubTitle();
            // The subtitle falls back to the artist and is set only when one of the two is
            // non-empty.
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = playItem.getTrackArtist();
            }
            if (!TextUtils.isEmpty(subTitle)) {
                detailView.setSubTitleVisible(true);
                detailView.setSubTitle(subTitle);
            }
            detailView.setCover(playItem.getTrackImage());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        // Queue changes redraw the list only while the track source matches; source or metadata
        // changes also re-check whether the share button is enabled. Both are posted to the main
        // thread because they touch views.
        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Prime".equalsIgnoreCase(MusicManager.trackSource)) {
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        headerAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                lpNotification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    detailView.setMenuTwoEnable("Prime".equals(MusicManager.trackSource));
                    headerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void loadPage(String nextUrl) {
        if (playItem != null) {
            // Load-more and non-local items browse by URL: the first page fetches currentUrl plus
            // detailPath, and later pages append nextPage. A local node's first page instead
            // passes its stored search URL and nowResult.
            if (loadingMore || !playItem.isLocalNode()) {
                AmazonMusicManager.getInstance().browse(playItem.getCurrentUrl() + playItem.getDetailPath() + nextUrl, playItem.getParseLab(), playCallback);
            } else {
                AmazonMusicManager.getInstance().deliverBrowseResult(playItem.getCurrentSearchUrl(), playItem.getParseLab(), playItem.getNowResult(), playCallback);
            }
        } else {
            // Without an item there is nothing to load, but this still ends the refresh and runs
            // the usual empty check.
            onPlayListLoaded(null);
        }
    }

    private void showEmptyState(boolean show, String message) {
        // Recorded so that onPlayListLoaded's closing check knows an error text is showing.
        hasMessage = show;
        showErrorView(show, message);
    }
}
