/*
 * Builds the Qobuz catalogue search screen as a list whose first row is a search box; tapping it
 * opens a search-history popup, and choosing an entry runs doSearch. doSearch asks
 * QobuzAlbumLoader for a few results per category, and searchCallback hands them back on
 * uiHandler, where fillSearchResults rebuilds the shared items list into album, track, artist and
 * playlist sections. Each section has a header row (local_type 1), its result rows, and a see-all
 * row (local_type 2) when its total exceeds albumsPreviewLimit. onItemClick converts a list
 * position back into an index within a section's data by recomputing those section sizes, then
 * opens a detail page, opens a see-all page, or starts playback through playTrack.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.k.util.UiUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.QobuzUrls;
import com.galsaza.adapter.qobuz.QobuzSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchBoxItem;
import com.galsaza.model.qobuz.search.SearchMainItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQobuzSearchMain extends FragQobuzBase {
    /**
     * Used both as the page size of the search request and as the threshold above which a section
     * gets a see-all row; the position arithmetic in onItemClick and onLoadMore compares each
     * section's total against this same value.
     */
    private static int albumsPreviewLimit = 3;
    private Button moreButton;
    private SearchHistoryPopup menuDialog;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; loader
     * callbacks use it to get back to the UI before touching views or the adapter.
     */
    private Handler uiHandler = new Handler();
    private PTRListView listView = null;
    private Button backButton = null;
    private TextView titleView = null;
    private TextView searchMsgView = null;
    private TextView emptyHintView = null;
    private RelativeLayout infoLayout = null;

    /**
     * Set by doSearch and cleared by searchCallback, so a second search started while one is in
     * flight is ignored.
     */
    private boolean searching = false;
    /**
     * Last keyword searched; it is reused as the title or keyword of see-all pages, in the track
     * search URL and in the playback source name.
     */
    private String keyword = "";

    private QobuzSearchAdapter adapter = null;
    /**
     * Localized message that refreshList and showEmptyHint format with the keyword; filled in
     * onLayoutReady.
     */
    private String emptyHintFormat = "";

    /**
     * Shared with the adapter; after fillSearchResults or showNoResults it starts with
     * searchBoxItem, so list positions count the search box as row 0.
     */
    private List<QobuzBaseItem> items = new ArrayList<>();
    /**
     * These section fields are replaced by the latest result in fillSearchResults; onItemClick
     * reads their list sizes and totals to locate rows.
     */
    private SearchAlbumsData albumsData = new SearchAlbumsData();
    private SearchArtistsData artistsData = new SearchArtistsData();
    private SearchTracksData tracksData = new SearchTracksData();
    private SearchArticlesData articlesData = new SearchArticlesData();
    private SearchPlaylistsData playlistsData = new SearchPlaylistsData();
    /**
     * A single search box row, kept across searches; doSearch writes the current keyword into it.
     */
    private QobuzBaseItem searchBoxItem = new SearchBoxItem();

    public FragQobuzSearchMain() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_search_main;
    }

    /**
     * Applies the skin and then recolors the two message views; the null checks cover the case
     * where the views have not been looked up yet, since onLayoutReady assigns them.
     */
    @Override
    public void showContent() {
        super.showContent();
        SkinStyleHelper.applyStyle(rootView, true);
        if (searchMsgView != null) {
            searchMsgView.setTextColor(ThemeColors.listTextColor);
        }
        if (emptyHintView != null) {
            emptyHintView.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Looks up the views, picks the intro message and icon, and installs the adapter over the
     * items list with the search box as its only row.
     */
    @Override
    public void onLayoutReady() {
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);
        emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.vinfolayout);
        titleView.setText(SkinUtils.localize("qobuz_Qobuz") + " " + SkinUtils.localize("qobuz_Search"));
        // The message and icon depend only on whether Wi-Fi is enabled when the layout is ready;
        // they are not updated later.
        WifiManager wm = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
        if (wm.isWifiEnabled()) {
            searchMsgView.setText(SkinUtils.localize("qobuz_Search_the_entire_Qobuz_catalogue_for_albums__tracks__artists_and_playlists_"));
            Drawable right = SkinUtils.tintWithColor(ResourceUtils.getDrawable(R.drawable.icon_available_search), ThemeColors.hintColor);
            // setCompoundDrawables draws a drawable within its current bounds, so bounds are set
            // to the icon's minimum size first; the icon goes in the top slot, above the text.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, right, null, null);
        } else {
            searchMsgView.setText(SkinUtils.localize("qobuz_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
            Drawable right = SkinUtils.tintWithColor(ResourceUtils.getDrawable(R.drawable.icon_not_available_search), ThemeColors.hintColor);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, right, null, null);
        }

        emptyHintFormat = SkinUtils.localize("qobuz_No_matching_results_for_______");
        emptyHintView.setVisibility(View.GONE);
        // The search box goes in before the adapter is created, so the first row the list shows is
        // the search box.
        QobuzBaseItem searchHeader = searchBoxItem;
        ((SearchBoxItem) searchHeader).local_type = 0;
        items.add(searchHeader);
        initPageView(rootView);
        moreButton.setVisibility(View.INVISIBLE);
        // The adapter receives this fragment and the same items list instance; later changes reach
        // it through setItems and notifyDataSetChanged.
        adapter = new QobuzSearchAdapter(getHostActivity(), this);
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The history popup is created here, under the "qobuz_search" key, before onViewsReady
     * attaches its listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuDialog = new SearchHistoryPopup(getHostActivity(), "qobuz_search");
    }

    /**
     * Closes the history popup when the fragment pauses so it does not stay on screen over another
     * page.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
    }

    /**
     * On a fragment-hide menu message, posts an adapter refresh to the UI thread; it does nothing
     * until the adapter exists.
     */
    @Override
    public void update(Observable arg0, Object data) {
        super.update(arg0, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObj = (MessageMenuObject) data;
            if (menuObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uiHandler == null) return;
                if (adapter == null) return;
                uiHandler.post(() -> notifyAdapter());
            }
        }
    }

    /**
     * Track search URL stored as the play source's search URL.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected String getSearchUrl() {
        // Requests up to 100 catalogue results from offset 0 for the current keyword and narrows
        // them to tracks with the appended type parameter.
        String ss = QobuzUrls.searchCatalogUrl(100, 0, keyword);
        ss += "&type=tracks";
        return ss;
    }

    /**
     * Switches from the intro message to the results area and searches for the chosen history
     * entry's title.
     */
    private void onMenuItemSelected(RecordInfo info) {
        uiHandler.post(this::showResultsView);
        doSearch(info.title);
    }

    private void onMenuDismiss() {
        FragmentUtils.noOperationActivity(getHostActivity());
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the no-results message only when the list holds no rows at all; any row, including the
     * search box, hides it.
     */
    private void showEmptyHint(String keyword) {
        if (items == null || items.size() <= 0) {
            emptyHintView.setVisibility(View.VISIBLE);
            emptyHintView.setText(String.format(emptyHintFormat, keyword));
        } else {
            emptyHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Treats a list holding only the search box as having no results, so the message appears after
     * a search whose result has no data, then pushes the list to the adapter.
     */
    private void refreshList() {
        if (items == null || items.size() <= 0) {
            emptyHintView.setText(String.format(emptyHintFormat, keyword));
            emptyHintView.setVisibility(View.VISIBLE);
        } else {
            if (items.size() == 1) {
                if (items.get(0) instanceof SearchBoxItem) {
                    emptyHintView.setText(String.format(emptyHintFormat, keyword));
                    emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    emptyHintView.setVisibility(View.GONE);
                }
            } else {
                emptyHintView.setVisibility(View.GONE);
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Detaches the list from the adapter so old results disappear while a new search runs; the
     * items list itself is left as it is.
     */
    private void clearAdapter() {
        if (adapter == null) return;
        adapter.setItems(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches a row tap by item class and local_type: header rows do nothing, see-all rows open
     * the matching full list, and result rows with local_type -1 open or play the entry.
     */
    private void onItemClick(int position) {
        QobuzBaseItem baseItem = items.get(position);

        //Albums item
        if (baseItem instanceof SearchAlbumsItem) {
            SearchAlbumsItem item = (SearchAlbumsItem) baseItem;
            // Section headers are not clickable.
            if (item.local_type == 1) {
                return;
            }
            if (item.local_type == 2) {
                FragSeeAllAlbums fragSeeAllAlbums = new FragSeeAllAlbums();
                fragSeeAllAlbums.setTitle(keyword);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragSeeAllAlbums, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragSeeAllAlbums, true);
                }
            } else if (item.local_type == -1) {
                QobuzNewReleasesItem releasesItem = item.coverReleaseItem(item);
                releasesItem.itemType = 2;

                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setParentItem(releasesItem);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }

            // Tracks item
        } else if (baseItem instanceof SearchTracksItem) {
            SearchTracksItem item = (SearchTracksItem) baseItem;
            if (item.local_type == 1) {
                return;
            }
            if (item.local_type == 2) {
                FragSeeAllTracks frag = new FragSeeAllTracks();
                frag.setKeyword(keyword);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (item.local_type == -1) {
                // Counts the rows above the tracks header: the search box alone, or search box,
                // albums header, album rows and a see-all row when the album total exceeds the
                // limit.
                int albumsLen = 1;
                if (albumsData.mAlbumItemsList != null && albumsData.mAlbumItemsList.size() > 0) {
                    albumsLen = 1 + 1 + (albumsData.total <= albumsPreviewLimit ? albumsData.mAlbumItemsList.size() : albumsData.mAlbumItemsList.size() + 1);
                }
                // The extra 1 skips the tracks header. Example: 3 albums with a total of 10 give
                // albumsLen 1+1+3+1 = 6, so the tracks header is row 6 and a tap on row 7 gives
                // track index 0.
                selectedIndex = (position - (albumsLen + 1));
                // selectedIndex is kept on the fragment, and the same index selects the cover
                // image and start position in playTrack.
                playTrack(selectedIndex, baseItem.title);
            }

            //Artists item
        } else if (baseItem instanceof SearchArtistsItem) {
            SearchArtistsItem item = (SearchArtistsItem) baseItem;
            if (item.local_type == 1) {
                return;
            }
            if (item.local_type == 2) {
                FragSeeAllArtists frag = new FragSeeAllArtists();
                frag.setTitle(keyword);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (item.local_type == -1) {
                // Same row count as the tracks case, with tracks counted separately as their
                // header, rows and optional see-all row.
                int albumsLen = 1;
                if (albumsData.mAlbumItemsList != null && albumsData.mAlbumItemsList.size() > 0) {
                    albumsLen += 1 + (albumsData.total <= albumsPreviewLimit ? albumsData.mAlbumItemsList.size() : albumsData.mAlbumItemsList.size() + 1);
                }
                int tracksLen = 0;
                if (tracksData.mTracksItemList != null && tracksData.mTracksItemList.size() > 0) {
                    tracksLen = 1 + (tracksData.total <= albumsPreviewLimit ? tracksData.mTracksItemList.size() : tracksData.mTracksItemList.size() + 1);
                }
                // The extra 1 skips the artists header. Example: no albums and 2 tracks give
                // albumsLen 1 and tracksLen 3, so row 5 maps to artist 0.
                selectedIndex = position - (albumsLen + tracksLen + 1);
                // A negative index is raised to 0 and an index past the artist list returns
                // without navigating.
                if (selectedIndex < 0) selectedIndex = 0;
                if (artistsData.mArtistsItemList.size() <= selectedIndex) return;
                SearchArtistsItem artistsItem = artistsData.mArtistsItemList.get(selectedIndex);
                // The artist's name is copied onto the converted item, and the detail page is put
                // in artist-profile mode.
                QobuzNewReleasesItem releasesItem = artistsItem.coverReleaseItem(artistsItem);
                releasesItem.artist_name = artistsItem.name;

                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setArtistProfile(true);
                frag.setParentItem(releasesItem);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }

            //Playlist item
        } else if (baseItem instanceof SearchPlaylistsItem) {
            SearchPlaylistsItem item = (SearchPlaylistsItem) baseItem;
            if (item.local_type == 1) {
                return;
            }

            if (item.local_type == 2) {
                FragSeeAllPlaylists frag = new FragSeeAllPlaylists();
                frag.setKeyword(keyword);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (item.local_type == -1) {
                int albumsLen = 1;
                if (albumsData.mAlbumItemsList != null && albumsData.mAlbumItemsList.size() > 0) {
                    albumsLen += 1 + (albumsData.total <= albumsPreviewLimit ? albumsData.mAlbumItemsList.size() : albumsData.mAlbumItemsList.size() + 1);
                }
                int tracksLen = 0;
                if (tracksData.mTracksItemList != null && tracksData.mTracksItemList.size() > 0) {
                    tracksLen += 1 + (tracksData.total <= albumsPreviewLimit ? tracksData.mTracksItemList.size() : tracksData.mTracksItemList.size() + 1);
                }
                int artistsLen = 0;
                if (artistsData.mArtistsItemList != null && artistsData.mArtistsItemList.size() > 0) {
                    artistsLen += 1 + (artistsData.total <= albumsPreviewLimit ? artistsData.mArtistsItemList.size() : artistsData.mArtistsItemList.size() + 1);
                }
                // Article rows are counted only when articlesData has items; fillSearchResults
                // adds no article rows of its own.
                int articlesLen = 0;
                if (articlesData != null && articlesData.mArticlesItemList != null && articlesData.mArticlesItemList.size() > 0) {
                    articlesLen += 1 + (articlesData.total <= albumsPreviewLimit ? articlesData.mArticlesItemList.size() : articlesData.mArticlesItemList.size() + 1);
                }
                // The extra 1 skips the playlists header; the index is then clamped at 0 and
                // bounds-checked against the playlist list before use.
                selectedIndex = (position - (albumsLen + tracksLen + artistsLen + articlesLen + 1));
                if (selectedIndex < 0) selectedIndex = 0;
                if (playlistsData.mPlaylistsItemsList.size() <= selectedIndex) return;
                SearchPlaylistsItem playlistsItem = playlistsData.mPlaylistsItemsList.get(selectedIndex);
                // The search playlist is converted to a QobuzPlaylistItem, which is what the
                // detail page receives here.
                QobuzPlaylistItem playlistItem = playlistsItem.covert(playlistsItem);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setParentItem(playlistItem);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        } else if (baseItem instanceof SearchBoxItem) {
            // Tapping the search box opens the history popup anchored to the root view.
            menuDialog.showAt(rootView);
            FragmentUtils.noOperationWithFragment(getHostActivity(), this);
        }
    }

    /**
     * Handles the more button on a row; taps within one second of the last are dropped by the
     * fast-click check.
     */
    private void onLoadMore(int position) {
        if (UiUtils.isFastClick(1000L)) {
            return;
        }
        // Uses the same offset as a track row tap, the rows above the tracks header plus the
        // header itself, and passes the resulting index through selectedIndex to refreshTracks.
        int albumsLen = 1;
        if (albumsData.mAlbumItemsList != null && albumsData.mAlbumItemsList.size() > 0) {
            albumsLen += 1 + (albumsData.total <= albumsPreviewLimit ? albumsData.mAlbumItemsList.size() : albumsData.mAlbumItemsList.size() + 1);
        }
        selectedIndex = (position - (albumsLen + 1));
        refreshTracks();
    }

    /**
     * Refreshes the list on the UI thread; skipped until both the handler and the adapter exist.
     */
    private void postRefresh() {
        if (uiHandler == null) return;
        if (adapter == null) return;
        uiHandler.post(() -> refreshList());
    }

    /**
     * Hides the intro and no-results messages and reveals the results area.
     */
    private void showResultsView() {
        emptyHintView.setVisibility(View.GONE);
        searchMsgView.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a catalogue search; it returns at once while another search is running or when the
     * handler is missing, and an empty keyword only updates the empty hint.
     */
    private void doSearch(String keyword) {
        if (searching) return;
        if (uiHandler == null) return;
        if (StringUtils2.isEmpty(keyword)) {
            uiHandler.post(() -> showEmptyHint(keyword));
            return;
        }
        // Searching the current keyword again while its results are shown is a no-op, so the
        // history popup cannot reissue the shown search. The keyword is only stored after this check.
        if (keyword.equals(this.keyword) && items.size() > 1) return;
        // The clear is posted, so it runs on the UI thread after this method returns, while the
        // request below is already started.
        uiHandler.post(() -> clearAdapter());
        // The flag is set before the request so repeat calls return early; searchCallback clears
        // it on success or error.
        searching = true;
        this.keyword = keyword;
        ((SearchBoxItem) searchBoxItem).searchText = keyword;
        SkinUtils.localize("qobuz_Please_wait");

        // A feature flag chooses between the shared progress dialog item and the inline loading
        // view; searchCallback hides whichever was shown.
        if (FeatureFlags.useProgDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else{
            showLoading();
        }

        if (alarmMode) {
            DeviceItem device = WAApplication.applicationInstance.lastDevice;
        } else {
            DeviceItem device = WAApplication.applicationInstance.currentDevice;
        }

        // Requests the first page with albumsPreviewLimit results, giving each section at most
        // that many preview rows.
        QobuzAlbumLoader.searchForQuery(0, albumsPreviewLimit, this.keyword, searchCallback);
    }

    /**
     * Wires the listeners; it dereferences the adapter from onLayoutReady and the popup from
     * onCreate, so it must run after both.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(backClickListener);
        adapter.setRowClickListener(position -> onItemClick(position));
        adapter.setMoreClickListener(position -> onLoadMore(position));
        menuDialog.setOnSelectListener(info -> onMenuItemSelected(info));
        menuDialog.setOnDismissListener(() -> onMenuDismiss());
    }

    View.OnClickListener backClickListener = v -> onBackClick(v);

    /**
     * Reacts only to the back button; it closes the progress dialog when that mode is on, then
     * pops the parent fragment's back stack when nested, otherwise the activity's.
     */
    private void onBackClick(View v) {
        if (backButton == v) {
            if (FeatureFlags.useProgDialog) {
                dismissProgressDialog();
            }
            if (getParentFragment() != null) {
                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
            } else {
                FragmentUtils.popBackStack(getHostActivity());
            }
        }
    }

    /**
     * Builds a play source for the track search and either adds it to an alarm or starts playback
     * at trackIndex.
     */
    private void playTrack(int trackIndex, String title) {
        SourceItemBase playItemBase = new SourceItemBase();
        playItemBase.Source = "Qobuz";
        playItemBase.Name = keyword;
        // Both the session's streaming quality and the manager's quality code are recorded on the
        // source.
        playItemBase.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
        playItemBase.requestQuality = QobuzManager.INSTANCE.getQualityCode();
        playItemBase.SearchUrl = getSearchUrl();
        if (tracksData != null) {
            if (tracksData.mTracksItemList != null && tracksData.mTracksItemList.size() > 0) {
                // The cover image comes from the tapped track only when the index is inside the
                // track list; otherwise PicUrl is left unset.
                if (tracksData.mTracksItemList.size() > trackIndex)
                    playItemBase.PicUrl = tracksData.mTracksItemList.get(trackIndex).album_image_large;
            }
        }
        // The display title is prefixed with the keyword, for example keyword Blue and track Night
        // give Blue-Night; only the alarm path uses it.
        title = keyword + "-" + title;
        // isLogin is 1 only when user info exists and its msg equals Auto_Define; any other case,
        // including no user info, gives 0.
        if (QobuzSessionManager.getInstance().getUserInfo() != null) {
            playItemBase.userID = QobuzSessionManager.getInstance().getUserInfo().username;

            if (QobuzSessionManager.getInstance().getUserInfo().msg != null && QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                playItemBase.isLogin = 1;
            } else {
                playItemBase.isLogin = 0;
            }
        } else {
            playItemBase.isLogin = 0;
        }
        playItemBase.sourceVersion = "1.0";

        // LastPlayIndex is one-based: track index 0 is stored as 1.
        playItemBase.LastPlayIndex = String.valueOf(trackIndex + 1);

        if (alarmMode) {
            playItemBase.Name = title;
            addToAlarm(playItemBase);
        } else {
            // Playback gets one empty AlbumInfo per loaded track, so the list length matches the
            // track list and trackIndex points into it.
            List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
            for (int i = 0; i < tracksData.mTracksItemList.size(); i++)
                songs.add(new AlbumInfo());

            DlnaPlaybackHelper.playAlbumListWithCallback(playItemBase, songs, trackIndex);

            resetPagerTitle();
        }
    }

    /**
     * Rebuilds the shared list from a search result; the caller passes a non-empty list whose
     * first element is a SearchMainItem.
     */
    private void fillSearchResults(List<QobuzBaseItem> items) {
        this.items.clear();
        this.items.add(searchBoxItem);
        // The search box is re-added first, so a result without data leaves only that row and
        // refreshList shows the no-results message.
        SearchMainItem result = (SearchMainItem) items.get(0);
        if (!result.bExistData) {
            return;
        }
        // Each section below follows the same layout of header, result rows and optional see-all
        // row; the offset arithmetic in onItemClick and onLoadMore depends on this order: albums,
        // tracks, artists, playlists.
        if (result.bExistAlbums) {
            SearchAlbumsItem header = new SearchAlbumsItem();
            header.local_type = 1;
            header.title = SkinUtils.localize("qobuz_Albums");
            this.items.add(header);
            if (albumsData == null) albumsData = new SearchAlbumsData();
            albumsData = result.albumsData;
            this.items.addAll(albumsData.mAlbumItemsList);
            if (albumsData.total > albumsPreviewLimit) {
                SearchAlbumsItem more = new SearchAlbumsItem();
                more.local_type = 2;
                more.title = SkinUtils.localize("qobuz_See_all_albums");
                this.items.add(more);
            }
        }
        if (result.bExistTracks) {
            SearchTracksItem header = new SearchTracksItem();
            header.local_type = 1;
            header.title = SkinUtils.localize("qobuz_Tracks");
            this.items.add(header);
            if (tracksData == null) tracksData = new SearchTracksData();
            tracksData = result.tracksData;
            // The track list is also kept in searchTracks in addition to tracksData.
            searchTracks = tracksData.mTracksItemList;
            this.items.addAll(searchTracks);
            if (tracksData.total > albumsPreviewLimit) {
                SearchTracksItem more = new SearchTracksItem();
                more.local_type = 2;
                more.title = SkinUtils.localize("qobuz_See_all_tracks");
                this.items.add(more);
            }
        }
        if (result.bExistArtists) {
            SearchArtistsItem header = new SearchArtistsItem();
            header.local_type = 1;
            header.title = SkinUtils.localize("qobuz_Artists");
            this.items.add(header);
            if (artistsData == null) artistsData = new SearchArtistsData();
            artistsData = result.artistsData;
            this.items.addAll(artistsData.mArtistsItemList);
            if (artistsData.total > albumsPreviewLimit) {
                SearchArtistsItem more = new SearchArtistsItem();
                more.local_type = 2;
                more.title = SkinUtils.localize("qobuz_See_all_artists");
                this.items.add(more);
            }
        }

        if (result.bExistPlaylists) {
            SearchPlaylistsItem header = new SearchPlaylistsItem();
            header.local_type = 1;
            header.title = SkinUtils.localize("qobuz_Playlists");
            this.items.add(header);
            if (playlistsData == null) playlistsData = new SearchPlaylistsData();
            playlistsData = result.playlistsData;
            this.items.addAll(playlistsData.mPlaylistsItemsList);
            if (playlistsData.total > albumsPreviewLimit) {
                SearchPlaylistsItem more = new SearchPlaylistsItem();
                more.local_type = 2;
                more.title = SkinUtils.localize("qobuz_See_all_playlists");
                this.items.add(more);
            }
        }
    }

    /**
     * Receives the search result from QobuzAlbumLoader and moves all list and view changes onto
     * uiHandler.
     */
    QobuzAlbumLoader.ItemsCallback searchCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> items) {
            // The progress UI is hidden directly in this callback; the list update itself is
            // posted.
            if (FeatureFlags.useProgDialog) {
                dismissProgressDialog();
            } else{
                hideLoading();
            }
            uiHandler.post(() -> showResults(items));
        }

        // Runs on the UI thread; clears the searching flag, rebuilds the list only when results
        // arrived, and refreshes either way.
        private void showResults(List<QobuzBaseItem> items) {
            searching = false;
            if (items != null && items.size() > 0) {

                fillSearchResults(items);
            }
            postRefresh();
        }

        // On failure the searching flag is cleared right away, and the list reset is posted to the
        // UI thread.
        @Override
        public void onError(Throwable e, int code) {
            searching = false;
            uiHandler.post(() -> showNoResults());
        }

        // Resets the list to the search box alone, which makes refreshList show the no-results
        // message, then hides the progress UI.
        private void showNoResults() {
            if (items != null) {
                items.clear();
                items.add(searchBoxItem);
            }
            postRefresh();
            if (FeatureFlags.useProgDialog) {
                dismissProgressDialog();
            } else {
                hideLoading();
            }
        }
    };
}
