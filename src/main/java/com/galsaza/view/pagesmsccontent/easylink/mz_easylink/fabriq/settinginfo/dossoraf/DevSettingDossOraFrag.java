/*
 * Shows a settings page for the application's last device: its name, an Alexa sign-in line, and
 * entries to rename it, log in or out of Alexa, and factory reset it. onCreateView inflates the
 * layout, finds the views, routes clicks to onClick and fills in the name and icons. onResume then
 * asks the device for its Alexa login state, and the answer reaches uiHandler as message 0 or 1,
 * which rewrites the sign-in and content texts. The loggedIn flag set by that check decides
 * whether the sign-in entry logs out or starts the login page.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo.dossoraf;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.DeviceAliasDialog;
import com.galsaza.view.dialog.LinkNoticeDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model.NameOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class DevSettingDossOraFrag extends FragEasyLinkBackBase implements View.OnClickListener {
	private View rootView = null;
	private TextView nameView,titleView,contentView,signOutView,resetView;
    // 头布局
    private View headerView;
	private Button backButton;
	private DeviceItem deviceItem;
	private RelativeLayout settingLayout;
	private ImageView settingImage,writeNameImage;
	/**
	 * Set only by checkAlexaLoginState's callbacks; it stays false until the first reply, so a tap
	 * before then starts login.
	 */
	private boolean loggedIn = false;

	/**
	 * Read once when the fragment object is built; it gives the alias dialog's name color and is a
	 * guard in loginAlexa's failure path.
	 */
	private Resources resources = WAApplication.applicationInstance.getResources();

	//  初始化页面
	public void initViews(){

		// Taken from the application's last device when the view is created; every action on this
		// page except the reset confirmation uses this copy.
		deviceItem = WAApplication.applicationInstance.lastDevice;

		headerView = rootView.findViewById(R.id.vheader);
		
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);

		settingLayout = (RelativeLayout)rootView.findViewById(R.id.dev_setting_layoutB);

		nameView = (TextView)rootView.findViewById(R.id.txt_dev_setting_dossora_name);
		writeNameImage = (ImageView)rootView.findViewById(R.id.img_write_name);
		settingImage = (ImageView)rootView.findViewById(R.id.img_setting);
		contentView = (TextView)rootView.findViewById(R.id.txt_dev_setting_dossora_content);
		signOutView = (TextView)rootView.findViewById(R.id.vtxt_signOut);
		resetView = (TextView)rootView.findViewById(R.id.vtxt_reset);
		

		// Placeholder texts: refreshData replaces the name, and uiHandler replaces the sign-in
		// text once the login check answers.
		nameView.setText(SkinUtils.localize("adddevice_UH_OH_"));
		resetView.setText(SkinUtils.localize("FACTORY RESET"));
		signOutView.setText(SkinUtils.localize("LOG IN"));
	}

	// 加载设备状态和显示内容
	public void updateDeviceInfo() {
		titleView.setText(SkinUtils.localize("DASHBOARD"));
		String devName = deviceItem.Name;
		// Falls back to the SSID name when the device name is empty, e.g. Name "" and ssidName
		// "Speaker_1" shows "Speaker_1".
		String deviceName = StringUtils2.isEmpty(devName) ? deviceItem.ssidName : devName;
		nameView.setText(deviceName);

		Drawable settingDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,"deviceaddflow_connectprocess_fabriq_005");
		settingImage.setImageDrawable(settingDrawable);

		writeNameImage.setImageDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,"devicemanage_devicelist_fabriq_024_default"));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vback:
            // Back finishes the whole host activity, not just this fragment; the null check covers
            // a click when the fragment has no host activity.
            if(getHostActivity() == null)
                return;
			getHostActivity().finish();
			break;
		case R.id.dev_setting_layoutB:
			showRenameDialog();
			break;
		case R.id.vtxt_signOut:
			// loggedIn holds the last answer from checkAlexaLoginState, so the same view either
			// logs out or starts the Alexa login.
			if (loggedIn) {
				logOutAlexa(deviceItem);
			} else {
				loginAlexa(deviceItem);
			}
            break;
		case R.id.vtxt_reset:
			showResetDialog();
			break;
		default:
			break;
		}
	}

    private void logOutAlexa(DeviceItem device) {
        showLoading();

        AlexaAction.logOut(device, new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                LogManager.error("AMAZON-ALEXA", "alexaLogOut success");

				hideLoading();

                // Loading is hidden before the handler check so it goes away either way; the page
                // change is posted so it runs on the handler's thread.
                if (uiHandler == null) { return;}
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						FragAmazonAlexaReadyInfo fragAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
						DataInfo dataInfo = new DataInfo();
						dataInfo.deviceItem = device;
						dataInfo.frameId = R.id.vframe;
						fragAlexaReadyInfo.setDataInfo(dataInfo);
						// The host is cast to MusicContentPagersActivity, so this path needs that
						// activity; its fragment back stack is cleared after the ready page
						// replaces this one.
						FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, fragAlexaReadyInfo, false);
						((MusicContentPagersActivity)getHostActivity()).clearFragmentBackStack();
					}
				});
            }

            @Override
            public void onFailure(Exception error) {
                LogManager.error("AMAZON-ALEXA", "alexaLogOut onFailure ");
                // On failure the page only logs, shows a toast with a fixed code and hides
                // loading; loggedIn and the page stay as they were.
                WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = -1002");

				hideLoading();
            }
        });
	}

	private void showRenameDialog() {
		if(deviceItem == null)
			return;
		String currentDeviceName = deviceItem.Name;
		if (TextUtils.isEmpty(currentDeviceName)) {
			currentDeviceName = deviceItem.ssidName;
		}
		// Each array entry is a key that is localized before it is compared, so a default equal to
		// the current name is dropped and not listed twice.
		String[] defaultNamesRes = SkinUtils.getStringArrayOrNull("devicemanage_devicerename_list_002");
		List<String> defaultNames = new ArrayList<String>();
		// getStringArrayOrNull may return null, in which case no defaults are listed.
		for (int i = 0 ; defaultNamesRes != null && i < defaultNamesRes.length ; i++) {
			if (!SkinUtils.localize(defaultNamesRes[i]).equals(currentDeviceName)) {
				defaultNames.add(SkinUtils.localize(defaultNamesRes[i]));
			}
		}
		// String.compareTo orders by character code, so sorting is case-sensitive and duplicates
		// among the defaults remain.
		Collections.sort(defaultNames, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareTo(rhs);
			}
		});
		// The current name is inserted after sorting so it heads the list; e.g. current "Kitchen"
		// with defaults "Office", "Bedroom", "Kitchen" gives Kitchen, Bedroom, Office.
		defaultNames.add(0, currentDeviceName);

		List<NameOption> nameOptions = new ArrayList<NameOption>();
		// Only index 0, the current name, is created as the selected option.
		for (int i = 0 ; i < defaultNames.size() ; i++) {
			if (i == 0)
				nameOptions.add(new NameOption(defaultNames.get(i), true));
			else
				nameOptions.add(new NameOption(defaultNames.get(i), false));
		}

		final DeviceAliasDialog aliasDialog = new DeviceAliasDialog(getHostActivity(), nameOptions);
		aliasDialog.setNameText(currentDeviceName);
		aliasDialog.setTitleText(SkinUtils.localize("Name_your_speaker"));
		aliasDialog.setConfirmText(SkinUtils.localize("content_Confirm"));
		aliasDialog.setNameColor(resources.getColor(R.color.gray));
		// This listener only updates the label text; nothing in it sends the chosen name to the
		// device.
		aliasDialog.setSelectionListener(new DeviceAliasDialog.AliasSelectedListener() {
			@Override
			public void onSelected(final String newName) {
				// The name view shows the new name only after a 2000 ms delay.
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						nameView.setText(newName);
					}
				}, 2000);
			}
		});
		aliasDialog.show();
	}

	private void showResetDialog() {
		// Cancel only dismisses the dialog; confirm starts the reset flow.
		final LinkNoticeDialog resetDialog = new LinkNoticeDialog(getHostActivity());
		resetDialog.setButtonTexts(SkinUtils.localize("adddevice_Cancel").toUpperCase(), SkinUtils.localize("devicelist_Done").toUpperCase());
		resetDialog.setDesc(SkinUtils.localize("Are you sure you want to restore this speaker to factory settings?"));
		resetDialog.setIcon(ResourceLookup.getDrawableId("devicemanage_devicelist_fabriq_026"));
		resetDialog.setListener(new LinkNoticeDialog.LinkNoticeListener() {
			@Override
			public void onCancel(Dialog dialog) {
				resetDialog.dismiss();
			}

			@Override
			public void onConfirm(Dialog dialog) {
				resetDialog.dismiss();

				// Re-reads the last device at confirm time instead of using the field, and keeps
				// its uuid before the asynchronous call so the timer removes that device even if
				// lastDevice changes.
				DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
				if (deviceItem == null) {
					return;
				}
				String uuid = deviceItem.uuid;
				showLoading();
				// The reply data is ignored: any success starts the removal timer, while a failure
				// only hides loading and the page stays open.
				DeviceActions.getWlanConnectStatus(deviceItem, new EmptyCallback() {
					@Override
					public void onFailure(Exception error) {
						super.onFailure(error);
						hideLoading();
					}

					@Override
					public void onSuccess(Object data) {
						super.onSuccess(data);
						new ResetPollTimer(uuid).startPolling();
					}
				});
			}
		});
		resetDialog.show();
	}

	// Removes the reset device from the app's list every 3 seconds, then closes the page after the third tick
	private final class ResetPollTimer extends Timer {
		/**
		 * Counts ticks including the closing one, so with 3 the device is removed twice, at 0 ms
		 * and 3000 ms, and the page closes at 6000 ms.
		 */
		final int maxAttempts = 3;
		/**
		 * Atomic because ticks run on the Timer's own background thread.
		 */
		AtomicInteger pollCount = new AtomicInteger(0);
		public ResetPollTimer(String uuid) {
			this.uuid = uuid;
		}

		String uuid;
		public void startPolling() {
			scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					if (pollCount.addAndGet(1) >= maxAttempts) {
						// This cancel is the TimerTask's own, which stops further ticks; loading
						// is hidden from the timer thread before the finish is posted.
						cancel();
						hideLoading();
						// the page closes on the main thread, and only while it still has its activity
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (getHostActivity() != null) {
									getHostActivity().finish();
								}
							}
						});
						return;
					}
					WAApplication.deviceServiceManager.removeDevice(uuid);
				}
			}, 0, 3000);
		}
	}

	private void loginAlexa(final DeviceItem device) {
        AlexaAction.getProfile(device, new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                // Any result that is not a non-null AlexaProfileInfo is dropped without a toast.
                if (data == null) {
					return;
				}

				if (!(data instanceof AlexaProfileInfo)) {
					return;
				}

                AlexaProfileInfo info = (AlexaProfileInfo) data;
                // All four profile fields must be non-empty to open the login page; any empty one
                // is shown to the user as a timeout.
                if (TextUtils.isEmpty(info.name)
                        || TextUtils.isEmpty(info.client_id)
                        || TextUtils.isEmpty(info.client_secert)
                        || TextUtils.isEmpty(info.url)) {
					Toast.makeText(getHostActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
                    return;
				}

                // 登录 Amazon的绑定
				FragAmazonAlexaLogin alexaLoginFrag = new FragAmazonAlexaLogin();
                DataInfo dataInfo = new DataInfo();
                dataInfo.deviceItem = device;
				dataInfo.frameId = R.id.vframe;
				alexaLoginFrag.setDataInfo(dataInfo);
				// The login page is added over this one rather than replacing it, so this fragment
				// stays beneath it in vframe, unlike the logout path.
				alexaLoginFrag.setFromLinkDevice(true);
                alexaLoginFrag.setProfileInfo(info);
				FragmentUtils.addFragment(getHostActivity(), R.id.vframe, alexaLoginFrag, false);
            }

            @Override
            public void onFailure(Exception error) {
                if (getHostActivity() == null)
					return;
				if (resources == null)
					return;
				Toast.makeText(getHostActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
            }
        });
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dev_setting_dossora_frag, container, false);
		// Order matters: initViews must find the views before listeners are bound and before
		// refreshData writes into them.
		initViews();
		bindClickListeners();
		refreshData();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The login state is checked again on every resume, so returning from the Alexa login page
		// refreshes loggedIn and the sign-in text.
		checkAlexaLoginState();
	}

	private void checkAlexaLoginState() {
		showLoading();
		AlexaAction.getUserInfo(deviceItem, "ALEXA", new AlexaAction.AlexaCallback() {
			@Override
			public void onError(int results, Exception error) {
				hideLoading();
				// Any error counts as logged out and brings back the sign-in prompt.
				loggedIn = false;
				Message msg = Message.obtain();
				msg.what = 0;
				uiHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(AlexaAuthInfo authInfo) {
				hideLoading();

				if (uiHandler == null) { return; }

                Message msg = Message.obtain();
				// Only the exact strings "login" and "not login" change loggedIn; any other state
				// leaves the flag unchanged while a message is still sent.
				if (authInfo.loginState.equals("login")) {
					msg.what = 1;
					loggedIn = true;
				} else if (authInfo.loginState.equals("not login")) {
					msg.what = 0;
					loggedIn = false;
				}
				uiHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * the fragment; messages 0 and 1 carry the logged-out and logged-in states.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					signOutView.setText(SkinUtils.localize("fabriq_txt_053"));
					contentView.setText(SkinUtils.localize("doss_dev_setting_content_002"));
					break;
				case 1:
					signOutView.setText(SkinUtils.localize("alexa_Sign_Out").toUpperCase());
					String nameString = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"doss_dev_setting_content_001");
					// The logged-in text is a format string filled with an empty string, which
					// leaves its placeholder blank.
					contentView.setText(String.format(nameString,""));
					break;
				default:
					break;
			}
        }
    };
	
	/**
	 * Back, the name row, the sign-in text and the reset text all route to onClick.
	 */
	public void bindClickListeners(){
		backButton.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		signOutView.setOnClickListener(this);
		resetView.setOnClickListener(this);
	}

	/**
	 * Called from onCreateView after the views exist; it leaves the Alexa state alone, which
	 * onResume loads.
	 */
	public void refreshData(){

		updateDeviceInfo();

	}
	
}
