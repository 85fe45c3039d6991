/*
 * Shows one Tidal "what's new" category as tabs for playlists, artists, albums and tracks,
 * fetching items from TidalService in pages of 50 and opening a detail screen or starting playback
 * when an item is tapped. onCreateView runs three steps in order: onLayoutReady finds the views,
 * selects the first tab the main item offers and builds the three adapters, onViewsReady attaches
 * listeners, and showContent applies theme colors. The selected tab is held in currCheckedType,
 * and createAdapter rebuilds the container for that tab. Replies come back through
 * TidalSearchCallback and SearchResultRunnable, which write into the page lists and flat lists
 * held here and notify the matching adapter on the main thread.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalTrackListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTiDalWhatsNewDetail extends FragTidalBase implements Observer {
	
	private RelativeLayout containerLayout = null;
	/**
	 * Bound to the main looper, so the result runnables posted by the search callback and the
	 * delayed timeouts run on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	private RadioGroup radioGroup = null;
	private RadioButton radioOne = null;
	private RadioButton radioTwo = null;
	private RadioButton radioThree = null;
	private RadioButton radioFour = null;
	private Resources resources = null;
	
	/**
	 * Selected tab, in radio button order: 0 playlists, 1 artists, 2 albums, 3 tracks. Stays 0
	 * when no main item is set.
	 */
	private int currCheckedType;
	private LinearLayout tabHostLayout;
	
	/**
	 * Flat list shown by the playlists adapter. It is rebuilt from playlistPages whenever a page
	 * arrives, so it always equals those pages joined in order.
	 */
	List<TiDalTracksBaseItem> playlists = new ArrayList<>();
	private List<TiDalTracksBaseItem> playlistCache = new ArrayList<>();
	List<TiDalTracksBaseItem> albums = new ArrayList<>();
	List<TiDalTracksBaseItem> tracks = new ArrayList<>();
	
	/**
	 * One slot per fetched page of 50, indexed by page number. A reply for an existing slot
	 * replaces it, and any other reply is appended; albumPages and trackPages follow the same
	 * rule.
	 */
	List<List<TiDalTracksBaseItem>> playlistPages = new ArrayList<>();
	private List<List<TiDalTracksBaseItem>> pagesCache = new ArrayList<>();
	List<List<TiDalTracksBaseItem>> albumPages = new ArrayList<>();
	
	List<List<TiDalTracksBaseItem>> trackPages = new ArrayList<>();
	
	private TiDalMainBaseItem mainItem;
	private Button backButton;
	private Button moreButton;
	private TextView titleView;
	
	TidalTrackListAdapter playlistsAdapter;
	TidalTrackListAdapter albumsAdapter;
	TidalTrackListAdapter tracksAdapter;

	/**
	 * Must be set before the view is created: onLayoutReady reads the title and tab flags from it,
	 * and search returns at once while it is null.
	 */
	public void setMainItem(TiDalMainBaseItem item) {
		mainItem = item;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept when the view is recreated. A view can have only one parent, so it
		// is detached from its old container before being returned again.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
		else
			if (rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);

		// The order matters: onViewsReady attaches listeners to the adapters that onLayoutReady
		// creates, and showContent colors the radio buttons that onLayoutReady finds.
		onLayoutReady();
		onViewsReady();
		showContent();

		return rootView;
	}
	
	@Override
	public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();

		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);

		initPageView(rootView);
		tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		tabHostLayout.setVisibility(View.VISIBLE);

		containerLayout = (RelativeLayout) rootView.findViewById(R.id.vcontainer);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
		radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
		radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
		radioFour = (RadioButton) rootView.findViewById(R.id.radio_four);

		radioOne.setText(SkinUtils.localize("tidal_Playlists"));
		radioTwo.setText(SkinUtils.localize("tidal_Artists"));
		radioThree.setText(SkinUtils.localize("tidal_Albums"));
		radioFour.setText(SkinUtils.localize("tidal_Tracks"));
		
		if (mainItem != null) {
			titleView.setText(mainItem.name);
			// Tabs for content the category lacks are hidden, not removed, so the four radio ids
			// stay fixed.
			radioOne.setVisibility(mainItem.hasPlaylists ? View.VISIBLE : View.GONE);
			radioTwo.setVisibility(mainItem.hasArtists ? View.VISIBLE : View.GONE);
			radioThree.setVisibility(mainItem.hasAlbums ? View.VISIBLE : View.GONE);
			radioFour.setVisibility(mainItem.hasTracks ? View.VISIBLE : View.GONE);
			
			// Selects the first available tab in display order. For example, hasPlaylists false
			// and hasArtists true gives type 1; with no flag set, checkedId stays 0.
			int checkedId = 0;
			if (mainItem.hasPlaylists) {
				currCheckedType = 0;
				checkedId = radioOne.getId();
			} else if (mainItem.hasArtists) {
				currCheckedType = 1;
				checkedId = radioTwo.getId();
			} else if (mainItem.hasAlbums) {
				currCheckedType = 2;
				checkedId = radioThree.getId();
			} else if (mainItem.hasTracks) {
				currCheckedType = 3;
				checkedId = radioFour.getId();
			}
			// On first creation the checked-change listener is not attached yet, so this selection
			// does not rebuild the container; createAdapter is called directly at the end of this
			// method instead.
			radioGroup.check(checkedId);
		}

		setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
		setEmptyVisible(false);
		
		// One adapter per list, so changing tabs only swaps which adapter the grid or list shows.
		playlistsAdapter = new TidalTrackListAdapter(getHostActivity());
		albumsAdapter = new TidalTrackListAdapter(getHostActivity());
		tracksAdapter = new TidalTrackListAdapter(getHostActivity());
		
		createAdapter();
	}

	/**
	 * Replaces the container content with a grid layout for every type except tracks, and a list
	 * layout for tracks. initViews runs after inflation so that gridView, listView and
	 * refreshLayout refer to the new layout. A first page is fetched only when the shown list is
	 * empty, so returning to a tab shows its loaded items without a new request.
	 */
	private void createAdapter() {
		if (containerLayout == null) return;
		
		Log.e("FragTiDalWhatsNewDetail", "createAdapter CurrCheckedType = " + currCheckedType);
		containerLayout.removeAllViews();
		boolean isEmpty;
		if (currCheckedType != 3) {
			View mLayout = LayoutInflater.from(getHostActivity()).inflate(R.layout.frag_gridview_downrefresh_base, null);
			containerLayout.addView(mLayout);
			initViews(rootView);
			gridView.setBackgroundColor(ThemeColors.contentBackgroundColor);
			if (currCheckedType == 0) {
				playlistsAdapter.setData(playlists, currCheckedType);
				gridView.setAdapter(playlistsAdapter);
				isEmpty = playlists.isEmpty();
			} else {
				albumsAdapter.setData(albums, currCheckedType);
				gridView.setAdapter(albumsAdapter);
				isEmpty = albums.isEmpty();
			}
		} else {
			View mLayout = LayoutInflater.from(getHostActivity()).inflate(R.layout.frag_xmly_pagesearch_base, null);
			containerLayout.addView(mLayout);
			initViews(rootView);
			tracksAdapter.setData(tracks, currCheckedType);
			listView.setAdapter(tracksAdapter);
			isEmpty = tracks.isEmpty();
		}
		
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				Log.e("FragTiDalWhatsNewDetail", "onLoadMore...");
				// The pull indicator closes at once. search uses the current list size as its
				// offset, so this requests the page after the loaded items.
				pullToRefreshLayout.loadmoreCompleted();
				search();
			}

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				Log.e("FragTiDalWhatsNewDetail", "onRefresh...");
				pullToRefreshLayout.refreshCompleted();
				// Refresh drops both the flat list and its pages, so search restarts at offset 0,
				// page 0.
				if (currCheckedType == 0) {
					playlists.clear(); playlistPages.clear();
				} else if (currCheckedType == 2) {
					albums.clear(); albumPages.clear();
				} else {
					tracks.clear(); trackPages.clear();
				}
				search();
			}
		});
		
		if (isEmpty) {
			search();
		}
	}
	
	/**
	 * True only when a device is selected and its album info matches the item on title, album and
	 * artist together. onItemClick uses this to avoid restarting that track.
	 */
	private boolean isCurrentAlbum(TiDalTracksBaseItem current) {
		DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
		if (deviceItem != null) {
			DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
			return devInfoExt.albumInfo.title.equals(current.title) && 
					devInfoExt.albumInfo.album.equals(current.album) &&
					devInfoExt.albumInfo.artist.equals(current.artist);
		}
		return false;
	}

	/**
	 * 更新主题色相关的界面
	 */
	private Drawable radioBackground = null;
	private void applyColors() {
		Log.e("FragTiDalWhatsNewDetail", "updateTheme...");
		setEmptyTextColor(rootView, ThemeColors.subtitleColor);
		
		if (containerLayout != null) {
			containerLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
		}
		
		tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
		radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
		updateRadioTextColor();
		updateRadioBackground();
	}
	
	/**
	 * The tinted drawable is built once, from the primary color in effect at the first call, and
	 * reused after that. All four backgrounds are cleared before the selected one gets it, so only
	 * one tab is highlighted; a type outside 0..3 leaves all four blank.
	 */
	private void updateRadioBackground() {
		if (radioBackground == null) {
			radioBackground = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
			radioBackground = SkinUtils.tintWithColor(radioBackground, ThemeColors.primaryColor);
		}
		Log.e("FragTiDalWhatsNewDetail", "updateRadioGroup..." + currCheckedType);
		radioOne.setBackground(null);
		radioTwo.setBackground(null);
		radioThree.setBackground(null);
		radioFour.setBackground(null);
		if (radioBackground != null) {
			switch (currCheckedType) {
				case 0: radioOne.setBackground(radioBackground); break;
				case 1: radioTwo.setBackground(radioBackground); break;
				case 2: radioThree.setBackground(radioBackground); break;
				case 3: radioFour.setBackground(radioBackground); break;
				default: break;
			}
		}
	}
	
	/**
	 * The color lists are rebuilt from the current ThemeColors on every call, unlike the cached
	 * radio background.
	 */
	private void updateRadioTextColor() {
		radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioFour.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
	}
	
	@Override
	public void showContent() {
		applyColors();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
	
	@Override
	public void onViewsReady() {
		// One listener serves both buttons and tells them apart by view identity.
		this.moreButton.setOnClickListener(clickListener);
		this.backButton.setOnClickListener(clickListener);
		
		// All three adapters send taps to onItemClick, which uses currCheckedType to decide which
		// list the position refers to.
		playlistsAdapter.setOnItemClickListener(new TidalTrackListAdapter.OnItemClickListener2() {
			
			@Override
			public void onItemClick(int position) {
				FragTiDalWhatsNewDetail.this.onItemClick(position);
			}
		});
		
		albumsAdapter.setOnItemClickListener(new TidalTrackListAdapter.OnItemClickListener2() {
			
			@Override
			public void onItemClick(int position) {
				FragTiDalWhatsNewDetail.this.onItemClick(position);
			}
		});
		
		
		tracksAdapter.setOnItemClickListener(new TidalTrackListAdapter.OnItemClickListener2() {
			@Override
			public void onItemClick(int position) {
				FragTiDalWhatsNewDetail.this.onItemClick(position);
			}
		});
		
		tracksAdapter.setMoreListener(new TidalTrackListAdapter.OnTrackMoreListener() {
			@Override
			public void onTrackMore(int itemId, List<TiDalTracksBaseItem> playlist) {
				// Items whose conversion returns null are dropped, so the queue passed with itemId
				// can be shorter than playlist. The options menu is then set up for a track and
				// shown anchored to listView.
				if (playlist != null && playlist.size() > 0) {
					List<AlbumInfo> tracks = new ArrayList<>();
					for (int i = 0, len = playlist.size(); i < len; i++) {
						AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(playlist.get(i));
						if (albumInfo != null) tracks.add(albumInfo);
					}
					updateQueueInDialog(tracks, itemId);
					
					setTrackDetailVisible(false);
		            updateFavoriteVisible();
		            setAllowAll(true);
		            setArtistDetailVisible(true);
		            setSaveVisible(true);
		            updatePlayNextEnabled();
		            showOptions(listView);
				}
			}
		});
		
		// Changing tab updates the type, moves the highlight and rebuilds the container;
		// createAdapter fetches only if the new tab's list is empty.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == radioOne.getId()) {
					currCheckedType = 0;
				} else if (checkedId == radioTwo.getId()) {
					currCheckedType = 1;
				} else if (checkedId == radioThree.getId()) {
					currCheckedType = 2;
				} else if (checkedId == radioFour.getId()) {
					currCheckedType = 3;
				}
				Log.e("FragTiDalWhatsNewDetail", "onCheckedChanged mCurrCheckedType = " + currCheckedType);
				updateRadioBackground();
				createAdapter();
			}
		});

	}
	
	/**
	 * The position indexes the current tab's list. Each branch checks it against that list's size
	 * and does nothing when it is past the end.
	 */
	private void onItemClick(int position) {
		if (currCheckedType == 0) {
			if (playlists.size() > position) {
				FragTabGenresTracksDetail playlist = new FragTabGenresTracksDetail();
				playlist.setItemAndType(playlists.get(position), "playlists");
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, playlist, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), this);
			}
		} else if (currCheckedType == 2) {
			if (albums.size() > position) {
				FragTabGenresTracksDetail album = new FragTabGenresTracksDetail();
				// The detail fragment receives a converted copy whose album_id is taken from its
				// song_id, with type "albums".
				TiDalTracksBaseItem currAlbum = TiDalTracksBaseItem.covert2TracksBaseItem(albums.get(position));
				currAlbum.album_id = currAlbum.song_id;
				album.setItemAndType(currAlbum, "albums");
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, album, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), this);
			}
		} else {
			if (tracks.size() < position + 1) return;
			// Outside alarm mode, tapping the track that matches the device's current album only
			// resets the progress state and does not restart playback.
			if (!fromAlarm && isCurrentAlbum(tracks.get(position))) {
				hideProgress(false);
				return;
			}
			
			// The whole loaded track list becomes the queue and the position picks the start. For
			// example, with 120 tracks loaded, position 7 queues all 120 and starts at the eighth.
			List<TiDalTracksBaseItem> list = tracks;
			if (list != null && list.size() > 0) {
				int len = list.size();
				List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
				for (int i = 0; i < len; i++) {
					AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
					albums.add(albumInfo);
				}
				String title = titleView.getText().toString();
				TiDalMainBaseItem mainItem = this.mainItem;
				if (mainItem == null) return;
				// The source URL asks for 50 tracks starting after the tracks already loaded, and
				// is stored with the queue as its SearchUrl.
				String searchUrl = TidalUrlBuilder.itemsUrl("featured", mainItem.path, "tracks", tracks.size(), 50);
				SourceItemBase source =  new SourceItemBase();
    			source.Name = title;
    			source.Source = "Tidal";
    			source.SearchUrl = searchUrl;
    			source.isRadio = false;

	    		// In alarm mode nothing is played; the source, named after the track plus a
	    		// localized label, is saved as the alarm's context.
	    		if (fromAlarm) {
					source.Name = list.get(position).title + " - " + SkinUtils.localize("tidal_What_s_New");
					openAlarmSelect(source, position);
	    		} else {
	    			DlnaPlaybackHelper.playAlbumListWithCallback(source, albums, position);
	    			hideProgress(true);
				}
			}
		}
	}

	/**
	 * Requests the next page for the current tab. The offset is the number of items already loaded
	 * and the page is offset / 50; for example, 120 loaded albums give offset 120 and page 2. The
	 * page is captured in the callback when the request is made. Two requests sent before either
	 * reply share the same offset and page, so the later reply replaces the earlier one.
	 */
	private void search() {
		if (mainItem == null) return;
		Log.e("FragTiDalWhatsNewDetail", "searching...");
		
		if (FeatureFlags.useLoadingDialog) {
			progressDialogItem.cxt = getHostActivity();
			progressDialogItem.message = "";
			progressDialogItem.visible = true;
			progressDialogItem.bNavigationBackClick = true;
			progressDialogItem.bAutoDefineDialog = true;
			showProgressDialog(progressDialogItem);
		}
		// Dismiss the loading dialog if no result arrives in time
        handler.postDelayed(new Runnable() {
			// Each search posts its own timeout, and none is removed when results arrive, so
			// onRefresh can still run up to 15 seconds after a reply.
			@Override
			public void run() {
				if (FeatureFlags.useLoadingDialog) {
					onRefresh();
				}
			}
		}, 15000);
        
		String type = "";
		String imageSize = "";
		int offset = 0;
		// The type string and image size chosen here go to the service unchanged.
		if (currCheckedType == 0) {
			type = "playlists";
			imageSize = "320x214";
			offset = playlists.size();
		} else if (currCheckedType == 2) {
			type = "albums";
			imageSize = "160x160";
			offset = albums.size();
		} else {
			type = "tracks";
			imageSize = "320x320";
			offset = tracks.size();
		}
		int num = 50;
		int page = offset / num;

		Log.e("FragTiDalWhatsNewDetail", "mCurrCheckedType = " + currCheckedType + "offset = " + offset);
		
		TidalService.fetchSearchTracks("featured", mainItem.path, type, imageSize, offset, num, new TidalSearchCallback(this, page));
	}

	/**
	 * Saves the chosen source as an alarm context item and finishes the selection screen. The host
	 * activity must be an AlarmMusicSelectActivity.
	 */
	private void openAlarmSelect(SourceItemBase source, int position) {
		org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
		listInfoItem.searchUrl = source.SearchUrl;
		// Stored one-based: position 0 is saved as 1.
		listInfoItem.lastPlayIndex = position + 1;
		AlarmContextItem item = new AlarmContextItem("Tidal", listInfoItem);
		item.setName(source.Name);
		((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(item);
	}

	/**
	 * The host must be a MusicContentPagersActivity. With delay false, only the menu state is
	 * reset. With delay true, the loading dialog is shown when that flag is set, and onRefresh
	 * runs 3 seconds later.
	 */
	private void hideProgress(boolean delay) {
		((MusicContentPagersActivity)getHostActivity()).setFragmentMenuState(true);

		if (delay) {
			if (FeatureFlags.useLoadingDialog) {
				progressDialogItem.cxt = getHostActivity();
				progressDialogItem.message = "";
				progressDialogItem.visible = true;
				progressDialogItem.bNavigationBackClick = true;
				progressDialogItem.bAutoDefineDialog = true;
				showProgressDialog(progressDialogItem);
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.useLoadingDialog) {
						onRefresh();
					}
				}
			}, 3000);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Back calls onRefresh first when the loading dialog is in use, then pops this
			// fragment.
			if (v == backButton) {
				if (FeatureFlags.useLoadingDialog) {
					onRefresh();
				}
				FragmentUtils.popBackStack(getHostActivity());
				
			} else if (v == moreButton) {
				// More opens the Tidal search screen on top of this one, in the same container.
				FragTiDalSearchMain searchMain = new FragTiDalSearchMain();
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, searchMain, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), FragTiDalWhatsNewDetail.this);
			}
		}
	};

}
