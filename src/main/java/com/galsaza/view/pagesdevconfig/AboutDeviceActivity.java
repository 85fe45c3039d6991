/*
 * Shows a settings and information screen for the device held in WAApplication's
 * selectedRemoteDevice, and sends the user's changes to that device. On start it fills a label map
 * and asks DeviceActions for fresh properties, and buildSettingItems turns a DeviceProperty into a
 * list of ListItemState rows for DeviceListAdapter. Each row's position field is a row id, not a
 * list index: it picks the label, and it picks the action that click and switch listeners run.
 * Password, hotspot, language, rename, restore and upgrade actions send device requests and then
 * either reload the properties or close the page after a delay. A 30-second timer, a Handler, a
 * Timer-based poller and a local broadcast receiver share the page's loading state, and all of
 * them end in exitPage or onDestroy.
 */
package com.galsaza.view.pagesdevconfig;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.rxjava.rxlife.RxLife;
import com.zalsabex.SkinUtils;
import com.attrs.store.WifiPasswordStore;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.VersionUtils;
import com.galsaza.action.internetcheck.InternetAccessChecker;
import com.galsaza.action.internetcheck.ResultCallback;
import com.galsaza.action.language.DeviceLanguageRequest;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.ListItemState;
import com.galsaza.model.changelog.RootResultItem;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.utils.FirmwareUpdateWithApp.UpdateState;
import com.galsaza.utils.ScreenUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.model.CheckFWResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.utils.silenceupgrade.SilenceUpgradeHelper;
import com.galsaza.utils.silenceupgrade.SilenceUpgradeCache;
import com.galsaza.utils.silenceupgrade.TimeFormatUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.ActionSheetDialog;
import com.galsaza.view.dialog.AliasEditorDialog;
import com.galsaza.view.dialog.FindNewVersionDialog;
import com.galsaza.view.dialog.LanguageSettingDialog;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dialog.PasswordInputDialog;
import com.galsaza.view.dialog.WifiPasswordDialog;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperations;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperationsImpl;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Page lifecycle: onCreate builds the views, listeners and helpers in that order and registers for
 * property-update broadcasts; onDestroy releases all of them again.
 */
public class AboutDeviceActivity extends LoadingBaseActivity {

	Button			backButton	= null;

	TextView		titleView	= null;

	ListView		listView	= null;

	DeviceListAdapter adapter	= null;

	/**
	 * Both fields are set to this in onCreate, so that anonymous callbacks and dialog models can
	 * reach the page.
	 */
	public Context	context;

	public Activity	activity;

	LoadingDialog	waitDialog;

	/**
	 * Created on the main thread, so the delayed exits posted here run on the UI thread; onDestroy
	 * removes every pending callback so that a delayed exitPage cannot run after destruction.
	 */
	Handler			handler		= new Handler();

	/**
	 * Hands contentLayout to LoadingBaseActivity as the view its loading UI is tied to; it stays
	 * null until initViews runs.
	 */
	@Override
	protected View getLoadingHost() {
		return contentLayout;
	}

	FindNewVersionDialog progressDialog;

	/**
	 * Only ever reset to 0, by handleBuildBackup.
	 */
	private int			  retryCount      = 0;

	/**
	 * Rebuilt from scratch on every buildSettingItems call and then handed to the adapter; the
	 * click handler reads rows back through adapter.getItems.
	 */
	private List<ListItemState> settingItems;

	LinkOkDialog	alertDialog;

	private boolean	  pendingFlag       = false;

	boolean			  itemClickEnabled  = false;

	/**
	 * Maps a row id to its display text. fillLabels fills it, and onDestroy sets it to null, so
	 * buildSettingItems must not run after destruction. Ids 19 and 20 exist only when silence
	 * upgrade is enabled, which is also the only case in which those rows are built.
	 */
	HashMap<Byte, String> labels            = new HashMap<Byte, String>();

	private Resources	resources;

	WifiPasswordStore controller;

	RelativeLayout contentLayout;

	View headerView;

	Button moreButton;

	private WifiPasswordDialog passwordDialog;

	/**
	 * Start and end of the silent-upgrade window in local time, taken from the device in
	 * buildSettingItems. When upgrades are switched off they are cached as "start-end" so the same
	 * window can be restored later.
	 */
	private String			   upgradeStartTime  = "";

	private String			   upgradeEndTime    = "";

	private boolean			   autoUpgradeEnabled;

	DeviceProperty deviceProperty;

	private String zipCode = "";

	ImageView logoView;

	/**
	 * When either flag is set, buildSettingItems leaves out the Wi-Fi status header, SSID, RSSI,
	 * IP and network MAC rows. compactMode also hides the hide-SSID and clear-password rows and
	 * adds the MAC under Other.
	 */
	private boolean	compactMode       = false;

	private boolean	limitedMode       = false;

	/**
	 * Called by initViews before the first load, so every page starts in full mode.
	 */
	private void resetFlags() {
		compactMode  = false;
		limitedMode  = false;
	}

	/**
	 * The order matters: initViews creates the adapter and views that bindListeners attaches to,
	 * and initHelpers themes views that must already exist. The receiver is registered last and is
	 * unregistered in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		setContentView(R.layout.act_about_device);
		ViewUtils.applyStatusBarStyle(this);
		initViews();
		bindListeners();
		initHelpers();
		ActivityStack.getInstance().push(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, new IntentFilter("UPDATE_DEVICE_PROPERTIES"));
	}

	/**
	 * Safety timeout for a password change. controlPasswordTimer(true) restarts it when the user
	 * submits; if 30 s pass with no device reply, it closes the dialog and the page. Ticks do
	 * nothing.
	 */
	private CountDownTimer passwordTimer = new CountDownTimer(30000L, 1000L) {
		@Override
		public void onTick(long millisUntilFinished) {}

		@Override
		public void onFinish() {
			Logger.e("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword timeout");
			hideLoading();
			// passwordDialog is set by showPasswordDialog, which is the only place the timer is
			// started, so it is non-null here.
			passwordDialog.dismiss();
			exitPage();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Looks up the views, creates the adapter and dialogs, fills the labels, then starts the first
	 * property refresh with loading shown. fillLabels reads selectedRemoteDevice.devStatus
	 * directly, so a device must already be selected when the page opens.
	 */
	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		alertDialog = new LinkOkDialog(this);
		contentLayout = findViewById(R.id.vcontent);
		headerView = findViewById(R.id.vheader);
		backButton = (Button) findViewById(R.id.vback);
		moreButton = (Button) findViewById(R.id.vmore);
		titleView = (TextView) findViewById(R.id.vtitle);
		listView = (ListView) findViewById(R.id.vlist);
		logoView = findViewById(R.id.iv_logo);
		moreButton.setVisibility(View.INVISIBLE);
		initExtraViews();
		titleView.setText(SkinUtils.localize("devicelist_Speaker_Info"));
		// When the flag is set, the title is read back after localization and passed through
		// SkinUtils.formatTitle.
		if (FeatureFlags.titleFormatEnabled) {
			String raw = titleView.getText().toString();
			titleView.setText(SkinUtils.formatTitle(raw));
		}

		adapter = new DeviceListAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		waitDialog = new LoadingDialog(this);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);
		resetFlags();
		fillLabels(labels);
		// The request goes out before bindListeners runs; rows built from its reply only become
		// clickable once the listeners are set.
		refreshDeviceInfo(true);
	}

	/**
	 * WifiPasswordStore is created here, so the password dialogs that save through controller only
	 * work once onCreate has finished.
	 */
	public void initHelpers() {
		controller = new WifiPasswordStore(this);
		ScreenUtils.adjustForScreen(this);
		refreshTheme();
	}

	/**
	 * Two colour schemes chosen by FeatureFlags.isFragmentNavigationDisabled. The first uses
	 * toolbar colours and sets a window background: a flat colour or a launch image. The second
	 * uses button colours and paints only the content layout. Both schemes then set a 1px grey
	 * list divider, tint the back icon with a normal/pressed colour state list, and, with
	 * compactHeader, move the back icon and title to the left edge.
	 */
	private void applyTheme() {
		if (FeatureFlags.isFragmentNavigationDisabled) {
			if (headerView != null) {
				headerView.setBackgroundColor(ThemeColors.toolbarColor);
			}
			if (titleView != null) {
				titleView.setTextColor(ThemeColors.surfaceColorAlt);
			}
			ViewUtils.applyInsetsLayout(getWindow().getDecorView().findViewById(android.R.id.content), true);
			ViewUtils.setStatusBarColor(this, true, ThemeColors.toolbarColor);
			Drawable schemeBackground = null;
			if (FeatureFlags.useColorBackground) {
				schemeBackground = new ColorDrawable(ThemeColors.contentBackgroundColor);
			} else {
				// Resources.getDrawable without a theme is used here, so the drawable is not
				// styled by the activity theme.
				schemeBackground = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
			}
			if (schemeBackground != null) {
				getWindow().setBackgroundDrawable(schemeBackground);
			}
		} else {
			if (headerView != null) {
				headerView.setBackgroundColor(ThemeColors.buttonColor);
			}
			if (titleView != null) {
				titleView.setTextColor(ThemeColors.buttonTextColor);
			}
			ViewUtils.applyInsetsLayout(getWindow().getDecorView().findViewById(android.R.id.content), true);
			ViewUtils.setStatusBarColor(this, true, ThemeColors.buttonColor);
			if (contentLayout != null) {
				contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
			}
		}
		listView.setDivider(new ColorDrawable(WAApplication.appResources.getColor(R.color.color_9B9B9B)));
		listView.setDividerHeight(1);
		Drawable back = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back)),
			SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor));
		if (back != null && backButton != null) {
			backButton.setBackground(back);
		}
		if (FeatureFlags.compactHeader) {
			View backIconView = headerView.findViewById(R.id.rl_back);
			if (backIconView != null) {
				// Fresh RelativeLayout params replace any rules from the XML: the back icon is
				// vertically centred and left-aligned with a width_5 margin, and the title sits to
				// its right with a width_10 margin.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
				backIconView.setLayoutParams(params);
			}
			View titleIconView = headerView.findViewById(R.id.vtitle);
			if (titleIconView != null) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
				params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
				titleIconView.setLayoutParams(params);
			}
		}
	}

	private void refreshTheme() {
		applyTheme();
	}

	private void prepareItem(ListItemState iItem) {}

	/**
	 * Works out the new value for a hotspot switch row. Row 14 flips hideSSID between "0" and "1"
	 * ("0" becomes "1", any other value becomes "0"). Row 15 flips SSIDStrategy between "0" and
	 * "2". Any other row resends the current hideSSID. For example, SSIDStrategy "0" on row 15
	 * gives "2", and "2" gives "0".
	 */
	private void applyHideSsid(Switch switchButton, boolean isChecked, final ListItemState state) {
		DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
		String toValue;
		if (state.position == 14)
			toValue = device.devStatus.hideSSID.equals("0") ? "1" : "0";
		else if (state.position == 15)
			toValue = device.devStatus.SSIDStrategy.equals("0") ? "2" : "0";
		else
			toValue = device.devStatus.hideSSID;
		// When the device already has a hotspot password, the new value is sent at once, before
		// the per-row handling below.
		if (!StringUtils2.isEmpty(WAApplication.applicationInstance.selectedRemoteDevice.devStatus.psk)) {
			setHideSsid(toValue, false);
		}
		switch (state.position) {
		case 14:
			break;
		case 15:
			// Turning the strategy to "0" while psk is empty opens the password dialog instead of
			// sending the value. The row's path and source are passed to the dialog.
			if (toValue.equalsIgnoreCase("0") && device.devStatus.psk.isEmpty())
				showPasswordDialog(state.path, state.source);
			else
				setHideSsid(toValue, false);
			break;
		default:
			setHideSsid(toValue, false);
			break;
		}
	}

	/**
	 * Posted after a RetryTimer finishes, so other screens can reload their device data.
	 */
	private void postRefreshEvent() {
		EventBus.getDefault().post(new RefreshEvent());
	}

	private void onZipCodeClick() {}

	/**
	 * The only way the page closes itself after an action. controlPasswordTimer(false) also sets
	 * the timer to null, so it cannot be started again on this instance. The slide animation must
	 * follow finish to take effect.
	 */
	private void exitPage() {
		controlPasswordTimer(false);
		hideLoading();
		ActivityStack.getInstance().finishActivity(this);
		AboutDeviceActivity.this.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Sends an empty string through setPlaybackMode, the same call that sets a password, and shows
	 * the "password closed" toast without waiting for a reply.
	 */
	private void clearPassword() {
		DeviceActions.setPlaybackMode(WAApplication.applicationInstance.selectedRemoteDevice, "", null);
		WAApplication.applicationInstance.showToast(AboutDeviceActivity.this, true, SkinUtils.localize("devicelist_The_password_has_closed"));
	}

	/**
	 * Sends the language code, then closes the page 3 s later without waiting for a reply; the
	 * page is rebuilt from fresh data the next time it opens.
	 */
	private void changeLanguage(String language) {
		if (WAApplication.applicationInstance.selectedRemoteDevice == null)
			return;
		showLoading();
		DeviceActions.setPlaybackSetting(WAApplication.applicationInstance.selectedRemoteDevice, language, null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideLoading();
				exitPage();
			}
		}, 3000);
	}

	/**
	 * Sets the row's path to "1" before the dialog shows, so the switch appears on at once.
	 * Cancelling, or entering a password the validator rejects, sets it back to "0" and redraws
	 * the list so the switch turns off again.
	 */
	private void showAddPasswordDialog(final ListItemState state) {
		state.path = "1";
		PasswordInputDialog passwordInputDialog = new PasswordInputDialog(this, R.style.CustomDialog);
		passwordInputDialog.show();
		passwordInputDialog.setCancelable(false);
		passwordInputDialog.setCanceledOnTouchOutside(false);
		passwordInputDialog.setTitle(SkinUtils.localize("devicelist_Add_Password_Protection"));
		passwordInputDialog.setCancelText(SkinUtils.formatTitle(SkinUtils.localize("devicelist_Cancel")));
		passwordInputDialog.setConfirmText(SkinUtils.formatTitle(SkinUtils.localize("devicelist_Confirm")));
		passwordInputDialog.setCallback(new PasswordInputDialog.InputCallback() {
			@Override
			public void onConfirm(String content) {
				if (StringValidator.isValidPassword(content)) {
					DeviceActions.setPlaybackMode(WAApplication.applicationInstance.selectedRemoteDevice, content, null);
					WAApplication.applicationInstance.showToast(AboutDeviceActivity.this, true, SkinUtils.localize("devicelist_The_password_has_reset"));
				} else {
					state.path = "0";
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onCancel() {
				state.path = "0";
				adapter.notifyDataSetChanged();
			}
		});
		// These styling calls run after show, so the dialog's buttons and toggle already exist.
		passwordInputDialog.showPasswordToggle.setVisibility(View.GONE);
		passwordInputDialog.confirmButton.getPaint().setFakeBoldText(false);
		passwordInputDialog.cancelButton.setTextColor(ThemeColors.primaryColor);
		passwordInputDialog.confirmButton.setTextColor(ThemeColors.primaryColor);
	}

	/**
	 * true restarts the countdown from 30 s. false cancels it and drops the reference for good.
	 * Once it is null, both calls do nothing, so a timer that exitPage has stopped never fires.
	 */
	private void controlPasswordTimer(boolean isStart) {
		if (passwordTimer == null)
			return;
		if (isStart) {
			passwordTimer.cancel();
			passwordTimer.start();
		} else {
			passwordTimer.cancel();
			passwordTimer = null;
		}
	}

	/**
	 * context is always this page, so the cast holds. The runnable is put on the UI thread because
	 * callers may run on network callback threads.
	 */
	private void showUpgradeDialogOnUi(Context context, DeviceItem deviceItem, String newVer, String notes) {
		((Activity) context).runOnUiThread(new UpgradeDialogRunnable(this, newVer, deviceItem, context, notes));
	}

	/**
	 * Builds a message dialog with the new version in the title and the notes as left-aligned
	 * text. Confirming marks the device's cancel-click flag, hands the device to DeviceUpdater,
	 * opens DeviceUpgradeActivity and finishes this page. Cancelling only dismisses the dialog.
	 */
	private void showUpgradeDialog(DeviceItem deviceItem, String newVer, String notes) {
		MessageDlgItem model = new MessageDlgItem();
		model.activity = activity;
		model.title = SkinUtils.localize("devicelist_Find_new_version") + "\n" + newVer;
		model.message = notes;
		model.btnConfimText = SkinUtils.localize("devicelist_Upgrade");
		model.btnConfimColor = ThemeColors.activeTextColor;
		model.message_gravity = Gravity.LEFT;
		model.btnCancelColor = ThemeColors.activeTextColor;
		model.btnCancelText = SkinUtils.localize("devicelist_Not_now");
		MessageDlgHelper.showMessageDialog(model, new MessageDialog.MessageDialogListener() {
			@Override
			public void onCancel() {
				Logger.e("MUZO-UI", "AboutDeviceActivity showUpgradeCustomDlg cancel");
				MessageDlgHelper.dismissDialog();
			}

			@Override
			public void onConfirm() {
				Logger.e("MUZO-UI", "AboutDeviceActivity showUpgradeCustomDlg confirm");
				MessageDlgHelper.dismissDialog();
				deviceItem.devStatus.setCancelClick(true);
				DeviceUpdater.handleDevice(deviceItem);
				AboutDeviceActivity.this.startActivity(new Intent(AboutDeviceActivity.this, DeviceUpgradeActivity.class));
				AboutDeviceActivity.this.finish();
				AboutDeviceActivity.this.overridePendingTransition(0, R.anim.push_right_out);
			}
		});
	}

	/**
	 * Combines capability and cap1 into CapabilityFlags and tests output flag 17; resetDevice uses
	 * the result to decide whether to stop the Bluetooth transmitter first.
	 */
	private boolean supportsBluetoothTransmitter() {
		DeviceProperty deviceProperty = WAApplication.applicationInstance.selectedRemoteDevice.devStatus;
		return AudioCapabilityUtils.isOutputFlagSet(new CapabilityFlags(deviceProperty.capability, deviceProperty.cap1), 17);
	}

	/**
	 * Rebuilds the whole row list from the property snapshot in group order: upgrade, Wi-Fi
	 * status, hotspot, then Other. Header rows use position -1 and carry their title in url.
	 * setItems is the last step, so an exception anywhere leaves the adapter showing the previous
	 * list.
	 */
	final void buildSettingItems(DeviceProperty deviceProperty) {
		if (deviceProperty == null)
			return;
		try {
			final String network_settings_wifi_status = SkinUtils.localize("devicelist_Wi_Fi_Status");
			final String network_settings_hotspot_status = SkinUtils.localize("devicelist_Hotspot_Status");
			final String other_info = SkinUtils.localize("devicelist_Other_Information");
			String wifiStatus = network_settings_wifi_status;
			if (TextUtils.isEmpty(WAApplication.applicationInstance.selectedRemoteDevice.devStatus.apcli0)
				|| TextUtils.equals(WAApplication.applicationInstance.selectedRemoteDevice.devStatus.apcli0, "0.0.0.0")) {
				wifiStatus = wifiStatus.replace("Wi-Fi", "Ethernet");
			}
			settingItems = new ArrayList<ListItemState>();
			DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
			// The upgrade group is left out for devices whose pendSlave is exactly "slave".
			// autoUpgradeEnabled is true only when the device reports a non-empty
			// silenceUpgradeTime.
			if (FeatureFlags.silenceUpgradeEnabled && !deviceItem.pendSlave.equals("slave")) {

				if (!StringUtils2.isEmpty(deviceProperty.silenceUpgradeTime)) {
					autoUpgradeEnabled = true;
				} else {
					autoUpgradeEnabled = false;
				}
				String network_settings_upgrade_text = SkinUtils.localize("devicelist_Upgrade");
				ListItemState trName = new ListItemState();
				trName.position = -1;
				trName.url = network_settings_upgrade_text;
				trName.visible = true;
				trName.selected = true;
				settingItems.add(trName);
				ListItemState trUpgrade = new ListItemState();
				trUpgrade.position = 19;
				trUpgrade.count = 0;
				trUpgrade.visible = true;
				if (autoUpgradeEnabled)
					trUpgrade.path = "1";
				else
					trUpgrade.path = "0";
				trUpgrade.url = labels.get((byte) 19);
				settingItems.add(trUpgrade);
				if (autoUpgradeEnabled) {
					// The window is split on "-", and each part is converted by
					// TimeFormatUtils.toLocalTime. An end of "00:00" is shown as "24:00", so a
					// window that ends at midnight reads as ending at the end of the day. With no
					// "-", only the start time is shown, and upgradeEndTime keeps its earlier
					// value.
					String[] array = deviceProperty.silenceUpgradeTime.split("-");
					upgradeStartTime = TimeFormatUtils.toLocalTime(array[0]);
					if (array.length > 1) {
						upgradeEndTime = TimeFormatUtils.toLocalTime(array[1]);
						if (upgradeEndTime.equals("00:00")) {
							upgradeEndTime = "24:00";
						}
					}
					ListItemState trUpgradeTime = new ListItemState();
					trUpgradeTime.position = 20;
					if (array.length > 1) {
						trUpgradeTime.path = upgradeStartTime + "-" + upgradeEndTime;
					} else {
						trUpgradeTime.path = upgradeStartTime;
					}
					trUpgradeTime.url = labels.get((byte) 20);
					trUpgradeTime.selected = true;
					trUpgradeTime.visible = true;
					trUpgradeTime.count = 1;
					settingItems.add(trUpgradeTime);
				}
			}

			ListItemState trderName = new ListItemState();
			trderName.position = -1;
			trderName.url = wifiStatus;
			trderName.visible = true;
			trderName.selected = true;
			if (!this.compactMode && !this.limitedMode) {
				settingItems.add(trderName);
			}

			if (deviceProperty.essid != null) {
				ListItemState trSSID = new ListItemState();
				trSSID.position = 8;
				trSSID.path = deviceProperty.essid;
				trSSID.url = labels.get((byte) 8);
				trSSID.selected = true;
				trSSID.visible = true;
				boolean connectedEhernet = true;
				if (!TextUtils.isEmpty(deviceProperty.apcli0) && !TextUtils.equals(deviceProperty.apcli0, "0.0.0.0")) {
					connectedEhernet = false;
				}
				if (!this.compactMode && !this.limitedMode && !connectedEhernet) {
					settingItems.add(trSSID);
				}
			}

			if (deviceProperty.rssi != null && !StringUtils2.isEmpty(deviceProperty.rssi)) {
				ListItemState trRSSI = new ListItemState();
				trRSSI.position = 13;
				trRSSI.url = labels.get((byte) 13);
				trRSSI.selected = true;
				trRSSI.visible = false;
				trRSSI.path = WifiUtils.rssiToPercent(deviceProperty.rssi) + "%";
				boolean connectedEhernet = true;
				if (!TextUtils.isEmpty(deviceProperty.apcli0) && !TextUtils.equals(deviceProperty.apcli0, "0.0.0.0")) {
					connectedEhernet = false;
				}
				if (!this.compactMode && !this.limitedMode && !connectedEhernet) {
					settingItems.add(trRSSI);
				}
			}

			ListItemState trIP = new ListItemState();
			trIP.position = 5;
			trIP.path = deviceItem.IP == null ? "" : deviceItem.IP;
			trIP.url = labels.get((byte) 5);
			trIP.selected = true;
			trIP.visible = true;
			if (!this.compactMode && !this.limitedMode) {
				settingItems.add(trIP);
			}

			// On a wired device the network MAC row shows ETH_MAC in place of the Wi-Fi mac. The
			// row is left out when the chosen value is empty.
			ListItemState trMac = new ListItemState();
			trMac.position = 12;
			trMac.path = deviceProperty.mac == null ? "" : deviceProperty.mac;
			trMac.url = labels.get((byte) 12);
			trMac.selected = true;
			trMac.visible = true;
			if (!this.compactMode && !this.limitedMode) {
				if (TextUtils.isEmpty(deviceProperty.apcli0) || TextUtils.equals(deviceProperty.apcli0, "0.0.0.0")) {
					trMac.path = deviceProperty.ETH_MAC == null ? "" : deviceProperty.ETH_MAC;
				}
				if (!TextUtils.isEmpty(trMac.path)) {
					settingItems.add(trMac);
				}
			}

			// Hotspot
			ListItemState hotspot = new ListItemState();
			hotspot.position = -1;
			hotspot.url = network_settings_hotspot_status;
			hotspot.visible = true;
			hotspot.selected = true;
			// The hotspot header, SSID, hide and password rows are all left out when gc4a mode is
			// on or the device reports a gc4a version.
			if (!FeatureFlags.gc4aMode && !deviceProperty.bHasgc4aVer) {
				settingItems.add(hotspot);
			}

			if (deviceProperty.ssid != null) {
				ListItemState trSSID = new ListItemState();
				trSSID.selected = true;
				// On devices whose pendSlave ends with "slave", the SSID row is hidden. Otherwise
				// its count is 1 only when renaming is enabled, which matches the check
				// showRenameDialog makes before opening.
				if (deviceItem.pendSlave.endsWith("slave")) {
					trSSID.count = 0;
					trSSID.visible = false;
				} else {
					if (FeatureFlags.renameEnabled) {
						trSSID.count = 1;
					} else {
						trSSID.count = 0;
					}
					trSSID.visible = true;
				}
				trSSID.position = 1;
				trSSID.path = deviceProperty.ssid;
				trSSID.url = labels.get((byte) 1);
				if (!FeatureFlags.gc4aMode && !deviceProperty.bHasgc4aVer) {
					settingItems.add(trSSID);
				}
			}

			// Devices with wifiMode "1" get no hide row. A non-empty SSIDStrategy gives row 15
			// (strategy); if it is empty, hideSSID gives row 14, which compactMode leaves out.
			if (!TextUtils.equals(deviceProperty.wifiMode, "1")) {
				if (!TextUtils.isEmpty(deviceProperty.SSIDStrategy)) {
					ListItemState trHide = new ListItemState();
					trHide.selected = true;
					if (!FeatureFlags.gc4aMode && !deviceProperty.bHasgc4aVer) {
						if (deviceItem.pendSlave.endsWith("slave")) {
							trHide.count = 0;
							trHide.visible = false;
						} else {
							trHide.path = deviceProperty.SSIDStrategy;
							trHide.count = 0;
							trHide.visible = true;
							trHide.position = 15;
							trHide.url = labels.get((byte) 15);
							settingItems.add(trHide);
						}
					}
				} else {
					if (!TextUtils.isEmpty(deviceProperty.hideSSID) && !this.compactMode) {
						ListItemState trHide = new ListItemState();
						trHide.selected = true;
						if (!FeatureFlags.gc4aMode && !deviceProperty.bHasgc4aVer) {
							if (deviceItem.pendSlave.endsWith("slave")) {
								trHide.count = 0;
								trHide.visible = false;
							} else {
								if (WAApplication.applicationInstance.selectedRemoteDevice != null) {
									trHide.path = deviceProperty.hideSSID;
								}
								trHide.count = 0;
								trHide.visible = true;
								trHide.position = 14;
								trHide.url = labels.get((byte) 14);
								settingItems.add(trHide);
							}
						}
					}
				}
			}

			// A non-empty SSIDStrategy gives row 10, whose path, title and subtitle carry the
			// current psk, ssid and strategy for the password dialog. Without a strategy, devices
			// whose wifiMode is not "1" get row 21 (add/clear password), with the secure mode as
			// its path.
			if (!deviceItem.pendSlave.equals("slave") && deviceProperty.securemode != null) {
				if (!TextUtils.isEmpty(deviceProperty.SSIDStrategy)) {
					String securemode = deviceProperty.securemode.trim();
					ListItemState paswd = new ListItemState();
					paswd.source = securemode;
					paswd.url = labels.get((byte) 10);

					paswd.path = deviceItem.devStatus.psk;
					paswd.count = 1;
					paswd.position = 10;
					paswd.title = deviceItem.devStatus.ssid;
					paswd.subtitle = deviceItem.devStatus.SSIDStrategy;
					paswd.selected = true;
					paswd.visible = true;
					if (!FeatureFlags.gc4aMode && !deviceProperty.bHasgc4aVer) {
						settingItems.add(paswd);
					}
				} else if (!TextUtils.equals(deviceProperty.wifiMode, "1")) {
					if (!FeatureFlags.gc4aMode && !deviceProperty.bHasgc4aVer) {
						if (!TextUtils.isEmpty(deviceProperty.hideSSID) && !this.compactMode) {
							ListItemState trClearPwd = new ListItemState();
							trClearPwd.url = labels.get((byte) 21);
							trClearPwd.position = 21;
							trClearPwd.path = deviceProperty.securemode;
							trClearPwd.visible = true;
							settingItems.add(trClearPwd);
						}
					}
				}
			}

			// Other
			ListItemState other = new ListItemState();
			other.position = -1;
			other.url = other_info;
			other.visible = true;
			other.selected = true;
			settingItems.add(other);

			ListItemState name = new ListItemState();
			name.position = 0;
			name.url = labels.get((byte) 0);
			name.selected = true;
			name.visible = true;
			// A name that is blank after trimming falls back to the hotspot SSID.
			if (deviceItem.Name.trim().length() == 0)
				name.path = deviceProperty.ssid;
			else
				name.path = deviceItem.Name;
			settingItems.add(name);

			if (deviceProperty.firmware != null) {
				String firmwareVersion = VersionUtils.normalizeVersion(deviceProperty.firmware);
				String mcuVersion = deviceProperty.mcu_ver;
				ListItemState firmware = new ListItemState();
				// count is 2 when the device flags a pending update or a build backup, and 0
				// otherwise. Row 3 is the one whose click runs the backup check or the upgrade
				// check.
				if (deviceItem.devInfoExt.getVerUpdateFlag() != 1 && !deviceItem.devStatus.isBuildBackup()) {
					firmware.count = 0;
				} else {
					firmware.count = 2;
				}
				firmware.position = 3;
				if (compactMode) {
					firmware.path = firmwareVersion + (StringUtils2.isEmpty(mcuVersion) || TextUtils.equals(mcuVersion, "0") ? "" : "." + mcuVersion);
				} else {
					firmware.path = firmwareVersion + (((StringUtils2.isEmpty(mcuVersion) || TextUtils.equals("0", mcuVersion)) ? 1 : 0) != 0 ? "" : "." + mcuVersion);
				}
				firmware.url = labels.get((byte) 3);
				firmware.selected = true;
				firmware.visible = true;
				settingItems.add(firmware);
			}

			if (deviceProperty.getRelease() != null) {
				ListItemState release = new ListItemState();
				release.position = 7;
				release.path = deviceProperty.getRelease();
				release.url = labels.get((byte) 7);
				release.selected = true;
				release.visible = true;
				settingItems.add(release);
			}

			ListItemState macInfo = new ListItemState();
			macInfo.position = 12;
			macInfo.path = deviceProperty.mac == null ? "" : deviceProperty.mac;
			macInfo.url = labels.get((byte) 12);
			macInfo.selected = true;
			macInfo.visible = true;
			if (compactMode) {
				settingItems.add(macInfo);
			}

			if (deviceProperty.uuid != null) {
				ListItemState uuid = new ListItemState();
				uuid.position = 4;
				uuid.path = deviceProperty.uuid;
				uuid.url = labels.get((byte) 4);
				uuid.selected = true;
				uuid.visible = true;
				settingItems.add(uuid);
			}

			if (!TextUtils.isEmpty(deviceItem.serialNum)) {
				ListItemState serialNumberImpl = new ListItemState();
				serialNumberImpl.position = 23;
				serialNumberImpl.path = deviceItem.serialNum;
				serialNumberImpl.url = labels.get((byte) 23);
				serialNumberImpl.selected = true;
				serialNumberImpl.visible = false;
				settingItems.add(serialNumberImpl);
			}

			if (!deviceItem.pendSlave.equals("slave") && deviceProperty.language != null) {
				ListItemState audio_language = new ListItemState();
				audio_language.position = 9;
				// Devices with a single language show the code from getLanguageCode; others show
				// the device language in upper case. count drops to 0 when multi-language mode is
				// on and only one language is available, because the chooser would have nothing to
				// offer.
				if (isSingleLanguage(deviceItem.devStatus.languages)) {
					audio_language.path = getLanguageCode(deviceItem);
				} else {
					audio_language.path = deviceProperty.language.toUpperCase();
				}
				Logger.e("Device-Setting", "当前音箱语言：" + audio_language.path);
				prepareItem(audio_language);
				audio_language.url = labels.get((byte) 9);
				audio_language.count = 1;
				if (FeatureFlags.multiLanguageEnabled && isSingleLanguage(deviceItem.devStatus.languages)) {
					audio_language.count = 0;
				}
				if (FeatureFlags.hideLanguageRow) {
					audio_language.selected = false;
				} else {
					audio_language.selected = true;
				}
				if (audio_language.selected) {
					audio_language.visible = true;
					settingItems.add(audio_language);
				}
			}

			if (!deviceItem.pendSlave.equals("slave") && deviceProperty.zipcode != null) {
				ListItemState zipcode = new ListItemState();
				zipcode.position = 17;
				zipcode.path = zipCode;
				zipcode.url = labels.get((byte) 17);
				zipcode.selected = true;
				zipcode.visible = true;
				zipcode.count = 1;
			}

			if (!deviceItem.pendSlave.equals("slave") && deviceProperty.securemode != null) {
				ListItemState restore = new ListItemState();
				restore.position = 11;
				restore.path = "";
				restore.count = 1;
				restore.url = labels.get((byte) 11);
				restore.selected = true;
				restore.visible = true;
				settingItems.add(restore);
			}

			// Replaces the adapter's list in one step; the listeners stay attached to the adapter
			// across rebuilds.
			adapter.setItems(settingItems);
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * True when both force-English flags are set, when languages is 0, or when exactly one bit
	 * from 0 to 14 is set. For example, 4 (bit 2) gives true, 6 (bits 1 and 2) gives false, and
	 * 32768 (bit 15) gives false because the loop stops at bit 14.
	 */
	private boolean isSingleLanguage(int languages) {
		if (FeatureFlags.forceEnglishUi && FeatureFlags.forceEnglishLocale) {
			return true;
		}
		if (languages == 0)
			return true;
		for (int i = 0; i < 15; ++i) {
			if (languages == (1 << i))
				return true;
		}
		return false;
	}

	/**
	 * Empty marker posted on the default EventBus; it carries no data.
	 */
	public static class RefreshEvent {}

	/**
	 * Routes all user input. Switch callbacks arrive through four adapter listener types, each
	 * dispatched by the row's position id. Row clicks are ignored until itemClickEnabled is true.
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutDeviceActivity.this.finish();
				AboutDeviceActivity.this.overridePendingTransition(0, R.anim.push_right_out);
			}
		});

		// Row 10 opens the Wi-Fi password dialog, using the row's psk and secure mode. Row 21 adds
		// a password when switched on and clears it when switched off.
		adapter.setHotspotListener(new DeviceListAdapter.OnHotspotSwitchListener() {
			@Override
			public void onSwitchChanged(Switch switchButton, boolean isChecked, ListItemState data) {
				switch (data.position) {
				case 10:
					showPasswordDialog(data.path, data.source);
					break;
				case 21:
					if (isChecked)
						showAddPasswordDialog(data);
					else
						clearPassword();
					break;
				default:
					break;
				}
			}
		});

		adapter.setSwitchListener(new DeviceListAdapter.OnDeviceSwitchListener() {
			@Override
			public void onSwitchChanged(Switch switchButton, boolean isChecked, ListItemState data) {
				applyHideSsid(switchButton, isChecked, data);
			}
		});

		adapter.setClickListener(new DeviceListAdapter.OnDeviceSwitchClickListener() {
			@Override
			public void onSwitchChanged(Switch switchButton, boolean isChecked, ListItemState data) {
				onSilenceUpgradeToggled(isChecked, switchButton);
			}
		});

		// Sends "1" or "0" for the switch state through DeviceLanguageRequest.sendWithLanguage,
		// with no reply handler; it does nothing when no device is selected.
		adapter.setCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				DeviceItem selected = WAApplication.applicationInstance.selectedRemoteDevice;
				if (selected == null) {
					return;
				}
				String ledEnabled = isChecked ? "1" : "0";
				DeviceLanguageRequest.sendWithLanguage(selected, ledEnabled, null);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!itemClickEnabled)
					return;

				// The list index finds the row, and the row's position id picks the action, so
				// rows can be left out by buildSettingItems without breaking the mapping.
				ListItemState item = adapter.getItems().get(position);
				switch (item.position) {
				case 0:
					onDefaultItemClick();
					break;
				case 1:
					showRenameDialog(item);
					break;
				case 20:
					openSilenceUpgradePage();
					break;
				case 17:
					onZipCodeClick();
					break;
				case 11:
					showRestoreDialog();
					break;
				case 3:
					DeviceItem nowDevice = WAApplication.applicationInstance.selectedRemoteDevice;
					// The device is looked up again by uuid in DeviceManager, so the backup check
					// uses the manager's copy, not the selected one.
					DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(nowDevice.uuid);
					if (handleBuildBackup(deviceItem))
						return;
					checkUpgrade(nowDevice);
					break;
				case 9:
					showLanguageDialog(item.path.toString());
					break;
				case 24:
					openDnsConfig();
					break;
				}
			}
		});
	}

	/**
	 * Does nothing unless renaming is enabled. An empty alias is refused with a toast. A trimmed
	 * alias is sent through DeviceActions.setPreset. On success the loading stays up while a
	 * RetryTimer polls the device twice and then closes the page; on failure the page closes at
	 * once.
	 */
	void showRenameDialog(final ListItemState item) {
		if (!FeatureFlags.renameEnabled)
			return;
		AliasEditorDialog dlg = new AliasEditorDialog(this);
		dlg.setTitle(SkinUtils.localize("devicelist_Device_SSID"));
		dlg.setCancelText(SkinUtils.localize("devicelist_Cancel"));
		dlg.setConfirmText(SkinUtils.localize("devicelist_Confirm"));
		dlg.setHint("");
		dlg.setOnAliasConfirmListener(new AliasEditorDialog.OnAliasConfirmListener() {
			@Override
			public void onConfirm(Dialog dlg, String alias) {
				if (StringUtils2.isEmpty(alias)) {
					WAApplication.applicationInstance.showToast(AboutDeviceActivity.this, true, SkinUtils.localize("adddevice_Content_is_empty"));
					return;
				}
				DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
				final String uuid = device.uuid;
				showLoading();
				DeviceActions.setPreset(device, alias.trim(), new EmptyCallback() {
					@Override
					public void onFailure(Exception e) {
						super.onFailure(e);
						exitPage();
					}

					@Override
					public void onSuccess(Object obj) {
						super.onSuccess(obj);
						new RetryTimer(uuid).startRetry();
					}
				});
			}
		});
		dlg.show();
	}

	/**
	 * Polls a device after a change. The task runs at once and then every 3 s: ticks 1 and 2 ask
	 * deviceServiceManager to refresh the uuid, and tick 3, about 6 s in, hides loading, posts
	 * RefreshEvent and closes the page. The work runs on java.util.Timer's own thread, not the UI
	 * thread.
	 */
	private final class RetryTimer extends Timer {
		AtomicInteger attempts = new AtomicInteger(0);
		String        uuid;
		final int     maxAttempts = 3;

		public RetryTimer(String uuid) {
			this.uuid = uuid;
		}

		public void startRetry() {
			scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					int times = attempts.addAndGet(1);
					if (times >= maxAttempts) {
						// Inside the task, cancel() is TimerTask.cancel, so this task gets no
						// further ticks.
						cancel();
						hideLoading();
						postRefreshEvent();
						exitPage();
					} else {
						WAApplication.deviceServiceManager.refreshDevice(uuid);
					}
				}
			}, 0, 3000);
		}
	}

	/**
	 * Sends the hotspot value through DeviceActions.setEqPreset. Either result reloads the
	 * properties with loading shown, so the switch returns to the device's real state. The page
	 * closes only on success with isExit true; every caller here passes false.
	 */
	void setHideSsid(String toValue, final boolean isExit) {
		Logger.e("MUZO-UI", "设置热点：" + toValue);
		DeviceActions.setEqPreset(WAApplication.applicationInstance.selectedRemoteDevice, toValue, new EmptyCallback() {
			@Override
			public void onFailure(Exception e) {
				refreshDeviceInfo(true);
			}

			@Override
			public void onSuccess(Object obj) {
				refreshDeviceInfo(true);

				if (isExit)
					exitPage();
			}
		});
	}

	/**
	 * Reuses the single LinkOkDialog made in initViews. Confirm dismisses it and starts
	 * resetDevice; cancel only dismisses it.
	 */
	void showRestoreDialog() {
		alertDialog.setHint(SkinUtils.localize("devicelist_Restore_Factory_Settings"));
		alertDialog.setButtonTexts(SkinUtils.localize("devicelist_Cancel"), SkinUtils.localize("devicelist_Confirm"));
		alertDialog.setListener(new LinkOkDialog.ConfirmListener() {
			@Override
			public void onConfirm(Dialog dlg) {
				dlg.dismiss();
				// 重置设备,重置为出厂配置
				resetDevice();
			}

			@Override
			public void onCancel(Dialog dlg) {
				dlg.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 * In multi-language mode this defers to the action sheet. Otherwise the chosen language is
	 * sent, and the page closes 3 s later without waiting for the device.
	 */
	void showLanguageDialog(String language) {
		if (FeatureFlags.multiLanguageEnabled) {
			showLanguageChooser(language);
			return;
		}
		LanguageSettingDialog dlg = new LanguageSettingDialog(this);
		dlg.setSelectedLanguage(language);
		dlg.setTitle(SkinUtils.localize("devicelist_Choose_Language"));
		dlg.setListener(new LanguageSettingDialog.LanguageDialogListener() {
			@Override
			public void onConfirm(Dialog dlg, String language) {
				DeviceActions.setPlaybackSetting(WAApplication.applicationInstance.selectedRemoteDevice, language, null);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						exitPage();
					}
				}, 3000);
				dlg.dismiss();
			}

			@Override
			public void onCancel(Dialog dlg) {
				dlg.dismiss();
			}
		});
		dlg.show();
	}

	/**
	 * Full-screen Wi-Fi password dialog. A valid password is saved to WifiPasswordStore under the
	 * device's ssidName, the 30 s timeout is started, and the password is sent. The success and
	 * failure callbacks, or the timeout, then close the page. An empty password sends "" and
	 * closes the page after 3 s.
	 */
	void showPasswordDialog(String content, String security) {
		final String ssid = WAApplication.applicationInstance.selectedRemoteDevice.ssidName;
		passwordDialog = new WifiPasswordDialog(this);
		passwordDialog.setListener(new WifiPasswordDialog.PasswordDialogListener() {
			@Override
			public void onPasswordConfirmed(Dialog dialog, String password) {
				Logger.e("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword onSubmitWPAPSK");
				if (StringValidator.isValidPassword(password)) {
					showLoadingText(SkinUtils.localize("devicelist_Setting____"));
					controller.savePassword(ssid, password);
					controlPasswordTimer(true);
					DeviceActions.setPlaybackMode(WAApplication.applicationInstance.selectedRemoteDevice, password, new EmptyCallback() {
						private void refreshAdapter() {
							adapter.notifyDataSetChanged();
						}

						@Override
						public void onSuccess(Object obj) {
							super.onSuccess(obj);
							Logger.e("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword onSuccess");
							hideLoading();
							dialog.dismiss();
							// The adapter is refreshed through the handler because this callback
							// is not assumed to run on the UI thread.
							if (handler != null)
								handler.post(() -> refreshAdapter());
							// After the password changes, the phone forgets the saved network for
							// the device's SSID. The SSID strategy is then flipped, "0" to "2" and
							// otherwise to "0", before the page closes.
							deleteWifiConfig();
							String h_val = WAApplication.applicationInstance.selectedRemoteDevice.devStatus.SSIDStrategy.equals("0") ? "2" : "0";
							setHideSsid(h_val, false);
							exitPage();
						}

						@Override
						public void onFailure(Exception e) {
							Logger.e("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword onFailure:" + e.toString());
							hideLoading();
							dialog.dismiss();
							exitPage();
						}
					});
				} else {
					WAApplication.applicationInstance.showToast(AboutDeviceActivity.this, true,
						SkinUtils.localize("devicelist_Password_length_needs_to_be_at_least_8"));
				}
			}

			@Override
			public void onEmptyPassword(Dialog dialog) {
				AboutDeviceActivity.this.showLoadingText(SkinUtils.localize("devicelist_Setting____"));
				controller.savePassword(ssid, "");
				DeviceActions.setPlaybackMode(WAApplication.applicationInstance.selectedRemoteDevice, "", null);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						exitPage();
					}
				}, 3000);
				dialog.dismiss();
			}

			@Override
			public void onCancel(Dialog dialog) {
				dialog.dismiss();
				AboutDeviceActivity.this.adapter.notifyDataSetChanged();
			}
		});
		passwordDialog.show();
		// Display.getWidth and getHeight give the screen size, so the dialog window covers the
		// whole display.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = passwordDialog.getWindow().getAttributes();
		lp.width = display.getWidth();
		lp.height = display.getHeight();
		passwordDialog.getWindow().setAttributes(lp);
	}
	/**
	 * With the device's update flag at 1, OTA-URL mode builds a changelog request from the
	 * check_ota_url template and does nothing if the template is empty; otherwise the firmware
	 * check runs. With any other flag value, the device is only asked to start its own update
	 * check, and nothing is shown.
	 */
	void checkUpgrade(DeviceItem deviceItem) {
		if (deviceItem.devInfoExt.getVerUpdateFlag() == 1) {
			if (FeatureFlags.otaUrlEnabled) {
				String urlTemplate = ProjectConfig.getInstance().getConfigValue("check_ota_url");
				if (TextUtils.isEmpty(urlTemplate)) {
					return;
				}
				showFwChangeLog(WAApplication.applicationInstance.selectedRemoteDevice, urlTemplate);
			} else {
				checkFirmwareUpdate(deviceItem);
			}
		} else {
			DeviceActions.startCheckUpdate(WAApplication.applicationInstance.selectedRemoteDevice);
		}
	}

	private void checkFirmwareUpdate(DeviceItem deviceItem) {
		if (progressDialog == null) {
			progressDialog = new FindNewVersionDialog(context);
		}
		// fw is the current normalized firmware sent to the cloud; newVer is the version from
		// VersionUtils shown when the cloud gives nothing better.
		String fw = VersionUtils.normalizeVersion(deviceItem.devStatus.firmware);
		String newVer = VersionUtils.getFirmwareVersion(deviceItem);

		if (DeviceProperty.isMUZOHomeProject(deviceItem.project)) {
			// RxLife.as(listView) ties the subscription to the list view, so the response is
			// dropped once that view is detached. Both success and error end in an upgrade dialog.
			ApiRequest.INSTANCE.checkFwUpdate(deviceItem, fw).as(RxLife.as(listView)).subscribe(respJson -> {
				handleFwCheckResponse(deviceItem, newVer, respJson);
			}, error -> {
				handleFwCheckError(deviceItem, newVer, error);
			});
		} else {
			showUpgradeDialogOnUi(context, deviceItem, newVer, "");
		}

	}

	private void handleFwCheckResponse(DeviceItem deviceItem, String newVer, String respJson) {
		Logger.debug("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);
		CheckFWResp resp = com.blankj.utilcode.util.GsonUtils.fromJson(respJson, CheckFWResp.class);
		Logger.debug("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
		if (resp == null || resp.getCode() != 0 || resp.getResult() == null || resp.getResult().isEmpty()) {
			showUpgradeDialogOnUi(context, deviceItem, newVer, "");
			return;
		}
		CheckFWResp.Result result = resp.getResult().get(0);
		if (result == null || result.getCode() != 0) {
			showUpgradeDialogOnUi(context, deviceItem, newVer, "");
			return;
		}
		if (TextUtils.equals(result.getNewOta(), "no") || !result.getVersion().contains(newVer)) {
			showUpgradeDialogOnUi(context, deviceItem, newVer, "");
			return;
		}
		Logger.e("FIRMWARE-UPDATE", "云端校验完成提示whatsnew");
		showUpgradeDialogOnUi(context, deviceItem, VersionUtils.normalizeVersion(result.getVersion()), result.getReleaseNotes());
	}

	private void handleFwCheckError(DeviceItem deviceItem, String newVer, Throwable error) {
		Logger.e("FIRMWARE-UPDATE", "checkFwVersion error: " + error.getLocalizedMessage());
		showUpgradeDialogOnUi(context, deviceItem, newVer, "");
	}

	/**
	 * A slave device is refreshed through its master: the master is looked up by the slave's
	 * Router uuid and the slave is passed along. The exception is wmrm fallback mode with a known
	 * wmrm_version, in which case the slave is queried directly. Loading is shown only when asked,
	 * with 30000 ms passed to showLoadingDelayed.
	 */
	private void refreshDeviceInfo(boolean isShowLoading) {
		DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
		if (deviceItem == null) {
			return;
		}

		if (isShowLoading) {
			showLoadingDelayed(30000L);
		}
		if (!StringUtils2.isEmpty(deviceItem.pendSlave) && deviceItem.pendSlave.equals("slave")) {
			if (FeatureFlags.wmrmFallbackEnabled) {
				if (TextUtils.isEmpty(deviceItem.devStatus.wmrm_version)) {
					String master_usn = deviceItem.Router;
					DeviceItem newDeviceItem = DeviceManager.getInstance().getDeviceByUuid(master_usn);
					requestDeviceUpgradeInfo(newDeviceItem, deviceItem);
				} else {
					requestDeviceUpgradeInfo(deviceItem, null);
				}
			} else {
				String master_usn = deviceItem.Router;
				DeviceItem newDeviceItem = DeviceManager.getInstance().getDeviceByUuid(master_usn);
				requestDeviceUpgradeInfo(newDeviceItem, deviceItem);
			}
		} else {
			requestDeviceUpgradeInfo(deviceItem, null);
		}
	}

	/**
	 * Switching off caches the current "start-end" window under the device uuid, so turning it on
	 * again can restore the same window, then cancels on the device. Both results reload the
	 * properties so the switch shows the device's state.
	 */
	private void onSilenceUpgradeToggled(boolean isChecked, Switch switchButton) {
		if (!isChecked) {
			SilenceUpgradeCache.getInstance().saveLastUpgradeTime(upgradeStartTime + "-" + upgradeEndTime, WAApplication.applicationInstance.selectedRemoteDevice.uuid);
			SilenceUpgradeHelper.cancelSilenceUpgrade(WAApplication.applicationInstance.selectedRemoteDevice, new EmptyCallback() {
				@Override
				public void onFailure(Exception e) {
					refreshDeviceInfo(true);
					Logger.e("MUZO-UI", "cancel silence upgrade failde");
				}

				@Override
				public void onSuccess(Object obj) {
					refreshDeviceInfo(true);
					Logger.e("MUZO-UI", "cancel silence upgrade successful");
				}
			});
		} else {
			startSilenceUpgrade();
		}
	}

	/**
	 * Opens ContainerActivity, which picks its fragment from the FRAGMENT_TAG extra.
	 */
	private void openDnsConfig() {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("FRAGMENT_TAG", "config_dns");
		startActivity(intent);
	}

	private void openSilenceUpgradePage() {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("FRAGMENT_TAG", "silence_upgrade_fragment");
		startActivity(intent);
	}

	/**
	 * Reuses the window cached when upgrades were last switched off. If no window is cached, or
	 * scheduling fails, the user is sent to the silence-upgrade page to pick one.
	 */
	private void startSilenceUpgrade() {
		DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
		String schedule = SilenceUpgradeCache.getInstance().getLastUpgradeTime(deviceItem.uuid);
		if (StringUtils2.isEmpty(schedule)) {
			openSilenceUpgradePage();
			return;
		}
		SilenceUpgradeHelper.scheduleSilenceUpgrade(deviceItem, schedule, new EmptyCallback() {
			@Override
			public void onFailure(Exception e) {
				Logger.e("MUZO-UI", "silence upgrade failed");
				openSilenceUpgradePage();
			}

			@Override
			public void onSuccess(Object obj) {
				Logger.e("MUZO-UI", "silence upgrade successful");
				refreshDeviceInfo(true);
			}
		});
	}

	/**
	 * Releases what the page holds: it dismisses dialogs, clears labels and the adapter's
	 * listeners, removes pending handler exits, stops the password timer for good and unregisters
	 * the receiver. A RetryTimer that is still running is not stopped here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e("MUZO-UI", "Device Info destroy");
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
		if (labels != null) {
			labels.clear();
			labels = null;
		}
		if (adapter != null) {
			adapter.clearListeners();
			adapter = null;
		}
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (controller != null) {
			controller = null;
		}
		controlPasswordTimer(false);
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
		if (broadcastManager != null && deviceReceiver != null) {
			broadcastManager.unregisterReceiver(deviceReceiver);
		}
	}

	/**
	 * Fills the row-id-to-label map used by buildSettingItems. Some keys hold fixed English text
	 * such as "IP", "SSID", "UUID" and "MAC". On a wired device, "Wi-Fi" in the status and
	 * strength labels becomes "Ethernet". Keys 19 and 20 are added only when silence upgrade is
	 * enabled.
	 */
	private void fillLabels(Map<Byte, String> labels) {
		String autoUpgradeLabel = SkinUtils.localize("devicelist_Automatic_Upgrade");
		String upgradeTimeLabel = SkinUtils.localize("devicelist_Upgrade_Time_Selection");
		String name_text = SkinUtils.localize("devicelist_Speaker_Name");
		String firmware_text = SkinUtils.localize("devicelist_Firmware_Version");
		String hardware_text = SkinUtils.localize("devicelist_Hardware_Version");
		String ip_text = SkinUtils.localize("devicelist_Ethernet_IP");
		String audio_language_text = SkinUtils.localize("devicelist_Audio_Prompts_Language");
		String wifi_pswd_text = SkinUtils.localize("devicelist_Wi_Fi_password");
		String add_pswd = SkinUtils.localize("devicelist_Add_Password_Protection");
		String rst_text = SkinUtils.localize("devicelist_Restore_Factory_Settings");
		String wifiStatus_text = SkinUtils.localize("devicelist_Wi_Fi_Status");
		String hostspot_text = SkinUtils.localize("devicelist_Personal_Hotspot");
		String hidessid_text = SkinUtils.localize("devicelist_Need_Hide_SSID");
		SkinUtils.localize("devicelist_ZipCode");
		String buildDate_text = SkinUtils.localize("devicelist_Build_Date");
		String rssi_text = SkinUtils.localize("devicelist_Wi_Fi_Strength");
		String networkPlayText = SkinUtils.localize("devicelist_Networked_automatic_playback");
		String aboutText = SkinUtils.localize("setting_Ver");
		final String dns_config = SkinUtils.localize("Configure DNS");
		if (TextUtils.isEmpty(WAApplication.applicationInstance.selectedRemoteDevice.devStatus.apcli0)
			|| TextUtils.equals(WAApplication.applicationInstance.selectedRemoteDevice.devStatus.apcli0, "0.0.0.0")) {
			wifiStatus_text = wifiStatus_text.replace("Wi-Fi", "Ethernet");
			rssi_text = rssi_text.replace("Wi-Fi", "Ethernet");
		}
		labels.put((byte) 0, name_text);
		labels.put((byte) 13, rssi_text);
		labels.put((byte) 3, firmware_text);
		labels.put((byte) 2, hardware_text);
		labels.put((byte) 6, ip_text);
		labels.put((byte) 9, audio_language_text);
		labels.put((byte) 5, "IP");
		labels.put((byte) 10, wifi_pswd_text);
		labels.put((byte) 21, add_pswd);
		labels.put((byte) 11, rst_text);
		labels.put((byte) 8, wifiStatus_text);
		labels.put((byte) 1, "SSID");
		labels.put((byte) 15, hostspot_text);
		labels.put((byte) 14, hidessid_text);
		labels.put((byte) 4, "UUID");
		labels.put((byte) 23, "Serial Number");
		labels.put((byte) 7, buildDate_text);
		labels.put((byte) 12, "MAC");
		labels.put((byte) 18, networkPlayText);
		labels.put((byte) 22, aboutText);
		labels.put((byte) 24, dns_config);
		if (FeatureFlags.silenceUpgradeEnabled) {
			labels.put((byte) 19, autoUpgradeLabel);
			labels.put((byte) 20, upgradeTimeLabel);
		}
	}

	/**
	 * Returns true, and shows an error dialog, only when the device has a build backup; the caller
	 * then skips the normal upgrade check. On confirm, the phone's internet access is tested: if
	 * it is online, the device is selected, marked as checking, handed to DeviceUpdater and the
	 * upgrade page opens; if not, the AP connection page opens with CLEAR_TOP.
	 */
	public boolean handleBuildBackup(DeviceItem deviceItem) {
		if (deviceItem != null && deviceItem.devStatus.isBuildBackup()) {
			getResources();
			LinkOkDialog dlg = new LinkOkDialog(this);
			retryCount = 0;
			dlg.setHint(SkinUtils.localize("devicelist_Firmware_occurs_error__please_upgrade"));
			dlg.setCancelVisible(true);
			dlg.setConfirmVisible(true);
			dlg.setListener(new LinkOkDialog.ConfirmListener() {
				@Override
				public void onConfirm(Dialog dialog) {
					dialog.dismiss();
					InternetAccessChecker.checkInternetAccess(AboutDeviceActivity.this, deviceItem, new ResultCallback() {
						@Override
						public void onResult(boolean connected) {
							if (deviceItem == null) {
								return;
							}
							if (connected) {
								WAApplication.applicationInstance.selectedRemoteDevice = deviceItem;
								UpdateState.checking = true;
								DeviceUpdater.handleDevice(deviceItem);
								Intent intent = new Intent(AboutDeviceActivity.this, DeviceUpgradeActivity.class);
								startActivity(intent);
							} else {
								WAApplication.applicationInstance.selectedRemoteDevice = deviceItem;
								Intent intentAP = new Intent(AboutDeviceActivity.this, DeviceConnectAPActivity.class);
								intentAP.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intentAP);
							}
						}
					});
				}

				@Override
				public void onCancel(Dialog dialog) {
					dialog.dismiss();
				}
			});
			dlg.show();
			return true;
		}
		return false;
	}

	/**
	 * A null device, such as a master that cannot be found by uuid, means no request is made and
	 * any loading already shown stays up. Otherwise DevicePropertyCallback receives the reply,
	 * along with this page and the queried device.
	 */
	private void requestDeviceUpgradeInfo(DeviceItem deviceItem, DeviceItem slaveDeviceItem) {
		if (deviceItem == null) return;
		DeviceActions.refreshDeviceProperty(deviceItem, slaveDeviceItem, new DevicePropertyCallback(AboutDeviceActivity.this, deviceItem));
	}

	/**
	 * Callers must pass a device whose language is non-null, because the value is upper-cased.
	 * Multi-language devices get the raw value, and forced English gives "EN_US". Otherwise the
	 * value is upper-cased when any of format flags 1, 2, 3, 5, 6, 7 or 8 is set, and left
	 * unchanged if none is.
	 */
	private String getLanguageCode(DeviceItem device) {
		if (device == null) {
			return null;
		}
		String language = device.devStatus.language;
		if (!isSingleLanguage(device.devStatus.languages)) {
			return language;
		}
		if (FeatureFlags.forceEnglishUi && FeatureFlags.forceEnglishLocale) {
			return "en_us".toUpperCase();
		}
		CapabilityFlags flags = new CapabilityFlags(device.devStatus.languages);
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 1)) {
			language = language.toUpperCase();
		} else if (AudioCapabilityUtils.isFormatFlagSet(flags, 2)) {
			language = language.toUpperCase();
		} else if (AudioCapabilityUtils.isFormatFlagSet(flags, 3)) {
			language = language.toUpperCase();
		} else if (AudioCapabilityUtils.isFormatFlagSet(flags, 5)) {
			language = language.toUpperCase();
		} else if (AudioCapabilityUtils.isFormatFlagSet(flags, 6)) {
			language = language.toUpperCase();
		} else if (AudioCapabilityUtils.isFormatFlagSet(flags, 7)) {
			language = language.toUpperCase();
		} else if (AudioCapabilityUtils.isFormatFlagSet(flags, 8)) {
			language = language.toUpperCase();
		}
		return language;
	}

	/**
	 * Lists one entry per language whose format flag is set, in the order Chinese, English,
	 * French, German, Italian, Japanese, Portuguese, Spanish, using flag ids 1, 2, 6, 3, 8, 12, 7,
	 * 5. The sheet is built first but shown only when more than one language is available.
	 */
	private void showLanguageChooser(String language) {
		DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
		if (deviceItem == null) return;
		ActionSheetDialog sheet = new ActionSheetDialog(this).buildDialog().setCancelable(true).setCanceledOnTouchOutside(true);
		sheet.setTitle(SkinUtils.localize("devicelist_Change_the_device_language"));
		sheet.setCancelText(SkinUtils.localize("devicelist_Cancel"));
		int languages = deviceItem.devStatus.languages;
		if (languages == 0) {
			return;
		}
		if (isSingleLanguage(languages)) {
			return;
		}
		int color = ThemeColors.primaryColor;
		CapabilityFlags flags = new CapabilityFlags(languages);
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 1)) {
			sheet.addItem(SkinUtils.localize("content_Chinese"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					// Choosing an entry whose code exactly matches the string passed in, case
					// included, does nothing; any other choice goes through changeLanguage, which
					// closes the page after 3 s.
					if (language != null && language.equals("zh_cn")) {
						return;
					}
					changeLanguage("zh_cn");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 2)) {
			sheet.addItem(SkinUtils.localize("content_English"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("en_us")) {
						return;
					}
					changeLanguage("en_us");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 6)) {
			sheet.addItem(SkinUtils.localize("content_French"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("french")) {
						return;
					}
					changeLanguage("french");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 3)) {
			sheet.addItem(SkinUtils.localize("content_German"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("Ger_de")) {
						return;
					}
					changeLanguage("Ger_de");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 8)) {
			sheet.addItem(SkinUtils.localize("content_Italian"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("italian")) {
						return;
					}
					changeLanguage("italian");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 12)) {
			sheet.addItem(SkinUtils.localize("adddevice_Japanese"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("ja_jp")) {
						return;
					}
					changeLanguage("ja_jp");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 7)) {
			sheet.addItem(SkinUtils.localize("content_Portuguese"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("portuguese")) {
						return;
					}
					changeLanguage("portuguese");
				}
			});
		}
		if (AudioCapabilityUtils.isFormatFlagSet(flags, 5)) {
			sheet.addItem(SkinUtils.localize("content_Spanish"), color, new ActionSheetDialog.ActionSheetItemListener() {
				@Override
				public void onItemSelected(int position) {
					if (language != null && language.equals("spanish")) {
						return;
					}
					changeLanguage("spanish");
				}
			});
		}
		sheet.show();
	}

	/**
	 * Reloads the rows without loading UI whenever another component sends the local
	 * UPDATE_DEVICE_PROPERTIES broadcast. The listView check skips the refresh before the views
	 * exist.
	 */
	BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("UPDATE_DEVICE_PROPERTIES")) {
				if (listView != null) {
					refreshDeviceInfo(false);
				}
			}
		}
	};

	/**
	 * Creates the WifiConnector on first use and asks it to forget the network named by the
	 * device's ssidName.
	 */
	private void deleteWifiConfig() {
		if (wifiConfigHelper == null)
			wifiConfigHelper = new WifiConnector(WAApplication.applicationInstance);
		Logger.e("MUZO-UI", "AboutDev Activity delete wConfig");
		wifiConfigHelper.forgetNetwork(WAApplication.applicationInstance.selectedRemoteDevice.ssidName);
	}

	MessageDialog confirmDialog = null;

	WifiConnector wifiConfigHelper = null;

	/**
	 * Factory reset. Devices with a Bluetooth transmitter first have their discovery results
	 * cleared and their server stopped, with mServer set to 8. Rebooting text is then shown while
	 * DeviceActions.getWlanConnectStatus is called. On success the device's cached IP and the
	 * phone's saved network are removed, and a RetryTimer polls the device before closing the
	 * page; on failure only the loading is hidden.
	 */
	private void resetDevice() {
		DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
		if (deviceItem == null) {
			return;
		}
		final String uuid = deviceItem.uuid;
		if (supportsBluetoothTransmitter()) {
			final BTOperations op = new BTOperationsImpl();
			BTStatus status = new BTStatus();
			status.mServer = 8;
			op.clearDiscoveryResult(deviceItem, null, null);
			op.stopServer(deviceItem, status, null);
		}
		showLoadingText(SkinUtils.localize("devicelist_Rebooting____"));
		DeviceActions.getWlanConnectStatus(deviceItem, new EmptyCallback() {
			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);
				hideLoading();
			}

			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				if (deviceItem != null)
					IPCacheUtil.Companion.removeCache(deviceItem.uuid);
				deleteWifiConfig();
				new RetryTimer(uuid).startRetry();
			}
		});
	}

	private void initExtraViews() {}

	private void onDefaultItemClick() {}

	private void showFwChangeLog(DeviceItem deviceItem, String url) {
		String newVer = VersionUtils.normalizeVersion(deviceItem.devStatus.NewVer);
		if (TextUtils.isEmpty(newVer) || newVer.equals("0")) {
			newVer = VersionUtils.normalizeVersion(deviceItem.devStatus.firmware);
		}
		String mcuVerNew = deviceItem.devStatus.mcu_ver_new;
		if (TextUtils.isEmpty(mcuVerNew) || mcuVerNew.equals("0")) {
			mcuVerNew = "";
		}
		String finalUrl = String.format(url, newVer, mcuVerNew);
		Logger.e("MUZO-UI", "AboutDeviceActivity getFWUpdateChangeLog url: " + finalUrl);

		final String finalNewVer = newVer + (!StringUtils2.isEmpty(mcuVerNew) ? "." + mcuVerNew : "");
		DeviceActions.sendRawRequest(deviceItem, finalUrl, new EmptyCallback() {
			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);
				Logger.e("MUZO-UI", "AboutDeviceActivity getFWUpdateChangeLog request failed: " + e.getLocalizedMessage());
				showUpgradeDialog(deviceItem, finalNewVer, "");
			}

			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				String notes = "";
				// Any reply that is not an HttpResult, or that does not parse into RootResultItem,
				// still shows the upgrade dialog, only without notes.
				if (obj == null || !(obj instanceof HttpResult)) {
					Logger.e("MUZO-UI", "AboutDeviceActivity getFWUpdateChangeLog result other failed");
					showUpgradeDialog(deviceItem, finalNewVer, "");
					return;
				}
				HttpResult httpResult = (HttpResult) obj;
				String result = httpResult.text;
				Logger.e("MUZO-UI", "AboutDeviceActivity getFWUpdateChangeLog success: " + result);
				RootResultItem resultItem = GsonUtil.parseJsonToBean(result, RootResultItem.class);
				if (resultItem == null) {
					Logger.e("MUZO-UI", "AboutDeviceActivity getFWUpdateChangeLog failed: resultItem== null");
					showUpgradeDialog(deviceItem, finalNewVer, notes);
					return;
				}
				String country = Locale.getDefault().getCountry();
				String language = Locale.getDefault().getLanguage();
				Logger.e("MUZO-UI", "AboutDeviceActivity current Country:" + country + ", language: " + language);
				// Notes are looked up by the phone's locale as language-country; for example, an
				// English locale in the US gives the key "en-US". Only the first map in the
				// changelog list and the first in the note list are read, and the two texts are
				// joined by a blank line.
				String key = language + "-" + country;
				List<Map<String, String>> changelog = resultItem.getChangelog();
				String changelogText = "";
				if (changelog != null && changelog.size() > 0) {
					changelogText = changelog.get(0).get(key);
				}
				List<Map<String, String>> noteList = resultItem.getNote();
				String noteText = "";
				if (noteList != null && noteList.size() > 0) {
					noteText = noteList.get(0).get(key);
				}
				notes = changelogText + "\r\n\r\n" + noteText;
				showUpgradeDialog(deviceItem, finalNewVer, notes);
			}
		});
	}

}
