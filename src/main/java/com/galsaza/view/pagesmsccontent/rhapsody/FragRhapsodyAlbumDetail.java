/*
 * Shows one album's detail page: a cover header with queue, play and preset buttons, an info
 * header, and a pull-to-refresh list of the album's tracks. The caller hands in an Album with
 * setAlbum before the view is built, and onCreateView builds the views only once. After the entry
 * animation, a delayed request fetches the full album. AlbumCallback then fills the info header
 * and the adapter and syncs the play icon with the current device; in member mode it also starts a
 * library-tracks request handled by TracksCallback. Taps open the options dialog, start playback
 * on the device, save a preset, or, when opened from the alarm picker, hand a context item back to
 * that activity.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.PairResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.RhapsodyTrackAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import config.FeatureFlags;
import config.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyAlbumDetail extends FragRhapsodyBase {
	View topBar;
	private Button backButton = null;
	private TextView titleText = null;
	private Button moreButton = null;

	private Album album = null;
	/**
	 * Id of the track to scroll to once tracks arrive; null or empty means no scrolling.
	 */
	private String targetTrackId = null;
	private FragRhapsodyMemberData memberData;
	/**
	 * True when the album comes from the user's library: request URLs switch to the library tracks
	 * URL and onAlbumSaved reports back to memberData.
	 */
	private boolean fromMember = false;
	/**
	 * Set by addAlbumToQueue so that option 2 opens the playlist picker for the whole album
	 * instead of the inherited action; cleared by the track listener and after use.
	 */
	private boolean pendingPlaylist = false;

	private View listHeader = null;
	private Button optionButton = null;
	private Button presetButton = null;
	private ImageView playButton = null;
	private ImageView headerImage = null;

	// info header
	private View infoHeader = null;
	private TextView nameText = null;
	private TextView tagText = null;
	private ImageButton viewMoreButton = null;
	private TextView artistText = null;
	private TextView releaseDateText = null;
	private TextView labelText = null;

	private LayoutInflater inflater = null;
	private RhapsodyTracksAdapter tracksAdapter = null;
	/**
	 * Menu listener for one track row: converts the whole displayed list into queue entries so the
	 * dialog knows the tapped position, loads favorite and library state for that track, then
	 * shows options 2 and 10 and hides 9, 13 and 14.
	 */
	RhapsodyTrackAdapter.OnItemClickListener2 tracksListener = new RhapsodyTrackAdapter.OnItemClickListener2() {
		@Override
		public void onItemClick3(int position, List<Tracks> list) {
			if (list == null || list.size() == 0) {
				return;
			}

			List<AlbumInfo> queue = new ArrayList<AlbumInfo>();
			for (Tracks tracks : list) {
				queue.add(RhapsodyAlbumInfo.convert(tracks, getSourceName()));
			}
			updateQueueInDialog(queue, position);
			setOptionVisible(2, true);
			updateTrackFavoriteState(list.get(position));
			loadTrackFavoriteState(list.get(position));
			updateTrackLibraryState(list.get(position));
			loadTrackLibraryState(list.get(position));
			updateSongListMenu();
			setOptionVisible(9, false);
			setOptionVisible(10, true);
			setOptionVisible(13, false);
			setOptionVisible(14, false);
			// A track menu must not trigger the album playlist path in onOption2Selected.
			pendingPlaylist = false;
			showOptions(rootView);
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Pops the parent fragment's back stack when nested, otherwise the host activity's.
			if (v == backButton) {
				if (getParentFragment() != null)
					FragmentUtils.popBackStack(getParentFragment());
				else
					com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());

			} else if (v == moreButton) {
				FragRhapsodySearch fragSearch = new FragRhapsodySearch();
				if (getParentFragment() != null)
					FragmentUtils.replaceFragment(getParentFragment(), fragSearch, true);
				else
					replaceFragment2(getHostActivity(), R.id.vfrag, fragSearch, true);
			} else if (v == viewMoreButton) {
				// The artist page needs an artist object, so the tap is ignored without one.
				if (album.artist == null)
					return;
				FragRhapsodyArtistDetail fragDetail = new FragRhapsodyArtistDetail();
				fragDetail.setArtist(album.artist);
				if (getParentFragment() != null)
					FragmentUtils.replaceFragment(getParentFragment(), fragDetail, true);
				else
					replaceFragment2(getHostActivity(), R.id.vfrag, fragDetail, true);
			} else if (v == optionButton) {
				addAlbumToQueue();
			} else if (v == playButton) {
				playAlbum();
			} else if (v == presetButton) {
				addToPresets();
			}
		}
	};

	private void playAlbum() {
		// When picking alarm music nothing plays; the album's tracks URL is returned to the alarm
		// activity, starting at the first track.
		if (fromAlarm) {
			if (album != null) {
				List<Tracks> list = album.tracks;
				if (list != null && list.size() != 0) {
					SourceItemBase sourceItem = new SourceItemBase();
					sourceItem.Name = album.name;
					sourceItem.Source = getSourceName();

					// The library URL template takes only the album id, while the catalog template
					// takes the id and a key.
					if (fromMember) {
						sourceItem.SearchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
					} else {
						sourceItem.SearchUrl = String.format(ApiUrls.getAlbumTracksUrl(), album.id, "YOUR_NAPSTER_API_KEY");
					}

					playSourceItem(sourceItem, 0);
				}
			}
			return;
		}

		// DLNA play
		DeviceItem device = WAApplication.applicationInstance.currentDevice;
		if (device == null)
			return;

		DeviceInfoExt info = device.devInfoExt;
		// If the device is already playing a track of this album, the button toggles: STOPPED or
		// PAUSED_PLAYBACK starts play, PLAYING pauses. Any other status is stored and redrawn
		// unchanged.
		if (syncDlnaPlayback(album.tracks)) {
			String status = info.getDlnaPlayStatus();
			if (status.equals("STOPPED")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null)
					return;

				provider.play();
				status = "PLAYING";
			} else if (status.equals("PLAYING")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null)
					return;

				provider.pause();
				status = "PAUSED_PLAYBACK";
			} else if (status.equals("PAUSED_PLAYBACK")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null)
					return;

				provider.play();
				status = "PLAYING";
			}

			// Stores the new status locally, so the icon and later syncs see it before the device
			// reports back.
			info.setDlnaPlayStatusByLocal(status);
			updatePlayIcon(status);
		} else {
			// When checkSubscription returns true, playback does not start.
			if (checkSubscription()) {
				return;
			}

			if (album != null) {
				List<Tracks> list = album.tracks;
				if (list != null && list.size() != 0) {
					NapsterSourceItem sourceItem = new NapsterSourceItem();
					sourceItem.Name = album.name;
					sourceItem.Source = getSourceName();
					sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
					if (fromMember) {
						sourceItem.SearchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
					} else {
						sourceItem.SearchUrl = String.format(ApiUrls.getAlbumTracksUrl(), album.id, "YOUR_NAPSTER_API_KEY");
					}

					RhapsodyGetUserInfoItem userInfo2 = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
					// isLogin is 1 only when the stored login info's msg equals "Auto_Define";
					// userID then carries that entry's username.
					if (userInfo2 != null && userInfo2.msg != null && userInfo2.msg.equals("Auto_Define")) {
						sourceItem.isLogin = 1;
						sourceItem.userID = userInfo2.username;
					} else {
						sourceItem.isLogin = 0;
					}

					// Records the album in the "Recently played" directory before playback starts.
					FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played",
							"favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(album.covert2PlayItem(), sourceItem.SearchUrl));
					// Only the source item carries the album's tracks URL; the list passed holds
					// one default AlbumInfo, and playback starts at index 0.
					DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, Arrays.asList(new AlbumInfo()), 0);

					showNowPlaying(true);
				}
			}
		}
	}

	private void addToPresets() {
		if (album == null)
			return;

		PresetModeItem item = new PresetModeItem();
		item.activity = getHostActivity();
		item.parent = rootView;

		// The preset is described by its tracks URL, title, cover and source; the paging fields
		// are zero and albumlist, Url and Metadata stay null.
		item.search_id = 0L;

		if (fromMember) {
			item.searchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
		} else {
			item.searchUrl = String.format(ApiUrls.getAlbumTracksUrl(), album.id, "YOUR_NAPSTER_API_KEY");
		}

		item.title = album.name;
		item.search_page = 0;
		item.page_count = 0;
		item.strImgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
		item.albumlist = null;
		item.queueName = album.name;
		item.sourceType = getSourceName();
		item.Url = null;
		item.Metadata = null;
		item.isRadio = false;

		item.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;

		PubPresetFuc fuc = new PubPresetFuc();
		fuc.savePlayPreset(item);
	}

	/**
	 * Runs from onLayoutReady, so inflater and listView must already be set. Without an album no
	 * headers or adapter are added, and tracksAdapter stays null.
	 */
	private void initListHeader() {
		listHeader = inflater.inflate(R.layout.rhapsody_header_layout, null);
		// Width comes from drawerMode and height from the width_150 dimension.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode, resources.getDimensionPixelOffset(R.dimen.width_150));
		listHeader.setLayoutParams(param);
		headerImage = (ImageView) listHeader.findViewById(R.id.vcontent_header_img);
		optionButton = (Button) listHeader.findViewById(R.id.voption);
		// In alarm mode the queue button keeps its space but is invisible, and the preset button
		// is removed.
		optionButton.setVisibility(fromAlarm ? View.INVISIBLE : View.VISIBLE);
		presetButton = (Button) listHeader.findViewById(R.id.vpreset);
		playButton = (ImageView) listHeader.findViewById(R.id.vplay);

		if (FeatureFlags.hidePreset || fromAlarm) {
			presetButton.setVisibility(View.GONE);
		}

		infoHeader = inflater.inflate(R.layout.rhapsody_header1_layout, null);
		// Stays hidden until bindAlbumInfo fills it, and is hidden again on a failed album
		// request.
		infoHeader.setVisibility(View.INVISIBLE);
		nameText = (TextView) infoHeader.findViewById(R.id.name);
		tagText = (TextView) infoHeader.findViewById(R.id.tag);
		viewMoreButton = (ImageButton) infoHeader.findViewById(R.id.view_more);
		artistText = (TextView) infoHeader.findViewById(R.id.artist_name);
		releaseDateText = (TextView) infoHeader.findViewById(R.id.release_date);
		labelText = (TextView) infoHeader.findViewById(R.id.label);

		nameText.setTextColor(ThemeColors.subtitleColor);
		tagText.setTextColor(ThemeColors.hintColor);
		artistText.setTextColor(ThemeColors.hintColor);
		releaseDateText.setTextColor(ThemeColors.hintColor);
		labelText.setTextColor(ThemeColors.hintColor);

		Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcehome_raphsody_002");
		if (d != null) {
			d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.subtitleColor);
			if (d != null) {
				viewMoreButton.setBackground(d);
			}
		}

		if (album == null)
			return;
		// Cover header first, then info header; onItemClick subtracts this header count from row
		// positions.
		listView.getRefreshableView().addHeaderView(listHeader);
		listView.getRefreshableView().addHeaderView(infoHeader);

		tracksAdapter = new RhapsodyTracksAdapter();
		tracksAdapter.setHideMore(fromAlarm);
		tracksAdapter.setItemClickListener(tracksListener);
		listView.setAdapter(tracksAdapter);

		loadHeaderImage();
	}

	private void loadHeaderImage() {
		if (album == null)
			return;
		String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
		loadStringImage(headerImage, url);
	}

	/**
	 * Treats the timestamp as milliseconds since the epoch and formats with English month names in
	 * the default time zone. For example, 0 in a UTC zone gives "January 1,1970", with no space
	 * after the comma.
	 */
	private String formatReleaseDate(long timestamp) {
		SimpleDateFormat formatter = new SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH);
		Date date = new Date(timestamp);
		String ret = formatter.format(date);
		return ret;
	}

	/**
	 * Returns true only when the device's track source contains this source name and
	 * isTrackPlaying matches one of the given tracks; the icon then shows the device status. With
	 * a matching source and an empty or null list, the icon is set to STOPPED and the method
	 * returns false. Without a device or a matching source it returns false and leaves the icon
	 * alone.
	 */
	private boolean syncDlnaPlayback(List<Tracks> list) {
		// check sync
		DeviceItem device = WAApplication.applicationInstance.currentDevice;
		if (device == null)
			return false;

		DeviceInfoExt info = device.devInfoExt;
		if (info.getDlnaTrackSource().contains(getSourceName())) {
			if (list == null || list.size() == 0) {
				updatePlayIcon("STOPPED");
			} else {
				for (int i = 0; i < list.size(); i++) {
					Tracks tracks = list.get(i);
					if (isTrackPlaying(tracks.id)) {
						String status = info.getDlnaPlayStatus();
						updatePlayIcon(status);
						return true;
					}
				}

			}

			return false;
		} else {
			return false;
		}

	}

	/**
	 * Offers the whole album as one queue entry. Option 2 is shown, options 0, 1 and 3 to 12 are
	 * hidden, and 13 and 14 keep their previous state.
	 */
	private void addAlbumToQueue() {
		if (album == null)
			return;

		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		list.add(RhapsodyAlbumInfo.convert(album));

		updateQueueInDialog(list, 0);
		setOptionVisible(2, true);
		updateAlbumFavoriteState(album);
		loadAlbumFavoriteState(album);
		setOptionsVisible(false, 0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

		pendingPlaylist = true;
		showOptions(rootView);

	}

	/**
	 * Reached only with fromAlarm set, where the host must be an AlarmMusicSelectActivity for the
	 * cast below. lastPlayIndex is one-based: startIndex 0 stores 1, and row 4 stores 5.
	 */
	private void playSourceItem(SourceItemBase item, int startIndex) {

		org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();

		listInfoItem.searchUrl = item.SearchUrl;
		listInfoItem.lastPlayIndex = startIndex + 1;

		AlarmContextItem alarmItem = new AlarmContextItem(getSourceName(), listInfoItem);

		alarmItem.setName(item.Name);
		alarmItem.setAlbum_Cover(item.PicUrl);
		((AlarmMusicSelectActivity)getHostActivity()).saveContextAndFinish(alarmItem);
	}

	/**
	 * Created on first use and reused for later library-track requests.
	 */
	TracksCallback tracksCallback = null;

	/**
	 * Receives the library tracks in member mode and replaces the album's track list with them.
	 */
	class TracksCallback implements ListResultCallback<Tracks> {

		/**
		 * Counts consecutive failures; a success resets it to 0.
		 */
		private int failCount = 0;

		@Override
		public void onSuccess(List<Tracks> result) {
			hideLoading();
			failCount = 0;

			// The adapter, the scroll and the sync all read the new list, so it is assigned first.
			album.tracks = result;
			tracksAdapter.setTracks(album.tracks);

			scrollToTargetTrack(album);
			syncDlnaPlayback(album.tracks);
		}

		@Override
		public void onError(Throwable e) {
			hideLoading();

			failCount++;
			showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NO_Result"));

			if (failCount >= 3) {
			}
		}

	}

	/**
	 * Member mode fills the adapter through setQueue with the detail response's tracks until
	 * TracksCallback calls setTracks.
	 */
	private void setAdapterTracks(List<Tracks> list) {
		tracksAdapter.setQueue(list);
	}

	/**
	 * Shows only the first tag, hiding the tag view when there are none. A null label still shows
	 * the "Label: " prefix with nothing after it.
	 */
	private void bindAlbumInfo(Album album) {
		nameText.setText(album.name);

		titleText.setText(album.name);
		tagText.setVisibility(View.GONE);
		if (album.tags != null && album.tags.tags != null && album.tags.tags.size() > 0) {
			tagText.setText(album.tags.tags.get(0));
			tagText.setVisibility(View.VISIBLE);
		}
		if (album.artist != null) {
			artistText.setText(album.artist.name);
		}
		releaseDateText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Release_Date") + ": " + formatReleaseDate(album.released));
		String label = "";
		if (album.label != null) {
			label = album.label;
		}
		labelText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Label") + ": " + label);
		infoHeader.setVisibility(View.VISIBLE);
	}

	/**
	 * PLAYING shows select_icon_mymusic_play; STOPPED and any unknown status show
	 * select_icon_mymusic_pause; TRANSITIONING adds its own background. The background is cleared
	 * first so that background does not linger on later states. Alarm mode has no play button
	 * state to track.
	 */
	private void updatePlayIcon(String status) {
		if (fromAlarm)
			return;

		playButton.setBackground(null);
		if (status.equals("STOPPED")) {
			playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			playButton.setImageResource(R.drawable.select_icon_mymusic_play);
		} else if (status.equals("TRANSITIONING")) {
			ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
			playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
		} else {
			playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	@Override
	public void showContent() {
		SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
	}

	@Override
	public void onLayoutReady() {
		topBar = rootView.findViewById(R.id.vheader);
		topBar.setVisibility(View.VISIBLE);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleText = (TextView) rootView.findViewById(R.id.vtitle);
		// Shows an empty title until an album is set; bindAlbumInfo later replaces it.
		titleText.setText(album == null ? "" : album.name);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.INVISIBLE);

		// Runs before listView is looked up, and initListHeader needs listView.
		initPageView(rootView);
		listView = (PTRListView) rootView.findViewById(R.id.vlist);
		listView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.vlist_sperator_gray)));
		listView.getRefreshableView().setDividerHeight(0);
		initListHeader();

	}

	/**
	 * Without a pending album request the base class handles option 2.
	 */
	@Override
	public void onOption2Selected() {
		if (!pendingPlaylist) {
			super.onOption2Selected();
		} else {
			// With no tracks nothing happens, and both the flag and the dialog stay as they are.
			if (album.tracks == null || album.tracks.size() == 0)
				return;

			FragRhapsodyMyPlaylists fragPlaylists = new FragRhapsodyMyPlaylists();
			fragPlaylists.setPendingItem(2, null, album);

			if (getParentFragment() != null)
				FragmentUtils.replaceFragment(getParentFragment(), fragPlaylists, true);
			else
				replaceFragment2(getHostActivity(), R.id.vfrag, fragPlaylists, true);

			pendingPlaylist = false;
			if (optionsDialog != null && optionsDialog.isShowing()) {
				optionsDialog.dismiss();
			}
		}
	}

	/**
	 * Must be called before the view is created, since the header setup and the title read it.
	 */
	public void setAlbum(Album album) {
		this.album = album;
	}

	/**
	 * Library mode plus the receiver that onAlbumSaved notifies.
	 */
	public void setMemberMode(boolean enabled, FragRhapsodyMemberData member_data) {
		this.fromMember = enabled;
		this.memberData = member_data;
	}

	public void setTargetTrackId(String id) {
		targetTrackId = id;
	}

	/**
	 * Linear search by id. If nothing matches, the loop ends with i equal to the size, which is
	 * turned into -1 and nothing scrolls. With ids [a, b, c] and target b, i is 1 and
	 * setSelection(1) is called on the list.
	 */
	public void scrollToTargetTrack(Album album) {
		if (StringUtils2.isEmpty(targetTrackId))
			return;

		int i = -1;
		if (album == null || album.tracks == null || album.tracks.size() == 0) {
			return;
		}

		for (i = 0; i < album.tracks.size(); i++) {
			Tracks tracks = album.tracks.get(i);
			if (targetTrackId.equals(tracks.id)) {
				break;
			}
		}
		if (i >= album.tracks.size()) {
			i = -1;
		}

		if (i != -1) {
			listView.getRefreshableView().setSelection(i);
		}
	}

	/**
	 * In catalog mode a successful response replaces album. In member mode the passed album is
	 * kept, only its label is copied, and library tracks are requested separately.
	 */
	class AlbumCallback implements PairResultCallback<Album, String> {
		private int failCount = 0;

		@Override
		public void onError(Throwable e, String albumId) {
			hideLoading();
			failCount++;

			showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NO_Result"));
			// Hides the info header on a failed request.
			infoHeader.setVisibility(View.INVISIBLE);

			if (failCount >= 3) {
			}
		}

		@Override
		public void onSuccess(Album result, String albumId) {
			hideLoading();
			failCount = 0;
			// Clears any empty-state view left by an earlier failure.
			showEmptyLayout(rootView, false, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NO_Result"));

			if (fromMember) {
				if (tracksCallback == null)
					tracksCallback = new TracksCallback();

				// Asynchronous; until it answers, the adapter shows the detail response's tracks.
				RhapsodyService.getAlbumsTracksInLibrary(deviceUuid, result.id, true, tracksCallback);
				album.label = result.label;
				setAdapterTracks(result.tracks);
			} else {
				album = result;
				tracksAdapter.setTracks(result.tracks);
			}

			bindAlbumInfo(result);
			// Uses the response's tracks; in member mode TracksCallback scrolls and syncs again
			// once the library tracks arrive.
			scrollToTargetTrack(result);
			syncDlnaPlayback(result.tracks);
		}
	}

	/**
	 * Created on first use inside the delayed request.
	 */
	AlbumCallback albumCallback;

	/**
	 * Asks for the loading indicator with a 5000 ms delay, then posts the album request 150 ms
	 * later. album must be non-null by now.
	 */
	@Override
	protected void onAnimationFinished() {
		super.onAnimationFinished();

		showLoadingDelayed(5000L);

		handler.postDelayed(new Runnable() {
			public void run() {
				if (albumCallback == null)
					albumCallback = new AlbumCallback();

				if (fromMember) {
					RhapsodyService.getAlbumDetail(album.id, albumCallback);
				} else {
					RhapsodyService.getAlbumDetail(album.id, albumCallback);
				}
			}
		}, 150);
	}

	/**
	 * Only member mode reacts: it leaves this page, then passes the saved album to memberData if
	 * present.
	 */
	@Override
	protected void onAlbumSaved(Album album) {
		if (fromMember) {
			if (getParentFragment() != null)
				FragmentUtils.popBackStack(getParentFragment());
			else
				com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());

			if (memberData != null) {
				memberData.onAlbumSaved(album);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Builds the layout only while rootView is null, so a recreated view reuses the same tree and
	 * listeners. The inflater field must be set before onLayoutReady, whose header setup uses it;
	 * onViewsReady then wires the views it found.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
			this.inflater = LayoutInflater.from(getHostActivity());
			onLayoutReady();
			onViewsReady();
			showContent();
		}
		return rootView;

	}

	/**
	 * When a fragment-hide message arrives, rows and the play icon are refreshed on the handler's
	 * thread.
	 */
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
			if (handler == null)
				return;
			
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (tracksAdapter != null)
						tracksAdapter.notifyDataSetChanged();
					// A null album track list is passed as is; syncDlnaPlayback treats null like
					// an empty list.
					syncDlnaPlayback(album.tracks);
				}
			});
		}
	}

	/**
	 * One click listener serves all header and top-bar buttons; rows get their own listener.
	 */
	@Override
	public void onViewsReady() {
		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		viewMoreButton.setOnClickListener(clickListener);
		optionButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		presetButton.setOnClickListener(clickListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (checkSubscription()) {
					return;
				}
				
				// Row positions include the header views: with two headers, position 2 is track
				// index 0.
				int index = position - listView.getRefreshableView().getHeaderViewsCount();

				// Taps on headers or out-of-range rows are ignored.
				if (album == null || album.tracks == null || album.tracks.size() == 0 || index < 0 || index >= album.tracks.size())
					return;

				NapsterSourceItem sourceItem = new NapsterSourceItem();
				sourceItem.Name = album.name;
				sourceItem.Source = getSourceName();
				sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
				if (fromMember) {
					sourceItem.SearchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
				} else {
					sourceItem.SearchUrl = String.format(ApiUrls.getAlbumTracksUrl(), album.id, "YOUR_NAPSTER_API_KEY");
				}

				// In alarm mode the cover URL is attached and the selection is handed back instead
				// of played.
				if (fromAlarm) {
					sourceItem.PicUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
					playSourceItem(sourceItem, index);
				} else {
					RhapsodyGetUserInfoItem userInfo2 = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
					if (userInfo2 != null && userInfo2.msg != null && userInfo2.msg.equals("Auto_Define")) {
						sourceItem.isLogin = 1;
						sourceItem.userID = userInfo2.username;
					} else {
						sourceItem.isLogin = 0;
					}

					// Builds one default entry per track, so index picks the starting track within
					// a list of the album's length.
					List<AlbumInfo> list = new ArrayList<AlbumInfo>();
					for (int i = 0; i < album.tracks.size(); i++) {
						list.add(new AlbumInfo());
					}
					FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played",
							"favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(album.covert2PlayItem(), sourceItem.SearchUrl));
					DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, list, index);

					showNowPlaying(true);
				}
			}
		});
	}

}
