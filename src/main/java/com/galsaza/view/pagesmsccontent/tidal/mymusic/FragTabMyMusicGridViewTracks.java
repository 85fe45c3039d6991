/*
 * Shows a list of tracks in a grid under up to three radio tabs, loading each tab's tracks page by
 * page from TidalService and keeping them in per-tab lists. setTabData must run before the view is
 * built, because onLayoutReady reads tabItems and itemCount to label the tabs. onCreateView then
 * binds views and creates the adapter, wires listeners and applies colors, and onActivityCreated
 * starts the first load for tab 0. loadTracks is guarded by the loading flag and picks a request
 * by currentTab. trackCallback appends the new results to that tab's list, grows its running count
 * and posts the list to the adapter through the handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.adapter.tidal.TidalTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Paging state is kept as three parallel sets of fields (tracks, page, count), one set for each
 * tab index, and currentTab picks which set every method reads or writes.
 */
public class FragTabMyMusicGridViewTracks extends FragTidalBase implements Observer {
  private Button backButton = null;
  private Button moreButton = null;
  private TextView titleView = null;

  /**
   * Created together with the fragment, so posted runnables run on the looper of the thread that
   * built it; service callbacks use it to touch views.
   */
  private Handler handler = new Handler();

  private RadioGroup radioGroup = null;
  private RadioButton radioOne = null;
  private RadioButton radioTwo = null;
  private RadioButton radioThree = null;
  /**
   * Set by setTabData to the number of tab items; only the first three get a radio label, and a
   * value of 0 or 1 hides the tab bar.
   */
  public int itemCount = 0;
  /**
   * Ranges over 0 to 2 and is changed only by the radio group listener; loadTracks, trackCallback,
   * filterNewTracks and item clicks all branch on it.
   */
  private int currentTab = 0;

  private TidalTracksAdapter adapter = null;

  private String title = "";
  private String category = "";
  /**
   * Copy of the list passed to setTabData; item 0's id feeds tab 0's artist request, and items 1
   * and 2 supply the paths for the other tabs.
   */
  private List<TiDalMainBaseItem> tabItems = null;

  private Resources resources = null;
  /**
   * Each stays null until its tab gets its first non-empty result; that first list is kept as is
   * and later pages are appended to it.
   */
  private List<TiDalTracksBaseItem> tab0Tracks = null;
  private List<TiDalTracksBaseItem> tab1Tracks = null;
  private List<TiDalTracksBaseItem> tab2Tracks = null;

  private LinearLayout tabHostLayout;

  /**
   * While true, loadTracks returns at once, so repeated load-more pulls cannot stack requests;
   * trackCallback or finishLoading clears it.
   */
  private boolean loading = false;

  /**
   * tabNPage holds the page value the callback last reported and tabNCount the running number of
   * tracks kept; the count is passed as the page argument on load more, e.g. after a first page of
   * 50 the next request passes 50.
   */
  private int tab0Page = 0;
  private int tab0Count = 0;

  private int tab1Page = 0;
  private int tab1Count = 0;

  private int tab2Page = 0;
  private int tab2Count = 0;

  /**
   * Back pops this fragment; more adds the search fragment into the vfrag container and then hands
   * this fragment to noOperationWithFragment.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == backButton) {
        FragmentUtils.popBackStack(getHostActivity());
      } else if (v == moreButton) {
        FragTiDalSearchMain fragment = new FragTiDalSearchMain();
        FragmentUtils.addFragment(getHostActivity(),
            com.galsaza.Stream.R.id.vfrag, fragment, true);

        FragmentUtils.noOperationWithFragment(getHostActivity(),
            FragTabMyMusicGridViewTracks.this);
      }
    }
  };

  /**
   * Built once on first use in selectTab and then shared; all three radios have their backgrounds
   * cleared first, so only one holds it at a time.
   */
  Drawable selectorDrawable = null;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Starts tab 0 with tab0Count, which is 0 on a fresh instance; with no tab items only the
    // empty view is shown.
    if (tabItems != null && tabItems.size() > 0) {
      loadTracks(tabItems.get(0).path, category, tab0Count);
    } else {
      setEmptyVisible(true);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflated view is reused when the view is rebuilt; it is first detached from its old
    // parent, since Android refuses to add a view that already has one.
    if (rootView == null)
      rootView = inflater.inflate(
          com.galsaza.Stream.R.layout.frag_mymusic_gridview_tracks, null);
    else {
      if (rootView.getParent() != null) {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
      }
    }
    // Order matters: onLayoutReady creates the adapter and finds the views that onViewsReady
    // attaches listeners to, and showContent then colors them.
    onLayoutReady();
    onViewsReady();
    showContent();
    return rootView;
  }

  /**
   * Always ends by highlighting tab 0, whatever currentTab holds.
   */
  private void applyColors() {
    tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
    radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
    applyTextColors();
    selectTab(0);
  }

  private void applyTextColors() {
    // Each radio shows activeTextColor when checked and hintColor otherwise.
    radioOne.setTextColor(SkinUtils.createCheckedColorList(
        ThemeColors.hintColor, ThemeColors.activeTextColor));
    radioTwo.setTextColor(SkinUtils.createCheckedColorList(
        ThemeColors.hintColor, ThemeColors.activeTextColor));
    radioThree.setTextColor(SkinUtils.createCheckedColorList(
        ThemeColors.hintColor, ThemeColors.activeTextColor));
  }

  @Override
  public void showContent() {
    applyColors();
  }

  @Override
  public void onLayoutReady() {
    resources = WAApplication.applicationInstance.getResources();
    backButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.vback);
    titleView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.vtitle);

    moreButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.vmore);
    moreButton.setVisibility(View.VISIBLE);

    initPageView(rootView);
    tabHostLayout = (LinearLayout) rootView
        .findViewById(com.galsaza.Stream.R.id.tabhost_layout);
    tabHostLayout.setVisibility(View.VISIBLE);
    radioGroup = (RadioGroup) rootView.findViewById(com.galsaza.Stream.R.id.radiogroup);
    radioOne = (RadioButton) rootView.findViewById(com.galsaza.Stream.R.id.radio_one);
    radioTwo = (RadioButton) rootView.findViewById(com.galsaza.Stream.R.id.radio_two);
    radioThree = (RadioButton) rootView.findViewById(com.galsaza.Stream.R.id.radio_three);

    // Entries past the third are ignored, so a fourth tab item has no radio and can never be
    // selected.
    for (int i = 0; i < itemCount; i++) {
      String title = tabItems.get(i).name;
      if (i == 0) {
        radioOne.setText(title);
      } else if (i == 1) {
        radioTwo.setText(title);
      } else if (i == 2) {
        radioThree.setText(title);
      }
    }

    // The hide is posted instead of run inline, so the bar disappears on the next pass of the
    // handler's queue.
    if (itemCount <= 1) {
      hideTabLayout();
    }
    initViews(rootView);
    titleView.setText(title);
    setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
    setEmptyVisible(false);
    // The adapter must exist before onViewsReady, which registers the item click listener on it.
    adapter = new TidalTracksAdapter(getHostActivity(), category, -1);
    gridView.setAdapter(adapter);
  }

  private void hideTabLayout() {
    if (handler == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        tabHostLayout.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Title and category are always replaced; a null or empty list leaves tabItems and itemCount as
   * they were, so a fragment never given tabs keeps itemCount 0 and shows the empty view.
   */
  public void setTabData(List<TiDalMainBaseItem> tabs, String inputTitle, String category) {
    this.title = inputTitle;
    this.category = category;
    if (tabs != null && tabs.size() > 0) {
      int tabsSize = tabs.size();
      tabItems = new ArrayList<TiDalMainBaseItem>();
      for (int i = 0; i < tabsSize; i++) {
        TiDalMainBaseItem item = tabs.get(i);
        tabItems.add(item);
      }
      itemCount = tabItems.size();
    }
  }

  @Override
  public void update(Observable observable, Object data) {
    super.update(observable, data);

    if (data instanceof MessageMenuObject) {
      MessageMenuType type = ((MessageMenuObject) data).getType();
      if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {

      }
    }
  }

  /**
   * Used when loadTracks decides no further page is needed; it ends the pull-to-load state and,
   * when progress dialogs are enabled, dismisses the dialog through onRefresh.
   */
  private void finishLoading() {
    if (handler == null) {
      if (FeatureFlags.useProgressDialog) {
        onRefresh();
      }
      finishLoadMore();
      return;
    }
    // Clears everything queued on the handler, including the 20-second timeout from loadTracks and
    // any pending showTracks or hideTabLayout runnable.
    handler.removeCallbacksAndMessages(null);
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (FeatureFlags.useProgressDialog) {
          onRefresh();
        }
        loading = false;
        finishLoadMore();
      }
    });
  }

  /**
   * The adapter is given the tab's own list object, so later appends to that list are what the
   * grid shows after the next notify.
   */
  private void showTracks(final List<TiDalTracksBaseItem> items) {
    if (handler == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
      }
    });
  }

  private void resetLoading() {
  }

  /**
   * The path and category parameters are used only by tabs 1 and 2; tab 0 takes its id from
   * tabItems and its category from the field.
   */
  private void loadTracks(String path, String category, int page) {
    if (loading == true) {
      return;
    }

    resetLoading();
    loading = true;

    if (FeatureFlags.useProgressDialog) {
      progressDialogItem.cxt = getHostActivity();
      progressDialogItem.message = "";
      progressDialogItem.visible = true;
      progressDialogItem.bNavigationBackClick = true;
      progressDialogItem.bAutoDefineDialog = true;
      onProgItemClick(progressDialogItem);
    }
    // Fallback that dismisses the progress dialog after 20 seconds; only finishLoading removes it,
    // so it still fires after a normal reply.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (FeatureFlags.useProgressDialog) {
          onRefresh();
        }
      }
    }, 20000L);
    setEmptyVisible(false);
    if (currentTab == 0) {
      // Skips the request when the last reported page equals the running count and is nonzero,
      // e.g. tab0Page 50 with tab0Count 50.
      if (tab0Page == tab0Count && tab0Page != 0) {
        finishLoading();
        return;
      }

      // Every request asks for 50 items with a 160x160 image size.
      TidalService.fetchTrackPage("artists",
          "" + tabItems.get(0).id, "160x160", this.category,
          page, 50, trackCallback);
    } else if (currentTab == 1) {
      if (tab1Page == tab1Count && tab1Page != 0) {
        finishLoading();
        return;
      }

      TidalService.fetchSearchTracks("genres", path,
          category, "160x160", page,
          50, trackCallback);
    } else if (currentTab == 2) {
      if (tab2Page == tab2Count && tab2Page != 0) {
        finishLoading();
        return;
      }

      TidalService.fetchSearchTracks("genres", path,
          category, "160x160", page,
          50, trackCallback);
    }
  }

  /**
   * One callback serves all three tabs; results are filed under currentTab as it stands when the
   * reply arrives, not when the request was made.
   */
  TidalService.TrackListCallback trackCallback = new TidalService.TrackListCallback() {
    @Override
    public void onError(Throwable error) {
      // The flag is cleared before the post so a new load can start at once; the empty view is
      // then shown only if the adapter holds no items.
      loading = false;
      finishLoadMore();
      if (handler == null) {
        if (FeatureFlags.useProgressDialog) {
          onRefresh();
        }
        return;
      }
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (FeatureFlags.useProgressDialog) {
            onRefresh();
          }

          if (adapter == null) {
            return;
          }

          if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            setEmptyVisible(false);
          } else {
            setEmptyVisible(true);
          }
        }
      });

    }

    @Override
    public void onTracks(String category, int page, List<TiDalTracksBaseItem> items) {
      if (FeatureFlags.useProgressDialog) {
        onRefresh();
      }
      loading = false;
      finishLoadMore();

      if (handler == null) {
        return;
      }
      if (currentTab == 0) {
        if (items != null && items.size() > 0) {
          setEmptyVisible(false);
          // Example: a first page of 50 sets tab0Tracks to that list and tab0Count to 50; a second
          // page of 50 with 3 already stored adds 47, making the count 97.
          tab0Page = page;

          if (tab0Tracks == null) {
            tab0Tracks = items;
            tab0Count += items.size();
          } else {
            List<TiDalTracksBaseItem> temps = filterNewTracks(category, items);
            if (temps != null) {
              tab0Count += temps.size();
              tab0Tracks.addAll(temps);
            }
          }

          showTracks(tab0Tracks);
        } else {
          if (tab0Tracks == null || tab0Tracks.size() <= 0) {
            setEmptyVisible(true);
          }
        }

      } else if (currentTab == 1) {
        if (items != null && items.size() > 0) {
          setEmptyVisible(false);
          tab1Page = page;
          if (tab1Tracks == null) {
            tab1Tracks = items;
            tab1Count += items.size();
          } else {
            List<TiDalTracksBaseItem> temps = filterNewTracks(category, items);
            if (temps != null) {
              tab1Count += temps.size();
              tab1Tracks.addAll(temps);
            }
          }

          showTracks(tab1Tracks);
        } else {
          if (tab1Tracks == null || tab1Tracks.size() <= 0) {
            setEmptyVisible(true);
          }
        }

      } else if (currentTab == 2) {
        if (items != null && items.size() > 0) {

          setEmptyVisible(false);
          tab2Page = page;

          if (tab2Tracks == null) {
            tab2Tracks = items;
            tab2Count += items.size();
          } else {
            List<TiDalTracksBaseItem> temps = filterNewTracks(category, items);
            if (temps != null) {
              tab2Count += temps.size();
              tab2Tracks.addAll(temps);
            }
          }

          showTracks(tab2Tracks);
        } else {
          if (tab2Tracks == null || tab2Tracks.size() <= 0) {
            setEmptyVisible(true);
          }
        }
      }
    }
  };

  /**
   * Returns the input tracks that are not already in the current tab's list, checking each
   * incoming item against every stored one; the input is returned unchanged when that list is null
   * or empty or currentTab is outside 0 to 2.
   */
  private List<TiDalTracksBaseItem> filterNewTracks(String category,
      List<TiDalTracksBaseItem> inputTracks) {
    if (currentTab == 0) {
      if (tab0Tracks == null || tab0Tracks.size() == 0) {
        return inputTracks;
      }

      List<TiDalTracksBaseItem> temps = new ArrayList<TiDalTracksBaseItem>();
      for (int i = 0, count = inputTracks.size(); i < count; i++) {
        TiDalTracksBaseItem curItem = inputTracks.get(i);

        boolean isExist = false;
        TiDalTracksBaseItem temp;
        for (int j = 0, jCount = tab0Tracks.size(); j < jCount; j++) {
          temp = tab0Tracks.get(j);
          // In the playlists category items match on uuid, and the incoming item is cast to
          // TiDalPlaylistsTracksItem without a type check; in other categories they match on
          // song_id.
          if (category
              .equals("playlists")) {
            if (temp instanceof TiDalPlaylistsTracksItem
                && ((TiDalPlaylistsTracksItem) temp).uuid
                    .equals(((TiDalPlaylistsTracksItem) curItem).uuid)) {
              isExist = true;
              break;
            }
          } else {
            if (temp.song_id == curItem.song_id) {
              isExist = true;
              break;
            }
          }
        }

        // Only stored items are compared, so two equal items inside the same incoming page are
        // both kept.
        if (!isExist) {
          temps.add(curItem);
        }
      }
      return temps;

    } else if (currentTab == 1) {
      if (tab1Tracks == null || tab1Tracks.size() == 0) {
        return inputTracks;
      }

      List<TiDalTracksBaseItem> temps = new ArrayList<TiDalTracksBaseItem>();
      for (int i = 0, count = inputTracks.size(); i < count; i++) {
        TiDalTracksBaseItem curItem = inputTracks.get(i);

        boolean isExist = false;
        TiDalTracksBaseItem temp;
        for (int j = 0, jCount = tab1Tracks.size(); j < jCount; j++) {
          temp = tab1Tracks.get(j);
          if (category
              .equals("playlists")) {
            if (temp instanceof TiDalPlaylistsTracksItem
                && ((TiDalPlaylistsTracksItem) temp).uuid
                    .equals(((TiDalPlaylistsTracksItem) curItem).uuid)) {
              isExist = true;
              break;
            }
          } else {
            if (temp.song_id == curItem.song_id) {
              isExist = true;
              break;
            }
          }
        }

        if (!isExist) {
          temps.add(curItem);
        }
      }
      return temps;

    } else if (currentTab == 2) {
      if (tab2Tracks == null || tab2Tracks.size() == 0) {
        return inputTracks;
      }

      List<TiDalTracksBaseItem> temps = new ArrayList<TiDalTracksBaseItem>();
      for (int i = 0, count = inputTracks.size(); i < count; i++) {
        TiDalTracksBaseItem curItem = inputTracks.get(i);

        boolean isExist = false;
        TiDalTracksBaseItem temp;
        for (int j = 0, jCount = tab2Tracks.size(); j < jCount; j++) {
          temp = tab2Tracks.get(j);
          if (category
              .equals("playlists")) {
            if (temp instanceof TiDalPlaylistsTracksItem
                && ((TiDalPlaylistsTracksItem) temp).uuid
                    .equals(((TiDalPlaylistsTracksItem) curItem).uuid)) {
              isExist = true;
              break;
            }
          } else {
            if (temp.song_id == curItem.song_id) {
              isExist = true;
              break;
            }
          }
        }

        if (!isExist) {
          temps.add(curItem);
        }
      }
      return temps;
    }

    return inputTracks;
  }

  /**
   * Clears all three radio backgrounds and then gives the selector to the radio at index; any
   * index outside 0 to 2 leaves none highlighted.
   */
  private void selectTab(int index) {
    if (selectorDrawable == null) {
      // The drawable is mutated before tinting so the tint does not change other drawables loaded
      // from the same resource.
      selectorDrawable = SkinUtils.tintWithColor(
          selectorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources()
              .getDrawable(com.galsaza.Stream.R.drawable.select_tabs_radiobtn_color)),
          ThemeColors.primaryColor);
    }
    radioOne.setBackground(null);
    radioTwo.setBackground(null);
    radioThree.setBackground(null);
    if (selectorDrawable != null) {
      if (index == 0) {
        radioOne.setBackground(selectorDrawable);
      } else if (1 == index) {
        radioTwo.setBackground(selectorDrawable);
      } else if (2 == index) {
        radioThree.setBackground(selectorDrawable);
      }
    }
  }

  @Override
  public void onViewsReady() {
    moreButton.setOnClickListener(clickListener);
    backButton.setOnClickListener(clickListener);

    // Both pull gestures end their animation at once; load more then fetches the current tab with
    // its running count as the page, while refresh reloads nothing.
    refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
      @Override
      public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();

        if (currentTab == 0) {
          loadTracks(tabItems.get(0).path, category, tab0Count);
        } else if (currentTab == 1) {
          loadTracks(tabItems.get(1).path, category, tab1Count);
        } else if (currentTab == 2) {
          loadTracks(tabItems.get(2).path, category, tab2Count);
        }
      }

      @Override
      public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        resetLoading();
        pullToRefreshLayout.refreshCompleted();
        if (adapter == null) {
          return;
        }

      }
    });

    // Switching to a tab that already holds tracks only redisplays them; an empty tab starts a
    // load at page 0, and the selector then moves to the chosen radio.
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == radioOne.getId()) {
          currentTab = 0;
          if (tab0Tracks != null && tab0Tracks.size() > 0) {
            showTracks(tab0Tracks);
          } else {
            loadTracks(tabItems.get(0).path, category, 0);
          }
        } else if (checkedId == radioTwo.getId()) {
          currentTab = 1;
          if (tab1Tracks != null && tab1Tracks.size() > 0) {
            showTracks(tab1Tracks);
          } else {
            loadTracks(tabItems.get(1).path, category, 0);
          }
        } else if (checkedId == radioThree.getId()) {
          currentTab = 2;

          if (tab2Tracks != null && tab2Tracks.size() > 0) {
            showTracks(tab2Tracks);
          } else {
            loadTracks(tabItems.get(2).path, category, 0);
          }
        }
        selectTab(currentTab);
      }
    });

    // position indexes the current tab's list, which is the list showTracks last handed to the
    // adapter; the detail fragment is added into vfrag and this fragment is then passed to
    // noOperationWithFragment.
    adapter.setClickListener(new TidalTracksAdapter.OnTrackClickListener() {
      @Override
      public void onItemClick(int position) {
        if (currentTab == 0) {
          FragTabMyMusicTracksDetail fragTracksDetail = new FragTabMyMusicTracksDetail();
          fragTracksDetail.setItemData(tab0Tracks.get(position),
              category, false, true);
          FragmentUtils.addFragment(getHostActivity(),
              com.galsaza.Stream.R.id.vfrag, fragTracksDetail, true);
        } else if (currentTab == 1) {
          FragTabMyMusicTracksDetail fragTracksDetail = new FragTabMyMusicTracksDetail();
          fragTracksDetail.setItemData(tab1Tracks.get(position),
              category, false, true);
          FragmentUtils.addFragment(getHostActivity(),
              com.galsaza.Stream.R.id.vfrag, fragTracksDetail, true);
        } else if (currentTab == 2) {
          FragTabMyMusicTracksDetail fragTracksDetail = new FragTabMyMusicTracksDetail();
          fragTracksDetail.setItemData(tab2Tracks.get(position),
              category, false, true);
          FragmentUtils.addFragment(getHostActivity(),
              com.galsaza.Stream.R.id.vfrag, fragTracksDetail, true);
        }
        FragmentUtils.noOperationWithFragment(getHostActivity(),
            FragTabMyMusicGridViewTracks.this);
      }
    });

  }
}
