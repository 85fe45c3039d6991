/*
 * This fragment is the device-search screen of the device-adding flow. A self-rescheduling Handler
 * animates dots after the search hint, and it also carries results posted from a PollThread. That
 * thread checks once per second how many master devices DeviceManager holds and reports the count.
 * Enough positive reports finish the host activity, and repeated empty ones reveal the add and
 * settings controls. Custom connected and disconnected broadcasts switch which buttons show. The
 * receiver lives from onCreate to onDestroy, the thread from onResume to onPause, and handler
 * messages are cleared in onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class FragEasyNewLinkSearchDevices extends FragEasyNewLinkBackBase {

	private View rootView = null;
	private TextView titleText = null;
	private TextView searchHintText = null;
	private TextView statusText = null;
	private Button addDeviceButton = null;
	private TextView resultsText;
	private Button wifiSettingButton;
	/**
	 * Base text of the search hint; the dots are appended to it.
	 */
	private String searchMessage = null;
	AnimationDrawable animation = null;
	private ImageView signalImage = null;
	private Resources resources = null;

	/**
	 * The message what value, 0 to 5, is the number of dots. Each message schedules the next one
	 * 500 ms later, so a full cycle takes 3 s. The handler binds to the looper of the thread that
	 * creates the fragment.
	 */
	private Handler dotHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String msg_exp;
			switch (msg.what) {
			case 1:
				msg_exp = " .";
				searchHintText.setText(searchMessage + msg_exp);
				break;
			case 2:
				msg_exp = " ..";
				searchHintText.setText(searchMessage + msg_exp);
				break;
			case 3:
				msg_exp = " ...";
				searchHintText.setText(searchMessage + msg_exp);
				break;
			case 4:
				msg_exp = " ....";
				searchHintText.setText(searchMessage + msg_exp);
				break;
			case 5:
				msg_exp = " .....";
				searchHintText.setText(searchMessage + msg_exp);
				break;
			case 0:
				searchHintText.setText(searchMessage);
				break;
			}
			// After 5 the next value is 6, which wraps to 0, so the hint returns to having no
			// dots.
			int next = (msg.what) + 1;
			next = (next >= 6) ? 0 : next;
			sendEmptyMessageDelayed(next, 500);
		}
	};

	BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("wifi  connected")) {
				setConnectedState(true);

				setButtonsVisible(true);

			} else if (action.equals("wifi disconnected")) {
				// setButtonsVisible always hides the settings button, so it is shown again only
				// after that call.
				setButtonsVisible(false);
				if (wifiSettingButton != null)
					wifiSettingButton.setVisibility(View.VISIBLE);
				setConnectedState(false);
			}
		}
	};

	/**
	 * Keeps the receiver from being registered twice and from being unregistered when it was never
	 * registered.
	 */
	private boolean receiverRegistered = false;

	private void registerWifiReceiver() {
		if (!receiverRegistered) {
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction("wifi  connected");
			iFilter.addAction("wifi disconnected");
			getHostActivity().registerReceiver(wifiReceiver, iFilter);
			receiverRegistered = true;
		}
	}

	private PollThread searchThread;

	class PollThread extends Thread {
		private boolean running = true;
		private long lastConnectedTime = 0;
		/**
		 * At Long.MAX_VALUE the timeout branch is not reached for any realistic elapsed time, so
		 * in practice the loop ends through stopPolling.
		 */
		private long timeoutMillis = Long.MAX_VALUE;
		private long currentTime = 0;
		private AtomicInteger retryCount = new AtomicInteger(0);
		private AtomicInteger emptyCount = new AtomicInteger(0);

		private void pollConnection() {
			lastConnectedTime = System.currentTimeMillis();
			do {
				try {
					// An interrupt is only logged, and the loop carries on.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// While Wi-Fi is down, the reference time keeps resetting, so the timeout measures
				// only continuous connected time and no count is reported.
				if (WifiUtils.isWifiDisconnected()) {
					lastConnectedTime = System.currentTimeMillis();
					continue;
				}
				currentTime = System.currentTimeMillis();
				if (currentTime - lastConnectedTime >= timeoutMillis) {
					int count = countDevices();
					showDeviceCount(count, true);
					running = false;
					return;
				}
				int count = countDevices();
				showDeviceCount(count, false);
			} while (running);
		}

		public boolean advanceRetry() {
			// getAndAdd returns the old value, so calls 1 and 2 return false and call 3 onward
			// returns true.
			int count = retryCount.getAndAdd(1);
			if (count >= 2)
				return true;
			else
				return false;
		}

		public boolean advanceEmpty() {
			// Same scheme as advanceRetry, so true starts at the sixth call.
			int count = emptyCount.getAndAdd(1);
			if (count >= 5)
				return true;
			else
				return false;
		}

		public void stopPolling() {
			running = false;
		}

		@Override
		public void run() {
			super.run();
			pollConnection();
		}
	}

	private int countDevices() {
		return DeviceManager.getInstance().getMasterDevices().size();
	}

	private void showDeviceCount(int count, boolean finishOnDone) {
		final int countFinal = count;
		// Posted to dotHandler so that views are touched on its looper and not on the poll thread.
		dotHandler.post(new Runnable() {
			@Override
			public void run() {
				if (countFinal > 0) {
					String deviceFormat = SkinUtils
							.localize("adddevice_Found____devices");
					if (countFinal == 1) {
						deviceFormat = SkinUtils
								.localize("adddevice_Found____device");
					}

					final String txtResults = deviceFormat;
					resultsText.setText(String.format(txtResults, countFinal));
					resultsText.setVisibility(View.VISIBLE);
					// The retry counter advances only while a search thread exists. The third poll
					// that sees devices, about 3 s of connected polling, closes the host activity.
					if (null != searchThread
							&& searchThread.advanceRetry()
                            && getHostActivity() != null) {
                        getHostActivity().finish();
					}

					if (finishOnDone && getHostActivity() != null)
                        getHostActivity().finish();
				} else {
					// After onPause has cleared searchThread, results still in the queue take the
					// plain hide branch. With a thread, the sixth empty poll reveals the buttons.
					if (null != searchThread) {
						if (searchThread.advanceEmpty()) {
							resultsText.setText("");
							resultsText.setVisibility(View.INVISIBLE);
							setButtonsVisible(true);
						}
					} else {
						resultsText.setText("");
						resultsText.setVisibility(View.INVISIBLE);
					}
					if (finishOnDone) {
						setButtonsVisible(true);
					}
				}
			}
		});
	}

	private void setConnectedState(boolean connected) {
		if (!connected) {

		} else {

		}
	}

	private void unregisterWifiReceiver() {
		if (receiverRegistered)
            getHostActivity().unregisterReceiver(wifiReceiver);
	}

	public void bindListeners() {
		bindEvents(rootView);
		// Adding a device leads to the password step.
		addDeviceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_PWD);
			}
		});
		wifiSettingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		});
	}

	private void setButtonsVisible(boolean visible) {
		// Nothing changes unless all three views exist. The settings button is always hidden here.
		if (addDeviceButton != null && statusText != null
				&& wifiSettingButton != null) {
			if (visible) {
				addDeviceButton.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
			} else {
				addDeviceButton.setVisibility(View.INVISIBLE);
				statusText.setVisibility(View.INVISIBLE);
			}
			wifiSettingButton.setVisibility(View.INVISIBLE);
		}
	}

	public void initBackground() {
		setBackground();
	}

	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		titleText = (TextView) rootView.findViewById(R.id.txt_dev_add_title);
		searchHintText = (TextView) rootView.findViewById(R.id.txt_search_hint);
		statusText = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
		statusText.setVisibility(View.VISIBLE);
		addDeviceButton = (Button) rootView.findViewById(R.id.btn_dev_add);
		resultsText = (TextView) rootView.findViewById(R.id.txt_search_results);
		wifiSettingButton = (Button) rootView
				.findViewById(R.id.btn_dev_wifi_setting);
		if (titleText != null)
			titleText.setText(SkinUtils.localize("title_dev_add"));
		if (addDeviceButton != null)
			addDeviceButton.setText(SkinUtils.localize("adddevice_Add_Device"));
		wifiSettingButton.setText(SkinUtils.localize("adddevice_Settings"));
		searchMessage = SkinUtils
				.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System");
		WifiInfo wi4dbg = WifiUtils.getCurrentWifiInfo();
		String ssid = "";
		if (wi4dbg != null) {
			ssid = wi4dbg.getSSID();
		}
		String ssid_noquote = "";
		if (ssid != null)
			ssid_noquote = WAApplication.trimQuotes(ssid);
		String hintStr = SkinUtils
				.localize("adddevice_Please_make_sure_your_device_is_powered_up")
				+ "."
				+ SkinUtils
						.localize("adddevice_Your_phone_is_connected_to_____please_make_sure_your_device_is_connected_to_the_same_netwo");
		// The unquoted SSID fills the localized hint's placeholder; it stays empty when there is
		// no Wi-Fi info.
		hintStr = String.format(hintStr, ssid_noquote);
		statusText.setText(hintStr);
		// The dot animation is started only when Wi-Fi is connected at view creation.
		if (!WifiUtils.isWifiDisconnected()) {
			dotHandler.sendEmptyMessage(0);
		}
		initSearchState();
	}

	public void setBackground() {
		if (null == rootView)
			return;
		// Uses the skin drawable if one exists, otherwise plain white.
		Drawable background = SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0, "icon_easylink_seachdevices_bg");
		if (background != null)
			rootView.setBackgroundDrawable(background);
		else
			rootView.setBackgroundColor(Color.WHITE);
	}

	private void initSearchState() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerWifiReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the inflated view, detaching it from an old parent so it can be returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_new_link_add, null);
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		initViews();
		bindListeners();
		initBackground();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterWifiReceiver();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, the dot loop would keep rescheduling itself and queued result runnables
		// would still run after the view is gone.
		if (dotHandler != null) {
			dotHandler.removeCallbacksAndMessages(null);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != searchThread) {
			// This only clears the flag. The thread exits after its current sleep and may still
			// post one more result.
			searchThread.stopPolling();
			searchThread = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new thread, so the retry and empty counters start again at zero.
		if (null == searchThread) {
			searchThread = new PollThread();
			searchThread.start();
		}
		// Both branches hide the add button and status text; the settings button appears only when
		// Wi-Fi is disconnected.
		if (WifiUtils.isWifiDisconnected()) {
			setConnectedState(false);
			setButtonsVisible(false);
			wifiSettingButton.setVisibility(View.VISIBLE);
		} else {
			setConnectedState(true);
			setButtonsVisible(false);
		}
	}

}
