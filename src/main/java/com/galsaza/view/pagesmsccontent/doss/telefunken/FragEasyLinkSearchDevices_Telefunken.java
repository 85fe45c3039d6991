/*
 * Implements the search step, which waits for devices to appear on the phone's Wi-Fi network.
 * While connected, a background WifiPollThread wakes each second, reads the size of
 * DeviceManager's list and posts it to updateSearchResult. updateSearchResult runs on the
 * handler's thread and switches the screen between three states: searching, connected (Add Device
 * shown) and disconnected (Wi-Fi settings shown). onResume starts the poll thread and onPause
 * stops it. A broadcast receiver, registered in onCreate and unregistered in onDestroy, also
 * switches the state when connected or disconnected actions arrive. Add Device moves to the WPS or
 * password step.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;

import java.util.concurrent.atomic.AtomicInteger;

public class FragEasyLinkSearchDevices_Telefunken extends FragEasyLinkBackBase
{
	private View rootView = null;
	private TextView searchHintText = null;
	private TextView deviceStatusText = null;
	private Button addDeviceButton = null;
	private TextView searchResultsText = null;
	private Button wifiSettingsButton = null;
	private ImageView searchIcon = null;
	private WifiPollThread pollThread;
	/**
	 * Created along with the fragment, so runnables posted from the poll thread run on the
	 * creating thread's looper, where the views can be touched.
	 */
	private Handler handler = new Handler();
	private String searchingText = null;
	private String disconnectedText = null;
	/**
	 * Guards against registering the receiver twice.
	 */
	private boolean receiverRegistered = false;
	
	public void bindClickListeners()
	{
		addDeviceButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The feature flag decides whether adding goes to the WPS step or the password
				// step.
				if(FeatureFlags.wpsEnabled)
				{
					((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
				}
				else
				{
					((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
				}
			}
		});
		
		wifiSettingsButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent wIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(wIntent);
			}
		});
	}
	
	public void initViews()
	{
		searchingText = SkinUtils.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");
		disconnectedText = SkinUtils.localize("Your device is not connected to any Wi-Fi network. Please check and retry again.");
		
		searchHintText = (TextView) rootView.findViewById(R.id.txt_search_hint);
		deviceStatusText = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
		addDeviceButton = (Button) rootView.findViewById(R.id.btn_dev_add);
		searchResultsText = (TextView) rootView.findViewById(R.id.txt_search_results);
		wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
		searchIcon = (ImageView) rootView.findViewById(R.id.dev_search_cache);
		
		addDeviceButton.setText(SkinUtils.localize("adddevice_Add_Device"));
		wifiSettingsButton.setText(SkinUtils.localize("adddevice_Wi_Fi_Settings"));
		
		// With no Wi-Fi info or a null SSID, the hint gets an empty network name. Otherwise the
		// SSID goes through trimQuotes, since getSSID wraps UTF-8 names in double quotes.
		WifiInfo info = WifiUtils.getCurrentWifiInfo();
		String ssidText = "";
		String ssid = "";
		if(info != null)
		{
			ssid = info.getSSID();
		}
		if(ssid != null)
		{
			ssidText = WAApplication.trimQuotes(ssid);
		}
		// Two localized strings are joined with a period, and the SSID fills the format
		// placeholder.
		String hintWithSSID = String
				.format(SkinUtils.localize("adddevice_Please_make_sure_your_device_is_powered_up") + "." +
								SkinUtils.localize("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo"), ssidText);
		deviceStatusText.setText(hintWithSSID);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered once per fragment instance and unregistered in onDestroy, so broadcasts are
		// handled across view recreations.
		registerWifiReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if(rootView == null)
		{
			rootView = inflater.inflate(R.layout.frag_link_add_telefunken, null);
		}
		else
		{
			ViewParent parent = rootView.getParent();
			if(parent != null)
			{
				((ViewGroup) parent).removeView(rootView);
			}
		}
		
		initViews();
		bindClickListeners();
		setupExtras();
		
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterWifiReceiver();
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if(handler != null)
		{
			// Drops pending UI updates posted by the poll thread, so none of them run against a
			// torn-down view.
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Stopping only sets a flag: the thread finishes its current one-second iteration and
		// exits. onResume then starts a fresh thread.
		if(pollThread != null)
		{
			pollThread.stopPolling();
			pollThread = null;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Without Wi-Fi no polling starts, and the settings button is shown instead.
		if(WifiUtils.isWifiDisconnected())
		{
			showDisconnectedState();
			return;
		}
		
		if(pollThread == null)
		{
			pollThread = new WifiPollThread();
			pollThread.start();
		}
		startSpinAnimation();
		showSearching();
	}
	
	public void setupExtras()
	{
	}
	
	/**
	 * Polls the device count once a second on a background thread and forwards each count to
	 * updateSearchResult. The loop ends when running is cleared, either by stopPolling or by the
	 * timeout branch.
	 */
	class WifiPollThread extends Thread
	{
		private boolean running = true;
		private long lastConnectedTime = 0;
		/**
		 * The elapsed time is lastCheckTime minus lastConnectedTime, which cannot reach
		 * Long.MAX_VALUE in practice, so the loop ends through stopPolling.
		 */
		private long timeoutMs = Long.MAX_VALUE;
		private long lastCheckTime = 0;
		private AtomicInteger firstTickCount = new AtomicInteger(0);
		private AtomicInteger fifthTickCount = new AtomicInteger(0);
		
		@Override
		public void run()
		{
			super.run();
			lastConnectedTime = System.currentTimeMillis();
			do
			{
				try
				{
					Thread.sleep(1 * 1000);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
				
				// While disconnected, the reference time keeps moving, so only a continuous
				// connected stretch counts toward the timeout. No update is posted during that
				// time.
				if(WifiUtils.isWifiDisconnected())
				{
					lastConnectedTime = System.currentTimeMillis();
					continue;
				}
				
				lastCheckTime = System.currentTimeMillis();
				if((lastCheckTime - lastConnectedTime) >= timeoutMs)
				{
					int deviceCount = getDeviceCount();
					updateSearchResult(deviceCount, true);
					running = false;
					break;
				}
				
				int deviceCount = getDeviceCount();
				updateSearchResult(deviceCount, false);
			}
			while(running);
		}
		
		/**
		 * getAndAdd returns the value before incrementing. Calls one and two therefore return
		 * false (0 and 1), and the third and later calls return true. The counter advances only
		 * when this method is called.
		 */
		public boolean hasTickedTwice()
		{
			int res = firstTickCount.getAndAdd(1);
			if(res >= 2)
				return true;
			return false;
		}
		
		/**
		 * Same pattern: false for the first five calls (0 to 4), and true from the sixth call on.
		 */
		public boolean hasTickedFiveTimes()
		{
			int res = fifthTickCount.getAndAdd(1);
			if(res >= 5)
				return true;
			return false;
		}
		
		public void stopPolling()
		{
			running = false;
		}
	}
	
	private int getDeviceCount()
	{
		return DeviceManager.getInstance().getDeviceItems().size();
	}
	
	/**
	 * Listens for the app's connected and disconnected broadcast actions and switches the UI
	 * state. The action strings must match the ones added to the filter exactly.
	 */
	private BroadcastReceiver wifiReceiver = new BroadcastReceiver()
	{
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(action.equals("wifi  connected"))
			{
				showConnectedState();
			}
			else if(action.equals("wifi disconnected"))
			{
				showDisconnectedState();
				
			}
		}
	};
	
	private void registerWifiReceiver()
	{
		if(!receiverRegistered)
		{
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction("wifi  connected");
			iFilter.addAction("wifi disconnected");
			getActivity().registerReceiver(wifiReceiver, iFilter);
			receiverRegistered = true;
		}
	}
	
	private void unregisterWifiReceiver()
	{
		// Only unregisters if registration happened, since unregistering a receiver that was never
		// registered throws.
		if(receiverRegistered)
			getActivity().unregisterReceiver(wifiReceiver);
	}
	
	/**
	 * Runs on the handler's thread. If Wi-Fi is switched off, the disconnected state is forced
	 * unless the settings button already shows.
	 */
	private void updateSearchResult(final int deviceCount, final boolean finishWhenDone)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				boolean wifiEnabled = com.calvato.WifiUtils.isWifiEnabled(WAApplication.applicationInstance.getApplicationContext());
				if(!wifiEnabled)
				{
					if(null != wifiSettingsButton && wifiSettingsButton.getVisibility() != View.VISIBLE){
						showDisconnectedState();
					}
				}
				
				if(deviceCount > 0)
				{
					// Singular handling: if the template ends in "devices" and one device was
					// found, the final 's' is dropped, so "Found %d devices" becomes "Found 1
					// device".
					String resultFormat = SkinUtils.localize("adddevice_Found____devices");
					if(resultFormat.toLowerCase().endsWith("devices") && deviceCount == 1 && resultFormat.endsWith("s"))
					{
						// singular, so remove the last 's'
						resultFormat = resultFormat.substring(0, resultFormat.length() - 1);
					}
					
					searchResultsText.setText(String.format(resultFormat, deviceCount));
					showSearching();
					// When devices are found, the activity closes on the third update that has
					// devices, or at once when the timeout branch asked to finish.
					if(pollThread != null && pollThread.hasTickedTwice())
						if(getActivity() != null)
							getActivity().finish();
					if(finishWhenDone)
						if(getActivity() != null)
							getActivity().finish();
				}
				else
				{
					// With no devices, the connected state appears only from the sixth empty
					// update, about six seconds of connected polling. If no poll thread exists, it
					// appears at once.
					if(pollThread != null)
					{
						if(pollThread.hasTickedFiveTimes())
							showConnectedState();
					}
					else
					{
						showConnectedState();
					}
					
					if(finishWhenDone)
					{
						showConnectedState();
					}
				}
			}
		});
	}
	
	/**
	 * Ends the search look: Add Device and the status hint are shown, and the spinner is stopped
	 * and hidden.
	 */
	private void showConnectedState()
	{
		wifiSettingsButton.setVisibility(View.INVISIBLE);
		searchHintText.setText(searchingText);
		deviceStatusText.setVisibility(View.VISIBLE);
		
		addDeviceButton.setVisibility(View.VISIBLE);
		searchResultsText.setText("");
		searchResultsText.setVisibility(View.INVISIBLE);
		searchIcon.clearAnimation();
		searchIcon.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows the settings button and the no-Wi-Fi text, and hides everything else.
	 */
	private void showDisconnectedState()
	{
		wifiSettingsButton.setVisibility(View.VISIBLE);
		searchHintText.setText(disconnectedText);
		deviceStatusText.setVisibility(View.INVISIBLE);
		addDeviceButton.setVisibility(View.INVISIBLE);
		searchResultsText.setText("");
		searchResultsText.setVisibility(View.INVISIBLE);
		searchIcon.clearAnimation();
		searchIcon.setVisibility(View.INVISIBLE);
	}
	
	private void showSearching()
	{
		wifiSettingsButton.setVisibility(View.INVISIBLE);
		searchHintText.setText(searchingText);
		deviceStatusText.setVisibility(View.INVISIBLE);
		addDeviceButton.setVisibility(View.INVISIBLE);
		searchResultsText.setVisibility(View.VISIBLE);
		// Starts the spin only if no animation is attached, so repeated updates do not restart the
		// rotation.
		if(searchIcon.getAnimation() == null)
			startSpinAnimation();
		searchIcon.setVisibility(View.VISIBLE);
	}
	
	private void startSpinAnimation()
	{
		// Turns the icon one full circle about its centre every 3 s, repeating until
		// clearAnimation is called.
		RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(3000L);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new AccelerateDecelerateInterpolator());
		searchIcon.startAnimation(rotate);
	}
}
