/*
 * Shows a paged list of Deezer search results (artists, tracks, albums, playlists) and routes each
 * tap either to a detail page or to playback. A DeezerEntry given to setSearchEntry seeds the
 * list. When the adapter is still empty, onResume loads the first page through DeezerRepository,
 * and pulling up from the list's end requests the URL in the entry's pagination.next. Both
 * requests report to one shared SearchResultCallback, which passes results to applyEntry to
 * replace or extend the adapter contents. setSearchEntry and setTitle must be called before the
 * layout is built, because onLayoutReady reads both fields.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.util.Log;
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
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTrackListAdapter;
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
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerSearchResult extends FragDeezerBase {

    /**
     * Current result page. Each non-null result in applyEntry replaces it, so its pagination.next
     * tracks the last loaded page and its collection.limit sets the page size used for playback.
     */
    private DeezerEntry entry = null;

    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    View headerView;

    private DeezerTrackListAdapter adapter = null;

    /**
     * Search URL plus a page parameter. Track playback appends a 1-based page number, so page 2
     * gives the entry URL followed by "&p=2".
     */
    private String baseUrl = "";

    String title = "";

    public void setSearchEntry(DeezerEntry entry) {
        // A null entry is ignored, leaving the previous entry and baseUrl in place.
        if (entry == null) return;

        this.entry = entry;
        // Built only here, from the original search URL; later pages that replace entry do not
        // change it.
        baseUrl = this.entry.url + "&p=";
    }

    public void setTitle(String title) {
        // A null title keeps the previous value, which starts out empty.
        if (title != null) {
            this.title = title;
        }
    }

    @Override
    public void showContent() {
        ViewUtils.setVisibleState(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(title);

        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // clickListener only reacts to the back button, so this button has no action besides being
        // hidden.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);

        adapter = new DeezerTrackListAdapter(this);
        listView5.setAdapter(adapter);

        // Entries already carried by the passed-in search entry are shown at once, and onResume
        // then skips its network load.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            adapter.setEntries(entry.content.entries);
        }
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);

        // Only pulling from the end triggers a refresh, which is used to fetch the next page; the
        // pull-down handler is empty.
        listView5.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView5.setJustScrolling(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entry == null) return;
        // Loads only while the adapter is empty, so returning to this fragment keeps the pages
        // already loaded.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (resultCallback == null) {
                resultCallback = new SearchResultCallback();
            }
            showLoading();
            // Recorded so that SearchResultCallback.onError can reissue exactly this request.
            nextUrl = entry.url;
            // The immediate return value is applied with fromCacheFirst true, so a null or empty
            // value keeps the loading indicator up and the empty view hidden until the callback
            // delivers its result.
            DeezerEntry entry = DeezerRepository.getEntryWithStatus(
                    nextUrl, false, resultCallback);
            applyEntry(entry, false, true);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only fragment-hide menu messages cause a redraw, and it is posted to mainHandler because
        // adapter notifications belong on the UI thread.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            mainHandler.post(new Runnable() {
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
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a next-page link the spinner is simply stopped. Otherwise the next page
                // is requested with isMore true, so applyEntry appends it.
                if (entry == null || entry.content == null ||
                        entry.content.pagination == null ||
                        StringUtils2.isEmpty(entry.content.pagination.next)) {
                    completeRefresh();
                } else {
                    if (resultCallback == null) {
                        resultCallback = new SearchResultCallback();
                    }
                    nextUrl = entry.content.pagination.next;
                    DeezerRepository.getEntryWithStatus(
                            nextUrl, true, resultCallback);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if (item == null) return;

                // The kind is chosen by substring of the lowercased id, tested in the order
                // artist, track, album, playlist, so an id containing two keywords takes the
                // first. An id that matches none does nothing.
                if (item.id.toLowerCase().contains("artist")) {
                    FragDeezerArtistDetail frag = new FragDeezerArtistDetail();
                    frag.setArtist(item);
                    // Inside a parent fragment the detail page replaces through the parent;
                    // otherwise it goes into the host activity's vfrag container.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (item.id.toLowerCase().contains("track")) {
                    if (position < 0 || position >= entries.size()) return;

                    // Page size falls back to 20 when the current entry reports no positive
                    // collection limit.
                    int limit = 20;
                    if (FragDeezerSearchResult.this.entry != null && FragDeezerSearchResult.this.entry.content != null &&
                            FragDeezerSearchResult.this.entry.content.collection != null && FragDeezerSearchResult.this.entry.content.collection.limit > 0) {
                        limit = FragDeezerSearchResult.this.entry.content.collection.limit;
                    }

                    // Example: with limit 20 and position 45, page is 3 and indexInPage is 5, so
                    // playback starts at the sixth item of page 3.
                    int page = position / limit + 1;
                    int indexInPage = position % limit;

                    SourceItemBase baseItem = new SourceItemBase();
                    baseItem.Name = FragDeezerSearchResult.this.entry.title;
                    baseItem.Source = "Deezer";
                    baseItem.SearchUrl = baseUrl + page;

                    // Ceiling of loaded items over limit. For example, 45 loaded items with limit
                    // 20 gives 2 with remainder 5, so 3 pages. Only loaded entries are counted,
                    // not any server-side total.
                    int totalPage = adapter.getCount() / limit;
                    if (adapter.getCount() % limit != 0) {
                        totalPage++;
                    }

                    baseItem.CurrentPage = page;
                    baseItem.TotalPages = totalPage;

                    // A page-sized list of empty AlbumInfo objects; indexInPage selects the
                    // starting item within it.
                    List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < limit; i++) {
                        AlbumInfo info = new AlbumInfo();
                        albums.add(info);
                    }

                    // isLogin is 1 only when current user info exists and its msg equals
                    // "Auto_Define"; in every other case it is 0.
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                        baseItem.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                        if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                            baseItem.isLogin = 1;
                        } else baseItem.isLogin = 0;
                    } else baseItem.isLogin = 0;

                    baseItem.sourceVersion = "1.0";

                    // For alarm selection, LastPlayIndex is the 1-based overall position (45
                    // becomes "46") and the name is the track title. The normal path starts page
                    // playback and then refreshes.
                    if (fromAlarm) {
                        baseItem.LastPlayIndex = position + 1 + "";
                        baseItem.Name = entries.get(position).title;
                        Log.i("MYALARM11", "baseitem=" + baseItem.toString());
                        AlarmMusicUtils.AlarmMusicPlayer.play((AlarmMusicSelectActivity) getHostActivity(), baseItem, Arrays.asList(new AlbumInfo()));
                    } else {
                        DlnaPlaybackHelper.playAlbumListWithCallback(baseItem, albums, indexInPage);
                        refreshWithTimeout(true);
                    }
                } else if (item.id.toLowerCase().contains("album")) {
                    FragDeezerAlbumDetail frag = new FragDeezerAlbumDetail();
                    frag.setAlbum(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (item.id.toLowerCase().contains("playlist")) {
                    FragDeezerPlaylistDetail frag = new FragDeezerPlaylistDetail();
                    frag.setPlaylistEntry(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });

        adapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if (item == null) return;

                // Each kind loads the item as a one-element queue and sets the save flag and
                // action visibility before showing options. Only tracks get save flag true and an
                // add-to-queue update, and albums skip the favorite-status fetch.
                if (item.id.toLowerCase().contains("artist")) {
                    DeezerEntry e = entries.get(position);

                    if (e == null) return;

                    AlbumInfo initAlbum = DeezerAlbumInfo.convert(e);
                    List<AlbumInfo> queue = Arrays.asList(initAlbum);
                    updateQueueInDialog(queue, 0);

                    applySaveFlag(false);

                    updateActionVisibility(e.actions);
                    // The fixed hiding of actions 2 to 7 is applied after the entry's own actions.
                    setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                    fetchFavoriteStatus(entries, position);
                    showOptions(rootView);
                } else if (item.id.toLowerCase().contains("track")) {
                    DeezerEntry e = entries.get(position);

                    if (e == null) return;

                    AlbumInfo initAlbum = DeezerAlbumInfo.convert(e);
                    List<AlbumInfo> queue = Arrays.asList(initAlbum);
                    updateQueueInDialog(queue, 0);

                    applySaveFlag(true);

                    // For tracks the order is reversed: actions 6 and 7 are shown first, and then
                    // the entry's own actions are applied on top.
                    setActionsVisible(true, 6, 7);
                    updateActionVisibility(e.actions);
                    fetchFavoriteStatus(entries, position);
                    updateAddToQueueState();
                    showOptions(rootView);
                } else if (item.id.toLowerCase().contains("album")) {
                    DeezerEntry e = entries.get(position);

                    if (e == null) return;

                    AlbumInfo initAlbum = DeezerAlbumInfo.convert(e);
                    List<AlbumInfo> queue = Arrays.asList(initAlbum);
                    updateQueueInDialog(queue, 0);

                    applySaveFlag(false);

                    updateActionVisibility(e.actions);
                    setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                    showOptions(rootView);
                } else if (item.id.toLowerCase().contains("playlist")) {
                    DeezerEntry e = entries.get(position);

                    if (e == null) return;

                    AlbumInfo initAlbum = DeezerAlbumInfo.convert(e);
                    List<AlbumInfo> queue = Arrays.asList(initAlbum);
                    updateQueueInDialog(queue, 0);

                    applySaveFlag(false);

                    updateActionVisibility(e.actions);
                    setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                    fetchFavoriteStatus(entries, position);
                    showOptions(rootView);
                }
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops the parent fragment's stack when nested, otherwise the host activity's
            // stack.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };

    private void completeRefresh() {
        // Posted through mainHandler so the list view is touched on the handler's thread,
        // whichever thread calls this.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listView5.onRefreshComplete();
            }
        });
    }

    /**
     * Last requested URL, shared by the first load, paging and retries.
     */
    String nextUrl = "";

    /**
     * Created lazily and reused, so the first load and paging share one retry count.
     */
    SearchResultCallback resultCallback = null;

    // Retries a failed request up to three times before giving up.
    class SearchResultCallback implements DeezerRepository.EntryCallback<DeezerEntry> {

        /**
         * Counts consecutive failures across all requests and is reset only by a non-null success.
         */
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry result, boolean isMore) {
            // A null result is ignored: it neither resets retryCount nor stops the spinner.
            if (result == null) return;

            retryCount = 0;
            completeRefresh();
            applyEntry(result, isMore, false);
        }

        @Override
        public void onError(Throwable error, boolean isMore) {
            // Failures 1 to 3 each reissue nextUrl. On the fourth, the code stops the spinner,
            // hides loading, logs, and calls ensureDeezerLogin. The count is not reset here, so
            // later failures go straight to this branch until a success.
            retryCount++;
            if (retryCount <= 3) {
                DeezerRepository.getEntryWithStatus(
                        nextUrl, isMore, this);
            } else {
                listView5.onRefreshComplete();
                hideLoading();
                LogManager.logger.e("MUZO-UI",
                        "Deezer FragDeezerSearchResult获取resultEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    /**
     * Routes a response by two flags: isMore appends a next page, and fromCacheFirst marks the
     * immediate value from onResume, whose empty result must not end the loading state.
     */
    private void applyEntry(DeezerEntry result, boolean isMore, boolean fromCacheFirst) {
        if (result == null) {
            if (!fromCacheFirst) hideLoading();
            return;
        }

        // Stored even when it has no entries, so paging follows the latest response; an empty page
        // with no next link ends paging.
        this.entry = result;

        boolean hasEntries = false;
        if (result != null && result.content != null &&
                result.content.entries != null && result.content.entries.size() > 0) {
            hasEntries = true;
        }
        if (isMore) {
            if (!hasEntries) {
                // An empty next page shows a no-more toast and leaves the list unchanged.
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> current = adapter.getEntries();
                // Appends to the adapter's own list and sets it back; if the adapter has no list,
                // the page is dropped.
                if (current != null) {
                    current.addAll(result.content.entries);
                    adapter.setEntries(current);
                }
            }
        } else {
            if (!hasEntries) {
                // An empty first response from the immediate value is not treated as final; only
                // the callback's empty result clears the list and shows the no-results view.
                if (!fromCacheFirst) {
                    adapter.setEntries(null);
                    showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_results"));
                    hideLoading();
                }
            } else {
                adapter.setEntries(result.content.entries);
                showEmptyView(rootView, false, null);
                hideLoading();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain the vheader, vtitle, vback, vmore and vlist views that
        // onLayoutReady looks up.
        return R.layout.frag_rhapsody_listview;
    }
}
