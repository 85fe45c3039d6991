/*
 * Shows a grid of iHeartRadio custom radio items for a genre the user picks from a drop-down, and
 * lets the user play an item, pick it for an alarm, or follow and unfollow it. onCreateView
 * inflates the layout once, then onLayoutReady binds views and calls loadStations. loadStations
 * uses cached genres or fetches them through StationListCallback; either way selectStation(0)
 * requests that genre's items, and SearchResultCallback fills albumList and the adapter. Artist
 * images come from the sublabel cache first, then from per-artist requests answered by
 * ArtistImageCallback. The fields stations, stationNames, selectedIndex and albumList are shared
 * by the callbacks, the popup and the adapter listeners.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.adapter.iheartradio.RadioDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.CustomRadio;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.SimpleInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.rhapsody.combobox.ComboBoxPopup;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import com.zentalia.baseui.FragmentUtils;

public class IHeartRadioCustomRadio extends IHeartRadioBase {

	/**
	 * Gets the theme button colour in showContent when theming is enabled.
	 */
	View headerView;
	private Button backButton = null;
	private Button moreButton = null;
	private TextView titleView = null;
	private RelativeLayout pullDownLayout = null;
	private TextView typeText = null;
	private ImageView arrowImage = null;
	/**
	 * Created on the first tap of the genre selector and reused afterwards; its items are reloaded
	 * each time it opens.
	 */
	private ComboBoxPopup stationPopup = null;
	private RelativeLayout contentLayout = null;
	/**
	 * Overlay shown while the genre popup is open and hidden again by the popup's dismiss
	 * listener.
	 */
	View foregroundView;
	/**
	 * Display names built from stations by stationNames(); read by index alongside stations in
	 * selectStation and the popup.
	 */
	private List<String> stationNames = null;
	private List<SimpleInfo> stations = null; // station list
	/**
	 * Items of the selected genre, or null after an empty or failed result.
	 */
	private List<CustomRadio> albumList;
	/**
	 * Index into stations of the genre last requested; both SearchResultCallback methods compare
	 * the returned id against stations.get(selectedIndex).id to drop stale answers.
	 */
	private int selectedIndex; //selected station index
	private RadioDetailsAdapter adapter;
	
	/**
	 * These handlers are created lazily, one instance each, and reused for every request or
	 * adapter binding.
	 */
	StationListCallback stationCallback = null;
	SearchResultCallback searchCallback = null;
	ArtistImageCallback artistCallback = null;
	ItemClickHandler itemClickHandler = null;
	AlbumPageListener pageListener = null;
	
	@Override
    public void showContent() {
    	if (FeatureFlags.themeEnabled) {
    		headerView.setBackgroundColor(ThemeColors.buttonColor);
		}
    	
    	super.showContent();
    }
	
	/**
	 * Returns null for a null or empty list; otherwise the names in order with null entries
	 * skipped, e.g. [a, null, b] gives [a.name, b.name].
	 */
	private List<String> stationNames(List<SimpleInfo> stations){
		if (stations == null || stations.size() == 0) return null;
		
		List<String> ret = new ArrayList<String>();
		SimpleInfo station;
		for(int i = 0; i < stations.size(); i++) {
			station = stations.get(i);
			if (station == null) continue;
			ret.add(station.name);
		}
		
		return ret;
	}
	
	/**
	 * Picks which of the two option rows to show from the cached favorites: row 0 when the artist
	 * is followed, row 1 when not. A match needs both types to contain ARTIST case-insensitively
	 * and artist.id to equal item.artistId. An empty or missing cache is treated as not followed.
	 */
	private void updateFollowState(CustomRadio artist) {
		List<FavoriteItem> cached = IHeartRadioApi.getCachedFavoriteStations(deviceUuid);
		if (cached == null || cached.size() == 0) {
			setOptionVisible(false, 0);
			setOptionVisible(true, 1);
			return;
		}
		
		boolean like = false;
		FavoriteItem item = null;
		for (int index = 0; index < cached.size(); index++) {
			item = cached.get(index);
			if (artist.type.toUpperCase().contains("ARTIST") && item.type.toUpperCase().contains("ARTIST")) {
				if (artist.id.equals(item.artistId)) {
					like = true;
					break;
				}
			}
		}
		
		setOptionVisible(like, 0);
		setOptionVisible(!like, 1);
	}
	
	/**
	 * Refreshes the favorites cache, with limit 999 and offset 0, so updateFollowState can be
	 * re-run on fresh data. It stops early only when the dialog exists but is no longer showing.
	 * Failures are ignored, which leaves the rows set by the earlier cache-based call.
	 */
	private void loadArtistFollowStatus(final CustomRadio artist) { // fetch up to 999 stations
		IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, new IHeartRadioApi.ListCallback<FavoriteItem>() {
			@Override
			public void onSuccess(List<FavoriteItem> list, boolean cachd) {
				if (optionsDialog != null && !optionsDialog.isShowing()) return; // options popup already dismissed
				updateFollowState(artist);
				showOptions(contentLayout);
			}

			@Override
			public void onFailure(Throwable error) {
			}
		});
	}
	
	private void loadStations() {
		// Cached genres are applied at once; otherwise the same steps run asynchronously in
		// StationListCallback.onSuccess.
		stations = IHeartRadioApi.getCachedCustomRadioGenres();
		if (stations != null && stations.size() != 0) {
    		stationNames = stationNames(stations);
    		typeText.setText(stationNames.get(0));
    		selectStation(0);
    	} else {
    		if (stationCallback == null) {
    			stationCallback = new StationListCallback();
    		}
    		IHeartRadioApi.getCustomRadioGenres(false, stationCallback);
    	}
	}
	
	/**
	 * Turns the arrow half a turn about its centre, 0 to 180 degrees when opening and 180 to 360
	 * when closing. setFillAfter keeps the final angle between calls.
	 */
	private void rotateArrow(boolean pullup) {
		RotateAnimation ra;
        if (pullup) {
        	ra = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f); 
        } else {
        	ra = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        ra.setDuration(100);
        ra.setFillAfter(true);
        arrowImage.startAnimation(ra);
	}
	
	/**
	 * Out-of-range indexes are ignored. selectedIndex is set before the request so that the
	 * callback can tell whether its answer is still current. The loading view stays up until the
	 * callback hides it.
	 */
	private void selectStation(int index) {
		if (stations == null || stations.size() == 0) return;
		if (index < 0 || index >= stations.size()) return;
		selectedIndex = index;
		typeText.setText(stationNames.get(index));
		showLoading();
		
		if (searchCallback == null) {
			searchCallback = new SearchResultCallback();
		}
		IHeartRadioApi.getCustomByGenre(stations.get(index).id, true, searchCallback);
	}
	
	/**
	 * Sends one sublabel request for each ARTIST item that still has no image URL; each answer
	 * arrives separately in ArtistImageCallback. It is called only when the item list did not come
	 * from cache.
	 */
	private void fetchArtistImages() {
		if (albumList != null && albumList.size() > 0) {
			CustomRadio item = null;
			String imgUrl = null;
			for(int index = 0; index < albumList.size(); index++) {
				item = albumList.get(index);
				if (!item.type.toUpperCase().contains("ARTIST")) continue;
				imgUrl = item.imageUrl;
				if (imgUrl != null && imgUrl.length() > 0) continue;
				
				if (artistCallback == null) {
	    			artistCallback = new ArtistImageCallback();
	    		}
				
				IHeartRadioApi.getArtistSublabel(item.id, false, artistCallback);
			}
		}
	}
	
	/**
	 * Synchronous counterpart of fetchArtistImages. It copies cached sublabel URLs into ARTIST
	 * items that have no image, before the adapter first receives the list.
	 */
	private void fillArtistImages() {
		if (albumList != null && albumList.size() > 0) {
			CustomRadio item = null;
			String imgUrl = null;
			String cachedUrl = null;
			for(int index = 0; index < albumList.size(); index++) {
				item = albumList.get(index);
				if (!item.type.toUpperCase().contains("ARTIST")) continue;
				imgUrl = item.imageUrl;
				if (imgUrl != null && imgUrl.length() > 0) continue;
				
				cachedUrl = IHeartRadioApi.getCachedArtistSublabel(item.id);
				if (!StringUtils2.isEmpty(cachedUrl)) {
					item.imageUrl = cachedUrl;
					albumList.set(index, item);
				}
			}
		}
	}
	
	/**
	 * Only reached in alarm mode. It converts the radio item, wraps it under the "iHeartRadio"
	 * source, names it with the preset name, and hands it to the hosting AlarmMusicSelectActivity,
	 * which saves it and finishes.
	 */
	private void addToAlarm(CustomRadio radio) {
		AlbumInfo album = IHeartRadioAlbumInfo.convert(radio);
		AlarmContextItem ctxItem = new AlarmContextItem("iHeartRadio", album);
		ctxItem.setName(((IHeartRadioAlbumInfo) album).presetName);
		
		((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(ctxItem);
	}
	 
	/**
	 * Sets the image on every item whose id matches, of any type, then passes the list to the
	 * adapter again so that the grid redraws.
	 */
	private void updateArtistImage(String artistId, String imageUrl) {
		if (albumList == null || albumList.size() == 0) return;
		CustomRadio item = null;
		for (int index = 0; index < albumList.size(); index++) {
			item = albumList.get(index);
			if (item.id.equals(artistId)) {
				item.imageUrl = imageUrl;
				albumList.set(index, item);
			}
		}
		
		adapter.setStations(albumList);
	}
	
	@Override
	public void onLayoutReady() {
		// Binds every view that onViewsReady later attaches listeners to, so this must run first.
		// It ends by starting the genre load.
		headerView = rootView.findViewById(R.id.vheader);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		titleView.setText(SkinUtils.localize("iheartradio_Custom_Radio"));
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setBackgroundResource(R.drawable.select_icon_navigation_search);
		// The search button is hidden, and its click listener does nothing.
		moreButton.setVisibility(View.INVISIBLE);
		
		gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
		// The side padding and the horizontal column spacing share one dimension, and the rows
		// have no vertical gap.
		gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
		gridView.getRefreshableView().setVerticalSpacing(0);
		gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
		
		pullDownLayout = (RelativeLayout) rootView.findViewById(R.id.pull_down);
		typeText = (TextView) rootView.findViewById(R.id.type);
		typeText.setTextColor(Color.WHITE);
		arrowImage = (ImageView) rootView.findViewById(R.id.iv_arrow);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);
		
		foregroundView = rootView.findViewById(R.id.view_forground);
		foregroundView.setVisibility(View.GONE);
		
		adapter = new RadioDetailsAdapter(this);
		// In alarm mode a tap selects the item for the alarm, so the like button is hidden.
		adapter.setHideLikeButton(fromAlarm);
		gridView.setAdapter(adapter);
		
		loadStations();
	}

	@Override
	public void onViewsReady() {
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A nested page pops its parent fragment's back stack; otherwise the activity's
				// back stack is popped.
				if (getParentFragment() != null) {
					FragmentUtils.popBackStack(getParentFragment());
				} else {
					com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
				}
			}
		});
		
		if (itemClickHandler == null) {
			itemClickHandler = new ItemClickHandler();
		}
		adapter.setItemClickListener(itemClickHandler);
		
		if (pageListener == null) {
			pageListener = new AlbumPageListener();
		}
		adapter.setLikeListener(pageListener);
		
		pullDownLayout.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.KITKAT)
			@Override
			public void onClick(View v) {
				int popupWidth = pullDownLayout.getLeft();
		        // The popup is 5/6 of the content height, e.g. 600px gives 500px.
		        int popupHeight = contentLayout.getHeight() * 5 / 6;
		        
		        int[] arrayOfInt = new int[2];
		        pullDownLayout.getLocationOnScreen(arrayOfInt);
		        int xPos = arrayOfInt[0];
		        int yPos = arrayOfInt[1] + pullDownLayout.getHeight();
				
				if (v == pullDownLayout) {
					// Built once. Its dismiss listener restores the selector background, hides the
					// overlay and rotates the arrow back, so every way of closing it resets the
					// control.
					if (stationPopup == null) {
						stationPopup = new ComboBoxPopup(itemInfo.getFragmentActivity(),
								pullDownLayout.getWidth(), contentLayout.getHeight() * 5 / 6);
						stationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								pullDownLayout.setBackgroundResource(R.drawable.icon_libg_f);
								foregroundView.setVisibility(View.GONE);
								rotateArrow(false);
							}
						});
						stationPopup.setItems(stationNames);
						stationPopup.setSelectedIndex(0);
						stationPopup.setItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
								// Popup positions are shifted down by one to get a station index:
								// position 1 selects station 0, and position 0 gives -1, which the
								// range check below rejects.
								int i = index - 1;
								// Choosing the genre already shown only closes the popup, without
								// reloading.
								if (selectedIndex == i) {
									stationPopup.setSelectedIndex(i);
									stationPopup.dismiss();
									return;
								} 
								
								if (i < 0 || i >= stations.size()) return;
								stationPopup.setSelectedIndex(i);
								stationPopup.dismiss();
								selectStation(i);
							}
						});
					}
					// Each tap toggles the popup. Items are reset on every opening because a later
					// station load may have replaced stationNames after the popup was built.
					if (!stationPopup.isShowing()) {
						foregroundView.setVisibility(View.VISIBLE);
						stationPopup.setItems(stationNames);
						stationPopup.setSelectedIndex(selectedIndex);
						// This showAsDropDown overload with a gravity argument needs KitKat, hence
						// the TargetApi annotation above.
						stationPopup.showAsDropDown(pullDownLayout, 0, 0, 0);
						pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
						rotateArrow(true);
					} else {
						foregroundView.setVisibility(View.GONE);
						stationPopup.dismiss();
					}
				}
			}
		});
	}
	
	/**
	 * Checks run in order: null item, alarm mode, an account whose customRadio is "0" (which gets
	 * a dialog), a station already playing (which just hides loading), then playback. Only ARTIST
	 * items are played; other types do nothing.
	 */
	class ItemClickHandler implements BaseItemAdapter.ItemClickListener<CustomRadio> {
		@Override
		public void onItemClick2(int index, List<CustomRadio> list) {
			CustomRadio item = list.get(index);
			if (item == null) {
				return;
			}
			
			if (fromAlarm) {
				addToAlarm(item);
				return;
			}
			
			NIHeartRadioGetUserInfoItem account = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
			if (account != null && account.customRadio.equals("0")) {
				showExplicitContentDialog();
				return;
			}
			
			String stationId = item.id;
			if (isPlayingStation(stationId)) {
				showLoadingThenHide(false);
				return;
			}
			
			if(item.type.toUpperCase().contains("ARTIST")) {
				SourceItemBase sourceItem = new SourceItemBase();
				sourceItem.Name = item.title;
				sourceItem.Source = "iHeartRadio";
				// The play request points at the create-artist-station URL formatted with the
				// artist id.
				sourceItem.SearchUrl =String.format(ApiUrls.getCreateArtistStationUrl(), item.id);
				sourceItem.isRadio = false;
				sourceItem.Quality = "0";
				sourceItem.hasMedia = false;
				
				NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
				// The request is marked logged in with the user's name only when the account
				// message is "Auto_Define".
				if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
					sourceItem.isLogin = 1;
					sourceItem.userID = userInfo.name;
				} else {
					sourceItem.isLogin = 0;
				}
				
				// Add item to 'recently played' section
				PlaylistBuilder playlistBuilder = PlaylistBuilder.INSTANCE;
				// The item is recorded under "Recently played" before playback starts.
				FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite",
						playlistBuilder.buildIHeartRadioList(item));
				AlbumInfo albumInfo = new AlbumInfo();
				// A single empty AlbumInfo at index 0 is passed, and sourceItem carries what to
				// play.
				DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem,
						Arrays.asList(albumInfo), 0);
				showLoadingThenHide(true);
			} 
		}
	}
	
	/**
	 * Both methods first drop answers for a genre other than the one selected now, so a slow
	 * response for an earlier pick cannot overwrite the grid.
	 */
	class SearchResultCallback implements IHeartRadioApi.ListResultCallback<CustomRadio, String> {
		@Override
		public void onFailure(String stationId, Throwable error) {
			if (!stationId.equals(stations.get(selectedIndex).id)) return;
			// On failure the grid is cleared, a no-results view appears, loading ends and a
			// failure toast is shown.
			adapter.setStations(null);
			albumList = null;
			showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,
					"iheartradio_No_results"));
			hideLoading();
			WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true,
					SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
		}

		@Override
		public void onSuccess21(String stationId, List<CustomRadio> list, boolean cached) {
			if (!stationId.equals(stations.get(selectedIndex).id)) return;
			if (list == null || list.size() == 0) {
				adapter.setStations(null);
				albumList = null;
				showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,
						"iheartradio_No_results"));
				hideLoading();
				return;
			}
			
			albumList = list;
			// Cached images go into the list before the adapter gets it; network lookups for the
			// rest run only when this result was not cached.
			fillArtistImages();
			adapter.setStations(albumList);
			
			if (!cached) {
				fetchArtistImages();
			}
			
			showEmptyView(rootView, false, null);
			hideLoading();
		}
	}
	
	/**
	 * Empty image values and failures are ignored, so the item keeps having no image.
	 */
	class ArtistImageCallback implements IHeartRadioApi.ValueResultCallback<String> {
		@Override
		public void onSuccess(String artistId, String value, boolean cached) {
			if (StringUtils2.isEmpty(value)) return;
			updateArtistImage(artistId, value);
		}

		@Override
		public void onFailure(Throwable error, String artistId) {
		}
	}
	
	/**
	 * Repeats the cached branch of loadStations for fetched genres. The genre selector is hidden
	 * when the list is empty or the request fails.
	 */
	class StationListCallback implements IHeartRadioApi.ListCallback<SimpleInfo> {
		@Override
		public void onSuccess(List<SimpleInfo> list, boolean cachd) {
			if (list == null || list.size() == 0) {
				pullDownLayout.setVisibility(View.GONE);
				showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,
						"iheartradio_No_results"));
				return;
			}
			
			pullDownLayout.setVisibility(View.VISIBLE);
			showEmptyView(rootView, false, null);
			
			stations = list;
    		stationNames = stationNames(stations);
    		typeText.setText(stationNames.get(0));
    		selectStation(0);
		}

		@Override
		public void onFailure(Throwable error) {
			pullDownLayout.setVisibility(View.GONE);
			showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,
					"iheartradio_No_results"));
			WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true,
					SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
		}
	}
	
	/**
	 * Converts the whole list for the options dialog at the tapped index. Follow rows are set at
	 * once from the cache, then refreshed by loadArtistFollowStatus.
	 */
	class AlbumPageListener implements BaseItemAdapter.LikeClickListener<CustomRadio> {
		@Override
		public void onLikeClick(int index, List<CustomRadio> list) {
			List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
			for (int i = 0 ; i < list.size() ; i ++) {
				albums.add(IHeartRadioAlbumInfo.convert(list.get(i)));
			}
			updateQueueInDialog(albums, index);
			applySaveFlag(true);
			CustomRadio radio = list.get(index);
			
			updateFollowState(radio);
			loadArtistFollowStatus(radio);
			
			updateOption2Visibility();
			showOptions(contentLayout);
		}
	}

	/**
	 * The view is inflated only while rootView is null and is returned as-is later. Setup runs in
	 * the order layout, listeners, content, page.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs on every call, even when the existing view is reused.
		updateLoadingState(true);
		
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);
    		onLayoutReady();
    		onViewsReady();
    		showContent();
    		initPageView(rootView);
    	}
    	return rootView;
    }
	
	/**
	 * Acts on the item selected in the options dialog. Only items backed by a CustomRadio are
	 * posted; the result goes to addStationRequestCallback.
	 */
	@Override
	public void addToFavorites() {
		if (!isViewReady()) return;
		AlbumInfo albumInfo = optionsDialog.albums.get(optionsDialog.position);
		// Items of another type return before any loading text appears.
		if (albumInfo == null || !(albumInfo instanceof IHeartRadioAlbumInfo)) {
			return;
		}
		
		String msg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Adding____");
		showLoadingText(msg);
		
		IHeartRadioAlbumInfo album = (IHeartRadioAlbumInfo) albumInfo;
		if (album.CustomRadioItem != null) {
			if (addStationRequestCallback == null) {
				addStationRequestCallback = new AddStationRequestCallback();
			}
			
			IHeartRadioApi.postCustomRadioValue(album.CustomRadioItem.id, null, null, addStationRequestCallback);
		} else {
			hideLoading();
		}
	}
	
	@Override
	public void onOption8bSelected() {
		if (!isViewReady()) return;
		AlbumInfo albumInfo = optionsDialog.albums.get(optionsDialog.position);
		if (albumInfo == null || !(albumInfo instanceof IHeartRadioAlbumInfo)) {
			return;
		}
		
		String msg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Deleting____");
		showLoadingText(msg);
		
		CustomRadio item = ((IHeartRadioAlbumInfo) albumInfo).CustomRadioItem;
		if (item != null) {
			String stationId = findArtistStationId(item.id);
			if (deleteStationCallback == null) {
				deleteStationCallback = new DeleteStationCallback();
			}
			IHeartRadioApi.loadStationDetails("CR", stationId, deleteStationCallback);
		} else {
			// With no CustomRadio item there is nothing to remove, so the loading text shown above
			// is hidden.
			hideLoading();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject
				&& ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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
