/*
 * Implements the step of the device-link flow where the phone joins the device's own Wi-Fi
 * network. In onResume, once the phone is on Wi-Fi, the current network is treated as the
 * device's: its IP and SSID go into a fresh selected DeviceItem, and the SSID goes into the
 * activity's static fields. Next shows a spinner and starts DeviceOnlineWaitThread. That thread
 * scans DeviceManager's list for a device with the same SSID. On a match it selects that device
 * and switches to the connect-network step; on timeout it shows an offline toast. Prev returns to
 * the device-config step.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

public class FragEasyLinkDeviceWiFiSetting_Telefunken extends FragEasyLinkBackBase
{
	TextView hintText1;
	TextView hintText2;
	private View rootView = null;
	private Button wifiSettingsButton = null;
	private View gpsLayout;
	private Button gpsButton = null;
	private TextView gpsHintText = null;
	
	/**
	 * Must run after initViews, which looks up the buttons wired here. The GPS button is only
	 * wired when the inflated layout contains it. Both buttons open system settings screens.
	 */
	public void bindClickListeners()
	{
		wifiSettingsButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent wIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(wIntent);
			}
		});
		if(gpsButton != null){
			gpsButton.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});
		}
	}
	
	public void initViews()
	{
		wifiSettingsButton = (Button)rootView.findViewById(R.id.btn_dev_wifi_setting);
		hintText1 = (TextView)rootView.findViewById(R.id.txt_dev_setting_wifi_1);
		hintText2 = (TextView)rootView.findViewById(R.id.txt_dev_setting_wifi_2);
		hintText2.setText(SkinUtils.localize("adddevice_Then__come_back_to_this_App_"));
		// The localized hint is a format string, and the device-name header text fills its
		// placeholder.
		String hint1 = String.format(
				SkinUtils.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), SkinUtils.localize("Device_name_header"));
		hintText1.setText(hint1);
		
		gpsLayout = rootView.findViewById(R.id.rl_gps);
		gpsButton = (Button)rootView.findViewById(R.id.btn_gps);
		gpsHintText = (TextView)rootView.findViewById(R.id.tv_gps_hint);
		
		if(gpsHintText != null){
			gpsHintText.setText(SkinUtils.localize("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
		}
		
		// Both navigation buttons start hidden; onResume reveals them once the phone is on Wi-Fi.
		setPrevVisibleOrInvisible(rootView, false);
		setNextVisibleOrInvisible(rootView, false);
	}
	
	@Override
	protected boolean shouldTranslateHeader()
	{
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is kept across view recreations. A reused view is first detached from
		// its old parent, because Android throws when a view that already has a parent is added to
		// another container.
		if(rootView == null)
		{
			rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting_telefunken, null);
		}
		else
		{
			ViewParent parent = rootView.getParent();
			if(parent != null)
			{
				((ViewGroup) parent).removeView(rootView);
			}
		}

		// Order matters: initViews fills the fields that the listener and button binding read.
		initViews();
		bindClickListeners();
		setupExtras();
		
		bindButtons(rootView);
		return rootView;
	}
	
	public void setupExtras()
	{
		
	}

	// Polls the device list until the device on the current network shows up or the wait runs out
	class DeviceOnlineWaitThread extends Thread
	{
		boolean finished = false;
		/**
		 * With 15000 ms left and a 2000 ms step, the list is scanned after 2, 4, ... 14 s, as
		 * remaining drops from 13000 to 1000, which makes seven scans. The eighth sleep takes it
		 * to -1000, so the wait gives up about 16 s after Next.
		 */
		int remainingMs = 15 * 1000;
		int intervalMs = 2 * 1000;
		
		@Override
		public void run()
		{
			super.run();
			
			
			loop: while(!finished)
			{
				try
				{
					// An interrupt is only logged; the countdown still advances, so the loop stays
					// bounded.
					Thread.sleep(intervalMs);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
				
				remainingMs -= intervalMs;
				
				if(remainingMs > 0)
				{
					for(DeviceItem item : DeviceManager.getInstance().getDeviceItems())
					{
						String name = WAApplication.trimQuotes(item.ssidName);
						// A device counts as online when its SSID, after trimQuotes, equals the
						// SSID recorded in onResume.
						if(name.equals(LinkDeviceAddActivity.lastLinkText))
						{
							WAApplication.applicationInstance.selectedRemoteDevice = item;
							if(getActivity() == null) break loop;
							// The worker thread gets its own Looper before calling the UI methods.
							// Looper.loop() blocks this thread until that looper quits, so the
							// lines after it run only then.
							Looper.prepare();
							FragEasyLinkDeviceWiFiSetting_Telefunken.this.hideLoading();
							((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
							Looper.loop();
							finished = true;
							break;
						}
					}
				}
				else
				{
					// Timeout path: stop the spinner and report the device as offline.
					finished = true;
					FragEasyLinkDeviceWiFiSetting_Telefunken.this.hideLoading();
					String msg = SkinUtils.localize("Speaker is offline,configure failure");
					WAApplication.applicationInstance.showToast(getActivity(), true, msg);
					break loop;
				}
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateGpsLayout();
		// On Wi-Fi, Next is shown, the settings button is hidden, and the selected device is
		// rebuilt from the phone's IP and current SSID. The wait thread later compares device
		// SSIDs against that stored SSID. Off Wi-Fi, Next is hidden and the settings button is
		// shown.
		if(WifiUtils.isWifiConnected())
		{
			setNextVisibleOrGone(rootView, true);
			setNextText(rootView,SkinUtils.localize("adddevice_Next"));
			wifiSettingsButton.setVisibility(View.INVISIBLE);
			setPrevVisibleOrInvisible(rootView, true);
			setNextVisibleOrInvisible(rootView, true);
			
			WAApplication.applicationInstance.selectedRemoteDevice = new DeviceItem();
			
			String ip = NetUtils.getIpAddress(getActivity());
			WAApplication.applicationInstance.selectedRemoteDevice.IP = ip;
			
			String ssid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
			WAApplication.applicationInstance.selectedRemoteDevice.ssidName = ssid;
			WAApplication.applicationInstance.selectedRemoteDevice.Name = ssid;
			
			LinkDeviceAddActivity.lastLinkText = ssid;
			LinkDeviceAddActivity.lastDeviceName = ssid;
			
		}
		else
		{
			setNextVisibleOrInvisible(rootView, false);
			wifiSettingsButton.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * Shows the GPS prompt row only while location is off, and returns the location state.
	 */
	private boolean updateGpsLayout()
	{
		boolean isGpsOn = isLocationEnabled(getActivity());

		if(isGpsOn){
			gpsLayout.setVisibility(View.INVISIBLE);
		}else{
			gpsLayout.setVisibility(View.VISIBLE);
		}
		return isGpsOn;
	}
	
	@Override
	public void onNextClicked()
	{
		super.onNextClicked();
		// The wait thread hides the spinner again, either on a match or on timeout.
		showLoading();
		new DeviceOnlineWaitThread().start();

	}

	@Override
	public void onPrevClicked()
	{
		super.onPrevClicked();
		((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG);
	}
	


}
