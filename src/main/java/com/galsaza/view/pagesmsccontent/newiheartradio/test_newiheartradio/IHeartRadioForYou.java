/*
 * Shows the account's "for you" iHeartRadio list in a pull-to-refresh grid, plays or opens an item
 * when it is tapped, and adds or removes favorites through an options dialog. onCreateView
 * inflates the layout once and runs onLayoutReady, onViewsReady and showContent in that order, so
 * the grid and adapter exist before listeners are attached. onActivityCreated then requests the
 * list if none is held. ForYouLoadCallback stores the result in items, fills artist text from the
 * cache, passes the list to the adapter and requests what is still missing; ArtistInfoCallback
 * writes each answer back through updateArtwork.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.adapter.iheartradio.LinkItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.ForYouItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioForYou extends IHeartRadioBase {
	/**
	 * Backs both the grid and click handling: onItemClicked indexes it by grid position, so it
	 * must hold the same list the adapter was last given. A load replaces it whole, while
	 * fillMissingImages and updateArtwork change its entries in place.
	 */
	private List<ForYouItem> items = new ArrayList<ForYouItem>();
	private LinkItemAdapter adapter = null;
	private RelativeLayout container = null;

	@Override
	public void showContent() {
	}

	@Override
	public void onLayoutReady() {
		// Kept as the anchor view passed to showOptions when the options dialog opens.
		container = (RelativeLayout) rootView.findViewById(R.id.container);
		gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
		adapter = new LinkItemAdapter(this);
		// In alarm mode a tap picks an alarm source rather than playing, so the like button is
		// hidden.
		adapter.setHideLikeButton(fromAlarm);
		gridView.setAdapter(adapter);

		int padding = (int) resources.getDimension(R.dimen.width_20);
		gridView.setPadding(padding, 0, padding, 0);
		gridView.getRefreshableView().setVerticalSpacing(0);
		gridView.getRefreshableView().setHorizontalSpacing(
				resources.getDimensionPixelSize(R.dimen.width_20));

	}

	@Override
	public void onViewsReady() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				onItemClicked(position);
			}
		});

		// Created once and reused, so repeated view setup does not allocate a new listener each
		// time.
		if (itemClickCallback == null) {
			itemClickCallback = new ItemClickCallback();
		}
		adapter.setLikeListener(itemClickCallback);
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		// No paging: the whole list comes from a single request for up to 100 items.
		return false;
	}

	@Override
	public void addToFavorites() {
		if (!isViewReady()) {
			return;
		}

		// optionsDialog.albums and position are filled by updateQueueInDialog in
		// ItemClickCallback, so this assumes a like click opened the dialog first.
		AlbumInfo album = optionsDialog.albums.get(optionsDialog.position);
		if (album == null)
			return;
		if (album instanceof IHeartRadioAlbumInfo) {
			// The loading text appears before the item is checked, so the null-item path below has
			// to hide it again.
			showLoadingText(SkinUtils.getLocalizedString(
					WAApplication.applicationInstance, 0,
					"iheartradio_Adding____"));
			IHeartRadioAlbumInfo ialbum = (IHeartRadioAlbumInfo) album;
			ForYouItem item = ialbum.ForYouItem;
			if (item == null) {
				hideLoading();
				return;
			}
			addFavorite(item);
		}
	}


	/**
	 * A LIVE item is added directly by its itemId, while an ARTIST item first needs a station id
	 * resolved from the artist id. The LIVE test runs first, so a type containing both words
	 * counts as live; any other type sends no request.
	 */
	private void addFavorite(ForYouItem item) {
		if (addStationCallback == null) {
			addStationCallback = new AddStationCallback();
		}

		if (item.type.toUpperCase().contains("LIVE")) {
			IHeartRadioApi.addStationToFavorites(item.itemId,
					addStationCallback);
		} else if (item.type.toUpperCase().contains("ARTIST")) {
			addArtistFavorite(item.itemId);
		}
	}

	private void addArtistFavorite(String id) {
		if (addStationRequestCallback == null) {
			addStationRequestCallback = new AddStationRequestCallback();
		}
		// The two nulls are passed as they stand; addStationRequestCallback receives the result.
		IHeartRadioApi.getRadioStationId(id, null, null,
				addStationRequestCallback);
	}

	@Override
	public void onOption8bSelected() {
		if (!isViewReady()) {
			return;
		}

		AlbumInfo album = optionsDialog.albums.get(optionsDialog.position);
		if (album == null) {
			return;
		}
		if (album instanceof IHeartRadioAlbumInfo) {
			showLoadingText(SkinUtils.getLocalizedString(
					WAApplication.applicationInstance, 0,
					"iheartradio_Deleting____"));
			IHeartRadioAlbumInfo ialbum = (IHeartRadioAlbumInfo) album;
			ForYouItem item = ialbum.ForYouItem;
			if (item == null) {
				hideLoading();
				return;
			}

			// Live stations are removed as type "LR" by their own id; artist stations as type "CR"
			// by the station id that findArtistStationId maps from the artist id.
			if (item.type.toUpperCase().contains("LIVE")) {
				removeFavorite("LR", item.itemId);
			} else if (item.type.toUpperCase().contains("ARTIST")) {
				removeFavorite("CR", findArtistStationId(item.itemId));
			}
		}
	}

	/**
	 * Uses only the cached favorites, so it answers at once. Option 0 is made visible only when
	 * the item is already a favorite and option 1 only when it is not. An empty or missing cache
	 * counts as "not liked".
	 */
	private void updateButtonState(ForYouItem item) {
		List<FavoriteItem> favoriteItems = IHeartRadioApi
				.getCachedFavoriteStations(deviceUuid);
		if (favoriteItems == null || favoriteItems.size() == 0) {
			setOptionVisible(false, 0);
			setOptionVisible(true, 1);
			return;
		}

		boolean liked = false;
		for (int i = 0; i < favoriteItems.size(); i++) {
			FavoriteItem current = favoriteItems.get(i);

			// Live items match favorites whose type contains LR or DL by stationId; artist items
			// match favorites whose category contains ARTIST by artistId. For example, a LIVE item
			// with itemId "123" and a favorite of type "LR" with stationId "123" give liked = true
			// and stop the loop.
			if (item.type.toUpperCase().contains("LIVE")
					&& (current.type.toUpperCase().contains("LR") || current.type
					.toUpperCase().contains("DL"))) {
				if (item.itemId.equals(current.stationId)) {
					liked = true;
					break;
				}
			} else if (item.type.toUpperCase().contains("ARTIST")
					&& current.category.toUpperCase().contains("ARTIST")) {
				if (item.itemId.equals(current.artistId)) {
					liked = true;
					break;
				}
			}
		}

		setOptionVisible(liked, 0);
		setOptionVisible(!liked, 1);
	}

	private void loadAndUpdateState(final ForYouItem item) {
		// Re-fetches up to 999 favorites from offset 0, then recomputes the buttons from the
		// refreshed cache. If the dialog was closed in the meantime, nothing is redrawn; a null
		// optionsDialog does not stop the update.
		IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false,
				new IHeartRadioApi.ListCallback<FavoriteItem>() {

					@Override
					public void onSuccess(List<FavoriteItem> t,
										  boolean fromCache) {
						if (optionsDialog != null
								&& !optionsDialog.isShowing()) {
							return;
						}
						updateButtonState(item);
						showOptions(container);
					}

					@Override
					public void onFailure(Throwable t) {
					}
				});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list is loaded only when none is held, so a fragment that keeps its items does not
		// fetch again.
		if (items == null || items.size() == 0) {
			loadForYouList();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated view is kept and reused, so setup runs once per fragment instance even if
		// the view is requested again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_niheartradio_listview,
					null);
			onLayoutReady();
			onViewsReady();
			showContent();
			initPageView(rootView);
		}
		return rootView;
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		MessageMenuObject msgData = null;
		if (data instanceof MessageMenuObject) {
			msgData = (MessageMenuObject) data;
			// When the menu reports that the fragment was hidden, the grid is refreshed on the
			// main handler, since this observer may be called off the UI thread.
			if (msgData.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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
	}

	// =================
	// Common callbacks
	// =================
	ItemClickCallback itemClickCallback = null;

	/**
	 * Converts the whole visible list to AlbumInfo so the dialog queue matches the grid and the
	 * dialog position matches the tapped position. The options open at once with the cached like
	 * state, and open again once loadAndUpdateState has fresh favorites.
	 */
	class ItemClickCallback implements BaseItemAdapter.LikeClickListener<ForYouItem> {

		@Override
		public void onLikeClick(int position, List<ForYouItem> list) {
			List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
			for (int i = 0; i < list.size(); i++) {
				AlbumInfo album = IHeartRadioAlbumInfo.convert(list
						.get(i));
				albums.add(album);
			}
			updateQueueInDialog(albums, position);
			applySaveFlag(true);
			ForYouItem item = list.get(position);
			updateButtonState(item);
			loadAndUpdateState(item);
			updateOption2Visibility();
			showOptions(container);
		}

	}

	private void loadForYouList() {
		showLoading();
		if (loadCallback == null) {
			loadCallback = new ForYouLoadCallback();
		}

		// Requests offset 0 and up to 100 items, with the same callback reused across loads.
		IHeartRadioApi.getForYou(deviceUuid, 0, 100, true, loadCallback);
	}

	ForYouLoadCallback loadCallback = null;

	class ForYouLoadCallback implements IHeartRadioApi.ListCallback<ForYouItem> {

		@Override
		public void onSuccess(List<ForYouItem> t, boolean fromCache) {
			// A null or empty reply clears the adapter, shows the "no results" view and hides
			// loading at once.
			if (t == null || t.size() == 0) {
				adapter.setLinks(null);
				showEmptyView(
						rootView,
						true,
						SkinUtils
								.getLocalizedString(
										WAApplication.applicationInstance,
										0,
										"iheartradio_No_results"));
				hideLoading();
				return;
			}

			items = t;
			showEmptyView(rootView, false, null);
			// Cached artist text is filled in before setLinks so the first render shows it; only
			// items still lacking it are then requested from the network.
			fillMissingImages();
			adapter.setLinks(items);
			fetchMissingArtists();
			// Loading is hidden 300 ms after the list is handed to the adapter rather than right
			// away.
			mainHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					hideLoading();
				}
			}, 300);
		}

		@Override
		public void onFailure(Throwable t) {
			String message = SkinUtils.getLocalizedString(
					WAApplication.applicationInstance, 0,
					"iheartradio_Fail");
			WAApplication.applicationInstance.showToast(
					itemInfo.getFragmentActivity(), true, message);
			hideLoading();
		}

	}

	private void onItemClicked(int position) {
		final ForYouItem item = items.get(position);
		if (fromAlarm) {
			addToAlarm(item);
			return;
		}

		playItem(item);
	}

	private void playItem(final ForYouItem item) {
		NIHeartRadioGetUserInfoItem user = IHeartRadioAccountStore
				.getInstance().getUserInfoForDevice();

		// When the account's customRadio value is "0", items whose description contains CR open
		// the explicit-content dialog instead of playing.
		if (user != null && user.customRadio.equals("0")
				&& item.description.toUpperCase().contains("CR")) {
			showExplicitContentDialog();
			return;
		}

		// If this station is already playing, only a brief loading indicator is shown and playback
		// is not restarted.
		if (isPlayingStation(item.itemId)) {
			showLoadingThenHide(false);
			return;
		}

		// LINK items open their subtitle as a URI in another app, and only when some activity can
		// handle it.
		if (item.type.toUpperCase().contains("LINK")) {
			if (mainHandler == null) {
				return;
			}

			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					Uri url = Uri.parse(item.subtitle);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(url);
					if (intent.resolveActivity(appContext.getPackageManager()) != null) {
						startActivity(intent);
					}
				}
			});

		} else if (item.type.toUpperCase().contains("ARTIST")) {
			// An artist item plays through a source entry whose SearchUrl is built by formatting
			// the create-artist-station template with the item id. It is marked as not radio,
			// unlike the LIVE branch below.
			SourceItemBase itemBase = new SourceItemBase();
			itemBase.Name = item.title;
			itemBase.Source = "iHeartRadio";
			itemBase.SearchUrl = String.format(
					ApiUrls.getCreateArtistStationUrl(), item.itemId);
			itemBase.isRadio = false;
			itemBase.Quality = "0";
			itemBase.hasMedia = false;

			NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore
					.getInstance().getUserInfoForDevice();
			// Login fields are set only when the stored user message is "Auto_Define"; otherwise
			// isLogin is 0 and no user id is sent.
			if (userInfo != null && userInfo.msg != null
					&& userInfo.msg.equals("Auto_Define")) {
				itemBase.isLogin = 1;
				itemBase.userID = userInfo.name;
			} else {
				itemBase.isLogin = 0;
			}

			// The item is added to the "Recently played" directory before playback starts.
			FavoriteDirectoryManager.getInstance().addMusicToDirectory(
					"Recently played",
					"favorite",
					PlaylistBuilder.INSTANCE.buildIHeartRadioList(item));

			// A single empty AlbumInfo at index 0 is passed, because the stream is located by
			// itemBase.SearchUrl rather than by album data.
			DlnaPlaybackHelper.playAlbumListWithCallback(itemBase,
					Arrays.asList(new AlbumInfo()), 0);
			showLoadingThenHide(true);
		} else if (item.type.toUpperCase().contains("LIVE")) {
			SourceItemBase itemBase = new SourceItemBase();
			itemBase.Name = item.title;
			itemBase.Source = "iHeartRadio";
			itemBase.SearchUrl = String.format(ApiUrls.getLiveStationUrl(),
					item.itemId);
			itemBase.isRadio = true;
			itemBase.Quality = "0";
			itemBase.hasMedia = false;

			NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore
					.getInstance().getUserInfoForDevice();
			if (userInfo != null && userInfo.msg != null
					&& userInfo.msg.equals("Auto_Define")) {
				itemBase.isLogin = 1;
				itemBase.userID = userInfo.name;
			} else {
				itemBase.isLogin = 0;
			}

			AlbumInfo album = new AlbumInfo();
			FavoriteDirectoryManager.getInstance().addMusicToDirectory(
					"Recently played",
					"favorite",
					PlaylistBuilder.INSTANCE.buildIHeartRadioList(item));
			DlnaPlaybackHelper.playAlbumListWithCallback(itemBase,
					Arrays.asList(album), 0);
			showLoadingThenHide(true);
		}
	}

	/**
	 * Sends one request for each item whose description contains CR and whose artist is still
	 * empty, and all requests share one callback. It runs after fillMissingImages, so items
	 * already filled from the cache are skipped.
	 */
	private void fetchMissingArtists() {
		if (items == null || items.size() <= 0) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			ForYouItem item = items.get(i);

			if (StringUtils.isEmpty(item.description)) {
				continue;
			}

			if (!item.description.contains("CR")) {
				continue;
			}

			if (item.artist != null && item.artist.length() > 0) {
				continue;
			}

			if (artistInfoCallback == null) {
				artistInfoCallback = new ArtistInfoCallback();
			}

			IHeartRadioApi.getArtistSublabel(item.itemId, false,
					artistInfoCallback);
		}
	}

	/**
	 * Uses the same filter as fetchMissingArtists but reads the cache synchronously, without
	 * network requests.
	 */
	private void fillMissingImages() {
		if (items == null || items.size() <= 0) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			ForYouItem item = items.get(i);

			if (StringUtils.isEmpty(item.description)) {
				continue;
			}

			if (!item.description.contains("CR")) {
				continue;
			}

			if (item.artist != null && item.artist.length() > 0) {
				continue;
			}

			String cachedArtist = IHeartRadioApi
					.getCachedArtistSublabel(item.itemId);
			if (!StringUtils.isEmpty(cachedArtist)) {
				item.artist = cachedArtist;
				items.set(i, item);
			}
		}
	}

	private void addToAlarm(final ForYouItem item) {
		// The cast assumes the host is an AlarmMusicSelectActivity, which holds only when
		// fromAlarm routes clicks here.
		AlbumInfo album = IHeartRadioAlbumInfo.convert(item);
		AlarmContextItem ctx = new AlarmContextItem("iHeartRadio", album);
		ctx.setName(((IHeartRadioAlbumInfo) album).presetName);
		AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) itemInfo
				.getFragmentActivity();
		activity.saveContextAndFinish(ctx);
	}

	ArtistInfoCallback artistInfoCallback = null;

	class ArtistInfoCallback implements
			IHeartRadioApi.ValueResultCallback<String> {

		@Override
		public void onSuccess(String id, String profileImage,
							  boolean fromCache) {
			// An empty profile image leaves the item unchanged.
			if (StringUtils.isEmpty(profileImage)) {
				return;
			}

			updateArtwork(id, profileImage);
		}

		@Override
		public void onFailure(Throwable t, String arg1) {
		}
	}

	/**
	 * Stores the url in the artist field of each ARTIST item whose itemId matches, then passes the
	 * whole list to the adapter again. This runs once per reply, so n replies reset the adapter n
	 * times.
	 */
	private void updateArtwork(String id, String url) {
		if (items == null || items.size() == 0) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			ForYouItem item = items.get(i);
			if (item.itemId.equals(id)
					&& item.type.toUpperCase().contains("ARTIST")) {
				item.artist = url;
				items.set(i, item);
			}
		}

		adapter.setLinks(items);
	}

	/**
	 * Loads the station details for the given type and id, and deleteStationCallback carries out
	 * the removal with the result.
	 */
	private void removeFavorite(String type, String stationId) {
		if (deleteStationCallback == null) {
			deleteStationCallback = new DeleteStationCallback();
		}

		IHeartRadioApi.loadStationDetails(type, stationId,
				deleteStationCallback);
	}

	// =============
	// Page Type
	// =============
	@Override
	protected int getContentBackgroundColor() {
		// Returns 0 as the background color value for this page type.
		return 0;
	}
}
