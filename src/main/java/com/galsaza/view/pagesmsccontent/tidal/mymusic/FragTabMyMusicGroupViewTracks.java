/*
 * Shows one artist's page: a header with artwork and play, preset and favorite buttons above
 * grouped sections of tracks, albums, EPs and singles, and compilations. onCreateView runs
 * onLayoutReady, onViewsReady and showContent in that order, and onActivityCreated then starts
 * four section requests plus one request for the user's artist list. The section replies fill the
 * four list fields and are counted with totalRequests and completedRequests; the last reply builds
 * the sections. Service callbacks post their UI work through handler42, and isFavorite and
 * tracksList are shared by the header buttons, the adapter listeners and the play-status logic.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalWhatsNewAdapter3;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalNotifier;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Observer is implemented so that a fragment-hide menu message reposts the adapter's current
 * sections, which also refreshes the play icon.
 */
public class FragTabMyMusicGroupViewTracks extends FragTidalBase implements Observer {


	private Button backButton = null;
	private Button moreButton = null;
	private TextView titleView = null;

	/**
	 * Bound to the looper of the thread that constructs the fragment; every reply from
	 * TidalService that touches a view is posted through it.
	 */
	private Handler handler42 = new Handler();
	/**
	 * Each section list stays null until its reply arrives and stays null if the request fails,
	 * and a null list leaves its section out of buildSections.
	 */
	private List<TiDalTracksBaseItem> tracksList = null;
	private List<TiDalTracksBaseItem> albumsList = null;
	private List<TiDalTracksBaseItem> epsAndSinglesList = null;
	private List<TiDalTracksBaseItem> compilationsList = null;

	/**
	 * The artist whose page this is; its id keys every request and its name is the page title.
	 * When it is null, nothing is requested and the empty view is shown.
	 */
	private TiDalMainBaseItem artistItem = null;

	private Resources resources89 = null;

	@Override
	public void showContent() {
		applyColors();
	}

	@Override
	public void onLayoutReady() {
		resources89 = WAApplication.applicationInstance.getResources();

		// The views are looked up again on every onCreateView, because the root view is reused.
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);
		initPageView(rootView);
		listView35 = (ListView) rootView.findViewById(R.id.vlist);

		if (artistItem != null) {
			titleView.setText(artistItem.name);
		}

		setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
		setEmptyVisible(false);

		// createHeaderView also starts the artist picture request. The header is added before the
		// adapter is set, which older ListView versions require.
		headerView = createHeaderView();
		listView35.addHeaderView(headerView);

		// Looked up by deviceUuid; its userId and sessionId are sent with the favorite actions and
		// the artist-list request.
		userInfo = TidalAccountManager.getInstance().getUserInfo(deviceUuid);

		adapter = new TidalWhatsNewAdapter3(getHostActivity());
		listView35.setAdapter(adapter);
	}

	@Override
	public void onViewsReady() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		adapter.setItemListener(new TidalWhatsNewAdapter3.ItemListener() {

			@Override
			public void onMoreClick(int pos, TidalWhatsNewMainItem parent) {

				// The grid page gets this artist and the tapped section's type string, such as
				// "ALBUMS".
				FragTabMyMusicGridViewTracks f = new FragTabMyMusicGridViewTracks();
				f.setTabData(Arrays.asList(artistItem), titleView.getText().toString(), parent.mTrackType);
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicGroupViewTracks.this);

			}

			@Override
			public void onTypeClick(int pos, String type) {
				// A type that matches none of the three branches below, such as "Tracks", passes
				// an empty new item to the detail page.
				FragTabMyMusicTracksDetail f = new FragTabMyMusicTracksDetail();
				TiDalTracksBaseItem item = new TiDalTracksBaseItem();
				// Both sides are upper-cased, so "albums" and "Albums" both reach the ALBUMS
				// branch.
				if (type.toUpperCase().equals("EPSANDSINGLES".toUpperCase())) {
					item = epsAndSinglesList.get(pos);
					// song_id is copied into album_id on the shared list item itself, so the
					// change stays in the section list after the detail page opens.
					item.album_id = item.song_id;
				} else if (type.toUpperCase().equals("ALBUMS".toUpperCase())) {
					item = albumsList.get(pos);
					item.album_id = item.song_id;
				} else if (type.toUpperCase().equals("COMPILATIONS".toUpperCase())) {
					item = compilationsList.get(pos);
					item.album_id = item.song_id;
				}

				f.setItemData(item, type, false, true);
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicGroupViewTracks.this);
			}
		});

		adapter.setGroupListener(new TidalWhatsNewAdapter3.GroupListener() {
			@Override
			public void onGroupItemClick(int groupPossition, List<TiDalTracksBaseItem> currList) {
				// Every track in the group is converted and null conversions are dropped; then the
				// options dialog opens for the entry at groupPossition, with saving hidden and the
				// artist and track detail entries shown.
				if (currList != null && currList.size() > 0) {
					int size = currList.size();
					List<AlbumInfo> list = new ArrayList<>();
					for (int i = 0; i < size; i++) {
						TiDalTracksBaseItem item = currList.get(i);
						AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
						if (albumInfo != null) {
							list.add(albumInfo);
						}
					}

					updateQueueInDialog(list, groupPossition);
					setSaveVisible(false);
					updateFavoriteVisible();
					setAllowAll(true);
					setArtistDetailVisible(true);
					setTrackDetailVisible(true);
					showOptions(listView35);
				}
			}

			@Override
			public void onGroupMoreClick(int pos, TidalWhatsNewMainItem parent) {
				// Same as onMoreClick but opens the list-view page instead of the grid page.
				FragTabMyMusicListViewTracks f = new FragTabMyMusicListViewTracks();
				f.setTabData(Arrays.asList(artistItem), titleView.getText().toString(), parent.mTrackType);
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicGroupViewTracks.this);

			}

			@Override
			public void onGroupTypeClick(int groupPossition, String type) {
				// Starts playing tracksList at this index, whatever section type was tapped.
				playAll(groupPossition);
			}
		});
	}

	private void applyColors() {
	}

	private Button favoriteButton = null;
	private Button presetButton = null;
	private Button playButton = null;
	private ListView listView35 = null;

	private TidalWhatsNewAdapter3 adapter = null;

	private boolean isFavorite = false;

	private TiDalGetUserInfoItem userInfo = null;

	/**
	 * Shared by the title-bar buttons and the header buttons; the view that was tapped is found by
	 * reference comparison.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v == backButton) {
				if (FeatureFlags.autoRefresh) {
					onRefresh();
				}
				FragmentUtils.popBackStack(getHostActivity());
			} else if (v == moreButton) {
				FragTiDalSearchMain f = new FragTiDalSearchMain();
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
				FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicGroupViewTracks.this);
			} else if (v == presetButton) {
				playPreset();
			} else if (v == playButton) {
				togglePlayback();
			} else if (v == favoriteButton) {
				// isFavorite decides whether the tap removes the artist from favorites or adds it.
				if (isFavorite) {
					removeFromFavorites();
				} else {
					addToFavorites3();
				}
			}
		}
	};

	/**
	 * When a track of this artist is already playing, the tap moves STOPPED to PLAYING, PLAYING to
	 * PAUSED_PLAYBACK and PAUSED_PLAYBACK to PLAYING. The new status is stored locally and drawn
	 * at once, without waiting for the device. Any other status is written back unchanged. When
	 * nothing of this artist is playing, every track plays from the first.
	 */
	private void togglePlayback() {
		DeviceItem wiimuDeviceItem = WAApplication.applicationInstance.currentDevice;
		if (wiimuDeviceItem == null) {
			return;
		}
		DeviceInfoExt deviceInfoExt = wiimuDeviceItem.devInfoExt;

		if (isCurrentAlbumPlaying()) {
			String curr = deviceInfoExt.getDlnaPlayStatus();
			if (curr.equals("STOPPED")) {
				DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
				// Returning here leaves both the stored status and the icon as they were.
				if (dlnaService == null) {
					return;
				}
				dlnaService.play();
				curr = "PLAYING";
			} else if (curr.equals("PLAYING")) {
				DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
				if (dlnaService == null) {
					return;
				}
				dlnaService.pause();
				curr = "PAUSED_PLAYBACK";
			} else if (curr.equals("PAUSED_PLAYBACK")) {
				DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
				if (dlnaService == null) {
					return;
				}
				dlnaService.play();
				curr = "PLAYING";
			}
			deviceInfoExt.setDlnaPlayStatusByLocal(curr);
			updatePlayButton(curr);
		} else {
			playAll(0);
		}
	}

	/**
	 * With autoRefresh on, a progress dialog is shown. onRefresh runs after 15 * 1000 = 15000 ms
	 * whether or not the reply has come. The removal reply goes to favoriteCallback.
	 */
	private void removeFromFavorites() {
		if (FeatureFlags.autoRefresh) {
			progressDialogItem.cxt = getHostActivity();
			progressDialogItem.message = "";
			progressDialogItem.visible = true;
			progressDialogItem.bNavigationBackClick = true;
			progressDialogItem.bAutoDefineDialog = true;
			onProgItemClick(progressDialogItem);
		}
		handler42.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.autoRefresh) {
					onRefresh();
				}
			}
		}, 15 * 1000);

		setEmptyVisible(false);

		String strId = artistItem.id + "";
		TidalService.submitAction(userInfo.userId, "artists", strId, userInfo.sessionId, favoriteCallback);
	}

	/**
	 * Saves the converted tracks as a preset. The preset's search URL asks for the artist's top
	 * tracks at offset 0 with 50 items, its image is the first track's art, and its queue name is
	 * the artist name followed by the local time.
	 */
	private void playPreset() {
		if (tracksList != null && tracksList.size() > 0) {

			List<AlbumInfo> list = new ArrayList<>();

			int size = tracksList.size();
			for (int i = 0; i < size; i++) {
				TiDalTracksBaseItem item = tracksList.get(i);
				AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
				if (albumInfo != null) {
					list.add(albumInfo);
				}
			}

			String url = TidalUrlBuilder.topTracksUrl("artists", artistItem.id + "", 0, 50);
			String title = artistItem.name;
			PresetModeItem presetModeItem = new PresetModeItem();
			presetModeItem.activity = getHostActivity();
			presetModeItem.parent = listView35;
			presetModeItem.search_id = 0;
			presetModeItem.searchUrl = url;
			presetModeItem.title = title;
			presetModeItem.search_page = 0;
			presetModeItem.page_count = 0;
			presetModeItem.strImgUrl = list.get(0).albumArtURI;
			presetModeItem.albumlist = list;
			presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
			presetModeItem.sourceType = "Tidal";
			presetModeItem.isRadio = false;
			saveAlbumPreset(presetModeItem);
		}
	}

	// Per instance; sections are rebuilt once the finished count reaches the total
	private int totalRequests = 0, completedRequests = 0;

	/**
	 * Same flow as removeFromFavorites, but it sets the "artistId" field on the user's "artists"
	 * list, and the reply goes to addFavoriteCallback.
	 */
	private void addToFavorites3() {
		if (FeatureFlags.autoRefresh) {
			progressDialogItem.cxt = getHostActivity();
			progressDialogItem.message = "";
			progressDialogItem.visible = true;
			progressDialogItem.bNavigationBackClick = true;
			progressDialogItem.bAutoDefineDialog = true;
			onProgItemClick(progressDialogItem);
		}
		handler42.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.autoRefresh) {
					onRefresh();
				}
			}
		}, 15 * 1000);

		setEmptyVisible(false);

		String strId = artistItem.id + "";
		TidalService.updatePlaylistField(userInfo.userId, "artists", "artistId", strId, userInfo.sessionId, addFavoriteCallback);
	}

	private void loadHeaderImage(final String url) {
		ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode, (int) getResources().getDimension(R.dimen.width_150));
		ImageLoadConfig customConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_017)
				.setErrorResId(R.drawable.sourcemanage_tidalhome_017)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
				.setSize(size)
				.build();

		// On success the bitmap is blurred into the header image; on error the header falls back
		// to the placeholder drawable.
		GlideMgtUtil.loadBitmap(getContext(), url, customConfig, new BitmapLoadingListener() {
			@Override
			public void onError() {
				CoverImageLoader.load(headerImage, getHostActivity(), R.drawable.sourcemanage_tidalhome_017);
			}

			@Override
			public void onSuccess(Bitmap bitmap) {
				BlurBannerUtil.setBlurBanner(headerImage, bitmap);
			}
		});
	}

	/**
	 * A track counts as playing only when its title, album and artist all equal the device's
	 * current albumInfo. The first match ends the search.
	 */
	private boolean isCurrentAlbumPlaying() {
		DeviceItem wiimuDeviceItem = WAApplication.applicationInstance.currentDevice;
		if (wiimuDeviceItem == null) {
			return false;
		}
		DeviceInfoExt deviceInfoExt = wiimuDeviceItem.devInfoExt;

		// Without a track list nothing from this artist can be matched as playing.
		List<TiDalTracksBaseItem> list = this.tracksList;
		if (list == null) {
			return false;
		}
		for (int i = 0; i < list.size(); i++) {
			TiDalTracksBaseItem item = list.get(i);
			if (deviceInfoExt.albumInfo.title.equals(item.title)
					&& deviceInfoExt.albumInfo.album.equals(item.album)
					&& deviceInfoExt.albumInfo.artist.equals(item.artist)) {
				return true;
			}
		}
		return false;
	}

	private ImageView headerImage = null;
	private View headerView = null;

	/**
	 * Returns null without an attached activity. The header's width is drawerMode and its height
	 * is drawerMode * 2 / 5 in integer math; for example, 1080 gives 2160 / 5 = 432.
	 */
	private View createHeaderView() {
		if (getHostActivity() == null) {
			return null;
		}
		LayoutInflater inflater = LayoutInflater.from(getHostActivity());
		View view = inflater.inflate(R.layout.item_album_header_001, null);

		ListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode, WAApplication.applicationInstance.drawerMode * 2 / 5);
		view.setLayoutParams(params);

		headerImage = (ImageView) view.findViewById(R.id.vcontent_header_img);
		favoriteButton = (Button) view.findViewById(R.id.vheart);
		presetButton = (Button) view.findViewById(R.id.vpreset);
		playButton = (Button) view.findViewById(R.id.vplay);
		// INVISIBLE rather than GONE, so the button keeps its place in the header layout.
		if (FeatureFlags.hidePresetButton) {
			if (presetButton != null) {
				presetButton.setVisibility(View.INVISIBLE);
			}
		}

		// The placeholder shows until the picture request below resolves.
		headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);

		if (artistItem != null) {
		// The picture URL is stored on artistItem and the image load runs on the handler thread;
		// on failure the placeholder is set again.
		TidalService.fetchArtistPicture(artistItem.id + "", new TidalService.StringCallback() {
			@Override
			public void onSuccess(final String imgUrl) {
				if (handler42 == null)
					return;
				handler42.post(new Runnable() {
					@Override
					public void run() {
						artistItem.imgUrl = imgUrl;
						loadHeaderImage(imgUrl);
					}
				});
			}

			@Override
			public void onError(Throwable t) {
				if (handler42 == null)
					return;
				handler42.post(new Runnable() {
					@Override
					public void run() {
						headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
					}
				});
			}
		});
		}

		// The favorite button is drawn in its default state until artistTracksCallback works out
		// isFavorite.
		favoriteButton.setVisibility(View.VISIBLE);
		if (FeatureFlags.hideFavoriteButton) {
			favoriteButton.setVisibility(View.INVISIBLE);
		}
		favoriteButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		presetButton.setOnClickListener(clickListener);

		return view;
	}

	/**
	 * Converts tracksList, dropping null conversions, and plays the list from firstIndex. The
	 * queue source is named after the page title and carries the top-tracks URL with 50 items.
	 * isLogin is 1 with the user id only when the current user's msg equals "Auto_Define";
	 * otherwise it is 0. Does nothing when there are no tracks.
	 */
	private void playAll(int firstIndex) {
		if (tracksList != null && tracksList.size() > 0) {

			int size = tracksList.size();
			List<AlbumInfo> list = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				TiDalTracksBaseItem item = tracksList.get(i);
				AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
				if (albumInfo != null) {
					list.add(albumInfo);
				}
			}
			String title = titleView.getText().toString();
			String url = TidalUrlBuilder.topTracksUrl("artists", artistItem.id + "", 0, 50);

			SourceItemBase item = new SourceItemBase();
			item.Name = title;
			item.Source = "Tidal";
			item.SearchUrl = url;
			item.isRadio = false;

			TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
			if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
				item.isLogin = 1;
				item.userID = userInfo.userId;
			} else {
				item.isLogin = 0;
			}

			DlnaPlaybackHelper.playAlbumListWithCallback(item, list, firstIndex);
			resetPagerTitle();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Section loading and the favorite lookup both need the artist id.
		if (artistItem != null) {
			loadAllSections();
			loadArtistTracks();
		} else {
			setEmptyVisible(true);
		}
	}

	/**
	 * Only "artists" is assigned, so the artist branches in checkFavorite, loadArtistTracks and
	 * the favorite callbacks are the ones taken.
	 */
	private String listType = "artists";
	private List<TiDalTracksBaseItem> lastTracks = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The root view is inflated once and reused. When it is reused, it is first detached from its
	 * old parent, since a view with a parent cannot be added to another. The three setup steps
	 * then run again against it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, null);
		} else {
			if (rootView.getParent() != null) {
				ViewGroup viewGroup = (ViewGroup) rootView.getParent();
				viewGroup.removeView(rootView);
			}
		}
		onLayoutReady();
		onViewsReady();
		showContent();
		return rootView;
	}

	/**
	 * Gets the user's "artists" list. On error isFavorite keeps its old value, and the button is
	 * redrawn to match it.
	 */
	TidalService.TrackListCallback artistTracksCallback = new TidalService.TrackListCallback() {

		@Override
		public void onError(Throwable t) {
			updateFavoriteButton();
		}

		@Override
		public void onTracks(String listType, int nextOffset, final List<TiDalTracksBaseItem> items) {
			if (handler42 == null)
				return;
			handler42.post(new Runnable() {
				@Override
				public void run() {
					// Runs on the handler thread, so isFavorite and lastTracks are only written
					// there.
					isFavorite = checkFavorite(items);
					updateFavoriteButton();
				}
			});
		}
	};

	/**
	 * Also stores the reply in lastTracks. Returns true when any item's Singer_ID equals the
	 * artist id; for example, id 42 and an item with Singer_ID 42 gives true. A null reply gives
	 * false.
	 */
	private boolean checkFavorite(List<TiDalTracksBaseItem> items) {
		lastTracks = items;
		if (lastTracks == null) {
			return false;
		}

		int size = lastTracks.size();
		for (int i = 0; i < size; i++) {
			TiDalTracksBaseItem item = lastTracks.get(i);
			if (listType.equals("artists") && artistItem.id == item.Singer_ID) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Replacing the adapter items and refreshing the play icon happen in one posted runnable,
	 * after any runnable posted earlier.
	 */
	private void showSections(final List<TidalWhatsNewMainItem> items) {
		if (handler42 == null)
			return;
		handler42.post(new Runnable() {
			@Override
			public void run() {
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
				refreshPlayStatus();
			}
		});
	}

	/**
	 * Builds the sections in a fixed order: Tracks (mShowNum 3), then ALBUMS, EPSANDSINGLES and
	 * COMPILATIONS (mShowNum 4 each). These type strings must match the ones routed in
	 * sectionsCallback and compared in onTypeClick.
	 */
	private void buildSections() {
		List<TidalWhatsNewMainItem> list = new ArrayList<>();
		if (tracksList != null) {
			TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
			item.mShowNum = 3;
			item.mTrackType = "Tracks";
			item.mCurrList.addAll(tracksList);
			list.add(item);
		} else {
			// Without tracks the header is removed, since its play and preset buttons act only on
			// tracksList.
			if (headerView != null) {
				listView35.removeHeaderView(headerView);
			}
		}
		if (albumsList != null) {
			TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
			item.mShowNum = 4;
			item.mTrackType = "ALBUMS";
			item.mCurrList.addAll(albumsList);
			list.add(item);
		}

		if (epsAndSinglesList != null) {
			TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
			item.mShowNum = 4;
			item.mTrackType = "EPSANDSINGLES";
			item.mCurrList.addAll(epsAndSinglesList);
			list.add(item);
		}

		if (compilationsList != null) {
			TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
			item.mShowNum = 4;
			item.mTrackType = "COMPILATIONS";
			item.mCurrList.addAll(compilationsList);
			list.add(item);
		}

		showSections(list);

		if (FeatureFlags.autoRefresh) {
			onRefresh();
		}
	}

	/**
	 * The request is posted, so it starts after the message that is running now. It asks for the
	 * first 100 entries of the user's "artists" list, with 320x214 images.
	 */
	private void loadArtistTracks() {
		if (handler42 == null)
			return;
		handler42.post(new Runnable() {
			@Override
			public void run() {
				if (listType.equals("artists")) {
					int offset = 0;
					int max = 100;
					TidalService.fetchTypedPage(userInfo.userId, "artists", userInfo.sessionId, "320x214", offset, max, artistTracksCallback);
				}
			}
		});

	}

	/**
	 * Shared by all four section requests. completedRequests is incremented on whatever thread
	 * delivers the reply.
	 */
	TidalService.TrackListCallback sectionsCallback = new TidalService.TrackListCallback() {

		@Override
		public void onError(Throwable t) {
			// Failures advance the count too, so one failed section does not stop the
			// others from being counted. A failure toggles the empty view, and the last reply
			// to finish, failed or not, builds the sections.
			completedRequests++;
			if (handler42 == null) {
				if (FeatureFlags.autoRefresh) {
					onRefresh();
				}
				return;
			}

			// buildSections posts its showSections runnable before the empty-view runnable below.
			// On the same handler the new items are therefore set before the empty check reads
			// them.
			if (completedRequests >= totalRequests) {
				buildSections();
			}

			handler42.post(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.autoRefresh) {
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
		public void onTracks(String listType, int nextOffset, List<TiDalTracksBaseItem> items) {
			completedRequests++;
			if (handler42 == null) {
				if (FeatureFlags.autoRefresh) {
					onRefresh();
				}
				return;
			}

			if (listType.equals("Tracks")) {
				tracksList = items;
			} else if (listType.equals("ALBUMS")) {
				albumsList = items;
			} else if (listType.equals("EPSANDSINGLES")) {
				epsAndSinglesList = items;
			} else if (listType.equals("COMPILATIONS")) {
				compilationsList = items;
			}

			// Sections are built once all four replies of this load, failed or not, have been
			// counted.
			if (completedRequests >= totalRequests) {
				buildSections();
			}
		}
	};

	/**
	 * The counters are reset before the four requests start; otherwise a count left over from an
	 * earlier load could trigger an early build. The Tracks request uses fetchTracksWithHeaders
	 * with 320x320 images, and the other three use fetchTrackPage with 160x160 images, each asking
	 * for 50 items from offset 0.
	 */
	private void loadAllSections() {
		if (artistItem == null)
			return;

		if (FeatureFlags.autoRefresh) {
			progressDialogItem.cxt = getHostActivity();
			progressDialogItem.message = "";
			progressDialogItem.visible = true;
			progressDialogItem.bNavigationBackClick = true;
			progressDialogItem.bAutoDefineDialog = true;
			onProgItemClick(progressDialogItem);
		}
		handler42.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.autoRefresh) {
					onRefresh();
				}
			}
		}, 15 * 1000);

		setEmptyVisible(false);

		totalRequests = 4;
		completedRequests = 0;

		int offset = 0;
		int max = 50;

		TidalService.fetchTracksWithHeaders("artists", artistItem.id + "", "320x320", "Tracks", offset, max, sectionsCallback);

		TidalService.fetchTrackPage("artists", artistItem.id + "", "160x160", "ALBUMS", offset, max, sectionsCallback);

		TidalService.fetchTrackPage("artists", artistItem.id + "", "160x160", "EPSANDSINGLES", offset, max, sectionsCallback);

		TidalService.fetchTrackPage("artists", artistItem.id + "", "160x160", "COMPILATIONS", offset, max, sectionsCallback);
	}

	/**
	 * Posted, so it can be called from a reply thread; the icon follows isFavorite at the moment
	 * the runnable runs.
	 */
	private void updateFavoriteButton() {
		if (handler42 == null)
			return;
		handler42.post(new Runnable() {
			@Override
			public void run() {
				if (isFavorite) {
					favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
				} else {
					favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
				}
			}
		});
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK both show the pause drawable and PLAYING shows the play
	 * drawable; any other status leaves the icon as it is.
	 */
	private void updatePlayButton(final String status) {
		handler42.post(new Runnable() {
			@Override
			public void run() {
				if (status.equals("STOPPED")) {
					playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
				} else if (status.equals("PLAYING")) {
					playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
				} else if (status.equals("PAUSED_PLAYBACK")) {
					playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
				}
			}
		});
	}

	/**
	 * Reply to removeFromFavorites. On success it notifies TidalNotifier with an artist-list
	 * message (only while an activity is attached), flips isFavorite, sets the heart icon and
	 * shows the delete-success toast. On error only the failure toast appears.
	 */
	TidalService.StringCallback favoriteCallback = new TidalService.StringCallback() {

		@Override
		public void onSuccess(String data) {
			if (handler42 == null)
				return;
			handler42.post(new Runnable() {
				@Override
				public void run() {
					if (getHostActivity() != null) {
						MessageItem item = null;
						if (listType.equals("artists"))
							item = new MessageItem(MessageType.Type_My_Music_Artist);
						TidalNotifier.getInstance().notifyItemChanged(item);
					}

					isFavorite = !isFavorite;
					favoriteButton.setBackgroundResource(R.drawable.select_icon_heart);
					if (FeatureFlags.autoRefresh) {
						onRefresh();
					}

					WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Delete_success"));
				}
			});
		}

		@Override
		public void onError(Throwable t) {
			if (handler42 == null)
				return;
			handler42.post(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.autoRefresh) {
						onRefresh();
					}
					WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
				}
			});
		}
	};

	/**
	 * Reply to addToFavorites3. On success it sends the same artist-list notification, flips
	 * isFavorite and shows the selected favorite icon. On error only the failure toast appears.
	 */
	TidalService.StringCallback addFavoriteCallback = new TidalService.StringCallback() {

		@Override
		public void onSuccess(String data) {
			if (handler42 == null)
				return;
			handler42.post(new Runnable() {
				@Override
				public void run() {
					if (getHostActivity() != null) {
						MessageItem item = null;
						if (listType.equals("artists"))
							item = new MessageItem(MessageType.Type_My_Music_Artist);
						TidalNotifier.getInstance().notifyItemChanged(item);
					}

					isFavorite = !isFavorite;
					if (FeatureFlags.autoRefresh) {
						onRefresh();
					}
					favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
					WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_successfully"));
				}
			});
		}

		@Override
		public void onError(Throwable t) {
			if (handler42 == null)
				return;
			handler42.post(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.autoRefresh) {
						onRefresh();
					}
					WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
				}
			});
		}
	};

	@Override
	public void update(Observable o, Object arg) {
		super.update(o, arg);
		if (arg instanceof MessageMenuObject) {
			MessageMenuObject menuObject = ((MessageMenuObject) arg);
			// Reposting the existing items reruns refreshPlayStatus, so the play icon catches up
			// with changes made while the page was hidden.
			if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				if (adapter != null) {
					showSections(adapter.getItems());
				}
			}
		}
	}

	/**
	 * While tracks are loaded, the icon follows the device's status when one of them is playing,
	 * and shows the STOPPED look otherwise. With no current device it returns before notifying the
	 * adapter; with no tracks it still notifies the adapter.
	 */
	public void refreshPlayStatus() {
		if (tracksList != null && tracksList.size() > 0) {
			DeviceItem wiimuDeviceItem = WAApplication.applicationInstance.currentDevice;
			if (wiimuDeviceItem == null) {
				return;
			}
			DeviceInfoExt deviceInfoExt = wiimuDeviceItem.devInfoExt;

			boolean isPlaying = isCurrentAlbumPlaying();

			if (isPlaying) {
				String curr = deviceInfoExt.getDlnaPlayStatus();
				updatePlayButton(curr);
			} else {
				updatePlayButton("STOPPED");
			}
		}

		if (adapter == null) {
			return;
		}
		adapter.notifyDataSetChanged();

	}
}
