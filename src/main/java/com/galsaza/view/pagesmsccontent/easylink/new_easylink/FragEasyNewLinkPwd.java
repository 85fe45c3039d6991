/*
 * This fragment is the Wi-Fi password step of the device-adding flow. It shows the phone's current
 * SSID and fills the password box with whatever the password store holds for that SSID. A toggle
 * switches the box between masked and visible text. A receiver is registered in onResume and
 * unregistered in onPause; it refreshes the SSID and password when Wi-Fi becomes enabled. Next
 * saves the typed password under the raw SSID, passes it to the host LinkDeviceAddActivity and
 * moves to the WPS step.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyNewLinkPwd extends FragEasyNewLinkBackBase {

	private View rootView = null;

	private ToggleButton passwordToggle = null;
	private EditText passwordEdit = null;
	private ImageView eyeIcon = null;
	private TextView routerHintText = null;
	private TextView ssidText = null;
	private TextView passwordHintText = null;
	private Resources resources = null;
	/**
	 * Raw SSID from WifiInfo, used as the password-store key. It is set by initViews and by the
	 * receiver. While it is null, onNextClick does nothing.
	 */
	private String ssid = null;
	private WifiPasswordStore passwordStore = null;

	/**
	 * Built in onCreate and used each time onResume registers the receiver.
	 */
	private IntentFilter wifiFilter;

	public void bindPasswordToggle() {
		// 设置密码的可见性；
		passwordToggle.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				hideKeyboard();
				// The variation is OR-ed with TYPE_CLASS_TEXT because a variation only has meaning
				// inside a class, so both bits are needed for the box to stay a text field.
				int inputType = isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
				passwordEdit.requestFocus();
				// Moves the caret to the end of the text, so a 10-character password gets
				// selection index 10 after the toggle.
				int index = passwordEdit.getText().toString().length();
				passwordEdit.setSelection(index);
			}
		});
	}

	// 隐藏键盘；
	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from passwordEdit, so this only takes effect while that view is
		// attached.
		if (imm != null && imm.isActive()) {
			View view = passwordEdit;
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void setupPasswordView() {
		checkRootView();
	}

	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		routerHintText = (TextView) rootView.findViewById(R.id.vtxt0);
		ssidText = (TextView) rootView.findViewById(R.id.vtxt1);
		passwordHintText = (TextView) rootView.findViewById(R.id.vtxt2);
		passwordEdit = (EditText) rootView.findViewById(R.id.vedit1);
		passwordToggle = (ToggleButton) rootView.findViewById(R.id.vtoggle1);
		eyeIcon = (ImageView) rootView.findViewById(R.id.vimg1);

		// The router and password hints are null-checked, but passwordEdit and ssidText are not,
		// so the layout must contain those two.
		if (routerHintText != null)
			routerHintText.setText(SkinUtils.localize("dev_curr_hint_router") + "  ");
		passwordEdit.setHint(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
		if (passwordHintText != null)
			passwordHintText.setText(SkinUtils.localize("deviceflow_passwordinput_005"));

		setPrevText(rootView, SkinUtils.formatTitle(SkinUtils.localize("adddevice_BACK")));
		setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
		setTitle(rootView, SkinUtils.localize("adddevice_Wi_Fi_Info").toUpperCase());

		WifiInfo wi4dbg = WifiUtils.getCurrentWifiInfo();
		if (wi4dbg != null)
			ssid = wi4dbg.getSSID();
		if (ssid != null) {
			// passwordStore already exists here because onCreate runs before onCreateView calls
			// initViews.
			String password = passwordStore.getPassword(ssid);
			passwordEdit.setText(password);
			// Quotes are removed only for display; the stored key keeps the raw SSID.
			final String stripped = WAApplication.trimQuotes(ssid);
			ssidText.setText(stripped);
		}
	}

	public void checkRootView() {
		if (rootView == null) {

		} else {

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wifiFilter = new IntentFilter();
		wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

		passwordStore = new WifiPasswordStore(getHostActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. It is detached from any old parent
		// first, since Android throws when a view that already has a parent is added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_new_link_password, null);
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		// initViews must run first because it looks up passwordToggle, which bindPasswordToggle
		// uses.
		initViews();
		bindPasswordToggle();
		setupPasswordView();
		bindEvents(rootView);
		setTitleVisibleOrGone(rootView, true);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		getHostActivity().unregisterReceiver(wifiReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		getHostActivity().registerReceiver(wifiReceiver, wifiFilter);
	}

	@Override
	public void onNextClick() {
		super.onNextClick();

		String password = passwordEdit.getText().toString();
		// With no known SSID the user stays on this step. Otherwise the host must be a
		// LinkDeviceAddActivity, or these casts throw.
		if (ssid != null) {
			// save password to storage;
			passwordStore.savePassword(ssid, password);
			((LinkDeviceAddActivity) getHostActivity()).setWifiPassword(password);
			((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_WPS);
		}
	}

	@Override
	public void onPrevClick() {
		super.onPrevClick();
		if (getHostActivity() == null)
			return;
		// If any master device is already known, back closes the whole flow; otherwise it returns
		// to the search step.
		if (DeviceManager.getInstance().getMasterDevices().size() > 0) {
			getHostActivity().finish();
		} else {
			((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_DEVICES_SEARCH);
		}
	}

	private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || context == null)
				return;
			// A missing extra reads as 0, which is not WIFI_STATE_ENABLED, so only a real enable
			// event refreshes the fields.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
				WifiInfo wInfo = WifiUtils.getCurrentWifiInfo();
				if (wInfo == null) {
					return;
				}
				// This overwrites the field that onNextClick uses as the save key, so a network
				// change also changes where the password is saved.
				ssid = wInfo.getSSID();
				if (ssid == null)
					return;
				String password = passwordStore.getPassword(ssid);
				passwordEdit.setText(password);
				final String stripped = WifiUtils.stripQuotes(ssid);
				ssidText.setText(stripped);
			}
		}
	};
}
