/*
 * Shows a paged list of Deezer tracks in a pull-to-refresh list, then plays a tapped track or
 * opens an options dialog for it. The first page is requested in onResume when the adapter is
 * empty, and later pages are requested when the user pulls from the end of the list.
 * TrackPageCallback feeds each response into updateEntries, which replaces or appends the
 * adapter's rows and stores the response in entry, so the pagination link always comes from the
 * latest page. onLayoutReady creates adapter and listView5, and the later lifecycle callbacks use
 * both without null checks, so they rely on it having run first.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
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
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerTracks extends FragDeezerBase {

    /**
     * Starts as the entry given to setEntry, then is overwritten by every non-null page response
     * in updateEntries, so its content.pagination.next always points past the last page loaded.
     */
    private DeezerEntry entry = null;
    private DeezerEntry recentEntry = null;
    private DeezerEntry albumEntry = null;
    private DeezerTrackAdapter adapter = null;
    /**
     * Prefix for per-page playback URLs, built only in setEntry; it stays empty if setEntry was
     * never called with a non-null entry.
     */
    private String pageUrlFormat = "";
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button does anything; moreButton shares this listener but is hidden
            // and ignored.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };
    String title = "";
    String emptyMessage = "";
    private boolean showHeader = false;
    private boolean showLoading = true;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    private View headerView;
    /**
     * Scroll position saved in onPause and restored in onResume: the adapter index of the first
     * visible row and that row's top pixel offset.
     */
    int savedFirstVisible = 0;
    int savedTopOffset = 0;
    /**
     * URL of the most recent page request, which TrackPageCallback reuses on retry, so a newer
     * pull-up changes what a pending retry fetches.
     */
    String nextUrl = "";
    TrackPageCallback pageCallback = null;

    /**
     * When true, a successful unfavorite also removes every row with the same id from this list.
     */
    public boolean removeOnUnfavorite = false;

    private void notifyRefreshComplete() {
        // Posted through uiHandler so the pull-to-refresh indicator is stopped on that handler's
        // thread, whichever thread the repository callback runs on.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listView5.onRefreshComplete();
            }
        });
    }

    /**
     * A null response only hides the loader when isNext is false, so the direct call from onResume
     * keeps the loader visible while the callback is still pending. With append true, an empty
     * page shows a "no more" toast and leaves the rows unchanged; with append false, an empty page
     * clears the list and shows emptyMessage.
     */
    private void updateEntries(final DeezerEntry response, final boolean append, final boolean isNext) {
        if (response == null) {
            if (!isNext) hideLoading();
            return;
        }
        entry = response;
        boolean hasData = (response.content != null && response.content.entries != null && response.content.entries.size() > 0);
        if (append) {
            if (!hasData) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                // Appends into the list the adapter already holds and hands it back, so rows from
                // earlier pages keep their positions.
                List<DeezerEntry> es = adapter.getEntries();
                if (es != null) {
                    es.addAll(response.content.entries);
                    adapter.setEntries(es);
                }
            }
        } else {
            if (!hasData) {
                adapter.setEntries(null);
                showEmptyView(rootView, true, emptyMessage);
            } else {
                adapter.setEntries(response.content.entries);
                showEmptyView(rootView, false, null);
            }
        }
        hideLoading();
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setEmptyMessage(String emptyMessage) {
        if (emptyMessage != null) {
            this.emptyMessage = emptyMessage;
        }
    }

    public void setEntry(DeezerEntry entry) {
        if (entry == null) return;
        // Passing an entry with the same url as the current one is ignored, so pageUrlFormat and
        // the loaded entry are not reset by a repeated call.
        if (this.entry != null && this.entry.url.equals(entry.url)) {
            return;
        }
        this.entry = entry;
        pageUrlFormat = this.entry.url + "?p=";
    }

    public void setRecentEntry(DeezerEntry recentEntry) {
        this.recentEntry = recentEntry;
    }

    public void setAlbumEntry(DeezerEntry albumEntry) {
        this.albumEntry = albumEntry;
    }

    public void setRemoveOnUnfavorite(boolean removeOnUnfavorite) {
        this.removeOnUnfavorite = removeOnUnfavorite;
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
        // The header views are looked up only when showHeader is set, so backButton and moreButton
        // stay null otherwise; onViewsReady checks for that.
        if (showHeader) {
            headerView = rootView.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = (TextView) rootView.findViewById(R.id.vtitle);
            titleView.setText(title);
            backButton = (Button) rootView.findViewById(R.id.vback);
            moreButton = (Button) rootView.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }
        if (showLoading) {
            ViewUtils.applyStyle(rootView, true);
        }
        initPageView(rootView);
        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        ListView listview = listView5.getRefreshableView();
        listview.setDivider(null);
        adapter = new DeezerTrackAdapter(this);
        listView5.setAdapter(adapter);
        // Rows already carried by the entry are shown at once, so the list is not blank before the
        // first page request answers.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            adapter.setEntries(entry.content.entries);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pulling from the end triggers loading, which matches the empty pull-down handler in
        // onViewsReady.
        listView5.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView5.setJustScrolling(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        savedFirstVisible = listView5.getRefreshableView().getFirstVisiblePosition();
        View v = listView5.getRefreshableView().getChildAt(0);
        // An empty list has no child at index 0, so the offset falls back to 0.
        savedTopOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entry == null) {
            return;
        }
        // Loads only when the adapter has no rows, so returning to the fragment keeps the pages
        // already loaded and just restores the scroll position.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (pageCallback == null) {
                pageCallback = new TrackPageCallback();
            }
            showLoading();
            nextUrl = entry.url;
            // Passes false to the repository so the callback replaces the rows; the immediate
            // return value is shown at once if present, and the loader is kept visible if it is
            // null.
            updateEntries(DeezerRepository.getEntryWithStatus(nextUrl, false, pageCallback), false, true);
        }
        listView5.getRefreshableView().setSelectionFromTop(savedFirstVisible, savedTopOffset);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // On a fragment-hide menu message the list is redrawn on uiHandler's thread, whichever
        // thread notified the observer.
        if (data instanceof MessageMenuObject
                && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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

    @Override
    public void onViewsReady() {
        listView5.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a pagination block or a non-blank next link there is nothing more to
                // load, so the spinner is stopped at once instead of waiting for a callback.
                if (entry == null || entry.content == null || entry.content.pagination == null) {
                    notifyRefreshComplete();
                    return;
                }
                if (StringUtils2.isBlank(entry.content.pagination.next)) {
                    notifyRefreshComplete();
                    return;
                }
                if (pageCallback == null) {
                    pageCallback = new TrackPageCallback();
                }
                nextUrl = entry.content.pagination.next;
                // Passes true so TrackPageCallback.onSuccess appends the page rather than
                // replacing the list.
                DeezerRepository.getEntryWithStatus(nextUrl, true, pageCallback);
            }
        });

        if (showHeader) {
            if (this.backButton != null) {
                this.backButton.setOnClickListener(clickListener);
            }
            if (this.moreButton != null) {
                this.moreButton.setOnClickListener(clickListener);
            }
        }

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(final int pos, List<DeezerEntry> items) {
                // This local entry is the tapped row and shadows the field, which is why the
                // fragment's entry is reached through FragDeezerTracks.this below.
                DeezerEntry entry = items.get(pos);
                if (entry == null) return;
                if (entry.streams == null) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true,
                            SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                // Falls back to 20 rows per page unless the current response gives a positive
                // collection limit.
                int pageSize = 20;
                if (FragDeezerTracks.this.entry != null && FragDeezerTracks.this.entry.content != null
                        && FragDeezerTracks.this.entry.content.collection != null
                        && FragDeezerTracks.this.entry.content.collection.limit > 0) {
                    pageSize = FragDeezerTracks.this.entry.content.collection.limit;
                }
                // Maps the flat row index to a 1-based page and a 0-based index within it: with
                // pageSize 20, pos 45 gives page 3 and index 5.
                int currentPage = pos / pageSize + 1;
                int indexInPage = pos % pageSize;

                SourceItemBase source = new SourceItemBase();
                source.Name = FragDeezerTracks.this.entry.title;
                source.Source = "Deezer";
                // pageUrlFormat is only set by setEntry; it holds the entry url followed by
                // "?p=", so page 3 becomes "<url>?p=3".
                source.SearchUrl = pageUrlFormat + currentPage;
                // Rounds the row count up to whole pages: 45 rows with pageSize 20 give 2 full
                // pages plus 1 partial, so 3.
                int totalPage = FragDeezerTracks.this.adapter.getCount() / pageSize + (FragDeezerTracks.this.adapter.getCount() % pageSize == 0 ? 0 : 1);
                source.CurrentPage = currentPage;
                source.TotalPages = totalPage;
                // Fills a list with pageSize new, empty AlbumInfo objects; this list and
                // indexInPage are what the playback call receives.
                final List<AlbumInfo> tloads = new ArrayList<>();
                for (int i = 0; i < pageSize; i++) {
                    AlbumInfo al = new AlbumInfo();
                    tloads.add(al);
                }
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    source.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    // isLogin is 1 only when the current user info's msg equals "Auto_Define"; no
                    // user info or any other msg gives 0.
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo()
                            .msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo()
                            .msg.equals("Auto_Define")) {
                        source.isLogin = 1;
                    } else {
                        source.isLogin = 0;
                    }
                } else {
                    source.isLogin = 0;
                }
                source.sourceVersion = "1.0";
                // In alarm selection the track is handed to the alarm player with a 1-based index
                // (pos 45 becomes "46"), and the recent list and normal playback are skipped.
                if (FragDeezerTracks.this.fromAlarm) {
                    source.LastPlayIndex = "" + (pos + 1);
                    AlarmMusicUtils.AlarmMusicPlayer.play((AlarmMusicSelectActivity) FragDeezerTracks.this.getHostActivity(),
                            source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                    return;
                }
                // Records the tapped track in the "Recently played" favorite directory, built from
                // recentEntry when it is set and from albumEntry otherwise.
                if (FragDeezerTracks.this.recentEntry != null) {
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(FragDeezerTracks.this.recentEntry, 3, pos));
                } else {
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(FragDeezerTracks.this.albumEntry, 0, pos));
                }
                DlnaPlaybackHelper.playAlbumListWithCallback(source, tloads, indexInPage);
                refreshWithTimeout(true);
            }
        });

        adapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int pos, List<DeezerEntry> items) {
                // The options dialog works on a one-item list made from the tapped row, which is
                // why position 0 is passed with it.
                if (items == null || items.get(pos) == null) {
                    return;
                }
                DeezerEntry e = items.get(pos);
                List<AlbumInfo> albums = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(e)});
                updateQueueInDialog(albums, 0);
                applySaveFlag(true);
                setActionsVisible(true, 6, 7);
                updateActionVisibility(e.actions);
                fetchFavoriteStatus(items, pos);
                // A track without streams still shows action 5 but with it disabled; otherwise its
                // add-to-queue state is refreshed.
                if (e.streams == null) {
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
    protected void removeFromFavorite() {
        if (!isViewReady()) return;
        // Reads the track the options dialog was opened for; anything that is not a
        // DeezerAlbumInfo with a non-empty action list is ignored.
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo albumInfo = (DeezerAlbumInfo)info;
        if (albumInfo.deezerEntry == null || albumInfo.deezerEntry.actions == null || albumInfo.deezerEntry.actions.size() == 0) {
            return;
        }
        for (int i = 0; i < albumInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = albumInfo.deezerEntry.actions.get(i);
            // Only the first action whose id contains "favorite.remove" is requested; its URL is
            // kept so the callback can resend it on error.
            if (action.id.contains("favorite.remove")) {
                String aUrl = action.url;
                DeezerRepository.getEntry(aUrl, new RemoveFavoriteCallback(albumInfo.deezerEntry, aUrl));
                break;
            }
        }
        // The dialog is dismissed whether or not a remove request was sent.
        if (this.optionsDialog != null && this.optionsDialog.isShowing()) {
            this.optionsDialog.dismiss();
        }
    }

    /**
     * Shared by the first-page and next-page requests; the isNext flag passed back decides whether
     * onSuccess appends or replaces.
     */
    class TrackPageCallback implements DeezerRepository.EntryCallback<DeezerEntry> {

        private int retryCount = 0;

        @Override
        public void onError(Throwable error, boolean isNext) {
            // Up to three retries of nextUrl, so four failed attempts in a row stop the spinner
            // and loader, log the failure and call ensureDeezerLogin.
            retryCount++;
            if (retryCount <= 3) {
                DeezerRepository.getEntryWithStatus(nextUrl, isNext, this);
            } else {
                listView5.onRefreshComplete();
                hideLoading();
                LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerTracks获取trackEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry response, boolean isNext) {
            if (response == null) {
                return;
            }
            // A success resets the counter, so the retry budget applies to consecutive failures
            // only.
            retryCount = 0;
            notifyRefreshComplete();
            // isNext is passed as the append flag, and false as this method's isNext so an empty
            // response still hides the loader.
            updateEntries(response, isNext, false);
        }
    }

    class RemoveFavoriteCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        private int retryCount = 0;
        private String targetUrl;
        private DeezerEntry targetEntry = null;

        public RemoveFavoriteCallback(DeezerEntry targetEntry, String targetUrl) {
            this.targetEntry = targetEntry;
            this.targetUrl = targetUrl;
        }

        @Override
        public void onError(Throwable error) {
            retryCount++;
            // Retries the same favorite-remove URL up to three times; on the fourth consecutive
            // error it logs and calls ensureDeezerLogin.
            if (retryCount <= 3) {
                if (!StringUtils2.isBlank(targetUrl)) {
                    if (targetEntry != null) {
                        DeezerRepository.getEntry(targetUrl, this);
                    }
                }
            } else {
                LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerTracks1 RemoveFromFavorite失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry response) {
            if (response == null) {
                return;
            }
            retryCount = 0;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, response.description);
            // Rows are removed only when removeOnUnfavorite is set; otherwise only the response
            // description is shown as a toast.
            if (removeOnUnfavorite && targetEntry != null) {
                List<DeezerEntry> entries = adapter.getEntries();
                if (entries == null || entries.size() == 0) {
                    return;
                }
                // Walks backwards so removing a row does not shift the indexes still to be
                // visited, which drops every row with the matching id.
                for (int j = entries.size() - 1; j >= 0; j--) {
                    DeezerEntry it = entries.get(j);
                    if (it != null && it.id.equals(targetEntry.id)) {
                        entries.remove(j);
                    }
                }
                adapter.setEntries(entries);
                // Re-requests the current entry's URL with no callback, so the result does not go
                // through updateEntries or change the rows shown.
                DeezerRepository.getEntry(entry.url, null);
            }
        }

    }

}
