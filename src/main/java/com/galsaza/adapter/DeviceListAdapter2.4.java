package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.TrackUtils;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.zentalia.rxevents.MrmDeviceUtils;
import com.zentalia.tuneIn.util.ActionRouter;
import config.FeatureFlags;
import config.ThemeColors;
import java.util.List;

public class DeviceListAdapter2 extends GlobalImageAdapter {

	static Handler uiHandler = new Handler();

	public Context context;

	// Time of the last "right reload data" broadcast
	public static long lastReloadTime = System.currentTimeMillis();
	private boolean hasPendingUpdate = false;

	Drawable mutedIcon;
	Drawable volumeIcon;

	/**
	 * Both icons use the same resource tinted with different theme colors and are built once, on
	 * first call, per adapter.
	 */
	private void loadDefaultCovers() {
		if (mutedIcon == null)
			mutedIcon = SkinUtils.tintDrawable(
					FeatureFlags.isFragmentNavigationDisabled ? "devicemanage_devicelist_008_default_an_muzo2"
							: "devicemanage_devicelist_008_default_an",
					ThemeColors.hintColor);
		if (volumeIcon == null)
			volumeIcon = SkinUtils.tintDrawable(
					FeatureFlags.isFragmentNavigationDisabled ? "devicemanage_devicelist_008_default_an_muzo2"
							: "devicemanage_devicelist_008_default_an",
					ThemeColors.subtitleColor);
	}

	private void sendRefreshBroadcasts(DeviceItem item, boolean oldVersion) {
		MusicContentPagersActivity activity = (MusicContentPagersActivity) context;
		// All waiting happens on a new background-priority thread so the list binding that calls
		// this never blocks; the cast above assumes the adapter's context is a
		// MusicContentPagersActivity and fails otherwise.
		new Thread(new Runnable() {

			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				if (FragMenuContentCT.isPanelCollapsed && !FeatureFlags.isFragmentNavigationDisabled) {
					try {
						// The panel is expanded only when it was collapsed, with a 220 ms pause on
						// each side of the "expand slide" broadcast so the expansion can start
						// before and settle after.
						Thread.sleep(220);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					activity.sendBroadcast(new Intent("expand slide"));
					try {
						Thread.sleep(220);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				if (!FeatureFlags.isFragmentNavigationDisabled) {
					// Busy-waits in 100 ms steps until the panel stops sliding, so the refresh
					// broadcasts below are not sent while it animates; this runs off the UI
					// thread, which is why blocking here is acceptable.
					while (FragMenuContentCT.isPanelSliding) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// The broadcasts are posted back to the UI thread through the shared static
				// handler, 1 ms later when fragment navigation is disabled and 10 ms otherwise.
				uiHandler.postDelayed(new Runnable() {

					public void run() {
						activity.sendBroadcast(new Intent("ct header alias"));
						activity.sendBroadcast(new Intent("play status update"));
						activity.sendBroadcast(new Intent("album info update "));
						activity.sendBroadcast(new Intent("album cover update "));
						if(FeatureFlags.isFragmentNavigationDisabled){
							activity.sendBroadcast(new Intent("tick time update "));
						}
					}
				}, FeatureFlags.isFragmentNavigationDisabled?1:10);
				if (oldVersion) {
					MenuRightFragNotifier.getInstance().notifyDeviceStatusUpdate();
				}
				if (!FeatureFlags.isFragmentNavigationDisabled && MenuSlideManager.getInstance().isPendingUpdate())
					MenuSlideManager.getInstance().sendLoadPlaceholderBroadcast();
			}
		}).start();
	}

	private void bindAlbumText(ViewHolder holder, DeviceItem item) {
		String currentMediaInfo = holder.titleText.getText().toString();
		holder.titleText.setSelected(true);
		// Text is reassigned only when it differs, since resetting a selected (marquee) TextView
		// restarts its scrolling.
		if (currentMediaInfo == null || !currentMediaInfo.equals(item.devInfoExt.albumInfo.title))
			holder.titleText.setText(item.devInfoExt.albumInfo.title);

		String dlnaSource = item.devInfoExt.getDlnaTrackSource();

		String currentArtistInfo = item.devInfoExt.albumInfo.artist;
		// Artist text depends on the track source: one source shows a localized label only for
		// Simplified Chinese, another prefers the album subtitle with the same label as fallback,
		// and Spotify joins artist with extra track info.
		if (org.teleal.cling.c.a.a.z.b_2.l(dlnaSource)) {
			if (LanguageUtils.isSimplifiedChinese()) {
				currentArtistInfo = SkinUtils.localize("content_TuneIn");
			}
		} else if (org.teleal.cling.c.a.a.z.b_2.f(dlnaSource)) {
			currentArtistInfo = item.devInfoExt.albumInfo.subtitle;
			if (TextUtils.isEmpty(currentArtistInfo)) {
				currentArtistInfo = SkinUtils.localize("content_TuneIn");
			}
		} else if (item.devInfoExt.isSpotifyPlay()) {
			currentArtistInfo = item.devInfoExt.albumInfo.artist + " - " + TrackUtils.getExtraInfo(item.devInfoExt);
			// When both artist and extra info are empty the joined string is " - ", which trims to
			// "-" and is cleared so no lone dash is shown.
			if (currentArtistInfo.trim().equals("-"))
				currentArtistInfo = "";
		}

		currentMediaInfo = holder.artistText.getText().toString();
		holder.artistText.setSelected(true);
		// The comparison uses the unformatted artist text, so with the router formatting enabled a
		// changed formatted value is still set whenever the raw value differs.
		if (currentMediaInfo == null || !currentMediaInfo.equals(currentArtistInfo)) {
			if (FeatureFlags.useTuneInRouter)
				currentArtistInfo = ActionRouter.formatText(currentArtistInfo);
			holder.artistText.setText(currentArtistInfo);
		}

		// With neither title nor artist there is nothing playing to show; the slider is hidden
		// only when fragment navigation is disabled.
		if (TextUtils.isEmpty(item.devInfoExt.albumInfo.title) && TextUtils.isEmpty(currentArtistInfo)) {
			if (FeatureFlags.isFragmentNavigationDisabled) {
				holder.titleText.setText(SkinUtils.localize("NewDeviceList_No_Music_Select"));
				if (holder.sliderLayout != null)
					holder.sliderLayout.setVisibility(View.GONE);
			} else {
				holder.titleText.setText("");
			}
			holder.artistText.setText("");
			DeviceManager.getInstance().getDeviceByUuid(item.devInfoExt.getDeviceUUID());

			holder.masterIcon.setImageResource(R.drawable.global_images);
		} else if (holder.sliderLayout != null) {
			holder.sliderLayout.setVisibility(View.VISIBLE);
		}


		// For physical inputs an empty title is replaced with a label for the input, and a second
		// input of a kind gets "2" appended; artist is cleared only when the device sends none.
		String platformName = item.devInfoExt.getDlnaPlayMedium();
		if (platformName.equalsIgnoreCase("LINE-IN")) {
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Line_In"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
			// Line-in and Bluetooth also request a throttled reload of the right-side fragment.
			reloadRightFragment();
		} else if (platformName.equalsIgnoreCase("SECORD_LINEIN")) {
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Line_In") + "2");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("OPTICAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Optical"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
		} else if (platformName.equalsIgnoreCase("SECOND_OPTICAL")) {
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Optical") + "2");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
		} else if (platformName.equalsIgnoreCase("BLUETOOTH")) {

			// This branch trims the title before testing, so a whitespace-only title also gets the
			// Bluetooth label; it assumes the title is non-null.
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title.trim())) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Bluetooth"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
			reloadRightFragment();

		} else if (platformName.equalsIgnoreCase("EXTERNAL_USB")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				if(!FeatureFlags.shortUsbLabel)
					holder.titleText.setText(SkinUtils.localize("devicelist_USB_Devices"));
				else
					holder.titleText.setText("USB");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("EXTERNAL_TFCARD")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("mymusic_TF_Card"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("FM")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("FM"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("CD")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("CD"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("PHONO")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("PHONO"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("HDMI")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				String s = SkinUtils.localize("HDMI");
				if (FeatureFlags.shortUsbLabel) {
					s = "I2S";
				}
				holder.titleText.setText(s);
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("CO_AXIAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("CO-AXIAL"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("SECOND_CO_AXIAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("CO-AXIAL") + "2");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("CO_AXIAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("ARC"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("DAB")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("DAB"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean isInCurrentGroup(DeviceItem item1) {
		boolean inGroup = false;
		// A device counts as in the current group when the application's display name matches
		// either its uuid or its Router value; a null display name never matches.
		if(WAApplication.applicationInstance.displayName != null) {
			if(DeviceIdUtils.getInstance().matches(WAApplication.applicationInstance.displayName, item1.uuid)
					|| DeviceIdUtils.getInstance().matches(WAApplication.applicationInstance.displayName, item1.Router)){
				inGroup = true;
			}
		}
		return inGroup;
	}

	/**
	 * Sends the play/pause/stop command for the device and returns the status expected next; a
	 * null item, an empty status or no DLNA provider all return "PAUSED_PLAYBACK" without sending
	 * anything.
	 */
	private String togglePlayback(DeviceItem item) {
		if (item == null)
			return "PAUSED_PLAYBACK";
		DeviceInfoExt devInfoExt = item.devInfoExt;
		String playStatus = devInfoExt.getDlnaPlayStatus();
		// 如果播放状态为空则直接返回
		if (StringUtils2.isEmpty(playStatus))
			return "PAUSED_PLAYBACK";

		DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
		if (dlnaServiceProvider == null)
			return "PAUSED_PLAYBACK";

		String nextPlayStatus = playStatus;
		if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio") && (devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo)) {
			// Live iHeartRadio stations cannot pause, so playing stops and anything else restarts
			// the current queue at index 0.
			if (((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
				if (playStatus.equals("PLAYING")) {
					dlnaServiceProvider.stop();
					nextPlayStatus = "STOPPED";
				} else {
					dlnaServiceProvider.playQueue("CurrentQueue", 0);
					nextPlayStatus = "TRANSITIONING";
				}
			} else {
				if (playStatus.equals("STOPPED")) {
					if (!((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
						// For non-live stations, resuming depends on the stored account flag: "0"
						// shows a restriction toast and keeps the status, "1" plays; with no
						// stored info or another value nothing is sent and the status is returned
						// unchanged.
						NIHeartRadioGetUserInfoItem loadUserInfo = IHeartRadioAccountStore.getInstance().loadUserInfo(item.uuid);
						if (loadUserInfo != null && loadUserInfo.customRadio.equals("0")) {
							Toast.makeText(context, "Explicit Content Restricted", Toast.LENGTH_SHORT).show();
							nextPlayStatus = "STOPPED";
						} else if (loadUserInfo != null && loadUserInfo.customRadio.equals("1")) {
							dlnaServiceProvider.playQueue("CurrentQueue", 0);
							nextPlayStatus = "PLAYING";
						}
					}
				} else if (playStatus.equals("PLAYING")) {
					dlnaServiceProvider.pause();
					nextPlayStatus = "PAUSED_PLAYBACK";
				} else if (playStatus.equals("PAUSED_PLAYBACK")) {
					if (!((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
						NIHeartRadioGetUserInfoItem loadUserInfo = IHeartRadioAccountStore.getInstance().loadUserInfo(item.uuid);
						if (loadUserInfo != null && loadUserInfo.customRadio.equals("0")) {
							Toast.makeText(context, "Explicit Content Restricted", Toast.LENGTH_SHORT).show();
							nextPlayStatus = "PAUSED_PLAYBACK";
						} else if (loadUserInfo != null && loadUserInfo.customRadio.equals("1")) {
							dlnaServiceProvider.play();
							nextPlayStatus = "PLAYING";
						}
					}
				}
			}
		} else {
			// For other sources, stopped and paused both resume with play and playing pauses; any
			// other status, such as transitioning, is returned as is with no command.
			if (playStatus.equals("STOPPED")) {
				dlnaServiceProvider.play();
				nextPlayStatus = "PLAYING";
			} else if (playStatus.equals("PLAYING")) {
				dlnaServiceProvider.pause();
				nextPlayStatus = "PAUSED_PLAYBACK";
			} else if (playStatus.equals("PAUSED_PLAYBACK")) {
				dlnaServiceProvider.play();
				nextPlayStatus = "PLAYING";
			}
		}

		return nextPlayStatus;
	}

	/**
	 * Looks up slaves by multiroom data, by master uuid or by router uuid depending on flags, and
	 * only toggles the group expansion when at least one slave exists.
	 */
	private void refreshGroupMembers(DeviceItem item, ViewHolder holder, View rootView) {
		if (!FeatureFlags.groupingEnabled)
			return;
		List<DeviceItem> deviceList = null;
		if (FeatureFlags.mrmEnabled) {
			deviceList = MrmDeviceUtils.findSlaves(item);
		} else
			if (FeatureFlags.slaveListEnabled) {
			deviceList = SlaveListDeviceManager.getInstance().getSlavesByMaster(item.devStatus.uuid);
		} else {
			deviceList = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
		}
		if (deviceList == null || deviceList.size() <= 0) {
			return;
		}
		if(FeatureFlags.groupExpandEnabled)
			toggleGroupExpand(item, holder);
	}

	private void reloadRightFragment() {
		// Throttles the "right reload data" broadcast to at most one per 8000 ms across all
		// adapter instances, because the timestamp is static; with a reload at t=0, calls at
		// t=5000 are dropped and the next one after t=8000 goes out.
		if (System.currentTimeMillis() - lastReloadTime > 8000) {
			WAApplication.applicationInstance.sendBroadcast(new Intent("right reload data"));
			lastReloadTime = System.currentTimeMillis();
		}
	}

	@SuppressLint("NewApi")
	private void updatePlayingIcon(ViewHolder holder, DeviceItem item) {
		if (holder.artistText == null)
			return;

		String playStatus = item.devInfoExt.getDlnaPlayStatus();
		String sourceName = item.devInfoExt.getDlnaPlayMedium();
		boolean isPlaying = playStatus.equals("PLAYING");
		// Index 2 of the compound drawables is the right-hand one; the early returns skip
		// rebuilding the playing animation when it is already attached, or clearing when nothing
		// is attached.
		Drawable[] profile = holder.artistText.getCompoundDrawables();
		if (isPlaying) {
			if (profile != null && profile.length >= 4 && profile[2] != null)
				return;
			Drawable drawable = null;
			if(!FeatureFlags.tintPlayIcon){
				drawable = WAApplication.appResources.getDrawable(R.drawable.anim_play_beat_note_switch);
			}else{
				drawable = SkinUtils.tintWithColor((AnimationDrawable) WAApplication.appResources.getDrawable(R.drawable.anim_play_beat_note_switch),ThemeColors.subtitleColor);
			}
			// Bounds must be set explicitly because setCompoundDrawables, unlike the
			// intrinsic-bounds variant, draws a drawable only within the bounds it already has.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.artistText.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.width_3));
			holder.artistText.setCompoundDrawables(null, null, drawable, null);
			Drawable[] profile1 = holder.artistText.getCompoundDrawables();
			// The animation is started from the drawable read back from the view, and the cast
			// assumes the resource is an AnimationDrawable.
			if (profile1 != null && profile1.length >= 4 && profile1[2] != null)
				((AnimationDrawable) profile1[2]).start();
		} else {
			if (profile != null && profile.length >= 4 && profile[2] == null)
				return;

			holder.artistText.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Holds the views of one list row so binding can reuse them; several fields are optional,
	 * which is why the binding code checks some of them for null.
	 */
	public final class ViewHolder {
		public TextView detailText;
		public RelativeLayout actionLayout;
		public LinearLayout infoLayout;
		public TextView statusText2;
		public View divider;
		public TextView artistText2;
		public ImageView batteryIcon;
		public LinearLayout controlLayout;
		public TextView batteryPercent;
		public TextView artistText3;
		public ImageView channelIcon;
		public RelativeLayout expandLayout;
		public ImageView arrowIcon2;
		public RelativeLayout extraLayout;
		public ImageView arrowImage;
		public String uuid;
		public RelativeLayout rootLayout;
		public RelativeLayout contentLayout;
		public ImageView masterIcon;
		public TextView nameText;
		public Button actionButton;
		public TextView aliasText;
		public TextView titleText;
		public TextView artistText;
		public RelativeLayout sliderLayout;
		public ImageView volumeImage;
		public ImageView arrowIcon;
		public SeekBar volumeSeekBar;
		public SwipeLayout swipeLayout;
		public TextView volumeLabel;
		public TextView statusText;
		public ImageView statusIcon;
		public ImageView lockIcon;
		public ImageView updateIcon;
		public View topDivider;
		public View bottomDivider;
		public ImageView playIcon;
		public TextView extraText;
		public ImageView editIcon;
		public TextView subtitleText;
		public ImageView actionIcon;
	}

}
