/*
 * Runs a search screen with four tabs: stations, artists, songs and podcasts. A query picked in
 * the history popup goes to performSearch. That method either reuses the list cached for the
 * selected tab or asks IHeartRadioApi for the first page. The matching callback stores the results
 * and gives them to the shared adapter through the handler. Pulling up at the list end asks for
 * the next page at an offset equal to the cached list size, and the callbacks append it. Row taps
 * play the item, open podcast details or set an alarm; the like button opens an options dialog
 * whose add and remove actions depend on the favorites list.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.adapter.iheartradio.SearchResultAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.SearchHistoryPopup;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A Fragment-style screen built on IHeartRadioBase. It keeps one result list and one last-fetched
 * query per tab, so switching tabs with an unchanged query shows the cached list without a network
 * call.
 */
public class IHeartRadioSearch extends IHeartRadioBase {
   /**
    * Header bar views. moreButton is found in onLayoutReady and then disabled and hidden there.
    */
   private View headerView;
   private Button backButton;
   private TextView titleView;
   private Button moreButton;

   /**
    * searchHeaderView is the first list header; tapping it opens the history popup. searchKeyView
    * shows the current query, and searchHintView is hidden once the first search runs.
    */
   private View searchHeaderView;
   private TextView searchKeyView;
   private TextView searchHintView;

   /**
    * The two groups mirror each other. topTabGroup is the fixed bar, shown through stickyTabView
    * once the list scrolls. stickyTabGroup sits inside tabHeaderView, the second list header.
    */
   private RadioGroup topTabGroup;
   private RadioGroup stickyTabGroup;
   private View stickyTabView;
   private View tabHeaderView;

   /**
    * The cached results for each tab. A list is null when the tab has no results or has not
    * fetched yet. Pull-up appends to it, so its size is the offset of the next page.
    */
   List<SearchStationItem> stationResults;
   List<SearchArtistItem> artistResults;
   List<SearchSongItem> trackResults;
   List<SearchPodcastItem> podcastResults;

   private SearchHistoryPopup searchPopup;

   /**
    * The number of items asked for per request. After one full page of 50 stations, a pull-up asks
    * for offset 50 and count 50.
    */
   private final int pageSize = 50;

   /**
    * A single adapter is shared by all four tabs. Each callback sets the adapter's search type (1
    * to 4) and then loads its list through a different setter.
    */
   SearchResultAdapter2 adapter = null;

   /**
    * The callbacks are created lazily on first use and reused for every later request on that tab,
    * both first-page and pull-up.
    */
   StationCallback stationCallback;
   ArtistCallback artistCallback;
   TrackCallback trackCallback;
   PodcastCallback podcastCallback;

   // Tab index variable: 0==stations; 1==artists; 2==tracks; 3==podcasts (default = 0)
   private int selectedTab = 0;

   /**
    * The query shown now. Tab switches and pull-ups search with it, so it must be set before
    * either can fetch anything useful.
    */
   private String currentQuery = "";

   /**
    * Each holds the query whose results sit in the matching list. It is written only by the tab's
    * success callback when that tab is still selected. When it equals the requested query,
    * performSearch skips the network. At start all four are empty, so switching tabs before any
    * search compares an empty query with an empty one. That path shows the "no results" view at
    * once, without a request.
    */
   private String stationQuery = "";
   private String artistQuery = "";
   private String trackQuery = "";
   private String podcastQuery = "";

   /**
    * Becomes true on the first performSearch and is never reset. Until then the in-list tab row
    * stays hidden even at the top of the list.
    */
   private boolean searching = false;

   /**
    * The view is inflated and wired only once. A later call with a non-null rootView returns the
    * same view, so listeners and cached results survive.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      updateLoadingState(true);
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.frag_niheartradio_search, null);
         // The order matters. onLayoutReady creates the popup and the adapter, and onViewsReady
         // only attaches listeners to whichever of them exist.
         onLayoutReady();
         onViewsReady();
         showContent();
         initPageView(rootView);
      }
      return rootView;
   }

   /**
    * Tints the header with the theme button color only when theming is on. Otherwise the layout's
    * own background stays.
    */
   @Override
   public void showContent() {
      if (FeatureFlags.themeEnabled) {
         headerView.setBackgroundColor(ThemeColors.buttonColor);
      }
   }

   /**
    * Finds and labels the views and sets both tab groups to the same localized labels and
    * drawables. It adds the search header and then the tab header to the list, in that order; the
    * scroll listener depends on that order. Finally it installs the adapter and builds the history
    * popup.
    */
   @Override
   public void onLayoutReady() {
      headerView = rootView.findViewById(R.id.vheader);
      backButton = (Button) rootView.findViewById(R.id.vback);
      titleView = (TextView) rootView.findViewById(R.id.vtitle);
      titleView.setText(SkinUtils.localize("iheartradio_IHEARTRADIO_SEARCH"));
      moreButton = (Button) rootView.findViewById(R.id.vmore);
      moreButton.setEnabled(false);
      moreButton.setVisibility(View.INVISIBLE);

      searchHintView = (TextView) rootView.findViewById(R.id.search_hint);
      // The hint joins two localized strings with a CRLF so it shows on two lines.
      searchHintView.setText(SkinUtils.localize("iheartradio_Search_for_stations__artists_") + "\r\n" + SkinUtils.localize("iheartradio_songs_or_podcasts"));
      listView = (PTRListView) rootView.findViewById(R.id.vlist);

      stickyTabView = rootView.findViewById(R.id.include_5_radiobutton);
      stickyTabView.setVisibility(View.GONE);
      topTabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
      topTabGroup.setBackgroundResource(R.drawable.global_navigationbarback_002_an);
      ((RadioButton) topTabGroup.getChildAt(0)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Stations"));
      ((RadioButton) topTabGroup.getChildAt(0)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) topTabGroup.getChildAt(0)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      ((RadioButton) topTabGroup.getChildAt(1)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Artists"));
      ((RadioButton) topTabGroup.getChildAt(1)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) topTabGroup.getChildAt(1)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      ((RadioButton) topTabGroup.getChildAt(2)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Songs"));
      ((RadioButton) topTabGroup.getChildAt(2)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) topTabGroup.getChildAt(2)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      ((RadioButton) topTabGroup.getChildAt(3)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Podcasts"));
      ((RadioButton) topTabGroup.getChildAt(3)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) topTabGroup.getChildAt(3)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);

      // The search header is built from a separate layout and added as a list header, not taken
      // from the root layout. Because of that it scrolls away with the results.
      LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);
      searchHeaderView = inflater.inflate(R.layout.layout_search_header, null);
      searchKeyView = (TextView) searchHeaderView.findViewById(R.id.search_key);
      searchKeyView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Create_Artist_Radio_or_Search_for_Station"));
      if(FeatureFlags.themeEnabled)
         searchHeaderView.setBackgroundColor(ThemeColors.buttonColor);
      listView.getRefreshableView().addHeaderView(searchHeaderView);

      inflater = LayoutInflater.from(WAApplication.applicationInstance);
      // Also a list header. This row scrolls with the results, and the fixed copy under
      // stickyTabView takes its place once it has gone off screen.
      tabHeaderView = inflater.inflate(R.layout.item_tab_radiogroup_5_radiobtns, null);
      stickyTabGroup = (RadioGroup) tabHeaderView.findViewById(R.id.radiogroup);
      ((RadioButton) stickyTabGroup.getChildAt(0)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Stations"));
      ((RadioButton) stickyTabGroup.getChildAt(0)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) stickyTabGroup.getChildAt(0)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      ((RadioButton) stickyTabGroup.getChildAt(1)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Artists"));
      ((RadioButton) stickyTabGroup.getChildAt(1)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) stickyTabGroup.getChildAt(1)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      ((RadioButton) stickyTabGroup.getChildAt(2)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Songs"));
      ((RadioButton) stickyTabGroup.getChildAt(2)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) stickyTabGroup.getChildAt(2)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      ((RadioButton) stickyTabGroup.getChildAt(3)).setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Podcasts"));
      ((RadioButton) stickyTabGroup.getChildAt(3)).setTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
      ((RadioButton) stickyTabGroup.getChildAt(3)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
      // The row starts invisible rather than gone, so it keeps its height in the list before any
      // search has run.
      if (tabHeaderView != null) {
         tabHeaderView.setVisibility(View.INVISIBLE);
      }
      listView.getRefreshableView().addHeaderView(tabHeaderView);

      adapter = new SearchResultAdapter2(this);
      // On the alarm-picking path the like button is hidden, since rows there are only picked for
      // the alarm.
      adapter.setHideLikeButton(fromAlarm);
      listView.setAdapter(adapter);

      // If itemInfo or its activity is missing, no popup is built. The header tap and history
      // selection then do nothing.
      showSearchPopup();
   }

   @Override
   public void onViewsReady() {
      // Back pops the parent fragment's stack when there is a parent. Otherwise it pops through
      // the activity held by itemInfo.
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (getParentFragment() != null)
               FragmentUtils.popBackStack(getParentFragment());
            else
               com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
         }
      });

      if (searchHeaderView != null) {
         searchHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (searchPopup != null) searchPopup.showAt(view);
            }
         });
      }

      // Choosing a history entry equal to the current query is ignored. Any other entry clears all
      // four stored queries, so every tab fetches fresh for the new text when it is next shown.
      if (searchPopup != null) {
         searchPopup.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo r) {
               if (currentQuery.equals(r.title)) {
                  return;
               }
               stationQuery = "";
               artistQuery = "";
               trackQuery = "";
               podcastQuery = "";
               performSearch(r.title);
            }
         });
      }

      // Only onScroll does work here: it switches between the in-list tab row and the fixed one.
      listView.setOnScrollListener(new AbsListView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(AbsListView view, int scrollState) {
         }

         @Override
         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Positions 0 and 1 are the two headers added in onLayoutReady. From position 2 the
            // in-list row has scrolled away, so the fixed bar is shown and the in-list row is
            // hidden to avoid two visible copies.
            if (firstVisibleItem >= 2) {
               stickyTabView.setVisibility(View.VISIBLE);
               if (tabHeaderView != null) {
                  tabHeaderView.setVisibility(View.INVISIBLE);
               }
            } else {
               stickyTabView.setVisibility(View.GONE);
               // Back near the top, the in-list row comes back only after a search has run. Before
               // that, neither tab row is visible.
               if (searching && (tabHeaderView != null)) {
                  tabHeaderView.setVisibility(View.VISIBLE);
               }
            }
         }
      });

      // Only pull-up does work, matching the PULL_FROM_END mode set in onResume. Each branch asks
      // for the next page of the selected tab with the current query, passing true as the append
      // flag. With no cached results there is nothing to page from, so the refresh indicator is
      // simply stopped.
      listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
         @Override
         public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // userInfo is loaded in onResume. Without it the pull is dropped, and the indicator is
            // not stopped on this path.
            if (userInfo == null) {
               return;
            }

            // Pull-up event, load more results
            if (selectedTab == 0) { // Stations
               if (stationResults == null || stationResults.size() == 0) {
                  completeRefresh();
                  return;
               } else {
                  // The offset is the count already held. With 50 cached stations, this request
                  // starts at item 50.
                  int offset = stationResults.size();

                  showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Searching") + "'" + currentQuery + "'");

                  if (stationCallback == null) {
                     stationCallback = new StationCallback();
                  }

                  IHeartRadioApi.searchStations(userInfo, currentQuery, offset, pageSize, true, stationCallback);
               }
            } else if (selectedTab == 1) { // Artists
               if (artistResults == null || artistResults.size() == 0) {
                  completeRefresh();
                  return;
               } else {
                  int offset = artistResults.size();

                  showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Searching") + "'" + currentQuery + "'");

                  if (artistCallback == null) {
                     artistCallback = new ArtistCallback();
                  }

                  IHeartRadioApi.searchArtists(userInfo, currentQuery, offset, pageSize, true, artistCallback);
               }
            } else if (selectedTab == 2) { // Songs
               if (trackResults == null || trackResults.size() == 0) {
                  completeRefresh();
                  return;
               } else {
                  int offset = trackResults.size();

                  showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Searching") + "'" + currentQuery + "'");

                  if (trackCallback == null) {
                     trackCallback = new TrackCallback();
                  }

                  IHeartRadioApi.searchSongs(userInfo, currentQuery, offset, pageSize, true, trackCallback);
               }
            } else if (selectedTab == 3) { // Podcasts
               if (podcastResults == null || podcastResults.size() == 0) {
                  completeRefresh();
                  return;
               } else {
                  int offset = podcastResults.size();

                  showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Searching") + "'" + currentQuery + "'");

                  if (podcastCallback == null) {
                     podcastCallback = new PodcastCallback();
                  }

                  IHeartRadioApi.searchPodcasts(userInfo, currentQuery, offset, pageSize, true, podcastCallback);
               }
            } else {
               completeRefresh();
            }
         }

         @Override
         public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
         }

      });

      // Tapping a fixed tab checks the same index in the in-list group, which keeps both groups in
      // step. It then searches the current query on the new tab, which may be served from that
      // tab's cache.
      topTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.radio_one) {
               selectedTab = 0;
               ((RadioButton) stickyTabGroup.getChildAt(0)).setChecked(true);
            } else if (checkedId == R.id.radio_two) {
               selectedTab = 1;
               ((RadioButton) stickyTabGroup.getChildAt(1)).setChecked(true);
            } else if (checkedId == R.id.radio_three) {
               selectedTab = 2;
               ((RadioButton) stickyTabGroup.getChildAt(2)).setChecked(true);
            } else if (checkedId == R.id.radio_four) {
               selectedTab = 3;
               ((RadioButton) stickyTabGroup.getChildAt(3)).setChecked(true);
            }

            performSearch(currentQuery);
         }
      });

      // The mirror of the listener above, for taps on the in-list row. It checks the matching
      // fixed tab and searches again.
      stickyTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.radio_one) {
               selectedTab = 0;
               ((RadioButton) topTabGroup.getChildAt(0)).setChecked(true);
            } else if (checkedId == R.id.radio_two) {
               selectedTab = 1;
               ((RadioButton) topTabGroup.getChildAt(1)).setChecked(true);
            } else if (checkedId == R.id.radio_three) {
               selectedTab = 2;
               ((RadioButton) topTabGroup.getChildAt(2)).setChecked(true);
            } else if (checkedId == R.id.radio_four) {
               selectedTab = 3;
               ((RadioButton) topTabGroup.getChildAt(3)).setChecked(true);
            }

            performSearch(currentQuery);
         }
      });

      // Row taps go to onResultClick and like taps go to onResultAddToAlbums. Both receive the
      // adapter's position and its current list.
      if (adapter != null) {
         adapter.setItemClickListener(new BaseItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick2(int position, List albums) {
               onResultClick(position, albums);
            }
         });

         adapter.setLikeListener(new BaseItemAdapter.LikeClickListener() {
            @Override
            public void onLikeClick(int position, List data) {
               onResultAddToAlbums(position, data);
            }
         });
      }
   }

   /**
    * Pull-up works only from the list end, and the account info is reloaded for deviceUuid on
    * every resume. A login change made elsewhere is therefore seen by the next search or page
    * request.
    */
   @Override
   public void onResume() {
      super.onResume();
      listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
      listView.setJustScrolling(false);
      userInfo = IHeartRadioAccountStore.getInstance().loadUserInfo(deviceUuid);
   }

   /**
    * Closes the history popup when leaving the screen, so it is not left attached to a paused
    * fragment.
    */
   @Override
   public void onPause() {
      super.onPause();

      if (searchPopup != null && searchPopup.isShowing()) {
         searchPopup.dismiss();
      }
   }

   /**
    * The account used for every search request. It is also read in onResultClick for its
    * customRadio flag.
    */
   NIHeartRadioGetUserInfoItem userInfo;

   /**
    * Builds the history popup for the "iheartradio_search" key with the same localized hint as the
    * search header.
    */
   private void showSearchPopup() {
      if (itemInfo == null || itemInfo.getFragmentActivity() == null) {
         return;
      }
      searchPopup = new SearchHistoryPopup(itemInfo.getFragmentActivity(), "iheartradio_search");
      searchPopup.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Create_Artist_Radio_or_Search_for_Station"));
   }

   /**
    * A small pair of a favorite type code and an id, used to look up a result in the favorites
    * list.
    */
   class SearchTarget {
      public String type, id;
   }

   /**
    * Maps a result to its code and id: stations give LIVE with trackId, artists give ARTIST with
    * artistId, songs give TRACK with artistId, and podcasts give TALK_SHOW with showId. Null or
    * any other type returns null.
    */
   private SearchTarget toSearchTarget(Object o) {
      if (o == null) {
         return null;
      }
      SearchTarget result = new SearchTarget();
      if (o instanceof SearchStationItem) {
         SearchStationItem item = (SearchStationItem) o;
         result.id = item.trackId;
         result.type = "LIVE";
      } else if (o instanceof SearchArtistItem) {
         SearchArtistItem item = (SearchArtistItem) o;
         result.id = item.artistId;
         result.type = "ARTIST";
      } else if (o instanceof SearchSongItem) {
         SearchSongItem item = (SearchSongItem) o;
         result.id = item.artistId;
         result.type = "TRACK";
      } else if (o instanceof SearchPodcastItem) {
         SearchPodcastItem item = (SearchPodcastItem) o;
         result.id = item.showId;
         result.type = "TALK_SHOW";
      } else
         return null;

      return result;
   }

   /**
    * Sets which of two dialog options is visible using only the cached favorites. Option 0 shows
    * when the target is already a favorite and option 1 when it is not. With no cache, only option
    * 1 shows.
    */
   private void updateFavoriteState(SearchTarget target) {

      List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(deviceUuid);
      if (favorites == null || favorites.size() == 0) {
         setOptionVisible(false, 0);
         setOptionVisible(true, 1);
         return;
      }

      boolean contained = false;
      for (int i = 0; i < favorites.size(); i++) {
         FavoriteItem item = favorites.get(i);

         boolean isSame = false;
         // Each type has its own match rule. LIVE matches favorites whose type contains LR or DL
         // in any case, by stationId. ARTIST and TRACK both match favorites whose category
         // contains ARTIST, by artistId. TALK_SHOW matches a type containing "CT" exactly, by
         // showId. For example, a LIVE target "12" matches a favorite of type "lr" whose stationId
         // is "12".
         if (target.type.equals("LIVE") && ((item.type.toUpperCase().contains("LR")) || (item.type.toUpperCase().contains("DL")))) {
            if (target.id.equals(item.stationId)) {
               isSame = true;
            }
         } else if (target.type.equals("ARTIST") && item.category.toUpperCase().contains("ARTIST")) {
            if (target.id.equals(item.artistId)) {
               isSame = true;
            }
         } else if (target.type.equals("TRACK") && item.category.toUpperCase().contains("ARTIST")) {
            if (target.id.equals(item.artistId)) {
               isSame = true;
            }
         } else if (target.type.equals("TALK_SHOW") && (item.type.contains("CT"))) {
            if (target.id.equals(item.showId)) {
               isSame = true;
            }
         }

         // The first match is enough, so the loop stops there.
         if (isSame) {
            contained = true;
            break;
         }
      }

      setOptionVisible(contained, 0);
      setOptionVisible(!contained, 1);
   }

   /**
    * Fetches up to 999 favorites from offset 0. It then re-runs the favorite check and re-shows
    * the options, but only while the dialog is unset or still showing, so a dialog the user
    * already closed is not reopened. A failure leaves the state from the cache in place.
    */
   private void loadFavorites(final SearchTarget target) {
      IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, new IHeartRadioApi.ListCallback() {
         @Override
         public void onSuccess(List results, boolean canLoadMore) {
            if (optionsDialog == null || optionsDialog.isShowing()) {
               updateFavoriteState(target);
               showOptions(rootView);
            }
         }

         @Override
         public void onFailure(Throwable error) {

         }
      });
   }

   /**
    * Rows from every tab come here. Stations, artists and songs build a stream URL from the item's
    * id and start playback, unless that id is already playing. Podcasts open a detail page. On the
    * alarm path the item becomes the alarm source instead.
    */
   private void onResultClick(int position, List data) {
      String parseUrl = null;
      String name = null;

      final Object obj = data.get(position);

      // Accounts without custom radio can only use the stations tab
      if (userInfo != null && !fromAlarm) {
         // An account whose customRadio is "0" gets a dialog instead of playback on any tab other
         // than stations. The alarm path skips this check.
         if (userInfo.customRadio.equals("0") && selectedTab != 0) {
            showExplicitContentDialog();
            return;
         }
      }

      if (selectedTab == 0) { // Stations
         // Each branch checks the item type, so a row from a list loaded for another tab is
         // ignored rather than cast.
         if (!(obj instanceof SearchStationItem)) {
            return;
         }
         final SearchStationItem item = (SearchStationItem) obj;
         if (fromAlarm) {
            setAlarmFromStation(item);
            return;
         } else {
            name = item.trackName;
            // The station id fills the live-station URL template. If that id is already playing,
            // the loading view just shows and hides and nothing restarts.
            parseUrl = String.format(ApiUrls.getLiveStationUrl(), item.trackId);
            if (isPlayingStation(item.trackId)) {
               showLoadingThenHide(false);
               return;
            }
         }
      } else if (selectedTab == 1) { // Artists
         if (!(obj instanceof SearchArtistItem)) {
            return;
         }
         final SearchArtistItem item = (SearchArtistItem) obj;
         if (fromAlarm) {
            setAlarmFromArtist(item);
            return;
         } else {
            name = item.title;
            // Artists and songs build a station URL from the artist id or the track id, using
            // separate templates.
            parseUrl = String.format(ApiUrls.getCreateArtistStationUrl(), item.artistId);
            if (isPlayingStation(item.artistId)) {
               showLoadingThenHide(false);
               return;
            }
         }
      } else if (selectedTab == 2) { // Songs
         if (!(obj instanceof SearchSongItem)) {
            return;
         }
         final SearchSongItem item = (SearchSongItem) obj;
         if (fromAlarm) {
            setAlarmFromTrack(item);
            return;
         } else {
            name = item.title;
            parseUrl = String.format(ApiUrls.getCreateTrackStationUrl(), item.trackId);
            if (isPlayingStation(item.trackId)) {
               showLoadingThenHide(false);
               return;
            }
         }
      } else if (selectedTab == 3) { // Podcasts
         if (!(obj instanceof SearchPodcastItem)) {
            return;
         }
         final SearchPodcastItem item = (SearchPodcastItem) obj;

         // Podcasts never reach playback. Their id, title and image are copied into a PodcastInfo
         // for the detail fragment, which goes into the parent fragment when there is one, or else
         // into itemInfo's activity and fragment id.
         PodcastInfo info = new PodcastInfo();
         info.id = item.showId;
         info.title = item.title;
         info.imageUrl = item.imageUrl;

         IHeartRadioPodcastDetail podcastDetail = new IHeartRadioPodcastDetail();
         podcastDetail.setPodcastInfo(info);
         podcastDetail.setItemInfo(itemInfo);
         if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), podcastDetail, true);
         } else {
            IHeartRadioBase.replaceFragment2(itemInfo.getFragmentActivity(), itemInfo.getFragId(), podcastDetail, true);
         }
         return;
      }

      {
         // Tabs 0 to 2 fall through to here. The stream is described by SearchUrl, not by album
         // data; the album list given to the player holds a single empty AlbumInfo started at
         // index 0.
         SourceItemBase source = new SourceItemBase();
         source.Name = name;
         source.Source = "iHeartRadio";
         source.SearchUrl = parseUrl;
         source.isRadio = false;
         source.Quality = "0";
         source.hasMedia = false;
         NIHeartRadioGetUserInfoItem ui = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
         // The source is marked as logged in only when the device account's msg is "Auto_Define",
         // and that account's name becomes the user id.
         if (ui != null && ui.msg != null && ui.msg.equals("Auto_Define")) {
            source.isLogin = 1;
            source.userID = ui.name;
         } else
            source.isLogin = 0;

         // Each play also records the item in the "Recently played" directory under "favorite".
         FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", 
               PlaylistBuilder.INSTANCE.buildIHeartRadioList(obj));

         List<AlbumInfo> sourceList = Arrays.asList(
            new AlbumInfo()
         );
         DlnaPlaybackHelper.playAlbumListWithCallback(source, sourceList, 0);

         showLoadingThenHide(true);
      }
   }

   /**
    * Opens the options dialog for a row. It converts every recognized item in the list to an
    * AlbumInfo for the dialog queue, then sets the favorite options from the cache right away and
    * refreshes them once the favorites request returns.
    */
   private void onResultAddToAlbums(int position, List data) {
      List<AlbumInfo> sourceList = new ArrayList<AlbumInfo>();
      for (int i = 0; i < data.size(); i++) {
         final Object obj = data.get(i);
         AlbumInfo a = null;
         if (obj instanceof SearchStationItem) {
            a = IHeartRadioAlbumInfo.convert((SearchStationItem) obj);
            sourceList.add(a);
         } else if (obj instanceof SearchArtistItem) {
            a = IHeartRadioAlbumInfo.convert((SearchArtistItem) obj);
            sourceList.add(a);
         } else if (obj instanceof SearchSongItem) {
            a = IHeartRadioAlbumInfo.convert((SearchSongItem) obj);
            sourceList.add(a);
         } else if (obj instanceof SearchPodcastItem) {
            a = IHeartRadioAlbumInfo.convert((SearchPodcastItem) obj);
            sourceList.add(a);
         }
      }

      // The dialog gets the whole converted list and the tapped position. addToFavorites and
      // onOption8bSelected later read the item at optionsDialog.position.
      updateQueueInDialog(sourceList, position);

      applySaveFlag(true);

      // The tapped raw item, not the converted one, decides which favorite type and id are
      // matched.
      SearchTarget target = toSearchTarget(data.get(position));

      updateFavoriteState(target);
      loadFavorites(target);
      updateOption2Visibility();
      showOptions(rootView);
   }

   /**
    * Stops the pull-to-refresh indicator by posting to the handler, for the pull-up branches that
    * end without a request.
    */
   private void completeRefresh() {
      handler.post(new Runnable() {
         @Override
         public void run() {
            listView.onRefreshComplete();
         }
      });
   }

   /**
    * Shows the query, hides the start hint and makes it current. Then it either redraws the
    * selected tab from its cache, when the tab's stored query equals this one, or asks for page 0
    * with the append flag false. For example, searching "rock" on stations and then going to
    * artists and back to stations redraws stations with no new station request.
    */
   private void performSearch(String query) {

      showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Searching") + "'" + query + "'");
      searching = true;
      searchKeyView.setText(query);
      // Once a real query is set, the header text turns black.
      searchKeyView.setTextColor(resources.getColor(com.galsaza.Stream.R.color.black));
      searchHintView.setVisibility(View.GONE);
      currentQuery = query;

      if (selectedTab == 0) { // Stations
         if (stationQuery.equals(query)) {
            hideLoading();
            // The cached branch uses the same adapter type and setter as the tab's callback: type
            // 1 with setTracks for stations, 2 with setAlbums for artists, 3 with setPlaylists for
            // songs, and 4 with setStations for podcasts. An empty cache clears the adapter and
            // shows the "no results" text with the query filled in.
            adapter.setSearchType(1);
            if (stationResults == null || stationResults.size() == 0) {
               adapter.setTracks(null);
               showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               adapter.setTracks(stationResults);
               showEmptyView(rootView, false, null);
            }
            return;
         }

         if (stationCallback == null) {
            stationCallback = new StationCallback();
         }

         // The first page always starts at offset 0. The callback replaces the station list and
         // records the query.
         IHeartRadioApi.searchStations(userInfo, query, 0, pageSize, false, stationCallback);

      } else if (selectedTab == 1) { // Artists
         if (artistQuery.equals(query)) {
            hideLoading();
            adapter.setSearchType(2);
            if (artistResults == null || artistResults.size() == 0) {
               adapter.setAlbums(null);
               showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               adapter.setAlbums(artistResults);
               showEmptyView(rootView, false, null);
            }
            return;
         }

         if (artistCallback == null) {
            artistCallback = new ArtistCallback();
         }

         IHeartRadioApi.searchArtists(userInfo, query, 0, pageSize, false, artistCallback);

      } else if (selectedTab == 2) { // Songs
         if (trackQuery.equals(query)) {
            hideLoading();
            adapter.setSearchType(3);
            if (trackResults == null || trackResults.size() == 0) {
               adapter.setPlaylists(null);
               showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               adapter.setPlaylists(trackResults);
               showEmptyView(rootView, false, null);
            }
            return;
         }

         if (trackCallback == null) {
            trackCallback = new TrackCallback();
         }

         IHeartRadioApi.searchSongs(userInfo, query, 0, pageSize, false, trackCallback);

      } else if (selectedTab == 3) { // Podcasts
         if (podcastQuery.equals(query)) {
            hideLoading();
            adapter.setSearchType(4);
            if (podcastResults == null || podcastResults.size() == 0) {
               adapter.setStations(null);
               showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               adapter.setStations(podcastResults);
               showEmptyView(rootView, false, null);
            }
            return;
         }

         if (podcastCallback == null) {
            podcastCallback = new PodcastCallback();
         }

         IHeartRadioApi.searchPodcasts(userInfo, query, 0, pageSize, false, podcastCallback);

      } else {
         // An index outside 0 to 3 has no search, so only the loading view is cleared.
         hideLoading();
      }
   }

   /**
    * The three alarm helpers differ only in the item they convert. Each one names the alarm item
    * after the preset name of the converted album and passes it to the activity, which must be an
    * AlarmMusicSelectActivity on this path.
    */
   private void setAlarmFromArtist(SearchArtistItem item) {
      AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
      AlarmContextItem alarmItem = new AlarmContextItem("iHeartRadio", info);
      alarmItem.setName(((IHeartRadioAlbumInfo) info).presetName);
      ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(alarmItem);
      return;
   }

   private void setAlarmFromTrack(SearchSongItem item) {
      AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
      AlarmContextItem alarmItem = new AlarmContextItem("iHeartRadio", info);
      alarmItem.setName(((IHeartRadioAlbumInfo) info).presetName);
      ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(alarmItem);
      return;
   }

   private void setAlarmFromStation(SearchStationItem item) {
      AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
      AlarmContextItem alarmItem = new AlarmContextItem("iHeartRadio", info);
      alarmItem.setName(((IHeartRadioAlbumInfo) info).presetName);
      ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(alarmItem);
      return;
   }

   /**
    * Adds the item chosen in the options dialog. A station is added straight away by its trackId.
    * An artist or song first asks for a radio station id for its artistId, and
    * AddStationRequestCallback takes over from there. Podcasts and items that are not
    * IHeartRadioAlbumInfo only clear the loading view or return.
    */
   @Override
   public void addToFavorites() {
      if (!isViewReady()) {
         return;
      }

      AlbumInfo i = optionsDialog.albums.get(optionsDialog.position);
      if (i == null || !(i instanceof IHeartRadioAlbumInfo)) return;
      showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Adding____"));
      IHeartRadioAlbumInfo item = (IHeartRadioAlbumInfo) i;
      if (item.SearchStationItem != null) {
         if (addStationCallback == null) {
            addStationCallback = new AddStationCallback();
         }
         IHeartRadioApi.addStationToFavorites(item.SearchStationItem.trackId, addStationCallback);
      } else if (item.SearchArtistItem != null) {
         if (addStationRequestCallback == null) {
            addStationRequestCallback = new AddStationRequestCallback();
         }
         IHeartRadioApi.getRadioStationId(item.SearchArtistItem.artistId, null, null, addStationRequestCallback);
      } else if (item.SearchSongItem != null) {
         if (addStationRequestCallback == null) {
            addStationRequestCallback = new AddStationRequestCallback();
         }
         IHeartRadioApi.getRadioStationId(item.SearchSongItem.artistId, null, null, addStationRequestCallback);
      } else {
         hideLoading();
      }
   }

   /**
    * Removes the chosen item from favorites by first loading the station details, with a type code
    * matched to the favorites rules. Stations use "LR" with trackId, artists and songs use "CR"
    * with the station found for their artistId, and podcasts use "CT" with showId.
    */
   @Override
   public void onOption8bSelected() {
      if (!isViewReady()) {
         return;
      }

      AlbumInfo i = optionsDialog.albums.get(optionsDialog.position);
      if (i == null || !(i instanceof IHeartRadioAlbumInfo)) return;
      showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Deleting____"));
      IHeartRadioAlbumInfo info = (IHeartRadioAlbumInfo) i;
      if (deleteStationCallback == null) {
         deleteStationCallback = new DeleteStationCallback();
      }
      if (info.SearchStationItem != null) {
         IHeartRadioApi.loadStationDetails("LR", info.SearchStationItem.trackId, deleteStationCallback);
      } else if (info.SearchArtistItem != null) {
         IHeartRadioApi.loadStationDetails("CR", findArtistStationId(info.SearchArtistItem.artistId), deleteStationCallback);
      } else if (info.SearchSongItem != null) {
         IHeartRadioApi.loadStationDetails("CR", findArtistStationId(info.SearchSongItem.artistId), deleteStationCallback);
      } else if (info.SearchPodcastItem != null) {
         IHeartRadioApi.loadStationDetails("CT", info.SearchPodcastItem.showId, deleteStationCallback);
      }
   }

   /**
    * Results for the stations tab. When the flag is false, the list is replaced, or set to null
    * with the "no results" view. When it is true, the page is appended and an empty page changes
    * nothing. The adapter is always redrawn on the handler, which also stops the refresh
    * indicator.
    */
   class StationCallback implements IHeartRadioApi.ListResultCallback<SearchStationItem, String> {
      @Override
      public void onFailure(String query, Throwable error) {
         IHeartRadioSearch.this.listView.onRefreshComplete();
         IHeartRadioSearch.this.hideLoading();

         WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
      }

      @Override
      public void onSuccess21(String query, List<SearchStationItem> results, boolean canLoadMore) {
         // A reply for a tab the user has already left is dropped and its query is not recorded.
         // The tab will then fetch again when it is shown.
         if (selectedTab != 0) {
            hideLoading();
            return;
         }
         stationQuery = query;

         if (!canLoadMore) {
            if (results == null || results.size() == 0) {
               stationResults = null;
               IHeartRadioSearch.this.showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               IHeartRadioSearch.this.showEmptyView(rootView, false, null);
               stationResults = results;
            }
         } else {
            if (results == null || results.size() == 0) {
               // Nothing to do
            } else {
               // The append relies on the list left by an earlier first page. Pull-up only sends a
               // request when that list is non-empty.
               stationResults.addAll(results);
            }
         }

         IHeartRadioSearch.this.handler.post(new Runnable() {
            @Override
            public void run() {
               IHeartRadioSearch.this.listView.onRefreshComplete();
               adapter.setSearchType(1);
               adapter.setTracks(stationResults);
               IHeartRadioSearch.this.hideLoading();
            }
         });
      }
   }

   /**
    * The artist-tab counterpart of StationCallback. It records artistQuery and loads artistResults
    * into the adapter as search type 2 with setAlbums.
    */
   class ArtistCallback implements IHeartRadioApi.ListResultCallback<SearchArtistItem, String> {
      @Override
      public void onFailure(String query, Throwable error) {
         IHeartRadioSearch.this.listView.onRefreshComplete();
         IHeartRadioSearch.this.hideLoading();

         WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
      }

      @Override
      public void onSuccess21(String query, List<SearchArtistItem> results, boolean canLoadMore) {
         // The same guard as the station callback, checked against tab 1.
         if (selectedTab != 1) {
            hideLoading();
            return;
         }
         artistQuery = query;

         if (!canLoadMore) {
            if (results == null || results.size() == 0) {
               artistResults = null;
               IHeartRadioSearch.this.showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               IHeartRadioSearch.this.showEmptyView(rootView, false, null);
               artistResults = results;
            }
         } else {
            if (results == null || results.size() == 0) {
               // Nothing to do
            } else {
               artistResults.addAll(results);
            }
         }

         IHeartRadioSearch.this.handler.post(new Runnable() {
            @Override
            public void run() {
               IHeartRadioSearch.this.listView.onRefreshComplete();
               adapter.setSearchType(2);
               adapter.setAlbums(artistResults);
               IHeartRadioSearch.this.hideLoading();
            }
         });
      }
   }

   /**
    * The songs-tab counterpart. It records trackQuery and loads trackResults as search type 3 with
    * setPlaylists.
    */
   class TrackCallback implements IHeartRadioApi.ListResultCallback<SearchSongItem, String> {
      @Override
      public void onFailure(String query, Throwable error) {
         IHeartRadioSearch.this.listView.onRefreshComplete();
         IHeartRadioSearch.this.hideLoading();

         WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
      }

      @Override
      public void onSuccess21(String query, List<SearchSongItem> results, boolean canLoadMore) {
         // The same guard, checked against tab 2.
         if (selectedTab != 2) {
            hideLoading();
            return;
         }
         trackQuery = query;

         if (!canLoadMore) {
            if (results == null || results.size() == 0) {
               trackResults = null;
               IHeartRadioSearch.this.showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               IHeartRadioSearch.this.showEmptyView(rootView, false, null);
               trackResults = results;
            }
         } else {
            if (results == null || results.size() == 0) {
               // Nothing to do
            } else {
               trackResults.addAll(results);
            }
         }

         IHeartRadioSearch.this.handler.post(new Runnable() {
            @Override
            public void run() {
               IHeartRadioSearch.this.listView.onRefreshComplete();
               adapter.setSearchType(3);
               adapter.setPlaylists(trackResults);
               IHeartRadioSearch.this.hideLoading();
            }
         });
      }
   }

   /**
    * The podcasts-tab counterpart. It records podcastQuery and loads podcastResults as search type
    * 4 with setStations.
    */
   class PodcastCallback implements IHeartRadioApi.ListResultCallback<SearchPodcastItem, String> {
      @Override
      public void onFailure(String query, Throwable error) {
         IHeartRadioSearch.this.listView.onRefreshComplete();
         IHeartRadioSearch.this.hideLoading();

         WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
      }

      @Override
      public void onSuccess21(String query, List<SearchPodcastItem> results, boolean canLoadMore) {
         // The same guard, checked against tab 3.
         if (selectedTab != 3) {
            hideLoading();
            return;
         }
         podcastQuery = query;

         if (!canLoadMore) {
            if (results == null || results.size() == 0) {
               podcastResults = null;
               IHeartRadioSearch.this.showEmptyView(rootView, true, String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), query));
            } else {
               IHeartRadioSearch.this.showEmptyView(rootView, false, null);
               podcastResults = results;
            }
         } else {
            if (results == null || results.size() == 0) {
               // Nothing to do
            } else {
               podcastResults.addAll(results);
            }
         }

         IHeartRadioSearch.this.handler.post(new Runnable() {
            @Override
            public void run() {
               IHeartRadioSearch.this.listView.onRefreshComplete();
               adapter.setSearchType(4);
               adapter.setStations(podcastResults);
               IHeartRadioSearch.this.hideLoading();
            }
         });
      }
   }

   /**
    * Observer hook. After the base class handles the message, a fragment-hide menu message makes
    * the adapter redraw its rows on the handler. Other messages are left to the base class.
    */
   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      if (data instanceof MessageMenuObject) {
         MessageMenuObject menuData = ((MessageMenuObject) data);
         if (menuData.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
               @Override
               public void run() {
                  if (adapter != null) {
                     adapter.notifyDataSetChanged();
                  }
               }
            });
         }
      }
   }

}
