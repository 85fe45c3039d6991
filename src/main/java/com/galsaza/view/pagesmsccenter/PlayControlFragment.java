/*
 * Drives the now-playing control screen for the selected speaker. It reads playback state from the
 * current device's DeviceInfoExt and shows title, artist, album, cover, progress, source icon,
 * button states, play mode and favorite state. Refreshes arrive three ways: broadcasts caught by
 * playControlReceiver while resumed, AlbumInfoNotifier observer callbacks between onCreate and
 * onDestroy, and direct calls to updateAllUI. User actions flow back through clickListener,
 * seekBarListener and the thumb-rating listeners, which send commands to the current
 * DlnaServiceProvider or a favorites store and then write the expected state locally without
 * waiting for the device. findViews must run before setListeners and setupLayout, as onCreateView
 * does.
 */
package com.galsaza.view.pagesmsccenter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zalsabex.SkinUtils;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.douban.DoubanLogin;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.prime.PrimeCommands;
import com.galsaza.action.prime.bean.StationsTrackDefintion;
import com.galsaza.action.vtuner.PlayListListener;
import com.galsaza.action.vtuner.VTunerActionListener;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.LanguageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.didl.SourceMatcher;

/**
 * PlayControl Fragment
 */
public class PlayControlFragment extends BasePlayView implements Observer {
	/**
	 * Bundle keys that pick the branch in messageHandler; senders and the handler must use these
	 * same static strings.
	 */
	private static String changeVolumeKey = "change volume";
	private static String sendVolumeKey = "send volume";
	private static String deviceKey = "device";
	private static String volumeKey = "volume";
	private static String closeVolumeWindowKey = "close volume window";

	/**
	 * Inflated once and reused across onCreateView calls; every findViews lookup goes through it.
	 */
	View rootView;

	Button collapseButton;

	/**
	 * Title TextView
	 *
	 */
	private TextView titleText;

	/**
	 * The progress timing text
	 *
	 */
	TextView timeTickText;
	/**
	 * The progress time of the end of the text
	 *
	 */
	TextView timeTotalText;
	/**
	 * Song progress bar; dragging it seeks the current track
	 *
	 */
	SeekBar seekBar;
	/**
	 * Non-draggable progress bar
	 *
	 */
	ProgressBar noDragProgressBar;

	/**
	 * Previous, next and play/pause buttons
	 *
	 */
	ImageView previousIcon, nextIcon, playIcon;
	/**
	 * Play mode button
	 *
	 */
	ImageView playModeIcon;
	/**
	 * More menu
	 *
	 */
	ImageView moreIcon;
	/**
	 * Favorites
	 *
	 */
	ImageView favoriteIcon;
	/**
	 * Current play list
	 *
	 */
	ImageView songListIcon;


	/**
	 * Favorites store created in onCreate and used for the local favorites table and the station
	 * table, so it must exist before any favorite click or updateFavoriteState call.
	 */
	AlbumInfoDao favoriteAction;

	/**
	 * Cover box
	 *
	 */
	RelativeLayout coverBox, timeBox;


	TextView sourceTitleText;
	TextView qualityText = null;


	private ImageView arrowSourceIcon = null;
	RelativeLayout volumeLayout = null;

	/**
	 * Cover image
	 *
	 */
	private ImageView ihrImage = null;

	/**
	 * Application resources, set in findViews; setupSeekBarStyle and the play-mode icon setters
	 * read drawables and colors from it.
	 */
	Resources resources = null;
	ImageView shadowImage;
	Button backButton;
	ImageView backImage, sourceIcon;

	/**
	 * Both containers are looked up in findViews; closing the volume bubble clears the center
	 * container, hides the volume container and re-enables moreIcon.
	 */
	private RelativeLayout bubbleCenterContainer = null; // center position
	private RelativeLayout bubbleVolumeContainer = null; // Volume button position

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the fragment,
	 * and every Runnable posted below runs there. A message carries a Bundle, and the first true
	 * key among changeVolumeKey, sendVolumeKey and closeVolumeWindowKey selects the action.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			// A changeVolumeKey message re-enters hideBubbleDelayed, which keeps reposting itself
			// every 10 ms until its hide window has passed.
			if (b.getBoolean(changeVolumeKey)) {
				hideBubbleDelayed();
			} else if (b.getBoolean(sendVolumeKey)) {
				// A sendVolumeKey message must carry a Serializable DeviceItem under deviceKey and
				// the level under volumeKey.
				final DeviceItem device = (DeviceItem) b.getSerializable(deviceKey);
				final int vol = b.getInt(volumeKey);
				setDeviceVolume(device, vol);
			} else if (b.getBoolean(closeVolumeWindowKey)) {
				if (bubbleCenterContainer != null) {
					bubbleCenterContainer.removeAllViews();
				}
				if (bubbleVolumeContainer.isShown()) {
					moreIcon.setEnabled(true);
					bubbleVolumeContainer.setVisibility(View.GONE);
				}
				return;
			}
		};
	};

	/**
	 * Guards registerReceiver and unregisterReceiver so onResume and onPause stay paired even if
	 * either runs twice in a row.
	 */
	boolean receiverRegistered = false;


	/**
	 * While this is false, updateProgress still updates the time labels and the max, but leaves
	 * the bar position alone so an active drag is not overwritten by device ticks.
	 */
	private boolean progressSyncEnabled = true;

	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

		}

		// On touch down, progress sync is frozen and the provider and both progress timers are
		// told a user seek is underway. Incoming ticks are then held back until
		// onStopTrackingTouch releases them.
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			setProgressSyncEnabled(false);
			DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
			if (provider != null) {
				provider.increaseConnectionState();
				provider.setSyncState();
				DeviceInfoExt infoExt = getDeviceInfoExt();
				if (infoExt != null) {
					infoExt.mProgressDelayedTimer.setRefreshTime(true);
					infoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
				}
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			// Progress uses the same units as the device tick time, because updateProgress sets
			// max to the total time and progress to the tick.
			long seekTime = seekBar.getProgress();

			try {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
				if (provider != null) {
					// Dragging to the very end skips to the next track instead of seeking.
					// Example: with max 240, a release at 240 calls next() and a release at 239
					// calls seek(239). With max 0 and progress 0 the code seeks to 0 rather than
					// skipping.
					if (seekTime == seekBar.getMax() && seekTime != 0) {
						provider.next();
					} else {
						provider.seek((int) seekTime);
					}
					provider.increaseConnectionState();
					provider.setSyncState();
				}
			} catch (Exception e) {

			} finally {
				// The finally block runs even when the provider call throws. The label always
				// shows the chosen time, sync is re-enabled, and the local tick time and both
				// timers restart counting from seekTime.
				timeTickText.setText(DlnaPlayerStatus.getTimeTick(seekTime));
				DeviceInfoExt infoExt = getDeviceInfoExt();
				setProgressSyncEnabled(true);
				if (infoExt != null) {
					infoExt.setDlnaTickTimeByLocal(seekTime);
					infoExt.mProgressAutoDelayedTimer.updateStartTime();
					infoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
					infoExt.mProgressDelayedTimer.setRefreshTime(false);
				}
			}
		}
	};

	/**
	 * bubbleHideStartTime is the reference point for hideBubbleDelayed's 6-second window;
	 * bubbleCheckTime holds the time of the latest poll.
	 */
	private long bubbleHideStartTime = 0;
	private long bubbleCheckTime = 0;
	private int pendingState = 0;

	/**
	 * Time of the last accepted song-list click, used for a 1000 ms debounce.
	 */
	long lastSongListClickTime = 0;
	/**
	 * One listener serves every control view; each branch compares v by identity against the
	 * fields set in findViews. Nothing happens when no device is selected.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
			if (currentDevice == null || v == null) {
				return;
			}

			final DeviceInfoExt devInfoExt = currentDevice.devInfoExt;

			/* Click loop */
			if (v == playModeIcon) {
				// Sources for which isSpotifySource is true use a four-state mode cycle with their
				// own icons; all others use the three-state loop cycle.
				if (isSpotifySource()) {
					toggleShuffleMode();
				} else {
					toggleLoopMode();
				}
			}

			/* Click prev */
			else if (v == previousIcon) {

				// Previous is rate-limited by the device's mPreviousDelayedTimer. A click is
				// dropped while isValidate() is false; otherwise the timer restarts and the
				// command is sent.
				if (devInfoExt.mPreviousDelayedTimer.isValidate()) {
					currentDevice.devInfoExt.mPreviousDelayedTimer.updateStartTime();
				} else {
					return;
				}

				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null) {
					return;
				}
				provider.previous();
			}

			/* Click next */
			else if (v == nextIcon) {

				// For the station-network medium of this track source, a DeezerAlbumInfo with
				// skiplimit above 0 shows the subscription dialog instead of skipping. If
				// albumInfo is not that type, the click does nothing.
				String sTrackSource = devInfoExt.getDlnaTrackSource();
				if (sTrackSource.equals("Deezer") && devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")) {
					AlbumInfo albumInfo = devInfoExt.albumInfo;
					if (albumInfo instanceof DeezerAlbumInfo) {
						DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo) albumInfo;
						Logger.e("MUZO-UI", "Deezer skiplimit:" + deezerInfo.skiplimit);

						if (deezerInfo.skiplimit > 0) {
							showDeezerSkipDialog();
						} else {
							DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
							if (provider == null) {
								return;
							}
							provider.next();
						}
					}
				} else {
					DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
					if (provider == null) {
						return;
					}
					provider.next();
				}
			}

			/* Click more */
			else if (v == moreIcon) {

			}

			/* Click play status */
			else if (v == playIcon) {

				if (currentDevice == null) {
					return;
				}

				// The timer is restarted even when no provider turns out to be available and the
				// click ends early.
				currentDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();

				String sCurStatus = devInfoExt.getDlnaPlayStatus();
				String sNewStatus = sCurStatus;

				// Status transitions: STOPPED and PAUSED_PLAYBACK send play() and become PLAYING,
				// and PLAYING sends pause() and becomes PAUSED_PLAYBACK. Any other status, such as
				// TRANSITIONING, sends nothing and writes back the same status.
				if (sCurStatus.equals("STOPPED")) {
					DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
					if (provider == null) {
						return;
					}
					provider.play();
					sNewStatus = "PLAYING";
				} else if (sCurStatus.equals("PLAYING")) {
					DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
					if (provider == null) {
						return;
					}
					provider.pause();
					sNewStatus = "PAUSED_PLAYBACK";
				} else if (sCurStatus.equals("PAUSED_PLAYBACK")) {
					DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
					if (provider == null) {
						return;
					}
					provider.play();
					sNewStatus = "PLAYING";
				}

				// The expected status is stored locally and the icon changed at once, so the
				// button responds before the device reports back.
				devInfoExt.setDlnaPlayStatusByLocal(sNewStatus);
				updatePlayStatusIcon(sNewStatus);
			}

			/* Click buttonback */
			else if (v == backButton) {
				if (getActivity() instanceof MusicContentPagersActivity) {
					MusicContentPagersActivity ac = (MusicContentPagersActivity) getActivity();
					ac.showMainPage(true);
				}

			}
			/* Click backImage */
			else if (v == backImage) {
				if (getActivity() instanceof MusicContentPagersActivity) {
					MusicContentPagersActivity ac = (MusicContentPagersActivity) getActivity();
					ac.showMainPage(true);
				}
			}

			/**
			 * Click songlist
			 *
			 */
			else if (v == songListIcon) {
				// Opens CurrPlayListActivity at most once per 1000 ms. A second tap 600 ms after
				// an accepted one is ignored and does not move the timestamp.
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastSongListClickTime > 1000) {
					lastSongListClickTime = currentTime;
					Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
					startActivity(intent);
				}
			}

			/* Click favorite */
			else if (v == favoriteIcon) {
				// There is nothing to favorite when both the title and the track URI are empty.
				// Before any source-specific handling, every branch sets the album info's playUri
				// to the current track URI, so later lookups and inserts see the current track.
				String playUri = devInfoExt.getDlnaTrackURI();
				if (TextUtils.isEmpty(devInfoExt.albumInfo.title) && TextUtils.isEmpty(playUri)) {
					return;
				}
				String trackSource = devInfoExt.getDlnaTrackSource();
				if (SourceMatcher.hasRemoteLocalSuffix(trackSource)) {
					devInfoExt.albumInfo.playUri = playUri;
				} else if (SourceMatcher.isDouban(trackSource)) {
					devInfoExt.albumInfo.playUri = playUri;
				} else if (SourceMatcher.isTuneIn(trackSource)) {
					devInfoExt.albumInfo.playUri = playUri;
				} else {
					devInfoExt.albumInfo.playUri = playUri;
				}

				// Per source: remote-local tracks are toggled only when
				// SourceMatcher.isRemoteLocal accepts them. DoubanAlbumInfo entries use the like
				// and unlike calls based on Songlike. isTuneIn sources tag sourceType and use the
				// station table. isVTuner sources check the server list asynchronously behind a
				// loading indicator. Anything else toggles the local favorites table.
				if (SourceMatcher.hasRemoteLocalSuffix(trackSource)) {
					boolean canBeAddedToFavorite = SourceMatcher.isRemoteLocal(trackSource);
					if (canBeAddedToFavorite) {
						toggleFavorite(trackSource, devInfoExt.albumInfo);
					} else {
						WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
					}
				} else if (SourceMatcher.isDouban(trackSource)) {
					if (!(devInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
						return;
					}
					DoubanAlbumInfo info = (DoubanAlbumInfo) devInfoExt.albumInfo;
					String songLike = info.Songlike;
					// Acts only while the icon is enabled, and a Songlike other than "1" or "0"
					// does nothing. Removal passes track id 0 because that branch of
					// cancelFavorite ignores it.
					if (favoriteIcon.isEnabled()) {
						if (songLike.trim().equals("1")) { // favorite
							showRemoveDialog(trackSource, info, 0);
						} else if (songLike.trim().equals("0")) { // not
																	// favorite
							likeDoubanSong(info);
						}
					}
				} else if (SourceMatcher.isTuneIn(trackSource)) {
					devInfoExt.albumInfo.sourceType = "TuneIn";
					toggleTuneInFavorite(trackSource, devInfoExt.albumInfo);
				} else if (SourceMatcher.isVTuner(trackSource)) {
					showLoading();
					checkPrimeCollection(trackSource, devInfoExt.albumInfo.song_id);
				} else {
					toggleFavorite(trackSource, devInfoExt.albumInfo);
				}
			}
			/* click collapse */
			else if (v == collapseButton) {
				// Collapses the sliding panel that hosts this fragment.
				FragMenuContentCT.setSlidingPanelExpanded(getActivity(), false);
			}
		}
	};

	/**
	 * Handles the actions registered in onResume. Action strings must match the filter exactly,
	 * including trailing and repeated spaces. While FragMenuContentCT.isPanelSliding is set, every
	 * broadcast is dropped.
	 */
	BroadcastReceiver playControlReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (FragMenuContentCT.isPanelSliding) {
				return;
			}
			// The skip-limit hint becomes a toast only when its uuid matches the current device.
			// The hint may be JSON: a type of WEBVTT in any letter case suppresses the toast. A
			// hint that is not JSON leaves type empty and is shown as is.
			if (action.equals("alexa pandora skip limit")) {
				DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
				String hint = intent.getStringExtra("skip_limit_hint");
				String uuid = intent.getStringExtra("uuid");
				if (uuid != null && currentDevice != null && uuid.equals(currentDevice.uuid)
						&& !TextUtils.isEmpty(hint)) {
					String type = "";
					try {
						JSONObject jsonObject = new JSONObject(hint);
						if (jsonObject.has("type")){
							type = jsonObject.getString("type");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
						WAApplication.applicationInstance.showToast(getActivity(), true, hint);
					}
				}
			} else if (action.equals("play controller volume bar hide")) {
				return;
			} else if (action.equals("volume button open and update infos")) {
				return;
			}
			// The skip-limit action also reaches this point and, like every action except tick and
			// volume updates, triggers a full updateAllUI.
			DeviceInfoExt infoExt = getDeviceInfoExt();
			if (infoExt == null) {
				return;
			}
			if (action.equals("tick time update ")) {
				updateProgress(infoExt);
			} else if (action.equals("volume update ")) {
				updateVolume(infoExt);
			} else {
				updateAllUI();
			}
		}
	};

	/**
	 * Album info whose cover was last loaded; updateCover compares against it so the same track
	 * does not reload its cover. It is set to null when a track has no title, artist or album.
	 */
	private AlbumInfo cachedAlbumInfo = new AlbumInfo();
	/**
	 * URI of the most recent cover request; the async load callbacks compare against it and drop
	 * results that belong to an older URI.
	 */
	private String lastCoverUri = "";

	/**
	 * Asks the login helper to unlike the song. Both callbacks hide loading and clear every
	 * pending message and Runnable on messageHandler, including a volume-bubble poll. Failure
	 * restores the favorited icon (1) and shows a toast, while success posts the not-favorited
	 * icon (0).
	 */
	private void unlikeDoubanSong(DoubanAlbumInfo devInfoExt) {
		DoubanLogin login = new DoubanLogin();

		showLoading();
		login.login(devInfoExt.SongID, "unlike_song", new DoubanLogin.LoginCallback() {
			@Override
			public void onError(Throwable e) {
				hideLoading();
				if (messageHandler != null) {
					messageHandler.removeCallbacksAndMessages(null);
				}
				setFavoriteStatus(1);
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}

			@Override
			public void onSuccess() {
				hideLoading();
				if (messageHandler != null) {
					messageHandler.removeCallbacksAndMessages(null);
				}
				Handler handler = messageHandler;
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							setFavoriteStatus(0);
						}
					});
				}
			}
		});
	}

	/**
	 * Deletes the station from the local station table and shows the not-favorited icon
	 * immediately.
	 */
	private void removeTuneInFavorite(AlbumInfo albumInfo) {
		favoriteAction.deleteTuneInStation(albumInfo);
		setFavoriteStatus(0);
	}

	/**
	 * Runs the removal confirmed in showRemoveDialog, with source checks in the same order as the
	 * favorite click. albumInfo must be a DoubanAlbumInfo when SourceMatcher.isDouban matches, and
	 * trackId is read only by the isVTuner branch.
	 */
	private void cancelFavorite(String trackSource, AlbumInfo albumInfo, long trackId) {
		if (SourceMatcher.hasRemoteLocalSuffix(trackSource)) {
			removeLocalFavorite(albumInfo);
		} else if (SourceMatcher.isDouban(trackSource)) {
			unlikeDoubanSong((DoubanAlbumInfo) albumInfo);
		} else if (SourceMatcher.isTuneIn(trackSource)) {
			removeTuneInFavorite(albumInfo);
		} else if (SourceMatcher.isVTuner(trackSource)) {
			uncollectPrimeTrack(trackId);
		} else {
			removeLocalFavorite(albumInfo);
		}
	}

	/**
	 * Adds the track to the server-side favorites; the loading indicator was shown by the favorite
	 * click. Both callbacks hide it and set the icon through setFavoriteState, which posts to
	 * messageHandler so the icon changes on the handler thread whatever thread the callback uses.
	 */
	private void collectPrimeTrack(long trackId) {
		VTunerService.addFavorite(trackId, new VTunerActionListener() {
			@Override
			public void onError(Throwable e) {
				hideLoading();
				setFavoriteState(false);
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}

			@Override
			public void onSuccess() {
				hideLoading();
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_collect_success"));
				setFavoriteState(true);
			}
		});
	}

	/**
	 * Removes the track from the server-side favorites. Success and error both end with the
	 * not-favorited icon, and an error also shows the failure toast.
	 */
	private void uncollectPrimeTrack(long trackId) {
		VTunerService.removeFavorite(trackId, new VTunerActionListener() {
			@Override
			public void onError(Throwable e) {
				hideLoading();
				setFavoriteState(false);
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}

			@Override
			public void onSuccess() {
				hideLoading();
				setFavoriteState(false);
			}
		});
	}

	private void setProgressSyncEnabled(boolean enabled) {
		progressSyncEnabled = enabled;
	}

	/**
	 * Reads from the same QuaraViaConfig preferences file that saveRatingPref writes and returns
	 * an empty string when the key is absent. It needs an attached activity.
	 */
	private String getPrimeConfig(String key){
		SharedPreferences pref = getActivity().getSharedPreferences("QuaraViaConfig", Context.MODE_PRIVATE);
		String stringValue = pref.getString(key,"");
		return stringValue;
	}

	/**
	 * Maps the current track source, then the play medium, to a source icon. Order matters because
	 * most tests use contains: "_RemoteLocal" is checked first and the generic non-blank source
	 * rule last. Only a blank source reaches the medium table. Example: source "" with medium
	 * "BLUETOOTH" gives icon_source_type_bt, and an unlisted source "XYZ" gives the default icon.
	 */
	private int getSourceIconRes(final DeviceInfoExt devInfoExt) {
		String playSrc = devInfoExt.getDlnaTrackSource();
		String playMedium = devInfoExt.getDlnaPlayMedium();
		// Without the source icon view there is nothing to draw, so the default resource is
		// returned.
		if (sourceIcon == null)
			return R.drawable.icon_source_type_dlna;
		if (playSrc == null)
			return R.drawable.icon_source_type_dlna;
		if (playSrc.contains("_RemoteLocal")) {
			return R.drawable.icon_source_type_phone;
		} else if (playSrc.contains("USBDiskQueue")){
			return R.drawable.icon_source_type_usb;
		}
		else if (playSrc.contains("MyFavouriteQueue")) {
			return R.drawable.icon_source_type_dlna;
		} else if (playSrc.equalsIgnoreCase("RadioNet")) { // Radio
			return R.drawable.sourcemanage_sourcehome_025_selected;
		} else if ((playSrc.contains(org.teleal.cling.didl.SourceConstants.REMOTE_LOCAL)) || playSrc.contains(org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH)) {
			return R.drawable.sourcemanage_sourcehome_004_selected;
		} else if (playSrc.contains("TuneIn")) { // TuneIn
			return R.drawable.sourcemanage_sourcehome_006_selected;
		} else if (playSrc.contains("vTuner")) { // vTuner
			return R.drawable.sourcemanage_sourcehome_018_selected;
		} else if (playSrc.contains("Douban")) { // Douban
			return R.drawable.sourcemanage_sourcehome_007_selected;
		} else if (playSrc.contains("Pandora")) { // Pandora
			if (playMedium != null && playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
				return R.drawable.sourcemanage_sourcehome_pandora_026;
			}
			return R.drawable.sourcemanage_sourcehome_005_selected;
		} else if (playSrc.contains("Ximalaya")) { // Ximalaya
			return R.drawable.sourcemanage_sourcehome_009_selected;
		} else if (playSrc.toUpperCase().contains("SPOTIFY")) { // spotify
			return R.drawable.spotify_logo;
		} else if (SourceMatcher.isQplay(playSrc)) {
			return R.drawable.sourcemanage_sourcehome_012_selected;
		} else if (playSrc.contains("Qingtingfm")) { // Qingtingfm
			return R.drawable.sourcemanage_sourcehome_011_selected;
		} else if (playSrc.contains("QPLAY")) { // QPLAY
			return R.drawable.sourcemanage_sourcehome_012_selected;
		} else if (playSrc.contains("Tidal")) { // Tidal
			return R.drawable.sourcemanage_sourcehome_013_selected;
		} else if (playSrc.contains("Rhapsody")) { // Rhapsody
			return R.drawable.sourcemanage_sourcehome_016_selected;
		} else if (playSrc.contains("AldiLife")) { // aldi
			return R.drawable.sourcemanage_sourcehome_aldi_selected;
		} else if (playSrc.contains("Qobuz")) { // Qobuz
			return R.drawable.sourcemanage_sourcehome_022_selected;
		} else if (playSrc.contains("Deezer")) { // Deezer
			return R.drawable.deezer_logo;
		} else if (playSrc.contains("Prime")) {
			return R.drawable.prime_music_icon;
		} else if (playSrc.trim().length() != 0) { // dlna
			return R.drawable.icon_source_type_dlna;
		} else {
			if (playMedium.equals("AIRPLAY")) {
				return R.drawable.icon_source_type_airplay;
			} else if (playMedium.equals("BLUETOOTH")) {
				return R.drawable.icon_source_type_bt;
			} else if (playMedium.equals("LINE-IN")) {
				return R.drawable.icon_source_type_line_in;
			} else if (playMedium.equals("SECORD_LINEIN")) {
				return FeatureFlags.isFragmentNavigationDisabled ? R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2 : R.drawable.sourcemanage_sourcehome_linein2_selected;
			} else if (playMedium.toUpperCase().equals("FM")) { // FM session
				return R.drawable.sourcemanage_sourcehome_radio_selected;
			} else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
				return R.drawable.icon_source_type_usb;
			} else if (playMedium.equals("OPTICAL")) {
				return R.drawable.icon_source_type_optical;
			} else if (playMedium.toUpperCase().equals("UDISK") || playMedium.toUpperCase().equals("EXTERNAL_USB")) {
				return R.drawable.icon_source_type_usb;
			} else if (playMedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
				return R.drawable.icon_menu_tf_pressed;
			} else if (playMedium.toUpperCase().equals("SPOTIFY")) { // spotify
				return R.drawable.spotify_logo;
			} else if (SourceMatcher.isAliRpc(playMedium)) {
				return R.drawable.icon_source_type_alirpc;
			} else if (playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
				return R.drawable.sourcemanage_sourcehome_pandora_026;
			}
		}
		return R.drawable.icon_source_type_dlna;
	}

	/**
	 * Loads the server favorites list and shows the favorited icon when any item's track id equals
	 * trackId as a decimal string, for example song_id 12345 matching "12345". An empty or null
	 * list, or an error, shows the not-favorited icon.
	 */
	private void checkSongCollected(String trackSource, long trackId) {
		VTunerService.loadFavorites(new PlayListListener() {
			@Override
			public void onError(Exception e) {
				hideLoading();
				setFavoriteState(false);
			}

			@Override
			public void onLoaded(LPPlayMusicList lpPlayMusicList) {
				hideLoading();
				if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
					for (LPPlayItem item : lpPlayMusicList.getList()) {
						if (item != null && !TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(trackId))) {
							// hit
							setFavoriteState(true);
							return;
						}
					}
				}
				setFavoriteState(false);
			}
		});
	}

	/**
	 * Replaces the seek bar drawable with a three-layer LayerDrawable using the ids SeekBar looks
	 * up for background, secondary progress and progress. The progress layer is a ScaleDrawable
	 * anchored left with horizontal scale 1 and no vertical scaling, so the bar's level sets its
	 * width. The old bounds are copied so the new drawable keeps its size until the next layout.
	 */
	private void setupSeekBarStyle() {
		Rect bounds = seekBar.getProgressDrawable().getBounds();
		ColorDrawable backgroundColor = new ColorDrawable(resources.getColor(R.color.gray));
		ColorDrawable secondaryProgressColor = new ColorDrawable(resources.getColor(R.color.gray));
		ColorDrawable progressColor = new ColorDrawable(ThemeColors.primaryColor);
		ScaleDrawable progressScaleDrawable = new ScaleDrawable(progressColor, Gravity.LEFT, 1, -1);
		Drawable[] arrayDrawable = new Drawable[] { backgroundColor, secondaryProgressColor, progressScaleDrawable };
		LayerDrawable layerDrawable = new LayerDrawable(arrayDrawable);
		layerDrawable.setId(0, android.R.id.background);
		layerDrawable.setId(1, android.R.id.secondaryProgress);
		layerDrawable.setId(2, android.R.id.progress);
		seekBar.setVisibility(View.VISIBLE);
		seekBar.setProgressDrawable(layerDrawable);
		seekBar.getProgressDrawable().setBounds(bounds);
	}

	/**
	 * Returns true when the cover need not change: null input, or the same title, album and
	 * creator as the cache. Otherwise the new info is copied into the cache with parse and the
	 * method returns false so the caller reloads. A null cache is recreated and always reports a
	 * change.
	 */
	private boolean updateCachedAlbumInfo(AlbumInfo albumInfo) {
		if (albumInfo == null) {
			return true;
		}
		if (cachedAlbumInfo == null) {
			cachedAlbumInfo = new AlbumInfo();
			cachedAlbumInfo.parse(albumInfo);
			return false;
		}

		if (cachedAlbumInfo.title.equals(albumInfo.title) && cachedAlbumInfo.album.equals(albumInfo.album) && cachedAlbumInfo.creator.equals(albumInfo.creator)) {
			return true;
		}

		cachedAlbumInfo.parse(albumInfo);
		return false;
	}

	/**
	 * Returns before doing anything when imageView is null or the fragment has no activity.
	 */
	private void showCoverBitmap(final Bitmap bitmap, final ImageView imageView) {
		if (imageView == null || getActivity() == null) {
			return;
		}
		// The base view's album-art state is updated directly; the image change itself is posted
		// to messageHandler. A null bitmap shows the placeholder from getCoverPlaceholderRes.
		setAlbumArtBitmap(bitmap);
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				final int iResId = getCoverPlaceholderRes();
				if (bitmap == null) {
					CoverImageLoader.load(imageView, getActivity(), iResId);
				} else {
					imageView.setImageBitmap(bitmap);
				}
			}
		});

	}

	/**
	 * Shows the blurred background, or the blur placeholder when bitmap is null, through a post to
	 * messageHandler; BlurBitmapThread calls it from its own thread. setCoverBitmap at the end
	 * runs on the caller's thread and is not posted.
	 */
	private void setShadowBitmap(final Bitmap bitmap) {
		if (messageHandler == null) {
			return;
		}
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				final int iResId = getBlurPlaceholderRes();
				if (shadowImage != null) {
					if (bitmap == null) {
						CoverImageLoader.load(shadowImage, getActivity(), iResId);
					} else {
						shadowImage.setImageBitmap(bitmap);
					}
				}
			}
		});

		setCoverBitmap(bitmap);
	}

	/**
	 * Requests a cover bitmap with a fixed override size, memory caching, source disk caching and
	 * the same placeholder and error image. A repeat of the last non-null URI is ignored, so
	 * refreshes for the same art do nothing.
	 */
	private void loadCoverImage(final String uri) {
		if (uri != null &&
				uri.equals(lastCoverUri)) {
			return;
		}
		lastCoverUri = uri;

		ImageLoadConfig.OverrideSize osz = null;
		// Both dimensions come from the same width_300 resource, so the override size is square.
		int iWid = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
		int iHei = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
		osz = new ImageLoadConfig.OverrideSize(iHei, iWid);

		final ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.audioplay_playhome_001)
				.setErrorResId(R.drawable.audioplay_playhome_001).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(osz).build();
		if (getActivity() == null) {
			return;
		}
		Context context = getActivity().getApplicationContext();
		if (context == null) {
			return;
		}

		// Both callbacks compare uri with lastCoverUri, so a slow load for an earlier track cannot
		// replace a newer cover. Success shows the bitmap and starts a blur thread for the
		// background; failure shows both placeholders.
		GlideMgtUtil.loadBitmap(context, uri, config, new BitmapLoadingListener() {
			@Override
			public void onError() {
				if (TextUtils.equals(uri, lastCoverUri)) {
					showCoverBitmap(null, ihrImage);
					setShadowBitmap(null);
				}
			}

			@Override
			public void onSuccess(Bitmap bitmap) {
				if (TextUtils.equals(uri, lastCoverUri)) {
					showCoverBitmap(bitmap, ihrImage);
					new BlurBitmapThread(bitmap).start();
				}
			}
		});
	}

	/**
	 * Blurs a cover off the handler thread and passes the result to setShadowBitmap, which posts
	 * the view update. It does nothing for a null bitmap or when the fragment has no activity.
	 */
	class BlurBitmapThread extends Thread {
		private Bitmap bitmap;

		BlurBitmapThread(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public void run() {
			super.run();
			if (bitmap == null) {
				return;
			}
			if (getActivity() == null) {
				return;
			}
			Bitmap blurBitmap = BlurUtil.blur(bitmap, getActivity());
			setShadowBitmap(blurBitmap);
		}
	}

	/**
	 * Sends a volume level to one speaker and mirrors it locally. A "master" device, or a "slave"
	 * while online, is reached through its own pooled DlnaServiceProvider; an offline slave is set
	 * through its master, found by the uuid in device.Router. Slaves also update the copy held by
	 * SlaveListDeviceManager. The local volume is then written unconditionally, followed by a
	 * "volume update " broadcast and a right-menu notification.
	 */
	private void setDeviceVolume(final DeviceItem device, final int volumeValue) {
		// first update speaker volume, then update volume UI:
		String uuid = device.uuid;
		if (device.pendSlave.equals("master")) {
			DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
			if (helper != null) {
				device.devInfoExt.setDlnaCurrentVolumeByLocal(volumeValue);
				helper.setVolume(volumeValue);
			}
		} else if (device.pendSlave.equals("slave")) {
			if (!WAApplication.applicationInstance.offline) {
				DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
				if (helper != null) {
					device.devInfoExt.setDlnaCurrentVolumeByLocal(volumeValue);
					helper.setVolume(volumeValue);
				}
			} else {
				DeviceItem masterDevice = DeviceManager.getInstance().getDeviceByUuid(device.Router);
				if (masterDevice != null) {
					device.devInfoExt.setDlnaCurrentVolumeByLocal(volumeValue);

					MuzoDeviceApi.setSlaveVolume(masterDevice, device, volumeValue);
				}
			}

			final DeviceItem slave = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
			if (slave != null) {
				slave.devInfoExt.setDlnaCurrentVolumeByLocal(volumeValue);
			}
		}

		device.devInfoExt.setDlnaCurrentVolumeByLocal(volumeValue);
		Intent intent = new Intent("volume update ");
		WAApplication.applicationInstance.sendBroadcast(intent);

		MessageDataItem item = new MessageDataItem();
		item.strDevUUID = device.uuid;
		MenuRightFragNotifier.getInstance().notifyDragUiAll(item);
	}

	/**
	 * Set the size of the cover image 
	 *
	 */
	private void resizeCoverLayout() {
		// Sizes the cover image as a square. It must run after layout, when rl_images has a
		// height, which is why setListeners calls it from a one-shot global layout listener. The
		// side is 80% of the screen width when the container is taller than that, otherwise 90% of
		// the container height. Example: width 1080 and height 1000 give 864; height 700 gives
		// 630.
		if (getActivity() == null) {
			return;
		}

		RelativeLayout coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);
		if (coverLayout == null)
			return;
		int iHei = coverLayout.getHeight();
		int iWid = getResources().getDisplayMetrics().widthPixels;
		int iMax = iHei > ((float) iWid) * 0.8f ? (int) (iWid * 0.8f) : (int) (iHei * 0.90f);
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) ihrImage.getLayoutParams();
		llp.height = iMax;
		llp.width = iMax;
		ihrImage.setLayoutParams(llp);
	}

	/**
	 * Maps -1, 0 and 1 to GONE, INVISIBLE and VISIBLE; any other value leaves visibility
	 * unchanged.
	 */
	private void setFavoriteVisibility(int status) {
		if (status == 1) {
			favoriteIcon.setVisibility(View.VISIBLE);
		} else if (status == 0) {
			favoriteIcon.setVisibility(View.INVISIBLE);
		} else if (status == -1) {
			favoriteIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * The label is shown only for track sources containing the token checked below and is hidden
	 * for others. An empty source leaves it as it was. A stored quality of 0 is treated as 1;
	 * values 1 to 4 pick the text, and other values keep the previous text.
	 */
	private void updateQualityText() {
		if (qualityText == null) {
			return;
		}
		final DeviceInfoExt devInfoExt = getDeviceInfoExt();
		if (devInfoExt == null) {
			return;
		}
		final String trackSource = devInfoExt.getDlnaTrackSource();
		if (TextUtils.isEmpty(trackSource)) {
			return;
		}
		if (!trackSource.contains("Qobuz")) {
			qualityText.setVisibility(View.GONE);
			return;
		}
		qualityText.setVisibility(View.VISIBLE);
		int quality = devInfoExt.albumInfo.quality;
		if (quality == 0) {
			quality = 1;
		}

		switch (quality) {
		case 1:
			qualityText.setText(SkinUtils.localize("MP3 - 320kbps"));
			break;
		case 2:
			qualityText.setText(SkinUtils.localize("CD - 16 bits / 44,1 kHz"));
			break;
		case 3:
			qualityText.setText(SkinUtils.localize("HiRes - 24 bits / up to 96 kHz"));
			break;
		case 4:
			qualityText.setText(SkinUtils.localize("HiRes - 24 bits / up to 192 kHz"));
			break;
		default:
			break;
		}
	}

	private void hideCoverViews() {
		shadowImage.setVisibility(View.GONE);
		ihrImage.setVisibility(View.GONE);
	}

	/**
	 * Stores the chosen rating under the track's rating URI, so updatePrimeRating prefers it over
	 * the server value on later refreshes. apply writes asynchronously.
	 */
	private void saveRatingPref(final String trackRatingUri, final String currentRating){
		SharedPreferences pref = getActivity().getSharedPreferences("QuaraViaConfig", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(trackRatingUri, currentRating);
		editor.apply();
	}

	/**
	 * Shows the device Name, falling back to ssidName when Name is blank, and an empty title when
	 * both are blank or no device is selected.
	 */
	private void updateTitle() {
		if (titleText != null) {
			if (WAApplication.applicationInstance.currentDevice != null) {
				String n = WAApplication.applicationInstance.currentDevice.Name;
				if (n.trim().length() == 0) {
					n = WAApplication.applicationInstance.currentDevice.ssidName;
					if (n.trim().length() == 0) {
						n = "";
					}
				}
				titleText.setText(n);
			} else {
				titleText.setText("");
			}
		}
	}

	/**
	 * Posted so callers on any thread can use it. It resets the cover to its placeholder, then
	 * resets the blurred background, but only while a DeviceInfoExt exists.
	 */
	private void resetCover() {
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				ihrImage.setImageResource(getCoverPlaceholderRes());
				int iResId = getBlurPlaceholderRes();
				DeviceInfoExt devInfoExt = getDeviceInfoExt();
				if (devInfoExt == null) {
					return;
				}
				if (shadowImage != null) {
					CoverImageLoader.load(shadowImage, getActivity(), iResId);
				}
				setCoverBitmap(null);
			}
		});
	}

	/**
	 * Confirmation dialog for removing a favorite; confirming calls cancelFavorite with the same
	 * arguments. For isTuneIn sources the hint includes the station title, so playInfo must not be
	 * null there.
	 */
	private void showRemoveDialog(final String trackSource, final AlbumInfo playInfo, final long trackId) {
		final LinkOkDialog linkDialog = new LinkOkDialog(getContext());
		if (SourceMatcher.isTuneIn(trackSource)) {
			linkDialog.setHint(SkinUtils.localize("playview_Confirm_to_cancel_collection_of_stations") + ": " + playInfo.title);
		} else {
			linkDialog.setHint(SkinUtils.localize("playview_Remove_from_the_list_"));
		}
		linkDialog.setHintColor(WAApplication.applicationInstance.getResources().getColor(R.color.black));
		linkDialog.setButtonTexts(SkinUtils.localize("playview_Cancel"), SkinUtils.localize("playview_Confirm"));
		linkDialog.setListener(new LinkOkDialog.ConfirmListener() {
			@Override
			public void onCancel(Dialog dialog) {
				linkDialog.dismiss();
			}

			@Override
			public void onConfirm(Dialog dialog) {
				linkDialog.dismiss();
				cancelFavorite(trackSource, playInfo, trackId);
			}
		});
		linkDialog.show();
	}

	/**
	 * Enables or disables each control for the current play medium and, for network media, for the
	 * track source. Branches are matched in order and most use contains, so earlier tokens win.
	 * The seek bar is re-enabled at the start of every call, and only LINE-IN, BLUETOOTH, OPTICAL
	 * and CO_AXIAL disable it and reset its progress to 0. An unmatched medium disables every
	 * button but leaves the seek bar enabled.
	 */
	private void updateButtonStates(final DeviceInfoExt devInfoExt) {
		if (devInfoExt == null) {
			return;
		}

		if (sourceIcon == null) {
			return;
		}

		String sSourceStr = devInfoExt.getDlnaPlayMedium();

		seekBar.setEnabled(true);

		if (sSourceStr.equals("AIRPLAY")) {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(true);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(true);
		} else if (sSourceStr.equals("SONGLIST-LOCAL")) {
			playModeIcon.setEnabled(true);
			previousIcon.setEnabled(true);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			songListIcon.setEnabled(true);
			if (SourceMatcher.isUsbDiskQueue(devInfoExt.getDlnaTrackSource())) {
				favoriteIcon.setEnabled(false);
			} else {
				favoriteIcon.setEnabled(true);
			}
		}else if (sSourceStr.equals("SONGLIST-LOCAL_TF")) {
			playModeIcon.setEnabled(true);
			previousIcon.setEnabled(true);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			songListIcon.setEnabled(true);
			if (SourceMatcher.isUsbDiskQueue(devInfoExt.getDlnaTrackSource())) {
				favoriteIcon.setEnabled(false);
			} else {
				favoriteIcon.setEnabled(true);
			}
		} else if (sSourceStr.equals("SONGLIST-NETWORK")) {
			String sTrackSource = devInfoExt.getDlnaTrackSource();
			if (SourceMatcher.isTuneIn(sTrackSource)) {
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				playIcon.setEnabled(true);

				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (SourceMatcher.hasRemoteLocalSuffix(sTrackSource)) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (SourceMatcher.isTtpodOrTianTian(sTrackSource)) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("Ximalaya")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("Qingtingfm")) {
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				playModeIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("Tidal")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("_RemoteLocal")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("Rhapsody") || sTrackSource.contains("AldiLife")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("Qobuz")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (sTrackSource.contains("Deezer")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				songListIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
			} else if (sTrackSource.contains("Prime")) {
				// Positions are favorite, song list, play mode, previous, play, next. If the
				// metadata holds a rating URI that parses as a web URL, play mode is turned off
				// too. The +16 skips the opening tag "<upnp:ratingURI>", which is 16 characters
				// long. A missing tag makes substring throw inside the try, so the first state
				// stays.
				setButtonsEnabled(new boolean[] { false, true, true, true, true, true });
				String metaData = devInfoExt.getDlnaTrackMetaData();
				try {
					String notice = metaData.substring(
						metaData.indexOf("<upnp:ratingURI>") + 16, 
						metaData.lastIndexOf("</upnp:ratingURI>"));
					boolean matches = Patterns.WEB_URL.matcher(notice).matches();
					boolean valid = URLUtil.isValidUrl(notice);
					if (matches || valid) setButtonsEnabled(new boolean[] { false, true, false, true, true, true });
					
				} catch (Exception e) { 
					e.printStackTrace();
				}
				
			} else {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			}
		} else if (sSourceStr.equals("THIRD-DLNA")) {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(false);
			nextIcon.setEnabled(false);
			playIcon.setEnabled(true);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(true);
		} else if (sSourceStr.equals("LINE-IN") || sSourceStr.equals("BLUETOOTH") || sSourceStr.equals("OPTICAL") || sSourceStr.equals("CO_AXIAL")) {
			songListIcon.setEnabled(false);
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(false);
			nextIcon.setEnabled(false);
			playIcon.setEnabled(false);
			favoriteIcon.setEnabled(false);
			seekBar.setEnabled(false);
			seekBar.setProgress(0);
		} else if (sSourceStr.trim().toUpperCase().equals("SPOTIFY")) {
			playModeIcon.setEnabled(false);
			favoriteIcon.setEnabled(false);
			previousIcon.setEnabled(true);  
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			songListIcon.setEnabled(true); 
		} else if (SourceMatcher.isQplay(sSourceStr)) {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(true);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(true);
		} else if (SourceMatcher.isAliRpc(sSourceStr)) {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(true);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(true);
		} else if (sSourceStr.equals("ALEXA")) {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(false);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(false);
		} else if (sSourceStr.equals("ALEXA_PANDORA")) {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(false);
			nextIcon.setEnabled(true);
			playIcon.setEnabled(true);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(false);
		} else if (sSourceStr.equals("RADIO-NETWORK")) {
			// In network radio and station media, a track source that matches none of the listed
			// tokens leaves every button as it was.
			final String trackSource = devInfoExt.getDlnaTrackSource();
			if (trackSource == null) {
				return;
			}
			if (trackSource.contains("Douban")) {
				previousIcon.setEnabled(false);
				playModeIcon.setEnabled(false);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("Pandora")) {
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(true);
				playModeIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("TuneIn")) {
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("vTuner")) {
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (trackSource.equalsIgnoreCase("RadioNet")) { // Radio
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				songListIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
			} else if (trackSource.contains("Qingtingfm")) {
				playModeIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (SourceMatcher.isUpnpServer(trackSource)) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			}
		} else if (sSourceStr.equals("STATION-NETWORK")) {
			final String trackSource = devInfoExt.getDlnaTrackSource();
			if (trackSource == null) {
				return;
			}
			if (trackSource.contains("Douban")) {
				previousIcon.setEnabled(false);
				playIcon.setEnabled(true);
				playModeIcon.setEnabled(false);
				nextIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("Pandora")) {
				previousIcon.setEnabled(false);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playModeIcon.setEnabled(false);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("TuneIn")) {
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(true);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("Qingtingfm")) {
				playModeIcon.setEnabled(false);
				playIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				nextIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("Rhapsody") || trackSource.contains("AldiLife")) {
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				songListIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
			} else if (trackSource.contains("Qobuz")) {
				playModeIcon.setEnabled(true);
				previousIcon.setEnabled(true);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
				songListIcon.setEnabled(true);
			} else if (trackSource.contains("Deezer")) {
				playModeIcon.setEnabled(false);
				previousIcon.setEnabled(false);
				playIcon.setEnabled(true);
				nextIcon.setEnabled(true);
				playModeIcon.setEnabled(true);
				favoriteIcon.setEnabled(false);
			}
		} else {
			playModeIcon.setEnabled(false);
			previousIcon.setEnabled(false);
			nextIcon.setEnabled(false);
			playIcon.setEnabled(false);
			favoriteIcon.setEnabled(false);
			songListIcon.setEnabled(false);
		}
	}

	/**
	 * Fills the song, artist and album text. The source, favorite and song-list icons are hidden
	 * when no track source is set and the medium is empty, UNKNOWN or NONE, and are shown
	 * otherwise.
	 */
	private void updateAlbumInfoViews(final DeviceInfoExt devInfoExt, String from) {
		if (songNameText != null) {
			String text = devInfoExt.albumInfo.title;
			if (TextUtils.isEmpty(text)) {
				text = "";
			}
			songNameText.setText(text);

			if (StringUtils2.isEmpty(devInfoExt.getDlnaTrackSource()) &&
					(StringUtils2.isEmpty(devInfoExt.getDlnaPlayMedium()) ||
							devInfoExt.getDlnaPlayMedium().equals("UNKNOWN") ||
							devInfoExt.getDlnaPlayMedium().equals("NONE"))) {
				sourceIcon.setVisibility(View.INVISIBLE);
				favoriteIcon.setVisibility(View.INVISIBLE);
				songListIcon.setVisibility(View.INVISIBLE);
			} else {
				sourceIcon.setVisibility(View.VISIBLE);
				favoriteIcon.setVisibility(View.VISIBLE);
				songListIcon.setVisibility(View.VISIBLE);
			}
		}

		String trackSource = devInfoExt.getDlnaTrackSource();
		String singerNam = devInfoExt.albumInfo.artist;
		// For isTuneIn sources in Simplified Chinese, the artist line shows a localized label
		// instead of the artist.
		if (SourceMatcher.isTuneIn(trackSource) && LanguageUtils.isSimplifiedChinese()) {
			singerNam = SkinUtils.localize("playview_tunein");
		}
		if (singerText != null) {
			singerText.setText(singerNam);
		}
		if (albumText != null) {
			albumText.setText(devInfoExt.albumInfo.album);
		}
	}


	/**
	 * Refreshes the device title and quality label; it does nothing until findViews has set
	 * titleText.
	 */
	private void updateTitleAndQuality() {
		if (titleText == null) {
			return;
		}
		updateTitle();
		updateQualityText();
	}

	/**
	 * Applies states by position: 0 favorite, 1 song list, 2 play mode, 3 previous, 4 play, 5
	 * next. A shorter array leaves the remaining buttons unchanged, and entries past index 5 are
	 * ignored.
	 */
	private void setButtonsEnabled(final boolean[] buttonStates) {
		if (buttonStates == null || buttonStates.length == 0) return;
		int index = 0;
		for (boolean state : buttonStates) {
			switch (index) {
			case 0: favoriteIcon.setEnabled(buttonStates[0]); break;
			case 1: songListIcon.setEnabled(buttonStates[1]); break;
			case 2:   playModeIcon.setEnabled(buttonStates[2]); break;
			case 3:  previousIcon.setEnabled(buttonStates[3]); break;
			case 4:        playIcon.setEnabled(buttonStates[4]); break;
			case 5:        nextIcon.setEnabled(buttonStates[5]); break;
			}
			index++;
		}
	}

	/**
	 * Shows the favorite state for the current source. Prime hides the icon. Douban uses Songlike.
	 * Prime via SourceMatcher.isVTuner asks the server. Others check the local database. A disabled icon shows the
	 * "none" state (-1).
	 */
	private void updateFavoriteState(DeviceInfoExt devInfoExt) {
		final String trackSource = devInfoExt.getDlnaTrackSource();
		if (trackSource.contains("Prime")) {
			setFavoriteVisibility(0);

		} else if (SourceMatcher.isDouban(trackSource)) {
			if (!(devInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
				return;
			}
			DoubanAlbumInfo info = (DoubanAlbumInfo) devInfoExt.albumInfo;
			if (favoriteIcon.isEnabled()) {
				String songLike = info.Songlike;
				if (songLike.trim().equals("1")) { // favorite
					setFavoriteStatus(1);
				} else if (songLike.trim().equals("0")) { // not favorite
					setFavoriteStatus(0);
				}
			} else {
				setFavoriteStatus(-1);
			}
		} else if (SourceMatcher.isVTuner(trackSource)) {
			checkSongCollected(trackSource, devInfoExt.albumInfo.song_id);
		} else {
			// playUri is refreshed from the current track URI before the lookup, so the store is
			// checked against the current track.
			String sUri3 = devInfoExt.getDlnaTrackURI();
			devInfoExt.albumInfo.playUri = sUri3;
			boolean inDB = false;
			if (SourceMatcher.isTuneIn(trackSource)) {
				inDB = favoriteAction.existsTuneInStation(devInfoExt.albumInfo);
			} else {
				inDB = favoriteAction.existsFavorite(devInfoExt.albumInfo);
			}
			// A disabled favorite button shows the none icon (-1) whatever the database says.
			if (favoriteIcon.isEnabled()) {
				if (inDB) {
					setFavoriteStatus(1);
				} else {
					setFavoriteStatus(0);
				}
			} else {
				setFavoriteStatus(-1);
			}
		}
	}

	/**
	 * Posted variant of the favorite icon update for network callbacks: true shows the favorited
	 * icon and false the not-favorited one.
	 */
	private void setFavoriteState(final boolean enabled) {
		if (messageHandler == null) {
			return;
		}
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				if (enabled) {
					setFavoriteIcon(R.drawable.icon_favorite_p, 1);
				} else {
					setFavoriteIcon(R.drawable.icon_favorite_f, 0);
				}
			}
		});

	}

	/**
	 * Sets the icon for status -1, 0 or 1; non-positive resource ids and other statuses are
	 * ignored.
	 */
	private void setFavoriteIcon(int iconRes, int status) {
		if (iconRes <= 0) {
			return;
		}
		if (status == -1) {
			favoriteIcon.setImageResource(iconRes);
		} else if (status == 0) {
			favoriteIcon.setImageResource(iconRes);
		} else if (status == 1) {
			favoriteIcon.setImageResource(iconRes);
		}
	}

	/**
	 * Ignores non-positive resource ids and sets the drawable loaded from resources.
	 */
	private void setPlayModeIcon(int iconRes, int status) {
		if (iconRes <= 0) {
			return;
		}
		Drawable drawable = resources.getDrawable(iconRes);
		if (drawable != null) {
			playModeIcon.setImageDrawable(drawable);
		}
	}

	/**
	 * Icons for the three-state loop cycle: 0 list loop, 1 single loop, 2 shuffle. A device mode
	 * of 3 is rewritten locally to 2 and any other value to 0, so toggleLoopMode later sees only
	 * 0, 1 or 2.
	 */
	private void updatePlayModeUI(DeviceInfoExt devInfoExt) {
		if (playModeIcon != null) {
			int playmode = devInfoExt.getDlnaPlayMode();
			switch (playmode) {
			case 0:
				setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
				break;
			case 1:
				setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle, 1);
				break;
			case 2:
				if (FeatureFlags.isFragmentNavigationDisabled) {
					setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 2);
				} else {
					setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 2);
				}
				break;
			case 3:
				devInfoExt.setDlnaPlayModeByLocal(2);

				if (FeatureFlags.isFragmentNavigationDisabled) {
					setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
				} else {
					setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 3);
				}
				break;
			default:
				devInfoExt.setDlnaPlayModeByLocal(0);
				setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
				break;
			}
		}
	}

	/**
	 * Changes the icon only for statuses 0, 2, 3 and 4; any other status leaves the current icon.
	 */
	private void setModeIcon(int iconRes, int status) {
		Drawable drawable;
		if (iconRes <= 0) {
			return;
		}
		drawable = resources.getDrawable(iconRes);
		switch (status) {
			case 0:
			case 2:
			case 3:
			case 4:
				break;
			default:
				drawable = null;
				break;
		}

		if (drawable != null) {
			playModeIcon.setImageDrawable(drawable);
		}
	}

	/**
	 * Icons for the four-state cycle used when isSpotifySource is true: 0, 2, 3 and 4 have icons.
	 * Mode 1 and unknown values are rewritten locally to 0 and get the list-loop icon.
	 */
	private void updatePlayModeIcons(final DeviceInfoExt devInfoExt) {
		if (playModeIcon != null) {
			int playmode = devInfoExt.getDlnaPlayMode();
			switch (playmode) {
			case 0:
				setModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
				break;
			case 2:
				setModeIcon(R.drawable.select_icon_playtrl_cvtloopshufflelist, 2);
				break;
			case 3:
				if (FeatureFlags.isFragmentNavigationDisabled) {
					setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
				} else {
					setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 3);
				}
				break;
			case 4:
				setModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_x, 4);
				break;
			default:
				devInfoExt.setDlnaPlayModeByLocal(0);
				setModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
				break;
			}
		}
	}

	private void updateVolume(DeviceInfoExt devInfoExt) {

	}

	/**
	 * Updates the time labels and both progress bars from the device tick and total times. Equal
	 * times, or a tick past the total, are both shown as 0 of 0. When the seek bar is disabled,
	 * sources other than isAlexaOrPandora blank the labels and stop. The bar is left alone when it
	 * is just ahead of the tick: progress 100 with tick 99 or 98 stays, while ticks 100, 101 or 97
	 * move it.
	 */
	private void updateProgress(final DeviceInfoExt devInfoExt) {
		if (null == timeTotalText || null == timeTickText || null == seekBar)
			return;
		long time = devInfoExt.getDlnaTickTime();
		long totalTime = devInfoExt.getDlnaTotalTime();
		String before = timeTickText.getText().toString();
		String end = timeTotalText.getText().toString();
		if (time == totalTime) {
			time = 0;
			totalTime = 0;
		}
		if (time > totalTime) {
			totalTime = 0;
			time = 0;
		}
		if (!seekBar.isEnabled()) {
			if (devInfoExt.isAlexaOrPandora()) {
				DlnaPlayerStatus.fromTimeString(before);
				DlnaPlayerStatus.fromTimeString(end);
			} else {
				timeTotalText.setText("");
				timeTickText.setText("");
				return;
			}
		}
		timeTotalText.setText(DlnaPlayerStatus.getTimeTotal(totalTime));
		// Max is the total time, so bar progress shares units with the tick time passed to seek().
		seekBar.setMax((int) totalTime);
		if (noDragProgressBar != null)
			noDragProgressBar.setMax((int) totalTime);
		timeTickText.setText(DlnaPlayerStatus.getTimeTick(time));
		if (progressSyncEnabled) {
			int progress = seekBar.getProgress();
			int delta = (int) (progress - time);
			if (delta <= 0 || delta > 2) {
				seekBar.setProgress((int) time);
				if (noDragProgressBar != null)
					noDragProgressBar.setProgress((int) time);
			}
		}
	}

	/**
	 * Runs on a favorite click for isVTuner sources. If the track id is already in the server
	 * favorites, it asks to remove it, passing null album info that this path does not read;
	 * otherwise it adds the track. The loading indicator shown by the click is hidden on every
	 * path.
	 */
	private void checkPrimeCollection(String trackSource, long trackId) {
		VTunerService.loadFavorites(new PlayListListener() {
			@Override
			public void onError(Exception e) {
				hideLoading();
				setFavoriteState(false);
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}

			@Override
			public void onLoaded(LPPlayMusicList lpPlayMusicList) {
				hideLoading();
				if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
					for (LPPlayItem item : lpPlayMusicList.getList()) {
						if (item != null && !TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(trackId))) {
							// Got it
							showRemoveDialog(trackSource, null, trackId);
							return;
						}
					}
				}
				collectPrimeTrack(trackId);
			}
		});
	}

	/**
	 * isAlexaOrPandora tracks always request their art URI and rely on loadCoverImage's URI check.
	 * Other tracks with a title, artist or album reload only when updateCachedAlbumInfo reports a
	 * change. A track with none of the three clears the cache and resets to placeholders, so the
	 * next real track always reloads.
	 */
	private void updateCover(final DeviceInfoExt devInfoExt) {
		if (devInfoExt.isAlexaOrPandora()) {
			loadCoverImage(devInfoExt.albumInfo.albumArtURI);
			return;
		}
		if (!TextUtils.isEmpty(devInfoExt.albumInfo.title)
		|| !TextUtils.isEmpty(devInfoExt.albumInfo.artist)
		|| !TextUtils.isEmpty(devInfoExt.albumInfo.album)) {
			if (updateCachedAlbumInfo(devInfoExt.albumInfo)) {
				return;
			}
			loadCoverImage(devInfoExt.albumInfo.albumArtURI);
		} else {
			if (cachedAlbumInfo != null) {
				cachedAlbumInfo = null;
			}
			resetCover();
			setAlbumArtBitmap(null);
		}
	}

	/**
	 * Polls every 10 ms through messageHandler while under 6000 ms have passed since
	 * bubbleHideStartTime, then clears the bubble containers and re-enables moreIcon. Example:
	 * with a start of 1000 ms, a check at 5000 ms queues another poll and a check at 7001 ms hides
	 * the bubble.
	 */
	private void hideBubbleDelayed() {
		bubbleCheckTime = System.currentTimeMillis();
		if (bubbleCheckTime - bubbleHideStartTime < 6 * 1000) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putBoolean(changeVolumeKey, true);
			msg.setData(data);
			messageHandler.sendMessageDelayed(msg, 10);
		} else {
			if (bubbleCenterContainer != null) {
				bubbleCenterContainer.removeAllViews();
			}
			if (bubbleVolumeContainer != null) {
				if (bubbleVolumeContainer.isShown()) {
					if (moreIcon != null) {
						moreIcon.setEnabled(true);
					}

					bubbleVolumeContainer.setVisibility(View.GONE);
				}
			}
		}
	}

	@TargetApi(17)
	private void updateVersionLayout() {
	}

	/**
	 * Takes the icon from getSourceIconRes and sets it; without sourceIcon nothing happens.
	 */
	private void updateSourceIcon(DeviceInfoExt devInfoExt) {
		if (sourceIcon == null)
			return;
		int iconRes = getSourceIconRes(devInfoExt);
		if (iconRes != R.drawable.icon_source_type_dlna) {
			sourceIcon.setImageResource(iconRes);
		} else {
			sourceIcon.setImageResource(iconRes);
		}
	}

	/**
	 * Full refresh from the current DeviceInfoExt. Feature-flagged sources are first handed to
	 * FragMenuContentCT.showPlayControlForDevice; for three of them the refresh stops there, while
	 * the isAlexaOrPandora case continues. The order matters: updateButtonStates sets the favorite
	 * button state that updateFavoriteState reads, and the seek bar is disabled for
	 * isAlexaOrPandora after updateButtonStates re-enables it.
	 */
	public void updateAllUI() {
		final DeviceInfoExt devInfoExt = getDeviceInfoExt();
		if (devInfoExt == null) {
			return;
		}

		if (devInfoExt.isAlexaOrPandora() && FeatureFlags.alexaPlayControlEnabled) {
			Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isAlexaOrPandora");
			FragMenuContentCT.showPlayControlForDevice(getActivity(), devInfoExt);
		}

		if (devInfoExt.isNewIHeartRadio() && FeatureFlags.iHeartRadioPlayControlEnabled) {
			Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isNewIHeartRadio");
			FragMenuContentCT.showPlayControlForDevice(getActivity(), devInfoExt);
			return;
		}

		if (devInfoExt.isSpotifyPlay() && FeatureFlags.spotifyPlayControlEnabled) {
			Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isSpotifyPlay");
			FragMenuContentCT.showPlayControlForDevice(getActivity(), devInfoExt);
			return;
		}

		if (devInfoExt.isTuneInPlay() && FeatureFlags.tuneInPlayControlEnabled) {
			Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isnewTunein");
			FragMenuContentCT.showPlayControlForDevice(getActivity(), devInfoExt);
			return;
		}

		//title
		updateTitleAndQuality();
		//header alias
		if (getActivity() != null) {
			Intent it1 = new Intent("ct header alias");
			getActivity().sendBroadcast(it1);

			Intent it = new Intent("bottom alias");
			getActivity().sendBroadcast(it);
		}
		//albumInfo
		updateAlbumInfoViews(devInfoExt, "onResume");

		updateProgress(devInfoExt);
		updateVolume(devInfoExt);
		updateButtonStates(devInfoExt);
		updateSourceIcon(devInfoExt);
		updatePlayStatusIcon(devInfoExt.getDlnaPlayStatus());
		if (devInfoExt.isAlexaOrPandora()) {
			seekBar.setEnabled(false);
		}
		updateCover(devInfoExt);
		updateFavoriteState(devInfoExt);
		// Four-state cycle sources get their own mode icons and hide both the cover and the
		// blurred background.
		if (isSpotifySource()) {
			updatePlayModeIcons(devInfoExt);
			hideCoverViews();
		} else {
			updatePlayModeUI(devInfoExt);
			updateVersionLayout();
		}
		if (FeatureFlags.hideFavoriteButton) {
			favoriteIcon.setVisibility(View.INVISIBLE);
		}

		// With this flag on, the rating controls are refreshed and
		// NewPlayControlFragment.isPrimeSource is set when the track source is exactly "Prime".
		if (FeatureFlags.quaraViaEnabled) {
			updatePrimeRating(devInfoExt);
			NewPlayControlFragment.isPrimeSource =
			devInfoExt.getDlnaTrackSource().equals("Prime");
		}
	}

	/**
	 * Only PLAYING shows the play-state icon, and TRANSITIONING keeps whatever icon is showing.
	 * Every other case, including a null or empty status or no device, shows the paused icon.
	 * FeatureFlags.isFragmentNavigationDisabled picks the alternate icon set.
	 */
	private void updatePlayStatusIcon(String status) {
		if (playIcon == null) {
			return;
		}
		if (status != null && (status.length() > 0)) {
			DeviceInfoExt devInfo = getDeviceInfoExt();
			if (devInfo == null) {
				if (FeatureFlags.isFragmentNavigationDisabled) {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
				} else {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
				}
			} else if (status.equals("STOPPED")) {
				if (FeatureFlags.isFragmentNavigationDisabled) {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
				} else {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
				}
			} else if (status.equals("PLAYING")) {
				if (FeatureFlags.isFragmentNavigationDisabled) {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtplay_muzo2);
				} else {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtplay);
				}
			} else if (status.equals("TRANSITIONING")) {
				// keep the current icon while transitioning
			} else if (status.equals("PAUSED_PLAYBACK")) {
				if (FeatureFlags.isFragmentNavigationDisabled) {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
				} else {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
				}
			} else {
				if (FeatureFlags.isFragmentNavigationDisabled) {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
				} else {
					playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
				}
			}
		} else {
			if (FeatureFlags.isFragmentNavigationDisabled) {
				playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
			} else {
				playIcon.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
			}
		}
	}

	/**
	 * Two-button dialog shown instead of skipping when the skip limit is reached. Confirm
	 * dismisses it and opens a link with ACTION_VIEW, cancel only dismisses, and touching outside
	 * does not close it.
	 */
	private void showDeezerSkipDialog() {
		if (getActivity() == null) return;
		final MessageDialog dialog = new MessageDialog(getActivity(), R.style.CustomDialog);
		dialog.show();
		dialog.titleView.setSingleLine(false);
		dialog.setTitleText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Subscribe_to_Premium__to_get_unlimited_skip"));
		dialog.setMessageText("");
		dialog.setCancelText(SkinUtils.localize("playview_Cancel"));
		dialog.setOptionText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Subscribe"));
		dialog.setTwoButtonMode(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCallback(new MessageDialog.MessageDialogListener() {
			@Override
			public void onConfirm() {
				dialog.dismiss();
				Intent deezerIntent = new Intent();
				deezerIntent.setAction(Intent.ACTION_VIEW);
				deezerIntent.setData(Uri.parse("http://dzr.fm/airable"));
				startActivity(deezerIntent);
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows the thumb controls when the track source is exactly "Prime" and the metadata holds a
	 * rating URI that parses as a web URL. Every other "Prime" case hides the thumbs, and other
	 * sources leave them untouched.
	 */
	private void updatePrimeRating(DeviceInfoExt devInfoExt) {
		if (devInfoExt == null) return;
		String trackSource = devInfoExt.getDlnaTrackSource();
		if (trackSource.equals("Prime")) {
			String metaData = devInfoExt.getDlnaTrackMetaData();
			if (metaData.contains("ratingURI")) {
				String notice = null;
				try {
					notice = metaData.substring(
						metaData.indexOf("<upnp:ratingURI>") + 16, 
						metaData.lastIndexOf("</upnp:ratingURI>"));
				} catch (Exception e) { 
					e.printStackTrace();
				}
				if (notice != null) {
					
					boolean matches = Patterns.WEB_URL.matcher(notice).matches();
					boolean valid = URLUtil.isValidUrl(notice);
					if (matches || valid) {
						final String url = notice;
						// The server reply supplies the track's rating URI, which is appended to
						// the metadata URL to form trackRatingUri. A rating saved locally under
						// that key wins over the server's thumbRating. A value other than the
						// three known ones leaves currentRating and the icons unchanged.
						PrimeCommands.fetchStationTrack(getActivity(), notice, new PrimeCommands.TrackCallback() {
							@Override
							public void onTrackLoaded(StationsTrackDefintion stationsTrackDefintion) {
								try {
									if (thumbUpIcon != null) thumbUpIcon.setVisibility(View.VISIBLE);
									if (thumbDownIcon != null) thumbDownIcon.setVisibility(View.VISIBLE);
									trackRatingUri = url + stationsTrackDefintion.getTrackDefinitions().getTrack_def_0().getTrackRating().getRatingURI();
									String primeThumbRating = getPrimeConfig(trackRatingUri);
									if (primeThumbRating.equals("")) {
										primeThumbRating = stationsTrackDefintion.getTrackDefinitions().getTrack_def_0().getTrackRating().getThumbRating();
									}
									switch (primeThumbRating) {
									case "thumbs_up":
										if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_pressed);
										if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_normal);
										currentRating = "thumbs_up";
										break;
									case "thumbs_down":
										if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_normal);
										if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_pressed);
										currentRating = "thumbs_down";
										break;
									case "neutral":
										if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_normal);
										if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_normal);
										currentRating = "neutral";
										break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onError(Exception e) {
								if (thumbUpIcon != null) thumbUpIcon.setVisibility(View.GONE);
								if (thumbDownIcon != null) thumbDownIcon.setVisibility(View.GONE);
							}
						});
						return;
					}
				}
			}
			if (thumbUpIcon != null) thumbUpIcon.setVisibility(View.GONE);
			if (thumbDownIcon != null) thumbDownIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Thumb views looked up in findViews; they may be null when the layout lacks them, which is
	 * why every use checks first.
	 */
	private ImageView thumbUpIcon;
	private ImageView thumbDownIcon;
	
	/**
	 * trackRatingUri is the preferences key and request target, set in updatePrimeRating.
	 * currentRating holds the last known rating: thumbs_up, thumbs_down, neutral, or empty before
	 * any load.
	 */
	private String trackRatingUri = "";
	private String currentRating = "";

	/**
	 * Adds the item to the local favorites table when it is absent and shows a success toast and
	 * the favorited icon, or a failure toast if the insert returns false. When the item is already
	 * present, it asks to remove it instead.
	 */
	private void toggleFavorite(final String trackSource, final AlbumInfo playInfo) {
		if (!favoriteAction.existsFavorite(playInfo)) {
			if (favoriteAction.addFavorite(playInfo)) {
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_collect_success"));
				setFavoriteStatus(1);
			} else {
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}
		} else {
			showRemoveDialog(trackSource, playInfo, 0);
		}
	}

	/**
	 * Sends a like request for the song. A 30-second Runnable hides the loading indicator if
	 * neither callback arrives, and both callbacks call removeCallbacksAndMessages(null), which
	 * cancels it and any other pending work on messageHandler. Failure shows the not-favorited
	 * icon and a toast; success posts the favorited icon and a success toast.
	 */
	private void likeDoubanSong(DoubanAlbumInfo devInfoExt) {
		DoubanLogin login = new DoubanLogin();

		showLoading();
		messageHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideLoading();
			}
		}, 30000);
		login.login(devInfoExt.SongID, "like_song", new DoubanLogin.LoginCallback() {
			@Override
			public void onError(Throwable e) {
				hideLoading();
				if (messageHandler != null) {
					messageHandler.removeCallbacksAndMessages(null);
				}
				setFavoriteStatus(0);
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}

			@Override
			public void onSuccess() {
				hideLoading();
				if (messageHandler != null) {
					messageHandler.removeCallbacksAndMessages(null);
				}
				Handler handler = messageHandler;
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							setFavoriteStatus(1);
							WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_collect_success"));
						}
					});
				}
			}
		});
	}

	/**
	 * Station-table counterpart of toggleFavorite, with its own success message.
	 */
	private void toggleTuneInFavorite(final String trackSource, final AlbumInfo albumInfo) {
		boolean ret = favoriteAction.existsTuneInStation(albumInfo);
		if (!ret) {
			if (favoriteAction.addTuneInStation(albumInfo)) {
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
				setFavoriteStatus(1);
			} else {
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
			}
		} else {
			showRemoveDialog(trackSource, albumInfo, 0);
		}
	}

	/**
	 * Deletes the item from the local favorites table and shows the not-favorited icon.
	 */
	private void removeLocalFavorite(AlbumInfo playInfo) {
		favoriteAction.deleteFavorite(playInfo);
		setFavoriteStatus(0);
	}

	/**
	 * default album cover image
	 *
	 * @return
	 */
	public int getCoverPlaceholderRes() {
		// Returns the same placeholder whether or not a device is present.
		DeviceInfoExt devInfoExt = getDeviceInfoExt();
		if (devInfoExt == null) {
		}
		return R.drawable.audioplay_playhome_001;
	}

	public int getBlurPlaceholderRes() {
		DeviceInfoExt devInfoExt = getDeviceInfoExt();
		if (devInfoExt == null) {
		}
		return R.drawable.launchflow_launchimage_001_an;
	}

	/**
	 * Hides the bubble at once, without the 6-second wait that hideBubbleDelayed applies.
	 */
	public void hideVolumeBubbleNow() {
		if (bubbleCenterContainer != null) {
			bubbleCenterContainer.removeAllViews();
		}
		if (bubbleVolumeContainer != null) {
			if (bubbleVolumeContainer.isShown()) {
				if (moreIcon != null) {
					moreIcon.setEnabled(true);
				}

				bubbleVolumeContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Must run after findViews, since it uses seekBar, backButton and backImage.
	 */
	public void setupLayout() {
		setupSeekBarStyle();
		updateVersionLayout();
		backButton.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Binds every view field from rootView and must run before setListeners and setupLayout, which
	 * use these fields. resources comes from the application, not the activity, and the volume
	 * bubble starts hidden.
	 */
	public void findViews() {
		resources = WAApplication.applicationInstance.getResources();

		collapseButton = (Button) rootView.findViewById(R.id.vcollapse);
		volumeLayout = (RelativeLayout) rootView.findViewById(R.id.vvolumlayout);

		ihrImage = (ImageView) rootView.findViewById(R.id.vihr_img);
		sourceIcon = (ImageView) rootView.findViewById(R.id.vsource);
		arrowSourceIcon = (ImageView) rootView.findViewById(R.id.varo_source);
		sourceTitleText = (TextView) rootView.findViewById(R.id.vsource_title);
		qualityText = (TextView) rootView.findViewById(R.id.vquality);
		timeBox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
		shadowImage = (ImageView) rootView.findViewById(R.id.vshadow);
		backButton = (Button) rootView.findViewById(R.id.vbtn_back);

		bubbleCenterContainer = (RelativeLayout) rootView.findViewById(R.id.bubble_center_container);

		// Volume bubble Container
		bubbleVolumeContainer = (RelativeLayout) rootView.findViewById(R.id.vBubbleVolcontainer);
		bubbleVolumeContainer.setVisibility(View.GONE);

		backImage = (ImageView) rootView.findViewById(R.id.vimg_back);
		titleText = (TextView) rootView.findViewById(R.id.vtitle);

		thumbUpIcon = (ImageView) rootView.findViewById(R.id.prime_thumb_up);
		thumbDownIcon = (ImageView) rootView.findViewById(R.id.prime_thumb_down);
		
		if (null != backButton) {
			backButton.setText(SkinUtils.localize("app_title"));
		}

		timeTickText = (TextView) rootView.findViewById(R.id.vsong_timetick);
		timeTotalText = (TextView) rootView.findViewById(R.id.vsong_timetotal);
		seekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
		noDragProgressBar = (ProgressBar) rootView.findViewById(R.id.vseek_time_nodrag);
		playModeIcon = (ImageView) rootView.findViewById(R.id.vsong_mode);
		previousIcon = (ImageView) rootView.findViewById(R.id.vsong_prev);
		playIcon = (ImageView) rootView.findViewById(R.id.vsong_play);
		nextIcon = (ImageView) rootView.findViewById(R.id.vsong_next);
		moreIcon = (ImageView) rootView.findViewById(R.id.vsong_more);
		singerText = (TextView) rootView.findViewById(R.id.vsinger_name);
		songNameText = (TextView) rootView.findViewById(R.id.vsong_name);
		albumText = (TextView) rootView.findViewById(R.id.vsong_album);
		favoriteIcon = (ImageView) rootView.findViewById(R.id.vfavorite);
		songListIcon = (ImageView) rootView.findViewById(R.id.vsong_list);
		coverBox = (RelativeLayout) rootView.findViewById(R.id.vsong_cover_box);

		// Shows the placeholder until the first cover load completes.
		ihrImage.setImageResource(getCoverPlaceholderRes());
	}


	/**
	 * Track text views set in findViews and filled by updateAlbumInfoViews.
	 */
	TextView singerText;
	TextView songNameText;
	TextView albumText;


	/**
	 * Direct, unposted favorite icon update: -1 none, 0 not favorited, 1 favorited; other values
	 * do nothing. It must run on the thread that owns the views.
	 */
	public void setFavoriteStatus(int status) {
		switch (status) {
		case -1:
			setFavoriteIcon(R.drawable.icon_favorite_none, -1);
			break;
		case 0:
			setFavoriteIcon(R.drawable.icon_favorite_f, 0);
			break;
		case 1:
			setFavoriteIcon(R.drawable.icon_favorite_p, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Registers with AlbumInfoNotifier for the fragment's whole lifetime, paired with
	 * deleteObserver in onDestroy, and creates the favorites store that the click and refresh
	 * paths use.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlbumInfoNotifier.getInstance().addObserver(this);

		favoriteAction = new AlbumInfoDao();
	}

	/**
	 * The layout is inflated only once; on later calls the cached rootView is detached from its
	 * old parent and returned again. Views are re-bound and listeners re-attached on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_play_control, null);
		} else {
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
		}
		findViews();
		setListeners();
		setupLayout();

		return rootView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		AlbumInfoNotifier.getInstance().deleteObserver(this);
	}


	/**
	 * Unregisters the receiver so no broadcasts reach the fragment while it is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (receiverRegistered) {
			getActivity().unregisterReceiver(playControlReceiver);
			receiverRegistered = false;
		}
	}


	/**
	 * Registers the broadcast filter at most once per resume, then refreshes everything so the
	 * screen reflects changes that happened while paused.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (!receiverRegistered) {
			IntentFilter f = new IntentFilter();
			f.addAction("play medium update ");
			f.addAction("volume update ");
			f.addAction("album info update ");
			f.addAction("album cover update ");
			f.addAction("tracksource update ");
			f.addAction("total time update ");
			f.addAction("tick time update ");
			f.addAction("play status update");
			f.addAction("play mode update ");
			f.addAction("alias   update");
			f.addAction("all status   update");
			f.addAction("mute update ");
			f.addAction("play controller volume bar hide");
			f.addAction("volume button open and update infos");
			f.addAction("alexa pandora skip limit");
			getActivity().registerReceiver(playControlReceiver, f);
			receiverRegistered = true;
		}
		updateAllUI();
	}

	/**
	 * Attaches click, seek and layout handling; findViews must already have filled the view
	 * fields.
	 */
	public void setListeners() {
		if (null != collapseButton) {
			collapseButton.setOnClickListener(clickListener);
		}
		moreIcon.setOnClickListener(clickListener);
		playModeIcon.setOnClickListener(clickListener);
		nextIcon.setOnClickListener(clickListener);
		playIcon.setOnClickListener(clickListener);
		previousIcon.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);
		songListIcon.setOnClickListener(clickListener);
		favoriteIcon.setOnClickListener(clickListener);
		seekBar.setOnSeekBarChangeListener(seekBarListener);

		// Consuming every touch on the root keeps touches from reaching views beneath this
		// fragment.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Runs once after the first layout pass, when the cover container has a real height, then
		// removes itself.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				resizeCoverLayout();
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		
		// Thumbs-down toggles between thumbs_down and neutral. The position sent is the tick time
		// times 1000, so tick 42 gives "42000". Only on success are currentRating, the icons and
		// the saved preference changed, and a thumbs-down also skips to the next track. Errors
		// change nothing.
		if (thumbDownIcon != null) thumbDownIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final DeviceInfoExt ext = getDeviceInfoExt();
				final String newRating = currentRating.equals("thumbs_down") ? "neutral" : "thumbs_down";
				String duration = "" + ext.getDlnaTickTime() * 1000L;
				PrimeCommands.sendThumbRating(getActivity(), newRating, trackRatingUri, duration, new PrimeCommands.ResultCallback() {
					@Override
					public void onSuccess() {
						currentRating = newRating;
						if (newRating.equals("thumbs_down")) {
							WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("quaravia_We_won__t_play_that_song_again_on_this_station"));
							if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_normal);
							if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_pressed);
							
							DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
							if (provider == null) return;
							provider.next();
						} else {
							if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_normal);
							if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_normal);
						}
						saveRatingPref(trackRatingUri, newRating);
						
					}

					@Override
					public void onError(Exception e) {
					}
				});
			}
		});
		
		// Thumbs-up counterpart of the handler above, toggling between thumbs_up and neutral
		// without skipping.
		if (thumbUpIcon != null) thumbUpIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final DeviceInfoExt ext = getDeviceInfoExt();
				final String newRating = currentRating.equals("thumbs_up") ? "neutral" : "thumbs_up";
				String duration = "" + ext.getDlnaTickTime() * 1000L;
				PrimeCommands.sendThumbRating(getActivity(), newRating, trackRatingUri, duration, new PrimeCommands.ResultCallback() {
					@Override
					public void onSuccess() {
						currentRating = newRating;
						if (newRating.equals("thumbs_up")) {
							WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("quaravia_We__ll_play_more_songs_like_this"));
							if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_pressed);
							if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_normal);
						} else {
							if (thumbUpIcon != null) thumbUpIcon.setImageResource(R.drawable.prime_thumb_up_normal);
							if (thumbDownIcon != null) thumbDownIcon.setImageResource(R.drawable.prime_thumb_down_normal);
						}
						saveRatingPref(trackRatingUri, newRating);
					}

					@Override
					public void onError(Exception e) {
					}
				});
			}
		});
	}

	/**
	 * When the page becomes visible, a full refresh runs 200 ms later through messageHandler.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			messageHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					updateAllUI();
				}
			}, 200);
		}
	}

	/**
	 * Cycles the three-state loop mode 0 to 2 to 1 to 0, changing the icon first; other modes keep
	 * their value but are still sent. The new mode is sent and stored locally only when a provider
	 * exists, so without one the icon changes but the stored mode does not. mLoopModeDelayedTimer
	 * is restarted at the start and again just before sending.
	 */
	synchronized void toggleLoopMode() {
		DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
		if (currentDevice == null) {
			return;
		}
		final DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
		devInfoExt.mLoopModeDelayedTimer.updateStartTime();
		int mode = devInfoExt.getDlnaPlayMode();
		int newMode = mode;

		switch (mode) {
		case 0:
			newMode = 2;
			if (FeatureFlags.isFragmentNavigationDisabled) {
				setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 2);
			} else {
				setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 2);
			}
			break;

		case 1:
			newMode = 0;
			setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
			break;

		case 2:
			newMode = 1;
			setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle, 1);
			break;

		default:
			break;
		}

		// set DlnaProvider Mode
		DeviceItem currentDevice1 = WAApplication.applicationInstance.currentDevice;
		if (currentDevice1 != null) {
			currentDevice1.devInfoExt.mLoopModeDelayedTimer.updateStartTime();
			DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
			if (provider == null) {
				return;
			}
			provider.setQueueLoopMode(newMode);
			devInfoExt.setDlnaPlayModeByLocal(newMode);
		}
	}

	/**
	 * Four-state variant: 0 and 2 go to 3, 3 goes to 4 and 4 goes to 0, with the same
	 * send-then-store rule as toggleLoopMode. Mode 1 or an unknown value is sent again unchanged,
	 * and its icon is left as is.
	 */
	synchronized void toggleShuffleMode() {
		DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
		if (currentDevice == null) {
			return;
		}
		currentDevice.devInfoExt.mLoopModeDelayedTimer.updateStartTime();
		final DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
		int mode = devInfoExt.getDlnaPlayMode();
		int newMode = mode;

		switch (mode) {
		case 0:
			currentDevice.devInfoExt.getDlnaPlayMedium();
			if (FeatureFlags.isFragmentNavigationDisabled) {
				setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
			} else {
				setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 3);
			}
			newMode = 3;
			break;
		case 2:
			newMode = 3;
			if (FeatureFlags.isFragmentNavigationDisabled) {
				setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
			} else {
				setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 3);
			}
			break;
		case 3:
			newMode = 4;
			setModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_x, 4);
			break;
		case 4:
			newMode = 0;
			setModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
			break;
		default:
			break;
		}

		// set DlnaProvider Mode
		DeviceItem currentDevice1 = WAApplication.applicationInstance.currentDevice;
		if (currentDevice1 != null) {
			currentDevice1.devInfoExt.mLoopModeDelayedTimer.updateStartTime();
			DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
			if (provider == null) {
				return;
			}
			provider.setQueueLoopMode(newMode);
			devInfoExt.setDlnaPlayModeByLocal(newMode);
		}
	}

	/**
	 * Observer callback from AlbumInfoNotifier. Each branch posts to messageHandler, so views
	 * change on the handler's thread whatever thread notifies, and the DeviceInfoExt is captured
	 * at call time. Data that is not an AlbumMessage is ignored. Each message type refreshes only
	 * its own part, cover types do nothing here, and unknown types trigger a full updateAllUI.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (messageHandler == null) {
			return;
		}
		final DeviceInfoExt devInfoExt = getDeviceInfoExt();
		if (devInfoExt == null) {
			return;
		}
		if (data instanceof AlbumMessage) {
			AlbumMessage msg = (AlbumMessage) data;
			MessageAlbumType type = msg.getType();
			if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
				messageHandler.post(new Runnable() {
					@Override
					public void run() {
						updateAlbumInfoViews(devInfoExt, "from onUpdate");
					};
				});
			} else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
				messageHandler.post(new Runnable() {
					@Override
					public void run() {
						updateProgress(devInfoExt);
					};
				});
			} else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
				messageHandler.post(new Runnable() {
					@Override
					public void run() {
						updatePlayStatusIcon(devInfoExt.getDlnaPlayStatus());
					};
				});
			} else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
				messageHandler.post(new Runnable() {
					@Override
					public void run() {
						updateVolume(devInfoExt);
					};
				});
			} else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
				// cover messages are ignored here
			} else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
				messageHandler.post(new Runnable() {
					@Override
					public void run() {
						updateTitleAndQuality();
						if (getActivity() != null) {
							Intent it1 = new Intent("ct header alias");
							getActivity().sendBroadcast(it1);

							Intent it = new Intent("bottom alias");
							getActivity().sendBroadcast(it);
						}
					};
				});
			} else {
				messageHandler.post(new Runnable() {
					@Override
					public void run() {
						updateAllUI();
					}
				});
			}
		}
	}
}
