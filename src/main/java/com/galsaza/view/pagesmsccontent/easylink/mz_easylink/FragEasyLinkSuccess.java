/*
 * Shows the final step of device setup once the speaker has joined Wi-Fi, then routes the user
 * onward. onCreateView inflates the layout once, labels the footer and fills the success hint. The
 * footer's next button leads to onNextClicked, which either finishes the setup flow or opens alias
 * naming, depending on whether the device already has its own name. When finishing, the
 * application's lastDevice, if it reports isSupportAmazonAlexa, becomes the current device and is
 * shown through FragAmazonAlexaReadyInfo in the music content activity, after which playback
 * broadcasts refresh that activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyLinkSuccess extends FragEasyLinkBackBase {

	View rootView;
	FrameLayout successBox;

	private Button finishButton;
	private Button connectButton;

	private Handler handler = new Handler();

	/**
	 * Routes the two buttons. Finish restarts setup by opening a fresh LinkDeviceAddActivity and
	 * closing this one, while connect swaps FragEasyConnSuccess into the current host.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == finishButton) {
				Intent intent = new Intent(FragEasyLinkSuccess.this.getHostActivity(),LinkDeviceAddActivity.class);
				startActivity(intent);
				FragEasyLinkSuccess.this.getHostActivity().finish();
			} else if (v == connectButton) {
				FragEasyConnSuccess frag = new FragEasyConnSuccess();
				((LinkDeviceAddActivity) FragEasyLinkSuccess.this.getHostActivity()).showFragment(frag,true);
			}
		}
	};

	private int modeSuccess = 65;
	private int modeAlternate = 66;

	/**
	 * Always returns modeSuccess, so showModeView always ends in showConnectedHint.
	 */
	private int getMode() {
		return modeSuccess;
	}

	private void showConnectedHint() {
		// successBox is assigned in initViews, so this must run after it; onCreateView ensures
		// that by calling initViews before loadAssets.
		View contentBox = successBox.findViewById(R.id.vcontent_layout_modeA);
		contentBox.setVisibility(View.VISIBLE);
		TextView hint = (TextView) contentBox.findViewById(R.id.vezlink_success_hinta);
		// The hint names the network the device joined, the phone's own, as the new-UI success page shows it.
		WifiInfo wifi = WifiUtils.getCurrentWifiInfo();
		// With no current Wi-Fi info the network name is an empty string, so the localized
		// sentence still formats but names no network.
		hint.setText(String.format(SkinUtils.localize("adddevice_Device_is_connected_to____successfully"),
				wifi == null ? "" : WAApplication.trimQuotes(wifi.getSSID())));
		hint.setTextColor(Color.BLACK);
	}

	private void showAltView() {
	}

	private void showModeView() {
		int mode = getMode();
		if (mode == modeSuccess) {
			showConnectedHint();
		} else if (mode == modeAlternate) {
			showAltView();
		}
	}

	/**
	 * The Handler was created along with this fragment, so its posts run on the looper of the
	 * thread that constructed the fragment, not on the worker started here; only the
	 * pending-update check runs on the worker.
	 */
	private void refreshPlayback(final DeviceItem newDevice) {
		final MusicContentPagersActivity activity = ActivityStack.getInstance().getMusicContentActivity();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				// The three broadcasts go out 10 ms after posting and the device status
				// notification at 180 ms, so listeners get the playback and album updates before
				// the status update.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 播放状态更新
						activity.sendBroadcast(new Intent("play status update"));
						// 专辑信息更新
						activity.sendBroadcast(new Intent("album info update "));
						// 专辑封面更新
						activity.sendBroadcast(new Intent("album cover update "));
					}
				}, 10);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MenuRightFragNotifier.getInstance().notifyDeviceStatusUpdate();
					}
				}, 180);

				// startAmazonAlexa clears this flag just before calling here, so the placeholder
				// broadcast goes out only if something sets the flag again before this check runs.
				if (MenuSlideManager.getInstance().isPendingUpdate()) {
					MenuSlideManager.getInstance().sendLoadPlaceholderBroadcast();
				}
			}
		});
		thread.start();
	}

	/**
	 * Attaches clickListener only when both buttons exist; otherwise neither button gets one.
	 */
	public void initButtonListeners() {
		if (finishButton != null && connectButton != null) {
			finishButton.setOnClickListener(clickListener);
			connectButton.setOnClickListener(clickListener);
		}
	}

	private void setupModeView() {
	}

	public void loadAssets() {

		showModeView();
		setupModeView();
	}

	private void startAmazonAlexa(DeviceItem mDevice) {
		// Does nothing unless the music content activity is on the stack and a DLNA helper is
		// pooled under the device uuid, so no global state changes on those early exits.
		MusicContentPagersActivity activity = ActivityStack.getInstance().getMusicContentActivity();

		if (activity == null)
			return;
		final DlnaServiceProvider tmpHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(mDevice.uuid);
		if (tmpHelper == null) {
			return;
		}

		// 1. set helper
		WAApplication.applicationInstance.setCurrentServiceProvider(tmpHelper);
		WAApplication.applicationInstance.currentDevice = mDevice;
		// displayName takes the uuid, not the device's Name.
		WAApplication.applicationInstance.displayName = mDevice.uuid;

		// 2. set menuSlideActivity current device
		MenuSlideManager.getInstance().setUuid(mDevice.uuid);
		MenuSlideManager.getInstance().setPendingUpdate(false);

		activity.clearFragmentBackStack();
		FragAmazonAlexaReadyInfo fragment = new FragAmazonAlexaReadyInfo();
		DataInfo dataInfo = new DataInfo();
		// This is the device just stored as currentDevice, that is mDevice, and the frame id
		// matches the container the fragment is placed in below.
		dataInfo.deviceItem = WAApplication.applicationInstance.currentDevice;
		dataInfo.frameId = R.id.vfrag;
		fragment.setDataInfo(dataInfo);
		FragmentUtils.replaceFragment(activity, R.id.vfrag, fragment, false);

		activity.showPlayPage(true);
		activity.setFragmentMenuState(false);

		// Runs last, after the current device and the page have been switched, so the refresh
		// broadcasts follow the switch to mDevice.
		refreshPlayback(mDevice);
	}

	private void initBackground() {
	}

	public void initViews() {
		successBox = (FrameLayout) rootView.findViewById(R.id.vezlink_success_box);

		DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
		// A device counts as already named when its Name is non-blank and differs from ssidName.
		// For example, Name "Kitchen" with ssidName "Speaker_01" shows Finish, while a Name equal
		// to ssidName or made only of spaces shows NEXT. The same test picks the branch in
		// onNextClicked.
		if (deviceItem.Name.trim().length() != 0 && !deviceItem.Name.equals(deviceItem.ssidName)) {
			// 用户已经设置name;
			setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
		} else {
			// 其他模式下显示NEXT
			setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
		}

		setTitleText(rootView, SkinUtils.localize("adddevice_Connected").toUpperCase());
		setPrevVisibleOrInvisible(rootView, false);
		setTitleVisibleOrGone(rootView, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreations, so the layout is inflated once and the setup
		// calls below run again on the same views.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_success, null);
		}

		initBackground();

		initViews();
		initButtonListeners();
		loadAssets();

		bindButtons(rootView);
		return rootView;
	}

	@Override
	public void onNextClicked() {
		super.onNextClicked();
		DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
		// Without a device item the click only runs the base handling.
		if (deviceItem == null)
			return;

		if (deviceItem.Name.trim().length() != 0 && !deviceItem.Name.equals(deviceItem.ssidName)) {
			// while NEXT they have set name.. just finish activity.
			ActivityStack.getInstance().finishActivity(getHostActivity());

			//Amazon alexa
			if (WAApplication.applicationInstance.lastDevice == null)
				return;
			
			// The follow-up uses the application's lastDevice, not the deviceItem held by the
			// host, and runs after the host has been finished.
			DeviceItem mDevice = WAApplication.applicationInstance.lastDevice;

			LogManager.e("AMAZON-ALEXA", "deviceItem.Name: " + mDevice.Name+"   "+mDevice.devStatus.alexa_ver);
			//only devices that support amazon alexa
			if (mDevice.devStatus.isSupportAmazonAlexa())
			{
				startAmazonAlexa(mDevice);
			}
		} else {
			// while they enter alias settings view.
			AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
			// AliasSettingActivity reads the static currentDevice set just above, so that
			// assignment must come before this launch. The launch also carries a "fromWPS" extra.
			Intent intent = new Intent(getHostActivity(), AliasSettingActivity.class);
			intent.putExtra("fromWPS", "fromWPS");
			startActivity(intent);

			// Finishing the host removes this page, so leaving alias settings does not return
			// here.
			getHostActivity().finish();
		}
	}

	@Override
	public void onPrevClicked() {
		super.onPrevClicked();
	}
}
