/*
 * Lists a user's mixes page by page and lets each one be played or edited. onResume loads the
 * first page through DeezerRepository when the adapter is empty, and pulling up at the list end
 * requests the page named by the current entry's pagination.next. Both paths end in handleResult
 * through MixesCallback, which retries failed requests against nextUrl. Tapping a row builds a
 * playback source for alarm selection or for DLNA playback. The row's more button opens the
 * options dialog, whose remove-from-favorites action sends the entry's removal url and drops that
 * entry from the list on success.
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
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTracksAdapter;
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
import com.galsaza.view.alarm.AlarmMusicUtils.AlarmMusicPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerUserMixes extends FragDeezerBase {
    private Button backButton;
    private Button moreButton;
    View headerView;
    /**
     * Starts as the entry given to setEntry and is replaced by each page that handleResult
     * receives, so a pull-up reads the next link of the latest page loaded.
     */
    private DeezerEntry entry = null;
    private DeezerTracksAdapter entryAdapter = null;
    String title = "";
    String emptyMessage = "";
    /**
     * Only the back button reacts; the more button shares this listener but matches neither
     * branch.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == FragDeezerUserMixes.this.backButton && FragDeezerUserMixes.this.getParentFragment() != null) {
                FragmentUtils.popBackStack(FragDeezerUserMixes.this.getParentFragment());
            } else if (v == FragDeezerUserMixes.this.backButton && FragDeezerUserMixes.this.getParentFragment() == null) {
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }
        }
    };
    private TextView titleView;
    /**
     * Url of the latest page request. MixesCallback resends this url on failure, so it is set
     * before each request is sent.
     */
    String nextUrl = "";
    /**
     * Created lazily by onResume or by the first pull-up and shared by both, so one retry count
     * spans first-page and load-more requests.
     */
    MixesCallback mixesCallback = null;

    @Override
    public void showContent() {
        ViewUtils.applySkin(this.rootView, true);
    }

    @Override
    public void onLayoutReady() {
        this.headerView = this.rootView.findViewById(R.id.vheader);
        this.headerView.setVisibility(View.VISIBLE);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.titleView.setText(this.title);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.INVISIBLE);
        initPageView(this.rootView);
        this.listView5 = (PTRListView) this.rootView.findViewById(R.id.vlist);
        ListView list = this.listView5.getRefreshableView();
        list.setDivider(null);
        this.entryAdapter = new DeezerTracksAdapter(this);
        this.listView5.setAdapter(this.entryAdapter);
    }

    public void setEmptyMessage(String msg) {
        this.emptyMessage = msg;
    }

    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a pull up from the end triggers loading, which matches the empty pull-down handler.
        // listView5 must already have been assigned by onLayoutReady here.
        this.listView5.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.listView5.setJustScrolling(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.entry == null) {
            return;
        }
        // The first page is fetched only while the adapter is empty, so returning to a filled list
        // keeps the pages already loaded.
        if (this.entryAdapter.getEntries() == null || this.entryAdapter.getEntries().size() == 0) {
            if (this.mixesCallback == null) {
                this.mixesCallback = new MixesCallback();
            }
            this.nextUrl = this.entry.url;
            showLoading();
            DeezerEntry mixesEntry = DeezerRepository.getEntryWithStatus(this.nextUrl, false, this.mixesCallback);
            // waiting is true here, so a null immediate result keeps the spinner up until the
            // callback answers.
            handleResult(mixesEntry, false, true);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When a fragment-hide message arrives, the rows are redrawn by posting through uiHandler.
        if ((data instanceof MessageMenuObject) && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragDeezerUserMixes.this.entryAdapter != null) {
                        FragDeezerUserMixes.this.entryAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    protected void removeFromFavorite() {
        // Acts on the album at the dialog's current position. Only a DeezerAlbumInfo whose entry
        // has at least one action is handled; anything else returns with the dialog left open.
        if (!isViewReady()) {
            return;
        }
        AlbumInfo albumInfo = this.optionsDialog.albums.get(this.optionsDialog.position);
        if (albumInfo != null && (albumInfo instanceof DeezerAlbumInfo)) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
            if (deezerAlbumInfo.deezerEntry != null && deezerAlbumInfo.deezerEntry.actions != null && deezerAlbumInfo.deezerEntry.actions.size() != 0) {
                int i = 0;
                while (true) {
                    // Scans the actions in order and stops at the first id containing
                    // "favorite.remove". Its url is requested with a FavoriteCallback that
                    // remembers which entry to drop. If no action matches, no request is sent, but
                    // the dialog is still dismissed.
                    if (i >= deezerAlbumInfo.deezerEntry.actions.size()) {
                        break;
                    }
                    DeezerEntry actionEntry = deezerAlbumInfo.deezerEntry.actions.get(i);
                    boolean isFavoriteAction = actionEntry.id.contains("favorite.remove");
                    if (!isFavoriteAction) {
                        i++;
                    } else {
                        String actionUrl = actionEntry.url;
                        DeezerRepository.getEntry(actionUrl, new FavoriteCallback(actionUrl, deezerAlbumInfo.deezerEntry));
                        break;
                    }
                }
                if (this.optionsDialog != null && this.optionsDialog.isShowing()) {
                    this.optionsDialog.dismiss();
                    return;
                }
                return;
            }
        }
    }

    // Retries the favorite removal up to three times before giving up.
    class FavoriteCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private DeezerEntry favoriteEntry;
        private int retryCount = 0;
        private String url;

        public FavoriteCallback(String url, DeezerEntry entry) {
            this.url = url;
            this.favoriteEntry = entry;
        }

        @Override
        public void onError(Throwable error) {
            // The first three failures resend the same url; if that url is empty, the chain stops
            // silently instead. The fourth failure gives up and calls ensureDeezerLogin.
            int i = this.retryCount + 1;
            this.retryCount = i;
            if (i <= 3) {
                if (!StringUtils2.isEmpty(this.url)) {
                    DeezerRepository.getEntry(this.url, this);
                    return;
                }
                return;
            }
            Logger.e("MUZO-UI", "FragDeezerUserMixes中favoriteOption失败超过3次");
            FragDeezerUserMixes.this.ensureDeezerLogin(null);
        }

        @Override
        public void onSuccess(DeezerEntry response) {
            if (response == null) {
                return;
            }
            this.retryCount = 0;
            WAApplication.applicationInstance.showToast(FragDeezerUserMixes.this.getHostActivity(), true, response.description);
            if (FragDeezerUserMixes.this.entryAdapter != null && this.favoriteEntry != null) {
                List<DeezerEntry> entries = FragDeezerUserMixes.this.entryAdapter.getEntries();
                if (entries != null && entries.size() > 0) {
                    // Walks backwards so that removing index i does not shift rows still to be
                    // checked. For example, with ids [a, b, b] and b removed, i=2 removes, i=1
                    // removes and i=0 keeps, leaving [a].
                    for (int i = entries.size() - 1; i >= 0; i--) {
                        DeezerEntry entry = entries.get(i);
                        if (entry.id.equals(this.favoriteEntry.id)) {
                            entries.remove(i);
                        }
                    }
                    FragDeezerUserMixes.this.entryAdapter.setEntries(entries);
                }
            }
        }
    }

    private void notifyRefreshComplete() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                FragDeezerUserMixes.this.listView5.onRefreshComplete();
            }
        });
    }

    /**
     * Applies one page result, and a null result hides the spinner only when waiting is false.
     * hasMore is true when the page holds at least one entry. A load-more page is appended to the
     * adapter's list, or shows a no-more toast if it is empty. A first page replaces the list; an
     * empty first page clears it and shows emptyMessage.
     */
    private void handleResult(DeezerEntry moreEntry, boolean isLoadMore, boolean waiting) {
        if (moreEntry == null) {
            if (!waiting) {
                hideLoading();
                return;
            }
            return;
        }
        this.entry = moreEntry;
        boolean hasMore = (moreEntry.content == null || moreEntry.content.entries == null || moreEntry.content.entries.size() <= 0) ? false : true;
        if (isLoadMore) {
            if (!hasMore) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> entryList = this.entryAdapter.getEntries();
                // If the adapter holds no list yet, the extra page is not shown.
                if (entryList != null) {
                    entryList.addAll(moreEntry.content.entries);
                    this.entryAdapter.setEntries(entryList);
                }
            }
        } else if (!hasMore) {
            this.entryAdapter.setEntries(null);
            showEmptyView(this.rootView, true, this.emptyMessage);
        } else {
            this.entryAdapter.setEntries(moreEntry.content.entries);
            showEmptyView(this.rootView, false, null);
        }
        hideLoading();
    }

    // Retries the page request up to three times before giving up.
    class MixesCallback implements DeezerRepository.EntryCallback<DeezerEntry> {
        private int retryCount = 0;

        MixesCallback() {
        }

        @Override
        public void onSuccess(DeezerEntry entry, boolean isLoadMore) {
            if (entry == null) {
                return;
            }
            this.retryCount = 0;
            FragDeezerUserMixes.this.notifyRefreshComplete();
            FragDeezerUserMixes.this.handleResult(entry, isLoadMore, false);
        }

        @Override
        public void onError(Throwable error, boolean isLoadMore) {
            int i = this.retryCount + 1;
            this.retryCount = i;
            if (i <= 3) {
                DeezerRepository.getEntryWithStatus(FragDeezerUserMixes.this.nextUrl, isLoadMore, this);
                return;
            }
            FragDeezerUserMixes.this.listView5.onRefreshComplete();
            FragDeezerUserMixes.this.hideLoading();
            Logger.e("MUZO-UI", "FragDeezerMyMixes中获取mixesEntry失败超过3次");
            FragDeezerUserMixes.this.ensureDeezerLogin(null);
        }
    }

    @Override
    public void onViewsReady() {
        this.listView5.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a next link the pull ends at once and nothing is requested.
                if (FragDeezerUserMixes.this.entry == null || FragDeezerUserMixes.this.entry.content == null || FragDeezerUserMixes.this.entry.content.pagination == null || StringUtils2.isEmpty(FragDeezerUserMixes.this.entry.content.pagination.next)) {
                    FragDeezerUserMixes.this.notifyRefreshComplete();
                    return;
                }
                if (FragDeezerUserMixes.this.mixesCallback == null) {
                    FragDeezerUserMixes.this.mixesCallback = new MixesCallback();
                }
                FragDeezerUserMixes.this.nextUrl = FragDeezerUserMixes.this.entry.content.pagination.next;
                DeezerRepository.getEntryWithStatus(FragDeezerUserMixes.this.nextUrl, true, FragDeezerUserMixes.this.mixesCallback);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        this.backButton.setOnClickListener(this.backClickListener);
        this.moreButton.setOnClickListener(this.backClickListener);
        this.entryAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                boolean isPlayEnabled;
                DeezerEntry entry = entries.get(position);
                if (entry == null) {
                    return;
                }
                SourceItemBase source = new SourceItemBase();
                source.Name = entry.title;
                source.Source = "Deezer";
                source.SearchUrl = entry.url;
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    source.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    // isLogin is 1 only when a current user exists and its msg is exactly
                    // "Auto_Define"; a missing user or any other msg gives 0. The user name is
                    // copied only when a user exists.
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg == null || !DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        isPlayEnabled = false;
                    } else {
                        isPlayEnabled = true;
                    }
                    source.isLogin = isPlayEnabled ? 1 : 0;
                } else {
                    source.isLogin = 0;
                }
                source.sourceVersion = "1.0";
                // In alarm mode the source goes to alarm selection instead of playback, with
                // LastPlayIndex as a one-based string: position 0 gives "1".
                if (FragDeezerUserMixes.this.alarmMode) {
                    source.LastPlayIndex = (position + 1) + "";
                    AlarmMusicPlayer.selectSource((AlarmMusicSelectActivity) getHostActivity(), source, Arrays.asList(new AlbumInfo()));
                    return;
                }
                // Playback receives a single empty AlbumInfo and index 0; the mix is identified by
                // the source fields set above.
                DlnaPlaybackHelper.playAlbumListWithCallback(source, Arrays.asList(new AlbumInfo()), 0);
                FragDeezerUserMixes.this.refreshWithTimeout(true);
            }
        });
        this.entryAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, List<DeezerEntry> entries) {
                // Opens the options dialog for one mix. The entry is converted into a single-album
                // queue at index 0, updateActionVisibility receives the entry's actions, action
                // indices 2 to 7 are hidden, and fetchFavoriteStatus gets the list and position
                // before the dialog is shown.
                DeezerEntry deezerEntry = entries.get(position);
                if (deezerEntry == null) {
                    return;
                }
                DeezerAlbumInfo info = (DeezerAlbumInfo) DeezerAlbumInfo.convert(deezerEntry);
                if (!(info == null || info.mMusicList == null || info.mMusicList.getHeader() == null)) {
                    info.mMusicList.getHeader().setHeadType(4);
                }
                List<AlbumInfo> albums = Collections.singletonList(info);
                FragDeezerUserMixes.this.updateQueueInDialog(albums, 0);
                FragDeezerUserMixes.this.updateActionVisibility(deezerEntry.actions);
                FragDeezerUserMixes.this.applySaveFlag(false);
                FragDeezerUserMixes.this.setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                FragDeezerUserMixes.this.fetchFavoriteStatus(entries, position);
                FragDeezerUserMixes.this.showOptions(FragDeezerUserMixes.this.rootView);
            }
        });
    }
}
