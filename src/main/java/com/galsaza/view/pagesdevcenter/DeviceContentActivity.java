/*
 * Shows the preset slots of the last used device, highlights the preset that is playing now, and
 * either plays a tapped preset or, when opened from an alarm, returns it as the alarm content.
 * onResume resets the retry counter and calls refreshDeviceStatus, which reloads the device
 * property and then fetchKeyMapping. KeyMappingCallback either posts ApplyListRunnable to run
 * showPresetList on the shared handler, or schedules RetryRunnable, which starts
 * refreshDeviceStatus again. Separately, browseQueue reads the current queue context, or the
 * Spotify album info, to set the adapter's selected title and source. onDestroy clears the handler
 * and stops observing MenuSlideManager, so posted work does not reach a destroyed activity.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.DeviceContentAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.JsonUtil;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.spotify.FragSpotifyInAlarm;

import config.FeatureFlags;
import config.ThemeColors;

import org.teleal.cling.c.a.a.x.KeyItem;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DeviceContentActivity extends LoadingBaseActivity implements Observer {
	private Button backButton = null, moreButton;
	private TextView titleView = null;
	private ListView listView = null;
	/**
	 * Name of the queue whose context is read to learn which preset list is playing.
	 */
	private final String queueName = "CurrentQueue";
	private String listName;
	/**
	 * Shared with KeyMappingCallback, which clears and posts to it, so any pending retry, list
	 * update or delayed refetch lives in this one queue.
	 */
	Handler handler = new Handler();
	RelativeLayout contentLayout;
	View headerView;
	DeviceItem deviceItem = null;
	/**
	 * Counts key-mapping fetches in the current chain; fetchKeyMapping increments it, and
	 * KeyMappingCallback reads and resets it.
	 */
	int retryCount = 0;
	private boolean fromAlarm;
	private DeviceContentAdapter presetAdapter;

	public DeviceContentActivity() {
	}

	/**
	 * use queue context to get listName
	 * 
	 * the listName is used to select preset
	 */
	private void browseQueue() {
		// Spotify
		if (deviceItem != null && deviceItem.devInfoExt != null
				&& ("SPOTIFY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium())
						|| "SPOTIFY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaTrackSource()))) {
			// The Spotify path uses the album info instead of the queue context: the album subid
			// becomes the selected title and "SPOTIFY" the selected source.
			AlbumInfo albumInfo = deviceItem.devInfoExt.getAlbumInfo();
			if (albumInfo != null) {
				// Posted rather than run directly, because browseQueue is called in onCreate
				// before initViews creates presetAdapter; the posted task runs after onCreate
				// returns.
				handler.post(() -> showSpotifyAlbum(albumInfo));
			}
			return;
		}
		DlnaPlaybackHelper.queryQueueContext(deviceItem, queueName, new DlnaPlaybackHelper.QueueContextCallback() {
			@Override
			public void onError(Throwable t) {
				t.printStackTrace();
				Logger.e("MUZO-UI", "queueName browseQueue onFailed  " + queueName + ", e: " + t.getMessage());
			}

			@Override
			public void onSuccess(String queueContext) {
				if(StringUtils2.isEmpty(queueContext))return;
				// Only the ListName and Source keys are read from the context JSON; a missing
				// ListName leaves the current highlight unchanged.
				String listName = (String) JsonUtil.parseToMap(queueContext, "ListName").get("ListName");
				if (listName == null) return;
				// Keeps the text before the first underscore, so "Jazz_3" becomes "Jazz"; a name
				// without an underscore is kept whole.
				listName = listName.split("_")[0];
				DeviceContentActivity.this.listName = listName;
				presetAdapter.setSelectedTitle(listName);

				String listSource = (String) JsonUtil.parseToMap(queueContext, "Source").get("Source");
				presetAdapter.setSelectedUdn(listSource);
				// The refresh goes through the handler so the list is redrawn on the thread that
				// owns it.
				handler.post(new Runnable() {
					@Override
					public void run() {
						presetAdapter.notifyDataSetChanged();
					}
				});
			}
		});

	}

	/**
	 * Requires a device with a non-empty IP. On success it stores the new property in devStatus
	 * before fetchKeyMapping, because showPresetList reads preset_key from it. A failure here
	 * shows a toast and does not schedule a retry.
	 */
	final void refreshDeviceStatus() {
		if (deviceItem == null || StringUtils2.isEmpty(deviceItem.IP)) {
			WAApplication.applicationInstance.showToast(DeviceContentActivity.this, true,
					SkinUtils.localize("content_Fail"));
			return;
		}

		showLoading();
		DeviceActions.refreshDeviceProperty(deviceItem, null, new DeviceActions.DevicePropertyCallback() {
			@Override
			public void onSuccess(String status, DeviceProperty deviceProperty) {
				Logger.e("Device-Setting", "get device status = " + status);
				deviceItem.devStatus = deviceProperty;
				// The loading indicator started above stays visible until KeyMappingCallback hides
				// it.
				fetchKeyMapping(false);
			}

			@Override
			public void onError(final Throwable t) {
				hideLoading();
				WAApplication.applicationInstance.showToast(DeviceContentActivity.this, true,
						SkinUtils.localize("content_Fail"));
			}
		});

	}

	private void showSpotifyAlbum(final AlbumInfo albumInfo) {
		presetAdapter.setSelectedTitle(albumInfo.subid);
		presetAdapter.setSelectedUdn("SPOTIFY");
		presetAdapter.notifyDataSetChanged();
	}

	private void openSpotifyHelp(View v) {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("TAG_NEW_FRAGMENT", FragSpotifyInAlarm.class);
		startActivity(intent);
	}

	@Override
	protected View getLoadingHost() {
		return this.contentLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The device comes from the application's lastDevice, so it is the device most recently
		// used elsewhere in the app.
		this.deviceItem = WAApplication.applicationInstance.lastDevice;
		setContentView(R.layout.act_dev_content);
		fromAlarm = getIntent().getBooleanExtra("fromAlarm", false);
		// Registered here and removed in onDestroy; update re-reads the queue when a menu fragment
		// is hidden.
		MenuSlideManager.getInstance().addObserver(this);
		// Called before initViews, so only the handler-posted Spotify path is certain to see the
		// adapter.
		browseQueue();
		initViews();
		this.setListeners();
		this.refreshTheme();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops pending retries, list updates and the delayed refetch that could otherwise
			// call into this activity after it is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		MenuSlideManager.getInstance().deleteObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen starts a fresh retry budget before the reload.
		retryCount = 0;
		refreshDeviceStatus();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof MessageMenuObject) {
			MessageMenuObject message = (MessageMenuObject) data;
			// Hiding a slide menu fragment may follow a playback change, so the highlighted preset
			// is looked up again.
			if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
				if (presetAdapter != null) {
					browseQueue();
				}
			}
		}

	}

	/**
	 * forceAgain is not read here. The list is capped at the smaller of the device's preset_key
	 * and FeatureFlags.maxPresetCount; for example 12 and 10 give 10. Then it is rebound, and the
	 * view scrolls to the static selectedPosition set by the last tapped preset.
	 */
	final void showPresetList(boolean forceAgain, List<KeyItem> presetList) {
		int presetKeyCount = deviceItem.devStatus.preset_key;
		// devStatus must already be set, which refreshDeviceStatus does before any fetch.
		presetKeyCount = presetKeyCount > FeatureFlags.maxPresetCount ? FeatureFlags.maxPresetCount : presetKeyCount;
		presetList = PresetKeyDialog.trimPresetList(presetList, presetKeyCount);
		if (presetAdapter == null) {
			return;
		}
		presetAdapter.setItems(presetList);
		listView.setAdapter(presetAdapter);
		presetAdapter.notifyDataSetChanged();
		listView.setSelection(DeviceContentAdapter.selectedPosition);
	}

	private void applyThemeStyle() {
		// With either flag set, the header uses the toolbar color and the window gets a plain
		// color or a launch image. Otherwise the header, title and content use the button colors.
		if (FeatureFlags.isFragmentNavigationDisabled || FeatureFlags.customSkinEnabled) {
			if (headerView != null) {
				headerView.setBackgroundColor(ThemeColors.toolbarColor);
			}

			if (titleView != null) {
				titleView.setTextColor(ThemeColors.surfaceColorAlt);
			}

			// Window background: plain color or launch image
			Drawable btd = null;
			if (FeatureFlags.useColorBackground) {
				btd = new ColorDrawable(ThemeColors.contentBackgroundColor);
			} else {
				btd = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
			}
			if (btd != null) {
				getWindow().setBackgroundDrawable(btd);
			}
		} else {
			if (headerView != null) {
				headerView.setBackgroundColor(ThemeColors.buttonColor);
			}

			if (titleView != null) {
				titleView.setTextColor(ThemeColors.buttonTextColor);
			}

			if (contentLayout != null) {
				contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
			}
		}

		Drawable d = WAApplication.applicationInstance.getResources()
				.getDrawable(R.drawable.select_icon_menu_back);
		
		// The back icon is tinted with a color state list built from the input color and the input
		// hint color.
		d = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor));

		if (d != null && backButton != null)
			backButton.setBackground(d);


		// Re-anchor back button and title inside the header
		if(FeatureFlags.compactHeaderLayout){
			View llBack = headerView.findViewById(R.id.rl_back);
			if(llBack != null){
				RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParamsBack.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParamsBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParamsBack.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
				llBack.setLayoutParams(layoutParamsBack);
			}
			View vTitle = headerView.findViewById(R.id.vtitle);
			if(vTitle != null){
				RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParamsTitle.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParamsTitle.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
				layoutParamsTitle.addRule(RelativeLayout.RIGHT_OF,R.id.rl_back);
				vTitle.setLayoutParams(layoutParamsTitle);
			}
		}

	}

	private void applyStyle() {
		applyThemeStyle();
	}

	/**
	 * Increments retryCount before each request, so the first attempt counts as 1, and
	 * KeyMappingCallback allows retries only while the count is below 8, giving at most eight
	 * fetches per chain. forceAgain travels in the callback to showPresetList.
	 */
	public void fetchKeyMapping(boolean forceAgain) {
		retryCount++;
		KeyMappingCallback callback = new KeyMappingCallback(this, forceAgain);
		DlnaPlaybackHelper.fetchTracksForDevice(deviceItem, callback);
	}

	public void refreshTheme() {
		applyStyle();
	}

	public void initViews() {
		contentLayout = findViewById(R.id.vcontent);
		headerView = findViewById(R.id.vheader);

		backButton = (Button) this.findViewById(R.id.vback);
		moreButton = (Button) this.findViewById(R.id.vmore);
		titleView = (TextView) this.findViewById(R.id.vtitle);
		listView = (ListView) this.findViewById(R.id.vlist);
		// Kept invisible rather than gone, so it still takes up its space in the header.
		moreButton.setVisibility(View.INVISIBLE);
		titleView.setText(SkinUtils.localize("devicelist_Preset_Content"));

		// The adapter exists from here on, but it is bound to the list only when showPresetList
		// runs.
		presetAdapter = new DeviceContentAdapter(getApplicationContext());
		if (FeatureFlags.showSpotifyPresetHelp) {
			TextView footHelp = new TextView(this);
			footHelp.setHeight((int) getResources().getDimension(R.dimen.width_50));
			footHelp.setWidth((int) getResources().getDimension(R.dimen.width_360));
			footHelp.setGravity(Gravity.CENTER);
			if (!FeatureFlags.localizeSpotifyHelp)
				footHelp.setText("How to preset Spotify?");
			else
				footHelp.setText(SkinUtils.localize("spotify_How_to_preset_Spotify"));

			float textSize = 16;

			footHelp.setTextSize(textSize);
			footHelp.setTextColor(ThemeColors.primaryColor);
			footHelp.setOnClickListener(v -> openSpotifyHelp(v));

			ImageView divideImageView = new ImageView(this);
			divideImageView.setMaxHeight(1);
			divideImageView.setMinimumWidth((int) getResources().getDimension(R.dimen.width_360));
			divideImageView.setImageResource(R.drawable.icon_seperator_dot_line);

			// Footers are added here, before any setAdapter call, so they sit below the preset
			// rows.
			listView.addFooterView(divideImageView);
			listView.addFooterView(footHelp);
			listView.setFooterDividersEnabled(false);
		}
	}

	public void setListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// In alarm mode a tap picks content instead of playing it, and the early return keeps the
		// play listener from being installed.
		if (fromAlarm) {
			presetAdapter.setListener(new DeviceContentAdapter.DeviceContentClickListener() {

				@Override
				public void onItemClick(int position, KeyItem keyItem) {
					// A slot without a name cannot be used as alarm music, so the screen stays
					// open with a toast.
					if (TextUtils.isEmpty(keyItem.name)) {
						String message = SkinUtils.localize("alarm_Content_is_empty__please_choose_a_valid_music");
						WAApplication.applicationInstance.showToast(DeviceContentActivity.this, true, message);
						return;
					}
					AlarmContextItem item = new AlarmContextItem("PresetSongs", "");
					item.setName(keyItem.name);
					// Preset indexes are 1-based, so row 0 is preset 1.
					item.setPresetIndex(position + 1);
					AlbumInfoNotifier.getInstance().notifyAlarmContextChanged(item);
					finish();
				}

			});

			return;
		}

		if (presetAdapter == null) {
			return;
		}

		presetAdapter.setListener(new DeviceContentAdapter.DeviceContentClickListener() {

			@Override
			public void onItemClick(int position, KeyItem keyItem) {
				// Slots without a source are empty and are not played.
				if (keyItem == null || TextUtils.isEmpty(keyItem.source)) {
					return;
				}
				DeviceActions.playPreset(deviceItem, position + 1);
				// Stored in the adapter's static field, so showPresetList scrolls to this row when
				// the list comes back.
				DeviceContentAdapter.selectedPosition = position;
				// Waits 200 ms before reloading the presets, giving the device time to start the
				// preset, so the reload reflects the new state.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						fetchKeyMapping(true);
					}
				}, 200);
			}

		});
	}
}
