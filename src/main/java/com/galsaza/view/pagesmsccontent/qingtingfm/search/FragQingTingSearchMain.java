/*
 * Fragment that searches a radio catalogue by keyword and shows the results in a pull-to-refresh
 * list split into four tabs: all, stations, albums and programs. Each search goes through
 * QingtingApi with the current access token. One of four callbacks then appends the returned items
 * to its own list, clears the `searching` flag and passes that list to the single shared
 * MediaListAdapter, with a mode number 0–3 matching the tab. The all-results callback also sorts
 * the combined items by runtime type into the three per-tab lists, so switching tabs afterwards
 * only redisplays stored lists. Two radio groups stay in sync: one inside a list header that
 * scrolls away, and one in a pinned layout shown once the list scrolls past its headers.
 * onCreateView runs onLayoutReady, onViewsReady and showContent in that order, but the adapter is
 * attached only in onActivityCreated, so adapter lookups return null before then.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qingting.AccessTokenStore;
import com.galsaza.action.qingting.QingtingApi;
import com.galsaza.adapter.media.MediaListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.qingting.QingtingProgramItem;
import com.galsaza.model.media.search.AlbumMediaItem;
import com.galsaza.model.media.search.BaseMediaItem;
import com.galsaza.model.media.search.ChannelItem;
import com.galsaza.model.media.search.PlaylistItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragTabQingTingBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses inherited members not declared here, among them showLoading, hideLoading, savePlayPreset,
 * initPageView and alarmMode, and overrides the Observer hook update.
 */
public class FragQingTingSearchMain extends FragTabQingTingBase {
    /**
     * Inflated once and kept across onCreateView calls; before it is returned again it is detached
     * from its previous parent.
     */
    View rootView;
    Button backButton;
    RelativeLayout headerLayout;
    /**
     * Pull-to-refresh wrapper whose inner ListView holds the two header views and the adapter,
     * which is why getResultAdapter has to unwrap a HeaderViewListAdapter.
     */
    PTRListView resultList;
    TextView titleText;
    /**
     * Hidden at the start of every search call, and shown when the list for the displayed tab
     * turns out empty after a success or an error.
     */
    TextView emptyHint;
    RelativeLayout searchBox;
    Button searchButton;
    Button moreButton;
    /**
     * Shows either the search prompt or the no-Wi-Fi notice until the first search starts; each
     * search then hides it and shows the list.
     */
    private TextView searchMsgText;

    private LinearLayout tabHostLayout;//自定义tabhost，实现header悬停于listview顶部效果

    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * fragment; the callbacks post their adapter updates through it.
     */
    Handler uiHandler;
    private View tabHeaderView;//tab,all,stations,albums,shows

    /**
     * Radio group inside tabHeaderView, the second list header; its four children match allTab
     * through programsTab by index 0–3.
     */
    private RadioGroup headerTabGroup;
    /**
     * Radio group in the pinned tabHostLayout; its child index equals currentTab, which the
     * listeners use to check the same tab in the other group.
     */
    private RadioGroup tabGroup;
    private RadioButton allTab;
    private RadioButton stationsTab;
    private RadioButton albumsTab;
    private RadioButton programsTab;
    /**
     * 0 is all, 1 stations, 2 albums and 3 programs; the same number is passed to the adapter's
     * setMode and used as the child index in both radio groups.
     */
    private int currentTab;

    /**
     * Collects all-search results across pages; allCallback walks this list and files each item
     * into one of the next three lists by its type.
     */
    private List<BaseMediaItem> allItems;
    private List<BaseMediaItem> stationItems;
    private List<BaseMediaItem> albumItems;
    private List<BaseMediaItem> programItems;

    /**
     * Each flag is true when the last response for that tab had items; the refresh listener
     * advances the matching page offset only while its flag is true.
     */
    private boolean allHasMore;
    private boolean stationsHasMore;
    private boolean albumsHasMore;
    private boolean programsHasMore;
    /**
     * Tinted drawable built lazily by updateTabSelection and shared by the selected button of both
     * groups.
     */
    Drawable selectedTabBackground;

    /**
     * History popup created in onCreate under the key qingting_search; choosing an entry resets
     * the paging state and starts a fresh all search.
     */
    SearchHistoryPopup searchPopup;

    // State
    private boolean pendingSearch;
    /**
     * Prevents overlapping requests: every searchX method returns early while this is true, and
     * each callback clears it in both onSuccess and onError.
     */
    private boolean searching;
    /**
     * A page offset grows by pageSize on each refresh while its hasMore flag is set; it is zeroed
     * by its own searchX method when the keyword changes, and by resetSearchState.
     */
    private int pageOffsetAll;
    private int pageOffsetStations;
    private int pageOffsetAlbums;
    private int pageOffsetPrograms;
    /**
     * Keyword of the last search; each searchX method compares the incoming keyword with it to
     * decide whether to zero its offset and empty the adapter's item list.
     */
    private String searchKeyword;
    /**
     * Localized toast text loaded in onCreate and shown whenever a search is attempted with a
     * blank keyword.
     */
    private String emptyKeywordHint;

    /**
     * Step added to a page offset per refresh, for example 0, then 50, then 100 over two refreshes
     * that each had more results.
     */
    private final int pageSize = 50;


    /**
     * Puts every field into its starting state; uiHandler is created here so that it exists before
     * any view, listener or callback needs it.
     */
    public FragQingTingSearchMain() {
        pendingSearch = false;
        searching = false;

        pageOffsetAll = 0;
        pageOffsetStations = 0;
        pageOffsetAlbums = 0;
        pageOffsetPrograms = 0;

        searchKeyword = "";
        emptyKeywordHint = "";

        uiHandler = new Handler();
        currentTab = 0;

        allItems = new ArrayList<>();
        stationItems = new ArrayList<>();
        albumItems = new ArrayList<>();
        programItems = new ArrayList<>();

        allHasMore = false;
        stationsHasMore = false;
        albumsHasMore = false;
        programsHasMore = false;
        // This field is declared further down and filled in onLayoutReady.
        resources = null;
        selectedTabBackground = null;
    }

    /**
     * Applies theme colors to all UI elements.
     */
    private void applyTheme() {
        // The container is looked up by id on every call. The views behind null checks are skipped
        // when missing, while the three radio containers below are used directly and must already
        // be bound by onLayoutReady.
        RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);

        if (emptyHint != null)
            emptyHint.setTextColor(ThemeColors.subtitleColor);

        if (searchMsgText != null)
            searchMsgText.setTextColor(ThemeColors.subtitleColor);

        if (tabHeaderView != null)
            tabHeaderView.setBackgroundColor(ThemeColors.contentBackgroundColor);

        // Set content background
        if (vcontent != null)
            vcontent.setBackgroundColor(ThemeColors.contentBackgroundColor);

        if (resultList != null)
            resultList.setBackgroundColor(ThemeColors.contentBackgroundColor);

        // Header background
        if (headerLayout != null)
            headerLayout.setBackgroundColor(ThemeColors.headerBackgroundColor);

        // Tab colors
        // Set tab background and text colors based on theme
        headerTabGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        tabGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        // Every call builds a fresh checked-state color list for each of the eight buttons from
        // hintColor and activeTextColor.
        updateTabTextColors();

        // Re-apply tab selection with new theme color
        updateTabSelection(0);
    }

    /**
     * Resets all search pagination state and clears data.
     */
    private void resetSearchState() {
        // Zeroes the offsets and more-flags and empties the four lists, so the next response
        // starts from page zero. searchKeyword is left untouched, so a following searchAll still
        // compares the new keyword against the old one.
        pageOffsetAll = 0;
        pageOffsetStations = 0;
        pageOffsetAlbums = 0;
        pageOffsetPrograms = 0;
        allHasMore = false;
        stationsHasMore = false;
        albumsHasMore = false;
        programsHasMore = false;

        // These lists are created in the constructor and no shown code reassigns them, so the null
        // checks only matter if that changes.
        if (allItems != null) allItems.clear();
        if (stationItems != null) stationItems.clear();
        if (albumItems != null) albumItems.clear();
        if (programItems != null) programItems.clear();
    }

    /**
     * Clears the backgrounds of all eight buttons, then highlights index 0–3 in both groups with
     * the shared tinted drawable; any other index leaves every button plain.
     */
    private void updateTabSelection(int index) {
        // Built on the first call and then cached, so its tint is ThemeColors.primaryColor as it
        // was at that moment.
        if (selectedTabBackground == null)
            selectedTabBackground = SkinUtils.tintWithColor(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), ThemeColors.primaryColor);

        // Every button is cleared first, so only one button per group ends up highlighted.
        allTab.setBackground(null);
        stationsTab.setBackground(null);
        albumsTab.setBackground(null);
        programsTab.setBackground(null);
        ((RadioButton) headerTabGroup.getChildAt(0)).setBackground(null);
        ((RadioButton) headerTabGroup.getChildAt(1)).setBackground(null);
        ((RadioButton) headerTabGroup.getChildAt(2)).setBackground(null);
        ((RadioButton) headerTabGroup.getChildAt(3)).setBackground(null);
        // If the tint step gave null, every button stays cleared and no tab is highlighted.
        if (selectedTabBackground != null) {
            if (index == 0) {
                allTab.setBackground(selectedTabBackground);
                ((RadioButton) headerTabGroup.getChildAt(0)).setBackground(selectedTabBackground);
            } else if (1 == index) {
                stationsTab.setBackground(selectedTabBackground);
                ((RadioButton) headerTabGroup.getChildAt(1)).setBackground(selectedTabBackground);
            } else if (2 == index) {
                albumsTab.setBackground(selectedTabBackground);
                ((RadioButton) headerTabGroup.getChildAt(2)).setBackground(selectedTabBackground);
            } else if (3 == index) {
                programsTab.setBackground(selectedTabBackground);
                ((RadioButton) headerTabGroup.getChildAt(3)).setBackground(selectedTabBackground);
            }
        }
    }

    /**
     * Runs last in onCreateView, after onLayoutReady has bound the views applyTheme touches
     * without null checks.
     */
    @Override
    public void showContent() {
        ViewUtils.applyViewStyle(rootView, true);
        applyTheme();
    }

    /**
     * Builds the single adapter that all tabs share; which tab is shown is decided later through
     * setMode and setItems. Item taps go to onResultItemAction only when
     * FeatureFlags.itemActionEnabled is set, while the "more" listener below does the per-tab
     * playback or navigation.
     */
    private MediaListAdapter createResultAdapter() {
        MediaListAdapter adapter = new MediaListAdapter(getActivity());
        adapter.setSectionListener(new MediaListAdapter.OnSectionListener() {
        });
        if (FeatureFlags.itemActionEnabled) {
            adapter.setItemClickListener(this::onResultItemAction);
        }
        // Branches on currentTab at tap time. Tab 1 casts every item to AlbumMediaItem, so the
        // station list must hold only that type, or the tap throws ClassCastException.
        adapter.setMoreClickListener(new MediaListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, List<BaseMediaItem> dataList) {
                // Returns early while no adapter is attached; the adapter is not otherwise used in
                // this handler.
                MediaListAdapter currentAdapter = getResultAdapter();
                if (currentAdapter == null) return;
                BaseMediaItem item = dataList.get(position);

                // Tab 0 mixes types, so the item's runtime type picks the action: an
                // AlbumMediaItem plays at once, a PlaylistItem opens album details and a
                // ChannelItem opens station details; other types do nothing.
                if (currentTab == 0) {
                    if (item instanceof AlbumMediaItem) {
                        final AlbumInfo albumInfo = AlbumMediaItem.toAlbumInfo((AlbumMediaItem) item);
                        // The source record carries the album title as Name and the album's
                        // playUri as SearchUrl, and isRadio marks it as a radio source.
                        final SourceItemBase srcitem = new SourceItemBase();
                        srcitem.Name = albumInfo.title;
                        srcitem.Source = "Qingtingfm";
                        srcitem.SearchUrl = albumInfo.playUri;
                        srcitem.isRadio = true;
                        // In alarm mode the choice goes back to the alarm screen instead of being
                        // played.
                        if (alarmMode) {
                            selectAlarmMusic(srcitem, albumInfo);
                        } else {
                            // Plays a one-element album list starting at index 0, then switches to
                            // the player.
                            DlnaPlaybackHelper.playAlbumListWithCallback(srcitem, Arrays.asList(albumInfo), 0);
                            openMusicPlayer();
                        }
                    } else if (item instanceof PlaylistItem) {
                        FragQingTingSearchAlbumShowDetails frag = new FragQingTingSearchAlbumShowDetails();
                        frag.setAlbumInfo(item);
                        FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
                        FragmentUtils.noOperationWithFragment(getActivity(), FragQingTingSearchMain.this);
                    } else if (item instanceof ChannelItem) {
                        FragQingTingSearchStationsAlbumDetails frag = new FragQingTingSearchStationsAlbumDetails();
                        frag.setAlbumInfo(item);
                        FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
                        FragmentUtils.noOperationWithFragment(getActivity(), FragQingTingSearchMain.this);
                    }
                } else if (currentTab == 1) {
                    // Same playback path as the AlbumMediaItem case of tab 0, without a type
                    // check.
                    final AlbumInfo albumInfo = AlbumMediaItem.toAlbumInfo((AlbumMediaItem) item);
                    final SourceItemBase srcitem = new SourceItemBase();
                    srcitem.Name = albumInfo.title;
                    srcitem.Source = "Qingtingfm";
                    srcitem.SearchUrl = albumInfo.playUri;
                    srcitem.isRadio = true;
                    if (alarmMode) {
                        selectAlarmMusic(srcitem, albumInfo);
                    } else {
                        DlnaPlaybackHelper.playAlbumListWithCallback(srcitem, Arrays.asList(albumInfo), 0);
                        openMusicPlayer();
                    }
                } else if (currentTab == 2) {
                    FragQingTingSearchAlbumShowDetails frag = new FragQingTingSearchAlbumShowDetails();
                    frag.setAlbumInfo(item);
                    FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
                    FragmentUtils.noOperationWithFragment(getActivity(), FragQingTingSearchMain.this);
                } else if (currentTab == 3) {

                    // Programs need detail data first: the item's songId is fetched with the
                    // current token, and the details fragment opens only on success, carrying the
                    // fetched program as its pending item. The error branch is empty, so a failed
                    // fetch changes nothing on screen.
                    QingtingApi.fetchProgram(item.songId, AccessTokenStore.getInstance().getToken().code, new QingtingApi.ProgramDetailCallback() {
                        @Override
                        public void onSuccess(QingtingProgramItem programItem) {
                            FragQingTingSearchStationsAlbumDetails frag = new FragQingTingSearchStationsAlbumDetails();
                            frag.setAlbumInfo(item);
                            frag.setPendingItem(true, programItem);
                            FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
                            FragmentUtils.noOperationWithFragment(getActivity(), FragQingTingSearchMain.this);
                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
                }
            }
        });
        return adapter;
    }

    /**
     * Application resources, set in onLayoutReady and used there to load the "more" icon.
     */
    private Resources resources = null;

    /**
     * Once header views are added, ListView wraps its adapter in a HeaderViewListAdapter, so the
     * MediaListAdapter is unwrapped from it; otherwise the adapter is cast directly. Returns null
     * before resultList is bound or before onActivityCreated sets the adapter.
     */
    private MediaListAdapter getResultAdapter() {
        if (resultList == null) return null;
        ListAdapter innerAdapter = resultList.getRefreshableView().getAdapter();
        if (innerAdapter instanceof HeaderViewListAdapter) {
            return (MediaListAdapter) ((HeaderViewListAdapter) resultList.getRefreshableView().getAdapter()).getWrappedAdapter();
        }
        return (MediaListAdapter) resultList.getRefreshableView().getAdapter();
    }

    /**
     * Null items are ignored; anything else goes to playStationItem.
     */
    private void onResultItemAction(int position, QingtingProgramItem item) {
        if (item == null) return;
        playStationItem(item);
    }

    /**
     * Only items that are also AlbumMediaItem go on. The item becomes an AlbumInfo, that is
     * encoded as DIDL metadata, and both are put with the play URL into a PresetModeItem for
     * savePlayPreset.
     */
    private void playStationItem(QingtingProgramItem station) {
        if (!(station instanceof AlbumMediaItem)) return;
        AlbumInfo albumInfo = AlbumMediaItem.toAlbumInfo((AlbumMediaItem) station);
        String metaData = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(albumInfo, true);
        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = rootView;
        // Search id, search URL, page and page count stay zero or empty and albumlist is null; Url
        // and Metadata are the fields that describe what to play.
        item.search_id = 0;
        item.searchUrl = "";
        item.title = station.title;
        item.search_page = 0;
        item.page_count = 0;
        // The thumbnail is read from the item's extras under the key large_thumb.
        item.strImgUrl = station.extras.get("large_thumb");
        item.albumlist = null;
        // The queue name is the title followed by the local formatted time, text-escaped; the play
        // URI is encoded with the playlist XML codec before being stored in Url.
        item.queueName = org.teleal.cling.didl.TextEncoder.escape(station.title + PresetModeItem.getLocalFormatTime());
        item.sourceType = "Qingtingfm";
        item.Url = PlaylistXmlBuilder.XmlTextCodec.encode(station.playUri);
        item.Metadata = metaData;
        item.isRadio = true;
        savePlayPreset(item);
    }

    /**
     * Shows a stored list without any network call: it toggles the empty hint by list size, then
     * gives the adapter categoryId as mode and the list as items. With no adapter attached it does
     * nothing, not even the hint.
     */
    private void showTabResults(final int categoryId, List<BaseMediaItem> dataList) {
        MediaListAdapter resultAdapter = getResultAdapter();
        if (resultAdapter == null) return;

        if (dataList != null && dataList.size() > 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }

        resultAdapter.setMode(categoryId);
        resultAdapter.setItems(dataList);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * All four searchX methods follow this shape and differ in which offset they reset, which API
     * they call and which callback answers. Steps: hide the hint; drop the call while a request is
     * in flight; on a new keyword, zero the offset, store the keyword and empty the adapter's
     * list; reject a blank keyword with a toast; otherwise mark searching and send the request.
     */
    private void searchAll(final String keyword) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        // A keyword equal to the stored one, as on a refresh, keeps the offset and the items
        // already shown, so new results are appended.
        if (!keyword.equals(searchKeyword)) {
            pageOffsetAll = 0;
            searchKeyword = keyword;
            // These early returns come after searchKeyword has been updated, so the new keyword is
            // kept even when no request is sent.
            if (resultList == null) return;
            MediaListAdapter resultAdapter = getResultAdapter();
            if (resultAdapter == null) return;
            List<BaseMediaItem> items = resultAdapter.getItems();
            items.clear();
            resultAdapter.notifyDataSetChanged();
        }
        // Trimming makes a keyword of only spaces, such as "  ", count as blank.
        if (searchKeyword.trim().length() == 0) {
            // No request will end the pull-to-refresh for a blank keyword, so it is finished here
            // 100 ms later.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultList.onRefreshComplete();
                }
            }, 100);
            WAApplication.applicationInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            searching = true;
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);

            showLoading();
            // Only the all search adds this 15-second fallback that hides the loading indicator
            // even if no callback arrives.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 15000);
            // The result arrives in allCallback; the token is read from AccessTokenStore at the
            // moment of the call.
            QingtingApi.fetchAllSearchResults(searchKeyword,
                    AccessTokenStore.getInstance().getToken().code, allCallback);
        }
    }

    /**
     * Tab 3 variant: calls fetchOnDemandPrograms and is answered by programsCallback, without the
     * 15-second loading fallback.
     */
    private void searchPrograms(final String keyword) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        if (!keyword.equals(searchKeyword)) {
            pageOffsetPrograms = 0;
            searchKeyword = keyword;
            if (resultList == null) return;
            MediaListAdapter resultAdapter = getResultAdapter();
            if (resultAdapter == null) return;
            List<BaseMediaItem> items = resultAdapter.getItems();
            items.clear();
            resultAdapter.notifyDataSetChanged();
        }
        if (searchKeyword.trim().length() == 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultList.onRefreshComplete();
                }
            }, 100);
            WAApplication.applicationInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            searching = true;
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            showLoading();
            QingtingApi.fetchOnDemandPrograms(searchKeyword,
                    AccessTokenStore.getInstance().getToken().code, programsCallback);
        }
    }

    /**
     * Tab 1 variant: calls fetchOnDemandChannelPrograms and is answered by stationsCallback.
     */
    private void searchStations(final String keyword) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        if (!keyword.equals(searchKeyword)) {
            pageOffsetStations = 0;
            searchKeyword = keyword;
            if (resultList == null) return;
            MediaListAdapter resultAdapter = getResultAdapter();
            if (resultAdapter == null) return;
            List<BaseMediaItem> items = resultAdapter.getItems();
            items.clear();
            resultAdapter.notifyDataSetChanged();
        }
        if (searchKeyword.trim().length() == 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultList.onRefreshComplete();
                }
            }, 100);
            WAApplication.applicationInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            searching = true;
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            showLoading();
            QingtingApi.fetchOnDemandChannelPrograms(searchKeyword,
                    AccessTokenStore.getInstance().getToken().code, stationsCallback);
        }
    }

    /**
     * Tab 2 variant: calls fetchLiveChannelPrograms and is answered by albumsCallback.
     */
    private void searchAlbums(final String keyword) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        if (!keyword.equals(searchKeyword)) {
            pageOffsetAlbums = 0;
            searchKeyword = keyword;
            if (resultList == null) return;
            MediaListAdapter resultAdapter = getResultAdapter();
            if (resultAdapter == null) return;
            List<BaseMediaItem> items = resultAdapter.getItems();
            items.clear();
            resultAdapter.notifyDataSetChanged();
        }
        if (searchKeyword.trim().length() == 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultList.onRefreshComplete();
                }
            }, 100);
            WAApplication.applicationInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            searching = true;
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            showLoading();
            QingtingApi.fetchLiveChannelPrograms(searchKeyword,
                    AccessTokenStore.getInstance().getToken().code, albumsCallback);
        }
    }


    /**
     * Maps a checked radio id to currentTab by comparing it with the ids of allTab through
     * programsTab. An id coming from headerTabGroup is recognised only when its buttons carry
     * those same ids.
     */
    private void onTabSelected(final int id) {
        if (id == allTab.getId()) {
            currentTab = 0;
            // The all tab reuses stored results when it has any and otherwise searches again with
            // the last keyword. The other tabs only redisplay their lists, which allCallback or a
            // tab refresh fills.
            if (allItems != null && allItems.size() > 0) {
                showTabResults(currentTab, allItems);
            } else {
                searchAll(searchKeyword);
            }
        } else if (id == stationsTab.getId()) {
            currentTab = 1;
            showTabResults(1, stationItems);
        } else if (id == albumsTab.getId()) {
            currentTab = 2;
            showTabResults(2, albumItems);
        } else if (id == programsTab.getId()) {
            currentTab = 3;
            showTabResults(3, programItems);
        }
        // Runs even for an unrecognised id, and then re-highlights the previous tab.
        updateTabSelection(currentTab);
    }

    /**
     * Binds views, localizes labels, picks the intro message by Wi-Fi state and adds the two list
     * headers; it runs on every onCreateView, including when the kept rootView is reused.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        resultList = (PTRListView) rootView.findViewById(R.id.vlist);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        emptyHint = (TextView) rootView.findViewById(R.id.vemptyHint);
        searchMsgText = (TextView) rootView.findViewById(R.id.vsearch_msg);
        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        // The pinned tabs start hidden; the scroll listener shows them once the headers have
        // scrolled off.
        tabHostLayout.setVisibility(View.GONE);
        emptyHint.setVisibility(View.GONE);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button is disabled and invisible here, yet its icon is still tinted below.
        moreButton.setEnabled(false);
        moreButton.setVisibility(View.INVISIBLE);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        allTab = (RadioButton) rootView.findViewById(R.id.radio_one);
        stationsTab = (RadioButton) rootView.findViewById(R.id.radio_two);
        albumsTab = (RadioButton) rootView.findViewById(R.id.radio_three);
        programsTab = (RadioButton) rootView.findViewById(R.id.radio_four);
        emptyHint.setText(SkinUtils.localize("search_No_search_result"));
        allTab.setText(SkinUtils.localize("qingtingfm_All"));
        stationsTab.setText(SkinUtils.localize("qingtingfm_Radio_Station"));
        albumsTab.setText(SkinUtils.localize("qingtingfm_Album"));
        programsTab.setText(SkinUtils.localize("qingtingfm_Programme"));

        // Init
        initPageView(rootView);

        // Tint the "more" button icon
        Drawable moreIcon = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_more));
        moreIcon = SkinUtils.tintDrawable(moreIcon, SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor));
        if (moreButton != null && moreIcon != null)
            moreButton.setBackground(moreIcon);


        // Mode DISABLED turns off the pull gesture for the list at this point.
        resultList.setMode(PullToRefreshBase.Mode.DISABLED);

        /** 检查WIFI情况 */
        if (((WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            // This branch runs when the Wi-Fi radio is enabled, which says nothing about
            // reachability. Html.fromHtml renders the <br> break and the grey font tag, while the
            // "\n" inside the text counts as plain whitespace in HTML.
            searchMsgText.setText(Html.fromHtml(String.format("%s <br> %s",
                    (SkinUtils.localize("qingtingfm_Find_") + SkinUtils.localize("qingtingfm__your_favorite_station_n")) + "\n",
                    "<font color=#999999>" + SkinUtils.localize("qingtingfm_Search_for_") + SkinUtils.localize("qingtingfm_Station__Album_and_Program") + "</font>")));

            Drawable available = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_available_search_an");
            if (available != null) {
                // setCompoundDrawables draws nothing without explicit bounds, so they are set from
                // the drawable's minimum size; the icon goes in the top slot.
                available.setBounds(0, 0, available.getMinimumWidth(), available.getMinimumHeight());
                searchMsgText.setCompoundDrawables((Drawable) null, available, (Drawable) null, (Drawable) null);
            }
        } else {
            // With Wi-Fi off, an offline notice and icon replace the search prompt.
            searchMsgText.setText(SkinUtils.localize("qingtingfm_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));

            Drawable unavailableDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_not_available_search_an");
            if (unavailableDrawable != null) {
                unavailableDrawable.setBounds(0, 0, unavailableDrawable.getMinimumWidth(), unavailableDrawable.getMinimumHeight());
                searchMsgText.setCompoundDrawables((Drawable) null, unavailableDrawable, (Drawable) null, (Drawable) null);
            }
        }

        // onLayoutReady runs again when the kept rootView is reused, so the headers are added once.
        if (tabHeaderView == null) {
            // First header: the search box and its button, looked up in this inflated view rather
            // than in rootView.
            View headerView = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
            searchBox = (RelativeLayout) headerView.findViewById(R.id.vsearch_box);
            headerLayout = (RelativeLayout) headerView.findViewById(R.id.relayout1);
            searchButton = (Button) headerView.findViewById(R.id.vearch_btn);
            searchButton.setText(SkinUtils.localize("content_Search"));


            // The two headers take list positions 0 and 1; the scroll listener's threshold of 2
            // depends on this count.
            resultList.getRefreshableView().addHeaderView(headerView);
            resultList.getRefreshableView().setHeaderDividersEnabled(false);

            // Second header: a copy of the four tabs that scrolls with the list, hidden until the
            // first search callback shows it.
            tabHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_radiogroup_4_radiobtns, null);
            headerTabGroup = (RadioGroup) tabHeaderView.findViewById(R.id.radiogroup);
            ((RadioButton) headerTabGroup.getChildAt(0)).setText(SkinUtils.localize("qingtingfm_All"));
            ((RadioButton) headerTabGroup.getChildAt(1)).setText(SkinUtils.localize("qingtingfm_Radio_Station"));
            ((RadioButton) headerTabGroup.getChildAt(2)).setText(SkinUtils.localize("qingtingfm_Album"));
            ((RadioButton) headerTabGroup.getChildAt(3)).setText(SkinUtils.localize("qingtingfm_Programme"));
            tabHeaderView.setVisibility(View.GONE);
            resultList.getRefreshableView().addHeaderView(tabHeaderView);
            resultList.getRefreshableView().setHeaderDividersEnabled(false);
        }

        titleText.setText(SkinUtils.localize("qingtingfm_QingTing_FM_Search"));
    }

    /**
     * The adapter is attached here, after the views exist; calls that look it up earlier get null
     * and return early. pendingSearch, set in onCreate, decides whether a stored keyword starts an
     * all search, and a new fragment's keyword is empty, so no search starts then.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MediaListAdapter resultAdapter = createResultAdapter();
        resultList.setAdapter(resultAdapter);

        // With no search pending, the list is only made visible.
        if (!pendingSearch) {
            resultList.setVisibility(View.VISIBLE);
            return;
        }
        if (searchKeyword != null && searchKeyword.trim().length() > 0) {
            // The keyword is trimmed first, for example " news " becomes "news"; searchAll then
            // finds it unchanged and keeps the offset and the items.
            this.searchKeyword = this.searchKeyword.trim();
            searchAll(searchKeyword);
        }
        // Cleared after the first pass, so a later onActivityCreated without a new onCreate only
        // sets the adapter.
        pendingSearch = false;
    }

    /**
     * Creates the history popup under the key qingting_search and loads the blank-keyword hint
     * before any view exists, then marks a search as pending for onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPopup = new SearchHistoryPopup(getActivity(), "qingting_search");
        emptyKeywordHint = SkinUtils.localize("search_Please_enter_a_key");
        pendingSearch = true;
    }

    /**
     * Reuses the kept rootView; a view can have only one parent, so it is removed from its old
     * container before being returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_search_main, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Order matters: onLayoutReady binds the views, onViewsReady attaches listeners to them,
        // and showContent themes them.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    /**
     * Dismisses an open history popup when pausing, so it is not left showing; the early return
     * skips this while no adapter is attached.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getResultAdapter() == null) return;
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    /**
     * On a fragment-hide menu message, posts a redraw of the result list through uiHandler,
     * guarded against an unbound list or missing adapter.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultList == null) return;
                        BaseAdapter adapter = getResultAdapter();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Wires back navigation, keeps both tab groups in sync, hooks the history popup and search
     * box, and adds refresh paging and the pinned-tab scroll rule.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragmentUtils.popBackStack(getActivity());
            }
        });

        // Checking a header tab updates the state, then checks the same index in the pinned group.
        // That fires the pinned listener, which checks the header button that is already checked;
        // a RadioButton that is already checked does not report a change, so the cycle stops.
        headerTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);
                // top radionbutton
                RadioButton chkRadioBtn = (RadioButton) tabGroup.getChildAt(currentTab);
                if (chkRadioBtn != null)
                    chkRadioBtn.setChecked(true);
            }
        });

        // Mirror of the header listener: a pinned-tab change is copied to the header group by
        // index.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);
                RadioButton chkRadioBtn = (RadioButton) headerTabGroup.getChildAt(currentTab);
                if (chkRadioBtn != null)
                    chkRadioBtn.setChecked(true);
            }
        });
        // A history pick resets all paging, searches the record's title and forces the all tab in
        // both groups.
        searchPopup.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo record) {
                resetSearchState();
                searchAll(record.title);
                //update top tab and bottom tab
                onTabSelected(allTab.getId());
                RadioButton chkRadioBtn = (RadioButton) headerTabGroup.getChildAt(0);
                if (chkRadioBtn != null)
                    chkRadioBtn.setChecked(true);
            }
        });

        // Tapping the search box opens the history popup anchored to it; dismissing the popup
        // calls noOperationActivity.
        searchBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchPopup.showAt(v);
                FragmentUtils.noOperationWithFragment(getActivity(), FragQingTingSearchMain.this);
            }
        });

        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentUtils.noOperationActivity(getActivity());
            }
        });

        // Paging step: the current tab's offset grows by pageSize only when its last response had
        // items, for example stations from 0 to 50, and then that tab's search reruns with the
        // same keyword, which keeps the items already shown.
        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (currentTab == 0) {
                    if (allHasMore) {
                        pageOffsetAll += pageSize;
                    }
                    searchAll(searchKeyword);
                } else if (1 == currentTab) {
                    if (stationsHasMore) {
                        pageOffsetStations += pageSize;
                    }
                    searchStations(searchKeyword);
                } else if (2 == currentTab) {
                    if (albumsHasMore) {
                        pageOffsetAlbums += pageSize;
                    }
                    searchAlbums(searchKeyword);
                } else if (3 == currentTab) {
                    if (programsHasMore) {
                        pageOffsetPrograms += pageSize;
                    }
                    searchPrograms(searchKeyword);
                }
            }
        });
        // Shows the pinned tabs once the first visible row index reaches 2, meaning both header
        // rows are above it; at 0 or 1 they are hidden.
        resultList.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem >= 2) {
                    tabHostLayout.setVisibility(View.VISIBLE);
                } else {
                    tabHostLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Completes an all search: ends loading, searching and any refresh, appends the page to
     * allItems, and files each stored item by type, with AlbumMediaItem going to stations,
     * PlaylistItem to albums and ChannelItem to programs. Other types stay only in the all list.
     * The adapter update is posted to uiHandler.
     */
    QingtingApi.QingTingCallBack allCallback = new QingtingApi.QingTingCallBack() {

        @Override
        public void onSuccess(int nOffset, List<BaseMediaItem> dataList) {
            hideLoading();
            searching = false;
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
            // hasMore ends up true exactly when this page had items; a null or empty page stops
            // further offset steps on refresh.
            allHasMore = true;
            if (dataList == null || dataList.size() == 0) {
                allHasMore = false;
            }
            // size is taken after appending, so the loop covers every stored item: 30 earlier
            // items plus 20 new ones give 50 iterations. For a null page size stays 0 and nothing
            // is filed.
            int size = 0;
            if (dataList != null) {
                allItems.addAll(dataList);
                size = allItems.size();
            }
            // Split the combined results into the per-tab lists
            for (int i = 0; i < size; i++) {
                BaseMediaItem item = allItems.get(i);
                if (item instanceof AlbumMediaItem) {
                    stationItems.add(item);
                } else if (item instanceof PlaylistItem) {
                    albumItems.add(item);
                } else if (item instanceof ChannelItem) {
                    programItems.add(item);
                }
            }

            // Without a handler the UI update cannot be posted, so only the loading indicator is
            // cleared.
            if (null == uiHandler) {
                hideLoading();
                return;
            }

            // Posting keeps the adapter and view changes on the handler's thread, whatever thread
            // delivered the callback.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MediaListAdapter resultAdapter = getResultAdapter();
                    if (resultAdapter == null) return;
                    List<BaseMediaItem> dataList = allItems;

                    if (dataList == null || dataList.size() <= 0) {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    // The first response reveals the scrolling tab header, even when no items came
                    // back.
                    tabHeaderView.setVisibility(View.VISIBLE);

                    resultAdapter.setMode(0);
                    resultAdapter.setItems(dataList);
                    resultAdapter.notifyDataSetChanged();
                }
            });
        }

        // On failure the items already collected are shown in mode 0 with a failure toast.
        // searching and allHasMore are reset, so the next refresh repeats the same offset instead
        // of advancing.
        @Override
        public void onError(Throwable error) {
            hideLoading();
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            if (allItems == null || (allItems != null && allItems.size() <= 0)) {
                emptyHint.setVisibility(View.VISIBLE);
            }
            searching = false;
            allHasMore = false;
            // An exception from the toast or the adapter update is swallowed and execution falls
            // through to end the refresh; a null adapter instead returns from inside the try,
            // before that step.
            try {
                WAApplication.applicationInstance.showToast(getActivity(), true,
                        SkinUtils.localize("qingtingfm_Search_failed"));

                MediaListAdapter resultAdapter = getResultAdapter();
                if (resultAdapter == null) return;
                resultAdapter.setMode(0);
                resultAdapter.setItems(allItems);
                resultAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }

        }
    };


    /**
     * Tab 3 counterpart of allCallback, without the type split: non-empty pages are appended to
     * programItems, programsHasMore follows whether the page had items, and the list is shown in
     * mode 3.
     */
    final QingtingApi.QingTingCallBack programsCallback = new QingtingApi.QingTingCallBack() {

        @Override
        public void onSuccess(int nOffset, List<BaseMediaItem> dataList) {
            searching = false;
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
            if (dataList != null && dataList.size() != 0) {
                programItems.addAll(dataList);
                programsHasMore = true;
            } else {
                programsHasMore = false;
            }

            if (null == uiHandler) {
                hideLoading();
                return;
            }
            // Unlike allCallback, this callback hides the loading indicator inside the posted
            // task, after the adapter has been updated, or early when no adapter is attached.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MediaListAdapter resultAdapter = getResultAdapter();
                    if (resultAdapter == null) {
                        hideLoading();
                        return;
                    }

                    List<BaseMediaItem> dataList = programItems;

                    tabHeaderView.setVisibility(View.VISIBLE);

                    if (dataList == null || dataList.size() <= 0) {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    resultAdapter.setMode(3);
                    resultAdapter.setItems(dataList);
                    resultAdapter.notifyDataSetChanged();

                    hideLoading();
                }
            });
        }

        // Same failure path as allCallback.onError, but with programItems and mode 3.
        @Override
        public void onError(Throwable error) {
            hideLoading();
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            if (programItems == null || (programItems != null && programItems.size() <= 0)) {
                emptyHint.setVisibility(View.VISIBLE);
            }
            searching = false;
            programsHasMore = false;

            try {
                WAApplication.applicationInstance.showToast(getActivity(), true,
                        SkinUtils.localize("qingtingfm_Search_failed"));
                MediaListAdapter resultAdapter = getResultAdapter();
                if (resultAdapter == null) return;
                resultAdapter.setMode(3);
                resultAdapter.setItems(programItems);
                resultAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
        }
    };

    /**
     * Tab 1 counterpart: fills stationItems and shows them in mode 1, with loading hidden inside
     * the posted task.
     */
    final QingtingApi.QingTingCallBack stationsCallback = new QingtingApi.QingTingCallBack() {

        @Override
        public void onSuccess(int nOffset, List<BaseMediaItem> dataList) {
            searching = false;
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
            if (dataList != null && dataList.size() != 0) {
                stationItems.addAll(dataList);
                stationsHasMore = true;
            } else {
                stationsHasMore = false;
            }

            if (null == uiHandler) {
                hideLoading();
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MediaListAdapter resultAdapter = getResultAdapter();
                    if (resultAdapter == null) {
                        hideLoading();
                        return;
                    }

                    List<BaseMediaItem> dataList = stationItems;
                    tabHeaderView.setVisibility(View.VISIBLE);

                    if (dataList == null || dataList.size() <= 0) {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    resultAdapter.setMode(1);
                    resultAdapter.setItems(dataList);
                    resultAdapter.notifyDataSetChanged();

                    hideLoading();
                }
            });
        }

        // Same failure path as allCallback.onError, but with stationItems and mode 1.
        @Override
        public void onError(Throwable error) {
            hideLoading();
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            if (stationItems == null || (stationItems != null && stationItems.size() <= 0)) {
                emptyHint.setVisibility(View.VISIBLE);
            }
            searching = false;
            stationsHasMore = false;

            try {
                WAApplication.applicationInstance.showToast(getActivity(), true,
                        SkinUtils.localize("qingtingfm_Search_failed"));
                MediaListAdapter resultAdapter = getResultAdapter();
                if (resultAdapter == null) return;
                resultAdapter.setMode(1);
                resultAdapter.setItems(stationItems);
                resultAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
        }
    };

    /**
     * Tab 2 counterpart: fills albumItems and shows them in mode 2, with loading hidden inside the
     * posted task.
     */
    final QingtingApi.QingTingCallBack albumsCallback = new QingtingApi.QingTingCallBack() {

        @Override
        public void onSuccess(int nOffset, List<BaseMediaItem> dataList) {
            searching = false;
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
            if (dataList != null && dataList.size() != 0) {
                albumItems.addAll(dataList);
                albumsHasMore = true;
            } else {
                albumsHasMore = false;
            }

            if (null == uiHandler) {
                hideLoading();
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MediaListAdapter resultAdapter = getResultAdapter();
                    if (resultAdapter == null) {
                        hideLoading();
                        return;
                    }

                    List<BaseMediaItem> dataList = albumItems;

                    if (dataList == null || dataList.size() <= 0) {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    tabHeaderView.setVisibility(View.VISIBLE);

                    resultAdapter.setMode(2);
                    resultAdapter.setItems(dataList);
                    resultAdapter.notifyDataSetChanged();

                    hideLoading();
                }
            });
        }

        // Same failure path as allCallback.onError, but with albumItems and mode 2.
        @Override
        public void onError(Throwable error) {
            hideLoading();
            resultList.setVisibility(View.VISIBLE);
            searchMsgText.setVisibility(View.GONE);
            if (albumItems == null || (albumItems != null && albumItems.size() <= 0)) {
                emptyHint.setVisibility(View.VISIBLE);
            }
            searching = false;
            albumsHasMore = false;

            try {
                WAApplication.applicationInstance.showToast(getActivity(), true,
                        SkinUtils.localize("qingtingfm_Search_failed"));
                MediaListAdapter resultAdapter = getResultAdapter();
                if (resultAdapter == null) return;
                resultAdapter.setMode(2);
                resultAdapter.setItems(albumItems);
                resultAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            if (resultList.isRefreshing()) {
                resultList.onRefreshComplete();
            }
        }
    };

    /**
     * Wraps the source and its single album in an alarm context named after the album and hands it
     * to the host activity, which must be an AlarmMusicSelectActivity or the cast throws.
     */
    private void selectAlarmMusic(SourceItemBase srcitem, AlbumInfo albumInfo) {
        SourceItemAlbums sourceItem = new SourceItemAlbums(srcitem, Arrays.asList(albumInfo));
        AlarmContextItem context = new AlarmContextItem("Qingtingfm", sourceItem);
        context.setName(albumInfo.title);
        ((AlarmMusicSelectActivity) getActivity()).saveContextAndFinish(context);
    }


    /**
     * The host must be a MusicContentPagersActivity for the cast; after its fragment menu state is
     * set, loading shows until a hide posted for 5 seconds later.
     */
    private void openMusicPlayer() {
        ((MusicContentPagersActivity) getActivity()).setFragmentMenuState(true);
        showLoading();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 5000);
    }

    /**
     * Each call gives all eight buttons, in both groups, a new checked-state color list built from
     * hintColor and activeTextColor.
     */
    private void updateTabTextColors() {
        allTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        stationsTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        albumsTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        programsTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton) headerTabGroup.getChildAt(0)).setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton) headerTabGroup.getChildAt(1)).setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton) headerTabGroup.getChildAt(2)).setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton) headerTabGroup.getChildAt(3)).setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }
}
