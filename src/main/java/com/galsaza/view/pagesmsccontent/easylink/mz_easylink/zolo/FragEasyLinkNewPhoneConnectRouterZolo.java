/*
 * Guides the user to join the phone to the chosen router during direct setup, then waits for the
 * new device to appear on it. onResume starts a Timer that checks every second whether the phone
 * is on routerSsid. When it is not, the instructions show and any search stops. When it is, and
 * the fragment is resumed, a loading view shows and a 45-second CountDownTimer starts. Every 3
 * seconds that countdown looks the device up by upnpUuid, or else queries the address held in
 * LinkDeviceAddActivity.lastPassword. A find sets LinkDeviceAddActivity.wifiConnected, stops both
 * timers and moves to the success step; expiry moves to the failure step. setScanItem must be
 * called before onCreateView, because routerSsid is derived there.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;

public class FragEasyLinkNewPhoneConnectRouterZolo extends FragEasyLinkBackBase {

	private final String tag = "FragEasyLinkNewPhoneConnectRouterZolo ";

	private View rootView = null;

	private TextView cancelText;

	private ImageView image;

	private Button settingWifiButton;

	private Timer timer;

	private ApScanItem scanItem;

	private String routerSsid;

	private TextView wifiSettingsText;
	
	private ImageView networkStatusImage;
	
	private RelativeLayout contentLayout;
	
	private RelativeLayout loadingLayout;
	
	/**
	 * Starts true and is cleared in onPause, so a background check that finds the router while the
	 * screen is paused shows nothing and starts no search.
	 */
	private boolean resumed = true;

	public FragEasyLinkNewPhoneConnectRouterZolo() {

	}

	/**
	 * Timer callbacks run on the Timer's own thread, so every view change and step switch is
	 * posted through this main-looper handler.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Polling starts only with a host activity and a visible fragment; otherwise nothing checks
	 * the router until the next onResume. The old timer is cancelled so repeated resumes never
	 * leave two timers polling.
	 */
	private void scheduleRouterCheck() {
		if (getHostActivity() == null || !isVisible())
			return;
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// The first check runs after 1 s and then every 1 s until onDestroyView, success or
		// timeout cancels the timer.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (getHostActivity() != null && isAdded()) {
					Logger.e("DIRECT-LINK", tag + "正在判断是否在目标路由器上");
					if (WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, routerSsid) == false) {
						Logger.e("DIRECT-LINK", tag + "未连接到目标路由器上:" + routerSsid);
						handler.post(new Runnable() {
							@Override
							public void run() {
								setTitleText(rootView, SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
								contentLayout.setVisibility(View.VISIBLE);
								loadingLayout.setVisibility(View.GONE);
								// Leaving the router mid-search aborts the countdown; rejoining
								// starts it again from the full 45 s.
								if (countDownTimer != null && searching) {
									Logger.e("DIRECT-LINK", tag + "取消搜索设备");
									searching = false;
									countDownTimer.cancel();
								}
							}
						});
						return;
					}
					Logger.e("DIRECT-LINK", tag + "已连接到目标路由器上:" + routerSsid);
					
					if(resumed == false)
						return;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(getHostActivity() == null)
								return;
							setTitleText(rootView, SkinUtils.localize("adddevice_Waiting").toUpperCase());
							contentLayout.setVisibility(View.GONE);
							loadingLayout.setVisibility(View.VISIBLE);
							// The connected check repeats every second, so the searching flag lets
							// only the first tick show the toast and start the countdown.
							if (countDownTimer != null && !searching) {
								Logger.e("DIRECT-LINK", tag + "开始搜索设备");
								WAApplication.applicationInstance.showToast(
										getHostActivity(),
										true,
										SkinUtils.localize("devicelist_Connected_to") + " "
												+ routerSsid);
								searching = true;
								countDownTimer.start();
							}
						}
					});
					
					
					
				}
			}
		}, 1000, 1000);
	}

	private String upnpUuid = "";

	public void setUpnpUuid(String upnpUuid) {
		this.upnpUuid = upnpUuid;
	}

	/**
	 * With a 45 000 ms total and a 3 000 ms interval, the countdown makes about fifteen lookups
	 * before onFinish.
	 */
	private final int pollInterval = 3 * 1000;

	private final int searchTimeout = 45 * 1000;

	/**
	 * Created once with the fragment and reused: cancel() stops it and start() reruns it from the
	 * full duration.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(searchTimeout, pollInterval) {

		@Override
		public void onTick(long l) {
			Logger.e("DIRECT-LINK", "FragEasyLinkNewPhoneConnectRouterZolo searchDeviceTimer 倒计时还剩：" + l);
			if (getHostActivity() != null) {
				
				// 先查找是否局域网有设备面板上显示upnp uuid设备，检查是否新设备绑定成功
				Logger.e("DIRECT-LINK", "FragEasyLinkNewPhoneConnectRouterZolo searchDeviceTimer 通过UPNP_UUID检查设备上线");
				// The first path checks whether the new device has already shown up in
				// DeviceManager under the expected UPnP uuid.
				DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(upnpUuid);
				Logger.e("DIRECT-LINK", "FragEasyLinkNewPhoneConnectRouterZolo searchDeviceTimer UpnpUuid：" + upnpUuid);
				Logger.e("DIRECT-LINK", "FragEasyLinkNewPhoneConnectRouterZolo searchDeviceTimer 是否找到设备："
						+ (device == null ? "没有找到" : device.ssidName));

				if (device != null) {
					WAApplication.applicationInstance.lastDevice = device;
					// wifiConnected acts as a one-shot latch. Once either path sets it, later
					// ticks and late callbacks do nothing.
					if (getHostActivity() == null || LinkDeviceAddActivity.wifiConnected)
						return;
					((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);
					
					if(timer != null)
						timer.cancel();

					

			        Logger.e("DIRECT-LINK", tag + "直连成功");
					LinkDeviceAddActivity.wifiConnected = true;
					((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
					countDownTimer.cancel();
				} else {
					// The fallback needs a non-empty LinkDeviceAddActivity.lastPassword, which is
					// passed to fetchDeviceProperty as the address to query.
					if (StringUtils.isEmpty(LinkDeviceAddActivity.lastPassword))
						return;
					Logger.e("DIRECT-LINK", tag + "通过UPNP_UUID检查不到设备，换从getStatusEx查询获取到的IP:" + LinkDeviceAddActivity.lastPassword);
					DeviceActions.fetchDeviceProperty(LinkDeviceAddActivity.lastPassword, false, new DeviceActions.DevicePropertyCallback() {

						@Override
						public void onSuccess(String ip, DeviceProperty devStatus) {
							// The reply can arrive after the other path has succeeded or after the
							// fragment has detached, so both are checked again here.
							if (getHostActivity() == null || LinkDeviceAddActivity.wifiConnected)
								return;
							// A reply without an ssid or upnp_uuid is ignored, and the next tick
							// queries again.
							if (devStatus == null || StringUtils.isEmpty(devStatus.ssid) || StringUtils.isEmpty(devStatus.upnp_uuid))
								return;
							Logger.e("DIRECT-LINK",
									tag + " 从getStatusEx查询成功，name:" + devStatus.DeviceName + "ssid:" + devStatus.ssid + "upnpuuid:" + devStatus.upnp_uuid);
							DeviceItem device = new DeviceItem();
							// 添加信息
							device.devStatus = devStatus;
							device.Name = devStatus.DeviceName;
							device.ssidName = devStatus.ssid;
							device.uuid = devStatus.upnp_uuid;
							// The device record is built from the reply, taking its address from
							// apcli0 and marking it as master.
							device.IP = devStatus.apcli0;
							device.pendSlave = "master";
							device.project = devStatus.project;
							
							WAApplication.applicationInstance.lastDevice = device;
							((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);
							if(timer != null)
								timer.cancel();
							if (countDownTimer != null)
								countDownTimer.cancel();
							LinkDeviceAddActivity.wifiConnected = true;
							Logger.e("DIRECT-LINK", tag + "直连成功");
							// Both timers are already stopped, so the 2 s delay only defers the
							// success screen. The host is rechecked because it may be gone by
							// then.
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if (getHostActivity() == null)
										return;
									((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
								}
							}, 2000);
							
				           
						}

						@Override
						public void onError(Throwable error) {
							// A failed query is only logged; the next tick retries until the
							// countdown ends.
							Logger.e("DIRECT-LINK", tag + "根据IP查询getStatusEx失败: " + error.getMessage());
						}
					});

				}

			}
		}

		@Override
		public void onFinish() {

			// onFinish runs only if nothing cancelled the countdown. It also stops the router
			// check so the instructions view is not shown again over the failure step.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (timer != null)
						timer.cancel();
					Logger.e("DIRECT-LINK", "超时，直连失败");
					LinkDeviceAddActivity.wifiConnected = false;
					((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
					countDownTimer.cancel();
				}
			});
		}
	};

	
	private boolean searching;

	/**
	 * Cancel goes back through handleBackPressed. The text and the button both open the system
	 * Wi-Fi settings; returning from there triggers onResume, which restarts the router check.
	 */
	public void bindListeners() {

		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBackPressed();
			}
		});
		
		wifiSettingsText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(mIntent);
			}
		});
		
		settingWifiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(mIntent);
			}
		});

	}
	
	/**
	 * Tints the button and builds the instruction line with the router name highlighted.
	 * routerSsid comes from the scan item's SSID through SsidUtils.formatSsid, or is empty when no
	 * scan item was set.
	 */
	private void updateHintText() {
		applyStepStyle(rootView);
		cancelText.setTextColor(ThemeColors.highlightColor);
		Drawable buttonDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
		Drawable tintedDrawable = SkinUtils.mutateDrawable(buttonDrawable);
		// 获取当前颜色状态列表并应用到背景
		ColorStateList currentColors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
		if (currentColors != null) {
			tintedDrawable = SkinUtils.tintDrawable(tintedDrawable, currentColors);
		}
		if(buttonDrawable != null) {
			if (settingWifiButton != null) {
				settingWifiButton.setBackground(tintedDrawable);
				settingWifiButton.setTextColor(ThemeColors.listTextColor);
			}
		}
		
		if (scanItem != null) {
			routerSsid = SsidUtils.formatSsid((!StringUtils.isEmpty(scanItem.SSID)) ? scanItem.SSID : "");
		} else {
			routerSsid = "";
		}
		wifiSettingsText.setText(String.format(SkinUtils.localize("adddevice_Please_go_to_your_Wi_Fi_Settings_to_connect_your_mobile_device_to___"), routerSsid));
		// The span runs from the SSID's first character to just before the last character of the
		// text. For example, "connect to HomeNet." highlights "HomeNet". An empty routerSsid gives
		// index 0, so everything but the last character is styled.
		int index1 = wifiSettingsText.getText().toString().indexOf(routerSsid);
		SpannableString spString = new SpannableString(wifiSettingsText.getText().toString());
		spString.setSpan(new ClickableSpan() {
			// The span only colours and underlines the text; its click does nothing.
			public void onClick(View v) {
			};
			
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ThemeColors.highlightColor);
				ds.setUnderlineText(true);
			}

		}, index1, spString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		wifiSettingsText.setText(spString);
	}

	public void setupHint() {
		updateHintText();
	}

	/**
	 * The screen starts on the instructions view. wifiConnected is reset so that a success from an
	 * earlier attempt does not block this one.
	 */
	public void initViews() {
		setTitleText(rootView, SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
		image = (ImageView) rootView.findViewById(R.id.img1);
		networkStatusImage = (ImageView) rootView.findViewById(R.id.img_network_status);
		wifiSettingsText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi);
		cancelText = (TextView) rootView.findViewById(R.id.cancel_all);
		settingWifiButton = (Button) rootView.findViewById(R.id.setting_wifi);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.content);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.content_loading);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);

		image.setImageDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_006"));
		networkStatusImage.setImageDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_directlyconnecttips_004"));
		cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
		settingWifiButton.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));

		LinkDeviceAddActivity.wifiConnected = false;
	}

	public void setScanItem(ApScanItem scanItem) {
		this.scanItem = scanItem;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across view recreation and inflated without a parent; the
		// setup calls below still run on every onCreateView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_phone_connect_wifi, null);
		}
		initViews();
		bindListeners();
		setupHint();
		setNextVisibleOrInvisible(rootView, false);
		setPrevVisibleOrInvisible(rootView, false);
		bindButtons(rootView);
		return rootView;
	}


	@Override
	public void onDestroyView() {
        super.onDestroyView();
        // Stops both timers and clears searching, so a recreated view can start a fresh search.
        if(timer != null) {
			timer.cancel();
			timer = null;
		}

		searching = false;
		if(countDownTimer != null)
			countDownTimer.cancel();
    }
	
	@Override
    public void onPause() {
    	// Cleared before super so a Timer check running now stops starting searches.
    	resumed = false;
        super.onPause();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		scheduleRouterCheck();
	}

	@Override
	public void onNextClicked() {
		super.onNextClicked();
		
	}

	@Override
	public void onPrevClicked() {
		super.onPrevClicked();
		
	}

}
