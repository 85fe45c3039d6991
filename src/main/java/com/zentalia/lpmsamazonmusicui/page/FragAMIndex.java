/*
 * Shows an Amazon Music browse page as a list with pull-to-refresh and load-more: the root
 * catalogue when no play item is set, or the detail page of the item given to setPlayItem. Refresh
 * and load-more both go through loadPage, and every result comes back through the shared listener;
 * handleResult then applies it on the main thread. That path shares the playList, nextPage,
 * loadingMore and errorReport fields. setPlayItem has to run before initView, because initView
 * reads playItem to hide search and to build the header. The header's buttons turn the loaded page
 * into a one-item play list for the add-to-playlist and follow actions.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.MusicListCallback;
import com.k.f.callback.PlayListCallback;
import com.musiccore.amazonui.AmazonIds;
import com.musiccore.amazonui.AmazonLayouts;
import com.app.amazonui.AmazonStrings;
import com.app.amazonui.DrawableIds;
import com.app.amazonui.adapter.PlayListAdapter;
import com.elmetec.ui.factory.AmazonViewHolderFactory;
import com.elmetec.ui.util.AmazonItemUtils;
import com.musiccore.dialog.PlayDialogConfig;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsamazonmusicui.view.AMDetailHeadView;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LPDeviceMediaInfoObservable so that playback notifications can redraw the rows
 * through updateMediaInfo.
 */
public class FragAMIndex extends FragAMBase implements LPDeviceMediaInfoObservable {
    private TextView titleView;
    private ImageView backButton;
    private ImageView searchButton;
    private ImageView settingsButton;
    private RelativeLayout errorLayout;
    private TextView errorText;
    private LPRecyclerView recyclerView;
    private PlayListAdapter listAdapter;
    private WrapperAdapter refreshAdapter;
    private AmazonPlayItem playItem;
    private LPPlayMusicList playList;
    private ErrorReportData errorReport;
    private String trackName;
    /**
     * Paging token from the last header that handleResult accepted. It is appended to the detail
     * URL on load-more, and when it is empty, load-more is switched off.
     */
    private String nextPage;
    /**
     * loadingMore is set by the two list listeners before loadPage runs. handleResult reads it to
     * choose between appending and replacing, and loadPage reads it to force a network browse.
     * errorVisible mirrors the message layout so that handleResult does not show the reload view
     * over it.
     */
    private boolean following, loadingMore, errorVisible;

    @Override
    protected int getLayoutId() {
        return AmazonLayouts.fragIndex;
    }

    @Override
    protected void onDelayedInit() {
        // The first load calls the list's refresh, which starts the same path as a
        // pull-to-refresh.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes the result replace the list, and it lets a local node
                // use its stored result instead of the network.
                loadingMore = false;
                Log.i("LPMSAmazonMusicUI", "onRefresh...");
                // An empty suffix asks for the first page.
                loadPage("");
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                Log.i("LPMSAmazonMusicUI", "onLoadMore...");
                loadPage(nextPage);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the root page (no playItem), while MusicManager.ready is set and a service
                // exists, back goes to the service's home screen; in every other case this
                // fragment is popped.
                if (playItem == null && MusicManager.ready && MusicManager.service != null) {
                    MusicManager.service.openHome(FragAMIndex.this);
                } else {
                    FragmentUtils.popBackStack(FragAMIndex.this);
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.replaceFragment(FragAMIndex.this, new FragAMSearch(), true);
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragAMSettings fragment = new FragAMSettings();
                fragment.setListener(listAdapter);
                FragmentUtils.replaceFragment(FragAMIndex.this, fragment, true);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = contentView.findViewById(AmazonIds.recyclerView);
        titleView = contentView.findViewById(AmazonIds.titleView);
        backButton = contentView.findViewById(AmazonIds.backButton);
        searchButton = contentView.findViewById(AmazonIds.searchButton);
        // Detail pages hide search, so this depends on setPlayItem having run first.
        if (playItem != null) {searchButton.setVisibility(View.GONE);}
        settingsButton = contentView.findViewById(AmazonIds.settingsButton);
        errorLayout = contentView.findViewById(AmazonIds.errorLayout);
        errorText = contentView.findViewById(AmazonIds.errorText);
        setReloadView(contentView.findViewById(AmazonIds.reloadView));

        listAdapter = new PlayListAdapter(new AmazonViewHolderFactory(this));
        // Header views and notifications go through the wrapper, while items go into listAdapter.
        refreshAdapter = new WrapperAdapter(listAdapter);
        recyclerView.setAdapter(refreshAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Load-more stays off until handleResult receives a header with a non-empty next page.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setArrowImageView(DrawableIds.refreshArrow);
        recyclerView.setFooterViewHint("Loading...", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Must come after the adapter setup, because setupHeader adds its view to refreshAdapter.
        setupHeader();
    }

    @Override
    public void updateMediaInfo(final LPNotification notification) {
        // A queue change redraws only when the current track source is "Prime" (in any letter
        // case). A source or metadata change always redraws, and each redraw is posted to the main
        // thread.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Prime".equalsIgnoreCase(MusicManager.trackSource)) {
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The list is null when the browse threw an exception. On the main thread this ends the
     * refresh indicator, shows any header error report, and otherwise appends or replaces rows and
     * updates paging.
     */
    private void handleResult(final LPPlayMusicList list) {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                // Uses the item count from before the new rows are added.
                recyclerView.refreshComplete(listAdapter.getItemCount());
                if (list != null) {
                    // The cast assumes every browse result carries an AmazonPlayHeader, which is
                    // linked back to the item being browsed.
                    AmazonPlayHeader header = (AmazonPlayHeader) list.getHeader();
                    header.setFatherPlayItem(playItem);
                    ErrorReportData errorReportData = header.getErrorReportData();
                    if (errorReportData != null) {
                        AmazonItemUtils.showErrorReport(getHostActivity(), errorReportData);
                        showMessage(true, errorReportData.getExplanation());
                    } else {
                        showMessage(false, "");
                        List<LPPlayItem> items = list.getList();
                        // An empty page leaves the rows, nextPage and the load-more setting as
                        // they were.
                        if (items != null && !items.isEmpty()) {
                            if (loadingMore) {
                                listAdapter.appendItems(items);
                            } else {
                                // The first row's error report is kept so that the header buttons
                                // can stop early through showErrorIfAny.
                                AmazonPlayItem item = (AmazonPlayItem) items.get(0);
                                errorReport = item.getErrorReportData();
                                // Only first pages are stored; buildPlayList and the
                                // add-to-playlist handler read this stored list, not appended
                                // rows.
                                playList = list;
                                listAdapter.setData(list, "list");
                            }
                            listAdapter.notifyDataSetChanged();
                            nextPage = header.getNextPage();
                            // Example: a header whose next page is null or "" turns load-more off,
                            // and any other token turns it on.
                            recyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(nextPage));
                        }
                    }
                }
                // The reload view appears only when there are no rows and no message is shown. For
                // example, an exception on an empty list leaves errorVisible false, so the reload
                // view is shown.
                showErrorView(listAdapter.getItemCount() == 0 && !errorVisible, "");
            }
        });
    }

    /**
     * Returns null when nothing is loaded, or when the loaded header carries an error report,
     * which is shown only if check is true. Otherwise it returns a new list: a copy of the header
     * with its type set from playItem, index 1, the account from AmazonMusicManager, and playItem
     * itself as the only entry.
     */
    private LPPlayMusicList buildPlayList(boolean check) {
        if (playList == null) {
            return null;
        }
        if (playList.getHeader() != null && playList.getHeader() instanceof AmazonPlayHeader) {
            AmazonPlayHeader playHeader = (AmazonPlayHeader) playList.getHeader();
            if (playHeader.getErrorReportData() != null) {
                if (check) {
                    AmazonItemUtils.showErrorReport(getHostActivity(), playHeader.getErrorReportData());
                }
                return null;
            }
        }
        if (playList != null) {
            LPPlayMusicList list = new LPPlayMusicList();
            if (playList.getHeader() instanceof AmazonPlayHeader) {
                // JSON round trip gives a copy of the loaded header
                AmazonPlayHeader header = GsonUtils.fromJson(GsonUtils.toJson2(playList.getHeader()), AmazonPlayHeader.class);
                if (playItem != null && header != null) {
                    // The copy gets the type; the loaded header stays unchanged.
                    header.setHeadType(playItem.getItemType());
                }
                list.setHeader(header);
            }
            list.setIndex(1);
            List<LPPlayItem> items = new ArrayList<LPPlayItem>();
            // The entry is the page's own item, not the loaded tracks.
            items.add(playItem);
            list.setList(items);
            list.setAccount(AmazonMusicManager.getInstance().buildAccount());
            return list;
        }
        return null;
    }

    /**
     * Picks one of three sources. Without playItem, the root is browsed. A remote item, or any
     * load-more, browses currentUrl + detailPath + page; for example, a refresh passes "" and gets
     * the first page. A refresh of a local node hands its stored search URL, parse label and
     * result to deliverBrowseResult. The same listener receives all three.
     */
    private void loadPage(String page) {
        if (playItem != null) {
            if (loadingMore || !playItem.isLocalNode()) {
                String url = playItem.getCurrentUrl() + playItem.getDetailPath() + page;
                AmazonMusicManager.getInstance().browse(url, playItem.getParseLab(), listener);
            } else {
                String url = playItem.getCurrentSearchUrl();
                String lab = playItem.getParseLab();
                String result = playItem.getNowResult();
                AmazonMusicManager.getInstance().deliverBrowseResult(url, lab, result, listener);
            }
        } else {
            AmazonMusicManager.getInstance().browseRoot(listener);
        }
    }

    /**
     * Returns true after showing the first row's stored error report, so each header button
     * returns before acting.
     */
    private boolean showErrorIfAny() {
        if (errorReport != null) {
            AmazonItemUtils.showErrorReport(getHostActivity(), errorReport);
            return true;
        }
        return false;
    }

    /**
     * Also records the state in errorVisible, which handleResult checks before showing the reload
     * view.
     */
    private void showMessage(boolean flag, String s) {
        errorVisible = flag;
        errorText.setText(s);
        errorLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing on the root page. For item types 1 and 2 it builds a header with cover, name,
     * subtitle and three buttons; for any other type the name goes into the top bar.
     */
    private void setupHeader() {
        if (playItem == null) {
            return;
        }
        if (playItem.getItemType() == 2 || playItem.getItemType() == 1) {
            AMDetailHeadView headView = new AMDetailHeadView(getHostActivity());
            ImageView head_image_pic = headView.findViewById(AmazonIds.headerImage);
            TextView head_image_title = headView.findViewById(AmazonIds.headerTitle);
            TextView head_image_desc = headView.findViewById(AmazonIds.headerSubtitle);
            View divider = headView.findViewById(AmazonIds.headerDivider);
            ImageView head_image_logo = headView.findViewById(AmazonIds.headerIcon);
            Button add_to_playlist_btn = headView.findViewById(AmazonIds.playButton);
            add_to_playlist_btn.setText(MusicManager.getStringRes(AmazonStrings.addToPlaylistLabel));
            Button play_all_btn = headView.findViewById(AmazonIds.secondaryButton);
            play_all_btn.setText(MusicManager.getStringRes(AmazonStrings.playAllLabel));
            Button follow_btn = headView.findViewById(AmazonIds.followButton);
            // Added to the wrapper so that it sits above the rows.
            refreshAdapter.addHeaderView(headView);
            // Add-to-playlist is dimmed and disabled while the page picks an alarm source
            // (MusicManager.ready). Its click handler is still attached below.
            if (MusicManager.ready) {
                add_to_playlist_btn.setAlpha(0.4f);
                add_to_playlist_btn.setEnabled(false);
            }
            Context context = getContext();
            String url = playItem.getTrackImage();
            ImageLoadConfig.Builder config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setCrossFade(false).setAsBitmap(true).setPlaceHolderResId(DrawableIds.defaultCover).setErrorResId(DrawableIds.defaultCover)
                    .setThumbnailSize(50).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);
            GlideImageLoader2.loadImage(context, head_image_pic, url, config.build(), null);
            // On these pages the name appears in the header instead of the top bar.
            titleView.setText("");
            if (!TextUtils.isEmpty(trackName)) {
                head_image_title.setText(trackName);
            }
            // Falls back to the artist; if both are empty, the subtitle line is hidden.
            String sub = playItem.getSubTitle();
            if (TextUtils.isEmpty(sub)) {
                sub = playItem.getTrackArtist();
            }
            if (TextUtils.isEmpty(sub)) {
                head_image_desc.setVisibility(View.GONE);
            } else {
                head_image_desc.setVisibility(View.VISIBLE);
                head_image_desc.setText(sub);
            }
            add_to_playlist_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showErrorIfAny()) {
                        return;
                    }
                    // Passing true shows the header's error report here when it blocks the list.
                    LPPlayMusicList list = buildPlayList(true);
                    if (list != null) {
                        AmazonPlayItem playedItem = null;
                        AmazonPlayItem targetItem = null;
                        // The first and second loaded rows become the played and target items;
                        // each stays null when the list is too short.
                        if (playList != null && playList.getList() != null) {
                            playedItem = playList.getList().isEmpty() ? null : (AmazonPlayItem) playList.getList().get(0);
                            targetItem = playList.getList().size() > 1 ? (AmazonPlayItem) playList.getList().get(1) : null;
                        }
                        showLoading();
                        final AmazonPlayItem firstItem = playedItem;
                        AmazonMusicManager.getInstance().prepareFastPlay(list, playedItem, targetItem, new PlayListCallback() {
                            @Override
                            public void onPlayList(LPPlayMusicList lpPlayMusicList) {
                                // The loading indicator is cleared only when a service exists to
                                // show the dialog.
                                if (MusicManager.service != null) {
                                    hideLoading();
                                    LogUtils.logDebug("LPMSAmazonMusicUI", "play = " + GsonUtils.toJson2(lpPlayMusicList));
                                    // Uses an empty id when no first row was loaded.
                                    String playItemId = firstItem != null ? firstItem.getTrackId() : "";
                                MusicManager.service.addToPlaylistDialog(getHostActivity(), lpPlayMusicList, playItemId);
                                }
                            }
                        });
                    }
                }
            });
            play_all_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showErrorIfAny()) {
                        return;
                    }
                    LPPlayMusicList list = buildPlayList(false);
                    if (list != null) {
                        PlayDialogConfig config = new PlayDialogConfig();
                        config.primaryVisibility = View.GONE;
                        config.secondaryVisibility = View.GONE;
                    }
                }
            });
            follow_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showErrorIfAny()) {
                        return;
                    }
                    LPPlayMusicList list = buildPlayList(false);
                    if (list != null && MusicManager.service != null) {
                        // Whether the list is playable decides the toggle: true deletes it and
                        // false adds it. The label then shows the new state, so a page that was
                        // followed now reads "Follow".
                        following = MusicManager.service.isPlayable(list);
                        if (following) {
                            MusicManager.service.deletePlaylist(list);
                        } else {
                            MusicManager.service.addPlaylist(list);
                        }
                        follow_btn.setText(!following ? "Following" : "Follow");
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(trackName)) {
                // Only set when a name was captured by setPlayItem.
                titleView.setText(trackName);
            }
        }
    }

    /**
     * The name is read from the caller's item. playItem holds a copy made by a JSON round trip, so
     * later changes to the caller's object do not reach this page.
     */
    public void setPlayItem(AmazonPlayItem item) {
        if (item != null) {
            trackName = item.getTrackName();
        }
        playItem = GsonUtils.fromJson(GsonUtils.toJson2(item), AmazonPlayItem.class);
    }

    /**
     * Shared by every loadPage route.
     */
    MusicListCallback listener = new MusicListCallback() {

        @Override
        public void onException(Exception exception) {
            exception.printStackTrace();
            // Handing over null stops the refresh, and on an empty list the reload view is shown.
            handleResult(null);
        }

        @Override
        public void onMusicList(LPPlayMusicList musicList) {
            handleResult(musicList);
        }

        @Override
        public void onMessage(String message) {
            // Handles a JSON message. If generalErrorReports.upsell_banner parses into a report
            // with options, the service is refreshed and the first option's URI is opened in a
            // viewer activity.
            LogUtils.logInfo("LPMSAmazonMusicUI", "onNeedBuy = " + message);
            recyclerView.refreshComplete(listAdapter.getItemCount());
            try {
                JSONObject object = new JSONObject(message);
                if (object.has("generalErrorReports")) {
                    JSONObject reportsObj = object.getJSONObject("generalErrorReports");
                    if (reportsObj.has("upsell_banner")) {
                        String explainStr = reportsObj.getString("upsell_banner");
                        Log.e("LPMSAmazonMusicUI", "upsell_banner = " + explainStr);
                        ErrorReportData errorReport = GsonUtils.fromJson(explainStr, ErrorReportData.class);
                        if (errorReport != null && errorReport.getOptions() != null && !errorReport.getOptions().isEmpty()) {
                            Log.e("LPMSAmazonMusicUI", "00000000000");
                            if (MusicManager.service != null) {
                                MusicManager.service.refresh();
                            }
                            // Open the first upsell option's link
                            Uri uri = Uri.parse(errorReport.getOptions().get(0).getUri());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page is popped in every case, including JSON that does not parse.
            FragmentUtils.popBackStack(FragAMIndex.this);
        }

        @Override
        public void onCode(final int errorCode) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    // HTTP 401 shows the unauthorized text, and every other code shows the general
                    // load error.
                    int errorStr = errorCode == 401 ? AmazonStrings.unauthorizedError : AmazonStrings.loadError;
                    recyclerView.refreshComplete(listAdapter.getItemCount());
                    showMessage(true, MusicManager.getStringRes(errorStr));
                }
            });
        }
    };
}
