/*
 * Shows a paged list of Deezer tracks loaded from the URL of a given DeezerEntry. Tapping a track
 * plays it on the current device, or picks it as an alarm source, and the "more" control opens an
 * options dialog for that one track. setDeezerEntry must run before the view is built;
 * onLayoutReady seeds the adapter from any entries the entry already holds, and onResume fetches
 * the first page only when the adapter is empty. Each page is loaded through TrackEntryCallback
 * into applyLoadedEntry, which replaces the shared deezerEntry field, so pagination and page size
 * always come from the most recently loaded page. Scroll position is saved in onPause and restored
 * in onResume.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils.AlarmMusicPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerRecommandationTracks extends FragDeezerBase {
    private View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    private DeezerEntry deezerEntry = null;
    private DeezerEntry trackListEntry = null;
    private DeezerTrackAdapter adapter = null;
    /**
     * URL of the entry given to setDeezerEntry; later page loads replace deezerEntry but never
     * this, so it stays the base for the "?p=N" SearchUrl built on item click.
     */
    private String sourceUrl = ""; // 初始URL

    String title = "";
    String emptyHint = "";

    private boolean showHeader = false;
    private boolean showStatusBar = true;


    /**
     * When true, a successful favorite removal also drops the track from the visible list and
     * re-requests the list URL.
     */
    public boolean removeOnUnfavorite = false;

    /**
     * Pops the back stack of the root fragment when one exists, else the activity's; it is also
     * attached to moreButton but acts only for backButton, so a click on the (invisible) more
     * button does nothing.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                Fragment fragment = FragmentUtils.getRootFragment(FragDeezerRecommandationTracks.this);
                if (fragment != null) {
                    FragmentUtils.popBackStack(fragment);
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getActivity());
                }
            }
        }
    };



    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    /**
     * A null title is ignored and the previous value, initially empty, is kept.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    /**
     * Null input and an entry with the same URL as the current one are ignored, so re-setting the
     * same entry keeps the loaded state; trackListEntry is a separate object rebuilt from the
     * entry's JSON, so retitling it leaves deezerEntry's title as is.
     */
    public void setDeezerEntry(DeezerEntry deezerEntry) {
        if (deezerEntry == null) {
            return;
        }

        if (this.deezerEntry != null && this.deezerEntry.url.equals(deezerEntry.url)) {
            return;
        }

        this.deezerEntry = deezerEntry;
        sourceUrl = deezerEntry.url;

        trackListEntry = deezerEntry;
        trackListEntry = GsonUtils.fromJson(GsonUtils.toJson2(trackListEntry), DeezerEntry.class);
        trackListEntry.title = "Deezer Recommendation Tracks";

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onLayoutReady() {

        // Header views are only looked up when showHeader is set; otherwise backButton and
        // moreButton stay null, which is why onViewsReady checks them before attaching listeners.
        if (showHeader) {
            headerView = rootView.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);

            titleView = (TextView) rootView.findViewById(R.id.vtitle);
            titleView.setText(title);

            backButton = (Button) rootView.findViewById(R.id.vback);
            moreButton = (Button) rootView.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }

        if (showStatusBar) {
            SkinStyleHelper.ViewUtils.adaptStatusBar(rootView, true);
        }

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        listView5.getRefreshableView().setDivider(null);
        adapter = new DeezerTrackAdapter(this);
        listView5.setAdapter(adapter);

        // Entries already present on the given entry are shown at once, which also makes onResume
        // skip its network load because the adapter is no longer empty.
        if (deezerEntry != null && deezerEntry.content != null && deezerEntry.content.entries != null && deezerEntry.content.entries.size() > 0) {
            adapter.setEntries(deezerEntry.content.entries);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only pull-from-end is enabled, so the list supports loading more at the bottom;
        // pull-down refresh is left as an empty handler.
        listView5.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView5.setJustScrolling(false);
    }

    /**
     * Scroll state captured in onPause: index of the first visible row and its top pixel offset.
     */
    int firstVisiblePosition = 0;
    int firstVisibleOffset = 0;
    /**
     * URL of the last page request; retries in TrackEntryCallback reuse it, so it must be set
     * before each request.
     */
    String nextPageUrl = "";
    /**
     * One callback instance serves both the first load and later pages, so its retry counter is
     * shared across them.
     */
    TrackEntryCallback trackCallback = null;

    @Override
    public void onPause() {
        super.onPause();

        firstVisiblePosition = listView5.getRefreshableView().getFirstVisiblePosition();
        View firstVisibleChild = listView5.getRefreshableView().getChildAt(0);
        // With no rows laid out the offset falls back to 0.
        firstVisibleOffset = firstVisibleChild == null ? 0 : firstVisibleChild.getTop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an entry nothing is loaded and the scroll position is not restored.
        if (this.deezerEntry == null) {
            return;
        }

        // Loads the first page (append false) only when the adapter has nothing, so coming back to
        // a fragment that already has rows keeps them instead of reloading.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (trackCallback == null) {
                trackCallback = new TrackEntryCallback();
            }

            showLoading();
            nextPageUrl = this.deezerEntry.url;
            DeezerRepository.getEntryWithStatus(nextPageUrl, false, trackCallback);
        }
        // Restoration runs even when a load was just started, so with an empty list it has no
        // visible effect.
        listView5.getRefreshableView().setSelectionFromTop(firstVisiblePosition, firstVisibleOffset);

    }

    /**
     * onRefreshComplete is posted through uiHandler so it runs on that handler's thread rather
     * than on the caller's.
     */
    private void finishRefresh(){
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listView5.onRefreshComplete();
            }
        });

    }

    /**
     * Applies one loaded page. With append, an empty page shows a "no more" toast and a non-empty
     * page is added to the end of the adapter's list; without append, an empty page clears the
     * list and shows the empty hint, and a non-empty page replaces the list. retryRequest
     * suppresses the clearing and the empty hint, and for a null entry it also suppresses hiding
     * the loading indicator.
     */
    private void applyLoadedEntry(DeezerEntry deezerEntry, boolean append, boolean retryRequest) {
        if (deezerEntry == null) {
            if (!retryRequest) {
                hideLoading();
            }
            return;
        }

        // Replaced even when appending, so the next pull-up reads pagination.next from the page
        // just loaded.
        this.deezerEntry = deezerEntry;
        boolean hasEntries = deezerEntry.content != null && deezerEntry.content.entries != null && deezerEntry.content.entries.size() > 0;
        if (append) {
            if (!hasEntries) {
                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> entries = adapter.getEntries();
                if (entries != null) {
                    entries.addAll(deezerEntry.content.entries);
                    adapter.setEntries(entries);
                }
            }
        } else if (!hasEntries) {
            if (!retryRequest) {
                adapter.setEntries(null);
                showEmptyView(rootView, true, emptyHint);
            }
        } else {
            adapter.setEntries(deezerEntry.content.entries);
            showEmptyView(rootView, false, null);
        }
        hideLoading();
    }

    /**
     * On error it re-requests nextPageUrl with the same append flag; retryCount is checked after
     * incrementing, so up to three retries follow the first attempt, four requests in all.
     */
    class TrackEntryCallback implements DeezerRepository.EntryCallback<DeezerEntry> {
        private int retryCount = 0;
        
        @Override
        public void onError(Throwable error, boolean append) {
            // 统一的自动重试机制
            if (++retryCount <= 3) {
                // 重新调用 getEntry
                DeezerRepository.getEntryWithStatus(nextPageUrl, append, this);
            } else {
                // 重试次数用完
                listView5.onRefreshComplete();
                // After the fourth failure the pull animation and loading indicator are stopped
                // before the login check.
                hideLoading();


                LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerTracks获取trackEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry deezerEntry, boolean append) {
            // A null result returns before resetting the retry count or ending the pull animation.
            if (deezerEntry == null) {
                return;
            }
            
            // 重置重试计数
            retryCount = 0;
            
            finishRefresh();
            applyLoadedEntry(deezerEntry, append, false);
        }
    }

    @Override
    public void onViewsReady() {


        listView5.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Requests the next page only when the latest page carries a non-empty
                // pagination.next; otherwise the pull animation is just ended.
                if (deezerEntry != null && deezerEntry.content != null && deezerEntry.content.pagination != null && !StringUtils2.isEmpty(deezerEntry.content.pagination.next)) {
                    if (trackCallback == null) {
                        trackCallback = new TrackEntryCallback();
                    }
                    // Stored first so any retry of this request fetches the same page.
                    nextPageUrl = deezerEntry.content.pagination.next;
                    DeezerRepository.getEntryWithStatus(nextPageUrl, true, trackCallback);
                } else {
                    finishRefresh();
                }
            }
        });


        if (showHeader) {
            if (backButton != null) {
                backButton.setOnClickListener(backClickListener);
            }
            if (moreButton != null) {
                moreButton.setOnClickListener(backClickListener);
            }
        }

        // Builds the playback source for the tapped row. The page size is collection.limit from
        // the latest page, or 20. Example: position 45 with 47 rows gives pageIndex 2, trackIndex
        // 5, SearchUrl sourceUrl + "?p=3", CurrentPage 3 and TotalPages 2 + 1 = 3; rows 40 to 46
        // become the album list and playback starts at its sixth item.
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                if (entries.get(position) == null) {
                    return;
                }

                // A track without streams cannot be played; a toast is shown instead.
                if (entries.get(position).streams == null) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                int pageSize = 20;
                if (FragDeezerRecommandationTracks.this.deezerEntry != null && FragDeezerRecommandationTracks.this.deezerEntry.content != null && FragDeezerRecommandationTracks.this.deezerEntry.content.collection != null && FragDeezerRecommandationTracks.this.deezerEntry.content.collection.limit > 0) {
                    pageSize = FragDeezerRecommandationTracks.this.deezerEntry.content.collection.limit;
                }

                int pageIndex = position / pageSize;
                int trackIndex = position % pageSize;


                SourceItemBase sourceItemBase = new SourceItemBase();
                // deezerEntry here is the fragment field, so the name is the title of the most
                // recently loaded page.
                sourceItemBase.Name = deezerEntry.title;
                sourceItemBase.Source = "Deezer";
                sourceItemBase.SearchUrl = sourceUrl;
                if (pageIndex + 1 > 1) {
                    sourceItemBase.SearchUrl = sourceUrl + "?p=" + (pageIndex + 1);
                }
                // Ceiling division of the row count by the page size: 40 rows give 2 pages, 41
                // give 3.
                int totalPage = adapter.getCount() / pageSize + (adapter.getCount() % pageSize == 0 ? 0 : 1);
                sourceItemBase.CurrentPage = pageIndex + 1;
                sourceItemBase.TotalPages = totalPage;
                // isLogin is 1 only when the current user's msg equals "Auto_Define"; with no user
                // info it is 0 and userID is left unset.
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    sourceItemBase.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null
                            && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        sourceItemBase.isLogin = 1;
                    } else {
                        sourceItemBase.isLogin = 0;
                    }
                } else {
                    sourceItemBase.isLogin = 0;
                }
                sourceItemBase.sourceVersion = "1.0";

                List<AlbumInfo> albumInfos = new ArrayList<>();
                List<DeezerEntry> entriesAll = adapter.getEntries();


                // Copies only the rows of the tapped page, stopping at the list end when the last
                // page is partial.
                for (int i = pageIndex * pageSize; i < Math.min((pageIndex + 1) * pageSize, entriesAll.size()); i++) {
                    DeezerEntry entry = entriesAll.get(i);
                    DeezerAlbumInfo albumInfo = (DeezerAlbumInfo) DeezerAlbumInfo.convert(entry);
                    albumInfos.add(albumInfo);
                }


                // In alarm mode LastPlayIndex is the 1-based absolute position (45 gives "46"), a
                // single empty AlbumInfo is passed instead of albumInfos, and the activity is cast
                // to AlarmMusicSelectActivity.
                if (FragDeezerRecommandationTracks.this.fromAlarm) {
                    sourceItemBase.LastPlayIndex = "" + (position + 1);
                    AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getActivity();
                    AlarmMusicPlayer.selectAlarmSource(activity, sourceItemBase, Arrays.asList(new AlbumInfo()));
                } else {

                    // Records the play in the "Recently played" directory from the retitled
                    // trackListEntry copy and the absolute position, before playback starts on the
                    // current device.
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(FragDeezerRecommandationTracks.this.trackListEntry, 0, position));

                    DlnaPlaybackHelper.playDeezerAlbumOnDevice(WAApplication.applicationInstance.currentDevice, sourceItemBase, albumInfos, trackIndex);
                    refreshWithTimeout(true);
                }
            }
        });
        // Opens the options dialog for a single track: the dialog queue holds only that track at
        // index 0, the entry's own actions control which options show, and its favorite state is
        // fetched. A track without streams shows option 5 disabled; otherwise
        // updateAddToQueueState sets that option's state.
        adapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, List<DeezerEntry> entries) {
                if (entries == null || entries.get(position) == null) {
                    return;
                }

                DeezerEntry deezerEntry = entries.get(position);
                DeezerAlbumInfo albumInfo = (DeezerAlbumInfo) DeezerAlbumInfo.convert(deezerEntry);


                List<AlbumInfo> singleList = Arrays.asList(new AlbumInfo[]{albumInfo});
                updateQueueInDialog(singleList, 0);

                applySaveFlag(true);
                setActionsVisible(true, 6, 7);
                updateActionVisibility(deezerEntry.actions);
                fetchFavoriteStatus(entries, position);
                
                // 根据 streams 判断是否可播放
                if (deezerEntry.streams == null) {
                    setActionsVisible(true, 5);
                    setActionEnabled(5, false);
                } else {
                    updateAddToQueueState();
                }

                showOptions(rootView);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        
        // When a fragment-hide menu message arrives, the rows are redrawn on uiHandler.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            // 刷新UI
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Result handler for a favorite-removal request. On error it re-requests favoriteUrl, but only
     * when both the URL and the entry are set. After three retries it logs and checks the Deezer
     * login. On success it shows the returned description as a toast.
     */
    class RemoveFavoriteCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        private DeezerEntry favoriteEntry = null;
        private String favoriteUrl;
        
        public RemoveFavoriteCallback(DeezerEntry favoriteEntry, String favoriteUrl) {
            this.favoriteEntry = favoriteEntry;
            this.favoriteUrl = favoriteUrl;
        }
        
        @Override
        public void onError(Throwable e) {
            // 统一的自动重试机制
            if (++retryCount <= 3) {
                // 重新调用 getEntry
                if (!StringUtils2.isEmpty(favoriteUrl) && favoriteEntry != null) {
                    DeezerRepository.getEntry(favoriteUrl, this);
                }
            } else {
                // 重试次数用完
                LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerTracks1 RemoveFromFavorite失败超过3次");
                ensureDeezerLogin(null);
            }
        }
        
        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) {
                return;
            }
            
            // 重置重试计数
            retryCount = 0;
            
            WAApplication.applicationInstance.showToast(getActivity(), true, result.description);
            
            // The list is edited only when removeOnUnfavorite is set and there are rows to edit.
            if (removeOnUnfavorite) {
                if (favoriteEntry != null) {
                    List<DeezerEntry> entries = adapter.getEntries();
                    if (entries == null || entries.size() == 0) {
                        return;
                    }

                    // remove from favorite
                    for (int i = entries.size() - 1; i >= 0; i--) {
                        DeezerEntry entry = entries.get(i);
                        if (entry == null) {
                            continue;
                        }

                        if (entry.id.equals(favoriteEntry.id)) {
                            entries.remove(i);
                        }
                    }
                    // The edited list is pushed back to the adapter, and the list URL is then
                    // re-requested with no callback, so its result does not change the view.
                    adapter.setEntries(entries);

                    // refresh favorite list
                    DeezerRepository.getEntry(deezerEntry.url, null);
                }
            }
        }
    }

    /**
     * Removes from favorites the track the options dialog points at. Only a DeezerAlbumInfo with
     * actions is handled, and the first action whose id contains "favorite.remove" supplies the
     * request URL. The dialog is dismissed right after the request is sent, not when it completes.
     * A track with no actions returns before dismissing.
     */
    @Override
    protected void removeFromFavorite() {
        if (!isViewReady())
            return;

        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo albumInfo = (DeezerAlbumInfo) info;
            if (albumInfo.deezerEntry == null
                    || albumInfo.deezerEntry.actions == null
                    || albumInfo.deezerEntry.actions.size() == 0) {
                return;
            }

            for (int i = 0; i < albumInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry entry = albumInfo.deezerEntry.actions.get(i);
                if (entry.id.contains("favorite.remove")) {
                    String url = entry.url;
                    DeezerRepository.getEntry(url, new RemoveFavoriteCallback(albumInfo.deezerEntry, url));
                    break;
                }
            }

            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }
    }


}
