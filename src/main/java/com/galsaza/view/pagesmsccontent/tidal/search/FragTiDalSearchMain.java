/*
 * Drives a Tidal search screen with four result tabs (artists, tracks, albums, playlists), each
 * fetched from TidalService in pages of 50 and kept in its own list. Picking a query from the
 * search-history popup clears every tab's list and searches the selected tab. Switching tabs shows
 * that tab's list or fetches its first page, and pulling up for more fetches the next page from
 * the tab's loaded count. Each callback appends the page to its tab's list and, through the UI
 * handler, shows it only while that tab is selected. One loading flag allows a single request at a
 * time, and tapping a result opens a detail fragment or starts playback.
 */
package com.galsaza.view.pagesmsccontent.tidal.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.tidal.TidalSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 *
 * TIDAL模块 搜索主页面
 *
 */
public class FragTiDalSearchMain extends FragTidalBase implements Observer{
    /**
     * Page size of every search request and the paging step: each load-more asks for 50 items
     * starting at the tab's loaded count, and track playback works out a page start from it.
     */
    private final int pageSize = 50;
    /**
     * Callbacks post their view updates through this handler, and finishLoading removes every
     * message queued on it.
     */
    private Handler uiHandler = new Handler();
	
	//根布局
	private RelativeLayout headerLayout;
	//returnBtn
	private Button backButton;
	//搜索词框
	private RelativeLayout searchBoxLayout;
	//搜索框
	private Button searchButton;
	
	//标题栏
	private TextView titleView;
	//tab view 页签
	private LinearLayout tabHostLayout;
	
	//未搜索时文本
	private TextView searchMessageView;
    
    /**
     * Tinted in applyColors, but disabled and invisible from onLayoutReady on.
     */
    private Button moreButton = null;
    //无数据时页面提示
	private TextView emptyHintView = null;
	
	//popview
	private SearchHistoryPopup searchPopup;

    //页面首次加载标志
    private boolean needsInitialLoad = false;
	
	/**
	 * True from the moment a search request is sent until its callback or finishLoading clears it.
	 * Every search method and a history pick return at once while it is set, so at most one
	 * request is in flight across all four tabs.
	 */
	private boolean loading = false;
	/**
	 * Keyword of the current search, replaced only when a search method gets a different query;
	 * load-more and tab switches reuse it. It starts empty, which the search methods treat as
	 * nothing to fetch.
	 */
	private String  searchKeyword = "";
    
    //主页面文字资源
    private Resources resources99 = null;
    
    //头部Tab
    private View headerTabContainer=null;
    /**
     * Tab row inside the list header; it stays hidden until a history entry is picked.
     */
    private LinearLayout headerTabLayout;
    /**
     * Header copy of the tabs. Its children are addressed by tab number 0 to 3 when they are
     * checked, colored and highlighted, so their order must match the tab order.
     */
    private RadioGroup headerRadioGroup=null;
	/**
	 * Pinned tab bar inside tabHostLayout. Only its button ids decide the tab index in
	 * onTabSelected.
	 */
	private RadioGroup mainRadioGroup=null;
	private RadioButton artistsRadio=null;
	private RadioButton tracksRadio=null;
	private RadioButton albumsRadio=null;
	private RadioButton playlistsRadio=null;
	
	//当前tab页
	private int currentTab=0;
	
	
	/**
	 * Per-tab paging state. Total is the item count reported by the last response, and Loaded is
	 * the number of items received so far, which is also the offset of the next request. Equal and
	 * nonzero means every page is in; clearResults zeroes only the Loaded counts.
	 */
	private int artistsTotal = 0;
	private int artistsLoaded = 0;
	private int tracksTotal = 0;
	private int tracksLoaded = 0;
	private int albumsTotal = 0;
	private int albumsLoaded = 0;
	private int playlistsTotal = 0;
	private int playlistsLoaded = 0;
	
	/**
	 * Per-tab result caches, null until the tab's first response. Pages are appended so the
	 * adapter can show the whole list, and onTabSelected shows a cache instead of fetching when it
	 * holds items.
	 */
	private List<TiDalTracksBaseItem> artistItems = null;
	private List<TiDalTracksBaseItem> trackItems = null;
	private List<TiDalTracksBaseItem> albumItems = null;
	private List<TiDalTracksBaseItem> playlistItems = null;

	/**
	 * Empties all four caches in place and resets their loaded counts to 0, so the next fetch of
	 * any tab starts at offset 0; the totals are left as they are. The list objects stay
	 * allocated, so later pages are appended to them rather than replacing them. Last, the
	 * adapter's current rows are emptied and redrawn.
	 */
	private void clearResults()
	{
		this.artistsLoaded = 0;
		this.tracksLoaded = 0;
		this.albumsLoaded = 0;
		this.playlistsLoaded = 0;
		
		List<TiDalTracksBaseItem> empty_list = null;
		{
			empty_list = this.artistItems;
			if (empty_list != null)
				empty_list.clear();
		}
		{
			empty_list = this.trackItems;
			if (empty_list != null)
				empty_list.clear();
		}
		{
			empty_list = this.albumItems;
			if (empty_list != null)
				empty_list.clear();
		}
		{
			empty_list = this.playlistItems;
			if (empty_list != null)
				empty_list.clear();
		}
		
		// The caches above are cleared even before the list view exists; only the adapter step
		// needs it.
		if (listView == null) 
			return;
		
		TidalSearchAdapter adapter = this.getListAdapter();
        if (adapter == null) 
        	return;
		
        // Clearing the adapter's own list as well makes the screen drop the old rows at once,
        // before any new page arrives.
        if (adapter.getTracks() != null)
        	adapter.getTracks().clear();
        adapter.notifyDataSetChanged();
	}


	/**
	 * Tinted selected-tab background, built on first use by updateTabBackground and then shared by
	 * the selected pinned button and the selected header button.
	 */
	Drawable tabBackgroundDrawable = null;
	
    /**
     * Called at the end of every onCreateView, after the views are found and the listeners
     * attached.
     */
    @Override
    public void showContent() {
        applyColors();
    }

    /**
     * Applies ThemeColors to the views found in onLayoutReady: it tints the more button from a
     * color state list, colors the header, hint texts and tab backgrounds, then sets the tab label
     * colors and highlight. It runs on every onCreateView, so onLayoutReady must have run at least
     * once before it.
     */
    private void applyColors() {
        Drawable more = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_more);
        more = SkinUtils.mutateDrawable(more);
        // When either the state list or the drawable is null, the more button keeps its default
        // look.
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
        if (colorStateList != null && more != null) {
            more = SkinUtils.tintDrawable(more, colorStateList);
            moreButton.setTextColor(colorStateList);
            moreButton.setBackground(more);
        }
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }
        // The content area is looked up again on each call rather than kept in a field.
        RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        emptyHintView.setTextColor(ThemeColors.subtitleColor);
        searchMessageView.setTextColor(ThemeColors.subtitleColor);
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        vcontent.setBackgroundColor(ThemeColors.contentBackgroundColor);
        headerTabLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        // Label colors come first; updateTabBackground(0) then highlights the artists pair of
        // buttons.
        updateTabTextColors();
        updateTabBackground(0);
    }

    /**
     * Runs once per inflated root view: it finds the views, sets localized labels, picks the idle
     * message from the Wi-Fi state and adds two header views to the list. Everything found here
     * must exist before onViewsReady and applyColors use it.
     */
    @Override
    public void onLayoutReady() {
        resources99 = WAApplication.applicationInstance.getResources();
		backButton = (Button)rootView.findViewById(R.id.vback);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		emptyHintView = (TextView)rootView.findViewById(R.id.vemptyHint);
		
		tabHostLayout = (LinearLayout)rootView.findViewById(R.id.tabhost_layout);
		mainRadioGroup =(RadioGroup)rootView.findViewById(R.id.radiogroup);
		artistsRadio=(RadioButton)rootView.findViewById(R.id.radio_one);
		tracksRadio=(RadioButton)rootView.findViewById(R.id.radio_two);
		albumsRadio=(RadioButton)rootView.findViewById(R.id.radio_three);
		playlistsRadio=(RadioButton)rootView.findViewById(R.id.radio_four);
		
		// Labels are upper-cased; the header copies set below get the same four texts in the same
		// order, because the child index doubles as the tab number.
		artistsRadio .setText(SkinUtils.localize("tidal_Artists").toUpperCase());
		tracksRadio  .setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
		albumsRadio  .setText(SkinUtils.localize("tidal_Albums").toUpperCase());
		playlistsRadio.setText(SkinUtils.localize("tidal_Playlists").toUpperCase());
		
		searchMessageView = (TextView)rootView.findViewById(R.id.vsearch_msg);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        // The more button is never offered on this screen.
        moreButton.setEnabled(false);
        moreButton.setVisibility(View.INVISIBLE);
	    emptyHintView .setText(SkinUtils.localize("tidal_NO_Result"));
		
		initPageView(rootView);
		
	    initViews(rootView);
	    
		// 判断网络设置
		WifiManager wm = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
		// isWifiEnabled reports whether Wi-Fi is switched on. The message and icon below are
		// chosen from it only once, when the layout is built.
		boolean isWifi = wm.isWifiEnabled();
		
		// With Wi-Fi on, the message is two lines of HTML with the second line in grey; with it
		// off, a single line saying search is unavailable.
		searchMessageView .setText(isWifi == true ?
				Html.fromHtml(String.format("%s <br> %s",
						SkinUtils.localize("tidal_Find_your_favorite_music"),
				        "<font color=#999999>" + SkinUtils.localize("tidal_Search_for_artists_tracks_albums_playlists") + "</font>")) :
					SkinUtils.localize("tidal_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
		if(isWifi)
		{
			Drawable drawable= SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_available_search_an");
			// 这一步必须要做,否则不会显示.
			if (drawable != null)
			{
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				searchMessageView .setCompoundDrawables(null, drawable, null, null);
			}
		}
		else
		{
			Drawable drawable= SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_not_available_search_an");
			// 这一步必须要做,否则不会显示.
			if (drawable != null)
			{
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				searchMessageView .setCompoundDrawables(null, drawable, null, null);
			}
		}
		
		
		// The search box header: its button shows the chosen query and its box layout is the click
		// target that opens the history popup.
		View headerView=View.inflate(getHostActivity(), R.layout.item_ttpod_search_box, null);
		headerLayout = (RelativeLayout)headerView.findViewById(R.id.relayout1);
		searchBoxLayout = (RelativeLayout)headerView.findViewById(R.id.vsearch_box);
		searchButton = (Button)headerView.findViewById(R.id.vearch_btn);
		searchButton .setHint(SkinUtils.localize("tidal_Search"));
		searchButton .setTextColor(Color.BLACK);
		searchButton .setHintTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.gray));
		// Added first, the search box is list position 0 and the tab row added below is position
		// 1; onVisibleRangeChanged relies on this order.
		listView.addHeaderView(headerView);
		listView.setHeaderDividersEnabled(false);
		
		// The second header holds a copy of the four tabs that scrolls with the results.
		headerTabContainer=LayoutInflater.from(getHostActivity()).inflate(R.layout.item_tab_radiogroup_4_radiobtns, null);
		headerTabLayout = (LinearLayout)headerTabContainer.findViewById(R.id.tabhost_layout);
		headerRadioGroup =(RadioGroup)headerTabContainer.findViewById(R.id.radiogroup);
		
		((RadioButton)headerRadioGroup.getChildAt(0)).setText(SkinUtils.localize("tidal_Artists").toUpperCase());
		((RadioButton)headerRadioGroup.getChildAt(1)).setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
		((RadioButton)headerRadioGroup.getChildAt(2)).setText(SkinUtils.localize("tidal_Albums").toUpperCase());
		((RadioButton)headerRadioGroup.getChildAt(3)).setText(SkinUtils.localize("tidal_Playlists").toUpperCase());
		
		// The header tab row stays hidden until a history entry is picked, and onTracks makes its
		// container visible once results arrive.
		headerTabLayout.setVisibility(View.GONE);
		listView.addHeaderView(headerTabContainer);
		
		// The pinned tab bar appears only after the search box header has scrolled out of view,
		// and the empty-result hint only after a search.
		tabHostLayout.setVisibility(View.GONE);
		emptyHintView .setVisibility(View.GONE);
		titleView.setText(SkinUtils.localize("tidal_Tidal_Search"));
    }
    
    /**
     * Builds the adapter with its two row callbacks; both receive the tapped position and the list
     * the adapter is showing.
     */
    private TidalSearchAdapter createListAdapter() {
        TidalSearchAdapter adapter = new TidalSearchAdapter(getHostActivity());
        // fromAlarm is passed on to the adapter as its setHideMore flag.
        adapter.setHideMore(fromAlarm);
        adapter.setTrackListener(new TidalSearchAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClick(int position, List<TiDalTracksBaseItem> tracsksList) {
                TidalSearchAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                TiDalTracksBaseItem item = tracsksList.get(position);
                // Artists tab: an artist model is filled from the row's artist name and Singer_ID,
                // and its detail fragment is added to R.id.vfrag.
                if(currentTab==0) {
                	FragTidalArtistDetail detail= new FragTidalArtistDetail();
                	TiDalMainBaseItem artist= new TiDalMainBaseItem();
                	artist.name=item.artist;
                	artist.id=item.Singer_ID;
                	detail.setArtist(artist,"artists");
                	FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, detail, true);
                    FragmentUtils.noOperationWithFragment(getHostActivity(), FragTiDalSearchMain.this);
                } else if(currentTab==1) {
                	// Tracks tab: the whole shown list is converted for playback, and rows that
                	// convert to null are left out.
                	List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
                    int count = tracsksList.size();
                    for(int i = 0; i < count;i++) {
                        AlbumInfo ai = TiDalTracksBaseItem.covert2AlbumInfo(tracsksList.get(i));
                        if (ai == null) {
                            continue;
                        }
                        albumlist.add(ai);
                    }
                    // The tapped item's converted title becomes the name of the playback source.
                    AlbumInfo album = TiDalTracksBaseItem.covert2AlbumInfo(item);
                    // Integer division rounds the position down to its page start: position 73
                    // with pageSize 50 gives 73 / 50 = 1, times 50 = 50, so the URL asks for 50
                    // tracks from offset 50, the page holding the tapped row.
                    int index = position / pageSize * pageSize;
                    String searchUrl = TidalUrlBuilder.searchTracksUrl(searchKeyword, index, pageSize);
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = album.title;
                    sourceItem.Source = "Tidal";
                    sourceItem.SearchUrl = searchUrl;
                    sourceItem.isRadio = false;
                    // With fromAlarm set, the list goes to playFromTrackList; otherwise it is sent
                    // to DlnaPlaybackHelper with login details, and a loading indicator is shown.
                    if (fromAlarm) {
                        playFromTrackList(sourceItem, albumlist, position);
                    } else {
                        TiDalGetUserInfoItem user = TidalAccountManager.getInstance().getCurrentUserInfo();
                        // isLogin is 1, with the user's id, only when a current user exists and
                        // its msg equals Auto_Define; in every other case it is 0.
                        if (user != null && user.msg != null && user.msg.equals("Auto_Define")) {
                            sourceItem.isLogin = 1;
                            sourceItem.userID = user.userId;
                        } else {
                            sourceItem.isLogin = 0;
                        }
                        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albumlist, position);
                        showLoadingDialog3();
                    }
                } else if(currentTab==2) {
                	// Albums tab: the tapped item is converted before being handed to the detail
                	// fragment with the albums tag.
                	FragTabMyMusicTracksDetail detail= new FragTabMyMusicTracksDetail();
                    detail.setItemData(TiDalTracksBaseItem.covert2TracksBaseItem(item),"albums", false, true);
                	FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, detail, true);
                    FragmentUtils.noOperationWithFragment(getHostActivity(), FragTiDalSearchMain.this);
                } else if (currentTab==3){
                	// Playlists tab: the tapped item is passed unconverted with the playlists tag.
                	FragTabMyMusicTracksDetail detail= new FragTabMyMusicTracksDetail();
                    detail.setItemData(item,"playlists",false, false);
                	FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, detail, true);
                    FragmentUtils.noOperationWithFragment(getHostActivity(), FragTiDalSearchMain.this);
                }
            }
        });
        // A row's more button converts the shown list to AlbumInfo, skipping nulls, and loads it
        // into the options dialog with the tapped position. It sets which options are shown and
        // opens them anchored at the list; a null or empty list does nothing.
        adapter.setMoreListener(new TidalSearchAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<TiDalTracksBaseItem> albumsList) {
                if (albumsList != null && albumsList.size() > 0) 
                {
                    int count = albumsList.size();
                    List<AlbumInfo> albumlist = new ArrayList<>();
                    for(int i = 0; i < count;i++) {
                        AlbumInfo ai = TiDalTracksBaseItem.covert2AlbumInfo(albumsList.get(i));
                        if (ai == null) {
                            continue;
                        }
                        albumlist.add(ai);
                    }
                    updateQueueInDialog(albumlist, position);
                    setSaveVisible(false);
                    updateFavoriteVisible();
                    setAllowAll(true);
                    setArtistDetailVisible(true);
                    setTrackDetailVisible(true);
                    updatePlayNextEnabled();
                    showOptions(listView);
                }
            }
        });
        return adapter;
    }

    private void loadItemIcon(int position) {
        TidalSearchAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        ImageView icon = null;
        if (this.currentTab == 0) {
        	icon = FragTabPTRBase.findTaggedImageView(listView, position, R.id.vicon1);
        } else if (this.currentTab == 1) {
        	icon = FragTabPTRBase.findTaggedImageView(listView, position, R.id.vicon2);
        } else if (this.currentTab == 2) {
        	icon = FragTabPTRBase.findTaggedImageView(listView, position, R.id.vicon3);
        } else if (this.currentTab == 3) {
        	icon = FragTabPTRBase.findTaggedImageView(listView, position, R.id.vicon4);
        }
        if (icon == null) {
            return;
        }
        try {
            AlbumInfo item = (AlbumInfo) adapter.getTracks().get(position);
        } catch (Exception e) {
        }
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when header views were added before
     * setAdapter, as onLayoutReady does, so the TidalSearchAdapter is unwrapped here. Returns null
     * before the list view exists.
     */
    private TidalSearchAdapter getListAdapter() {
        if (listView == null) {
            return null;
        }
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            return (TidalSearchAdapter) ((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
        }
        return (TidalSearchAdapter)listView.getAdapter();
    }

	
	/**
	 * The adapter is created only when the list has none, so a recreated view keeps its rows.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TidalSearchAdapter adapter = getListAdapter();
		if (adapter == null) {
			adapter = createListAdapter();
			listView.setAdapter(adapter);
		}
        // needsInitialLoad is set in onCreate and cleared below, so later calls only make the list
        // visible.
        if (!needsInitialLoad) {
            listView.setVisibility(View.VISIBLE);
            return;
        }
        // A kept keyword is trimmed and searched on the artists tab; a blank one starts no search.
        if (this.searchKeyword != null && this.searchKeyword.trim().length() > 0) {
        	this.searchKeyword = this.searchKeyword.trim();
        	searchArtists(this.searchKeyword);
        }
        needsInitialLoad = false;
	}

	/**
	 * Ends a load without a request, used when every page of a tab is already in. It removes every
	 * message and runnable queued on uiHandler, including the delayed debug fallback the search
	 * method has just posted. It then clears loading and stops the load-more indicator on the UI
	 * thread.
	 */
	private void finishLoading() {
        if (uiHandler == null) {
            if (FeatureFlags.debugMode) onRefresh();
            finishLoadMore();
            return;
        }
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.debugMode) onRefresh();
                loading = false;
                finishLoadMore();
            }
        });
	}

    /**
     * Shows an already-fetched list; the view type passed is the tab index, and the empty hint
     * appears when the list is null or empty.
     */
    private void showCachedResults(int viewType, List<TiDalTracksBaseItem> items) {
        TidalSearchAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        if (items != null && items.size() > 0) {
            emptyHintView.setVisibility(View.GONE);
        } else {
            emptyHintView.setVisibility(View.VISIBLE);
        }
        adapter.setViewType(viewType);
        adapter.setTracks(items);
        adapter.notifyDataSetChanged();
    }

    private void resetPendingLoads() {
    }

    /**
     * Same flow as searchArtists, for the playlists tab (3) with playlistsLoaded and
     * playlistsCallback.
     */
    private void searchPlaylists(String q) {
        // The empty hint is hidden even when the call is then dropped because a search is loading.
        emptyHintView.setVisibility(View.GONE);
        if (loading){
            return;
        }
        resetPendingLoads();
        if (!q.equals(searchKeyword)) {
            searchKeyword = q;
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getTracks() != null) {
                        adapter.getTracks().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (searchKeyword.trim().length() == 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
        } else {
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMessageView.setVisibility(View.GONE);
            SkinUtils.localize("tidal_Loading____");
            if (FeatureFlags.debugMode) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }
            // Only acts in debug mode: a fallback onRefresh call 15 seconds later, removed by
            // finishLoading if that runs first.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.debugMode) onRefresh();
                }
            }, 15000L);
            // Example: with a total of 120, responses of 50, 50 and 20 bring the loaded count to
            // 120, and the next load-more only ends the load. A total of 0 never counts as
            // finished, so a tab with no results is asked again on each call.
            if (playlistsTotal==playlistsLoaded && playlistsTotal!=0) {
                finishLoading();
                return;
            }
            // The four tabs call four different TidalService methods, each with its own category
            // and size strings; only the offset, taken from the loaded count, and the page size
            // follow the same rule.
            TidalService.fetchTracksSearchPage(searchKeyword,
                    "playlists", "160x107", playlistsLoaded, pageSize, playlistsCallback);
        }
    }


    /**
     * Starts or continues the artist search for q. A call made while loading is dropped. A new
     * keyword replaces searchKeyword and queues a clear of the adapter's rows, while the same
     * keyword, as sent by load-more, keeps them. Otherwise the list is shown, loading is set, and
     * either finishLoading ends at once because every page is in, or the next page from offset
     * artistsLoaded is requested with artistsCallback.
     */
    private void searchArtists(String q) {
        if (loading){
            return;
        }
        resetPendingLoads();
        if (!q.equals(searchKeyword)) {
            searchKeyword = q;
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getTracks() != null) {
                        adapter.getTracks().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Blank means empty or spaces only, for example "  " trims to length 0. Then no request is
        // made, loading stays false and only the load-more indicator is closed after 100 ms.
        if(searchKeyword.trim().length() == 0) {
        	uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finishLoadMore();
					}
				}, 100);
		} else {
			loading = true;
			listView.setVisibility(View.VISIBLE);
			searchMessageView.setVisibility(View.GONE);
            if (FeatureFlags.debugMode) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.debugMode) onRefresh();
                }
            }, 15000L);
            if (artistsTotal==artistsLoaded && artistsTotal!=0) {
                finishLoading();
                return;
            }
            TidalService.fetchArtistsPage(searchKeyword,
                    "artists", "160x107", artistsLoaded, pageSize, artistsCallback);
		}
	}
	
	/**
	 * Receives artist pages; its view changes are posted to uiHandler.
	 */
	TidalService.TrackListCallback artistsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(final Throwable th) {
            if (FeatureFlags.debugMode) onRefresh();
            finishLoadMore();
            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    searchMessageView.setVisibility(View.GONE);
                    if (artistItems != null && artistItems.size() > 0) {
                        emptyHintView.setVisibility(View.GONE);
                    } else {
                        emptyHintView.setVisibility(View.VISIBLE);
                    }
                    loading = false;
                    try {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Search_failed"));
                        TidalSearchAdapter adapter = getListAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.setViewType(0);
                        adapter.setTracks(artistItems);
                        adapter.notifyDataSetChanged();
                    }
                    catch (Exception e){
                        //ignore
                    }
                }
            });
        }

        @Override
        public void onTracks(final String q, final int total, final List<TiDalTracksBaseItem> tracks) {
            artistsTotal = total;
            if (FeatureFlags.debugMode) onRefresh();
            loading = false;
            finishLoadMore();
            // A null page counts as 0 items, so the offset does not move.
            artistsLoaded += tracks != null ? tracks.size() : 0;
            // The first page's list becomes the cache itself and later pages are appended to it;
            // while the cache is null, the next non-null page takes its place.
            if (artistItems == null) {
                artistItems = tracks;
            } else if (tracks != null){
                artistItems.addAll(tracks);
            }
            if(uiHandler == null) {
                if (FeatureFlags.debugMode) onRefresh();
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // The page is cached whatever tab is selected, but shown only while the
                    // artists tab (0) is current; switching to it later shows the cache through
                    // onTabSelected.
                    if (currentTab != 0) {
                        return;
                    }
                    List<TiDalTracksBaseItem> items = artistItems;

                    if (items != null && items.size() > 0) {
                        emptyHintView.setVisibility(View.GONE);
                    } else {
                        emptyHintView.setVisibility(View.VISIBLE);
                    }
                    // Showing the header tab container once results exist lets the user switch
                    // tabs from inside the list.
                    headerTabContainer.setVisibility(View.VISIBLE);
                    adapter.setViewType(0);
                    adapter.setTracks(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };
    
    /**
     * Same handling as artistsCallback, for the playlists tab and view type 3.
     */
    final TidalService.TrackListCallback playlistsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(final Throwable th) {
            if (FeatureFlags.debugMode) onRefresh();
            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    searchMessageView.setVisibility(View.GONE);
                    finishLoadMore();
                    // Unlike the artists error path, the empty hint is only ever shown here, never
                    // hidden, and the load-more indicator is closed on the UI handler.
                    if(playlistItems == null || playlistItems.size() <= 0) 
                    {
                    	emptyHintView .setVisibility(View.VISIBLE);
                    }
                    loading = false;
                    try {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Search_failed"));
                        TidalSearchAdapter adapter = getListAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.setViewType(3);
                        adapter.setTracks(playlistItems);
                        adapter.notifyDataSetChanged();
                    }
                    catch (Exception e){
                        //ignore
                    }

                }
            });
        }

        @Override
        public void onTracks(String q, int total, List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.debugMode) onRefresh();
            loading = false;
            finishLoadMore();
            playlistsTotal = total;
            playlistsLoaded += tracks != null ? tracks.size() : 0;
            if (playlistItems == null) {
                playlistItems = tracks;
            } else if (tracks != null){
                playlistItems.addAll(tracks);
            }

            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // Playlists are shown only while tab 3 is current.
                    if (currentTab != 3) {
                        return;
                    }
                    List<TiDalTracksBaseItem> items = playlistItems;
                    headerTabContainer.setVisibility(View.VISIBLE);
                    if (items != null && items.size() > 0) 
                    {
                    	emptyHintView .setVisibility(View.GONE);
                    } 
                    else
                    {
                    	emptyHintView .setVisibility(View.VISIBLE);
                    }
                    adapter.setViewType(3);
                    adapter.setTracks(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Same flow as searchArtists, for the tracks tab (1) with tracksLoaded and tracksCallback.
     */
    private void searchTracks(String q) {
        emptyHintView.setVisibility(View.GONE);
        if (loading){
            return;
        }
        resetPendingLoads();
        if (!q.equals(searchKeyword)) {
            searchKeyword = q;
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getTracks() != null) {
                        adapter.getTracks().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if(searchKeyword.trim().length() == 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
        } else {
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMessageView.setVisibility(View.GONE);
            SkinUtils.localize("tidal_Loading____");
            if (FeatureFlags.debugMode) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.debugMode) onRefresh();
                }
            }, 15000L);
            // Every track page is already in, so no request is sent.
            if (tracksTotal==tracksLoaded && tracksTotal!=0) {
                finishLoading();
                return;
            }
            TidalService.fetchPlaylistTracks(searchKeyword,
                    "tracks", "320x320", tracksLoaded, pageSize, tracksCallback);
        }
    }

    /**
     * Same handling as artistsCallback, for the tracks tab and view type 1.
     */
    final TidalService.TrackListCallback tracksCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(final Throwable th) {
            if (FeatureFlags.debugMode) onRefresh();
            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    searchMessageView.setVisibility(View.GONE);
                    finishLoadMore();
                    
                    if(trackItems == null || trackItems.size() <= 0) 
                    {
                    	emptyHintView .setVisibility(View.VISIBLE);
                    }
                    loading = false;
                    try {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Search_failed"));
                        TidalSearchAdapter adapter = getListAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.setViewType(1);
                        adapter.setTracks(trackItems);
                        adapter.notifyDataSetChanged();
                    }
                    catch (Exception e){
                        //ignore
                    }

                }
            });
        }

        @Override
        public void onTracks(String q, int total, List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.debugMode) onRefresh();
            loading = false;
            finishLoadMore();
            tracksTotal = total;
            tracksLoaded += tracks != null ? tracks.size() : 0;
            if (trackItems == null) {
                trackItems = tracks;
            } else if (tracks != null){
                trackItems.addAll(tracks);
            }

            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // Tracks are shown only while tab 1 is current.
                    if (currentTab != 1) {
                        return;
                    }
                    List<TiDalTracksBaseItem> items = trackItems;
                    headerTabContainer.setVisibility(View.VISIBLE);
                    if (items != null && items.size() > 0) 
                    {
                    	emptyHintView .setVisibility(View.GONE);
                    	
                    } 
                    else
                    {
                    	emptyHintView .setVisibility(View.VISIBLE);
                    }
                    adapter.setViewType(1);
                    adapter.setTracks(items);
                    adapter.notifyDataSetChanged();
                    if (FeatureFlags.debugMode) onRefresh();
                }
            });
        }
    };

    /**
     * Same flow as searchArtists, for the albums tab (2) with albumsLoaded and albumsCallback.
     */
    private void searchAlbums(String q) {
        emptyHintView.setVisibility(View.GONE);
        if (loading){
            return;
        }
        resetPendingLoads();
        if (!q.equals(searchKeyword)) {
            searchKeyword = q;
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getTracks() != null) {
                        adapter.getTracks().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if(searchKeyword.trim().length() == 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
        } else {
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMessageView.setVisibility(View.GONE);
            SkinUtils.localize("tidal_Loading____");
            if (FeatureFlags.debugMode) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }
            uiHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  if (FeatureFlags.debugMode) onRefresh();
              }
            }, 15000L);
            // Every album page is already in, so no request is sent.
            if (albumsTotal==albumsLoaded && albumsTotal!=0) {
                finishLoading();
                return;
            }
            TidalService.fetchTracksPage(searchKeyword,
                    "albums", "320x320", albumsLoaded, pageSize, albumsCallback);
        }
    }

    /**
     * Same handling as artistsCallback, for the albums tab and view type 2.
     */
    final TidalService.TrackListCallback albumsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(final Throwable th) {
            if (FeatureFlags.debugMode) onRefresh();
            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                    listView.setVisibility(View.VISIBLE);
                    searchMessageView.setVisibility(View.GONE);
                    if(albumItems == null || albumItems.size() <= 0) 
                    {
                    	emptyHintView .setVisibility(View.VISIBLE);
                    }
                    loading = false;
                    try {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Search_failed"));
                        TidalSearchAdapter adapter = getListAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.setViewType(2);
                        adapter.setTracks(albumItems);
                        adapter.notifyDataSetChanged();
                    }
                    catch (Exception e){
                        //ignore
                    }

                }
            });
        }

        @Override
        public void onTracks(String q, int total, List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.debugMode) onRefresh();
            loading = false;
            finishLoadMore();
            albumsTotal = total;
            albumsLoaded += tracks != null ? tracks.size() : 0;
            if (albumItems == null) {
                albumItems = tracks;
            } else if (tracks != null){
                albumItems.addAll(tracks);
            }
            if(uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TidalSearchAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // Albums are shown only while tab 2 is current.
                    if (currentTab != 2) {
                        return;
                    }
                    List<TiDalTracksBaseItem> items = albumItems;
                    headerTabContainer.setVisibility(View.VISIBLE);
                    if (items != null && items.size() > 0) 
                    {
                    	emptyHintView .setVisibility(View.GONE);
                    } 
                    else
                    {
                    	emptyHintView .setVisibility(View.VISIBLE);
                    }
                    adapter.setViewType(2);
                    adapter.setTracks(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };


	
	//popview
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The history popup is created once per fragment, with its own tidal_search key, and
        // outlives view recreation.
        searchPopup = new SearchHistoryPopup(getHostActivity(), "tidal_search");
        
        // Arms the one-time search in onActivityCreated.
        needsInitialLoad = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The root view is kept across view recreation; a kept view must be detached from its old
        // parent before it is returned again, or adding it would fail.
        // The order matters: views are found and headers added first, for a new root view only;
        // listeners are attached to them next, and colors are applied last.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_search_main, null);
            onLayoutReady();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        onViewsReady();
        showContent();
		return rootView;
	}
		
	@Override
	public void onDetach() {
		// After detaching, the host activity is told there is no fragment operation pending.
		super.onDetach();
		FragmentUtils.noOperationActivity(getHostActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// A popup still showing is dismissed so it does not stay over the paused screen.
		if (searchPopup != null && searchPopup.isShowing()) {
			searchPopup.dismiss();
		}
	}

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // On a fragment-hide message the rows are redrawn on the UI handler; other messages are
        // handled by the base class alone.
        if(data instanceof MessageMenuObject) {
			MessageMenuObject msgObj = (MessageMenuObject)data;
			if(msgObj.getType()== MessageMenuType.TYPE_FRAGMENT_HIDE)
			{
			    uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView == null) {
                            return;
                        }
                        BaseAdapter adapter = getListAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
			}
		}
    }

    /**
     * Attaches every listener. It runs on each onCreateView after onLayoutReady has found the
     * views, and the view setters replace listeners from an earlier call.
     */
    @Override
	public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    if (FeatureFlags.debugMode) {
                        onRefresh();
                    }
                    FragmentUtils.popBackStack(getHostActivity());
				}
			});
        // Each tab group calls onTabSelected and then checks the matching button of the other
        // group, keeping both in step; checking a button that is already checked fires no change,
        // so the mirroring stops after one round.
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabSelected(checkedId);
				
				// The child index is the tab number; if the checked id matched no tab, the
				// previous tab's button is checked.
				RadioButton headerTab = (RadioButton)headerRadioGroup.getChildAt(currentTab);
				if (headerTab != null) {
					headerTab.setChecked(true);
				}
			}
		});
		headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabSelected(checkedId);
				
				RadioButton mainTab = (RadioButton)mainRadioGroup.getChildAt(currentTab);
				if (mainTab != null) {
					mainTab.setChecked(true);
				}
			}
		});
		
		// A picked history entry starts a new search on the current tab with the entry's title.
		searchPopup.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener(){

			@Override
			public void onSelected(final RecordInfo info) {
				// A pick made while a search is still loading is ignored, as tab switches are.
				if (loading) {
					return;
				}
				// The header tab row is made visible here so the tabs can be used once a query
				// exists.
				headerTabLayout.setVisibility(View.VISIBLE);
				// Clearing first makes the search start at offset 0 with empty caches, so the
				// previous keyword's results cannot mix into the new list, even when the title
				// equals the current keyword.
				clearResults();
				searchButton.setText(info.title);

                if(currentTab==0)
                {
                    searchArtists(info.title);
                }
                else if(1 == currentTab)
                {
                    searchTracks(info.title);
                }
                else if(2 == currentTab)
                {
                    searchAlbums(info.title);
                }
                else if(3 == currentTab)
                {
                    searchPlaylists(info.title);
                }
			}
			
		});
		
		// Tapping the search box opens the history popup anchored at it.
		searchBoxLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchPopup.showAt(v);
				FragmentUtils.noOperationWithFragment(getHostActivity(), FragTiDalSearchMain.this);
			}
		});
		
		// Closing the popup tells the host activity that no fragment operation is pending.
		searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener(){

			@Override
			public void onDismiss() {
				FragmentUtils.noOperationActivity(getHostActivity());
			}
			
		});
        // Pulling up for more reruns the current tab's search with the same keyword, which fetches
        // the next page from that tab's loaded count.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(final PullToRefreshLayout frame) {
                // The indicator is closed before the request; the callbacks close it again through
                // finishLoadMore.
                frame.loadmoreCompleted();
                if(currentTab==0)
                {
                    searchArtists(searchKeyword);
                }
                else if(1 == currentTab)
                {
                    searchTracks(searchKeyword);
                }
                else if(2 == currentTab)
                {
                    searchAlbums(searchKeyword);
                }
                else if(3 == currentTab)
                {
                    searchPlaylists(searchKeyword);
                }

            }
            @Override
            public void onRefresh(PullToRefreshLayout frame) {
                // Pulling down only closes the indicator; no data is fetched again.
                resetPendingLoads();
                frame.refreshCompleted();
                if (getListAdapter() == null) {
                    return;
                }
            }
        });

        listView.setOnScrollListener(new VisibleItemScrollListener() {
            @Override
            public void onScrollStateShift(AbsListView view, int scrollState) {
                if (getListAdapter() == null) {
                    return;
                }

            }

            @Override
            public void onItemVisible(AbsListView parent, int position) {
                loadItemIcon(position);
            }

            @Override
            public void onVisibleRangeChanged(AbsListView parent, int firstVisible, int firstVisibleTop, int totalItemCount) {
                // Position 0 is the search box header, so firstVisible is 0 while it is on screen;
                // from 1 on the box has scrolled away and the pinned tab bar takes over from the
                // header tabs.
                if (firstVisible >= 1) {
                    tabHostLayout .setVisibility(View.VISIBLE);
                } else {
                    tabHostLayout .setVisibility(View.GONE);
                }
            }
        });
	}
	
	
    /**
     * Maps the checked radio id to a tab index (0 artists, 1 tracks, 2 albums, 3 playlists). The
     * tab's cache is shown if it holds items; otherwise the tab is searched with the current
     * keyword, which is dropped while loading and only closes load-more when the keyword is blank.
     * An id matching none of the four leaves currentTab unchanged.
     */
    private void onTabSelected(int checkedId)
	{
		if(checkedId==artistsRadio.getId())
		{
			currentTab=0;
            if (artistItems != null && artistItems.size() > 0) {
                showCachedResults(currentTab, artistItems);
            } else {
                searchArtists(searchKeyword);
            }
		}
		else if(checkedId==tracksRadio.getId())
		{
            currentTab=1;
            if (trackItems != null && trackItems.size() > 0) {
                showCachedResults(currentTab, trackItems);
            } else {
                searchTracks(searchKeyword);
            }
		}
		else if(checkedId==albumsRadio.getId())
		{
            currentTab=2;
            if (albumItems != null && albumItems.size() > 0) {
                showCachedResults(currentTab, albumItems);
            } else {
                searchAlbums(searchKeyword);
            }
		}
		else if(checkedId==playlistsRadio.getId())
		{
			currentTab=3;
            if (playlistItems != null && playlistItems.size() > 0) {
                showCachedResults(currentTab, playlistItems);
            } else {
                searchPlaylists(searchKeyword);
            }
		}
        // The highlight is redrawn for currentTab even when the id matched no tab.
        updateTabBackground(currentTab);
	}

    /**
     * Requires the host activity to be a MusicContentPagersActivity, since it is cast without a
     * check. The debug progress dialog and its 5-second fallback act only in debug mode.
     */
    private void showLoadingDialog3(){
        ((MusicContentPagersActivity)getHostActivity()).setFragmentMenuState(true);
        if (FeatureFlags.debugMode) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.debugMode) onRefresh();
            }
        }, 5000L);
    }

    /**
     * Clears the backgrounds of all eight tab buttons, then gives the selected tab's pinned and
     * header buttons the same tinted drawable.
     */
    private void updateTabBackground(int selectedTab) {
        int color = ThemeColors.primaryColor;
        // The tinted drawable is built from select_tabs_radiobtn_color and primaryColor once, then
        // reused on later calls.
        if (tabBackgroundDrawable == null) {
            Drawable base = WAApplication.applicationInstance.getResources()
                    .getDrawable(R.drawable.select_tabs_radiobtn_color);
            base = SkinUtils.mutateDrawable(base);
            tabBackgroundDrawable = SkinUtils.tintWithColor(base, color);
        }
        artistsRadio.setBackground(null);
        tracksRadio.setBackground(null);
        albumsRadio.setBackground(null);
        playlistsRadio.setBackground(null);
        ((RadioButton)headerRadioGroup.getChildAt(0)).setBackground(null);
        ((RadioButton)headerRadioGroup.getChildAt(1)).setBackground(null);
        ((RadioButton)headerRadioGroup.getChildAt(2)).setBackground(null);
        ((RadioButton)headerRadioGroup.getChildAt(3)).setBackground(null);
        // If tinting gave no drawable, all eight buttons stay without a background.
        if (tabBackgroundDrawable == null) {
            return;
        }
        if (selectedTab == 0) {
            artistsRadio.setBackground(tabBackgroundDrawable);
            ((RadioButton)headerRadioGroup.getChildAt(0)).setBackground(tabBackgroundDrawable);
        } else if (1 == selectedTab) {
            tracksRadio.setBackground(tabBackgroundDrawable);
            ((RadioButton)headerRadioGroup.getChildAt(1)).setBackground(tabBackgroundDrawable);
        } else if (2 == selectedTab) {
            albumsRadio.setBackground(tabBackgroundDrawable);
            ((RadioButton)headerRadioGroup.getChildAt(2)).setBackground(tabBackgroundDrawable);
        } else if (3 == selectedTab) {
            playlistsRadio.setBackground(tabBackgroundDrawable);
            ((RadioButton)headerRadioGroup.getChildAt(3)).setBackground(tabBackgroundDrawable);
        }
    }

    /**
     * Gives each of the eight buttons its own checked-state color list built from hintColor and
     * activeTextColor, so a label's color follows whether its button is checked.
     */
    private void updateTabTextColors() {
        artistsRadio.setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        tracksRadio.setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        albumsRadio.setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        playlistsRadio.setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton)headerRadioGroup.getChildAt(0)).setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton)headerRadioGroup.getChildAt(1)).setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton)headerRadioGroup.getChildAt(2)).setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
        ((RadioButton)headerRadioGroup.getChildAt(3)).setTextColor(SkinUtils.createCheckedColorList(
                ThemeColors.hintColor, ThemeColors.activeTextColor));
    }
	
	
}
