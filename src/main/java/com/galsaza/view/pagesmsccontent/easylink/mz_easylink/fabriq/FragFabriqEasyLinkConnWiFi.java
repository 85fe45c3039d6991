package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

import java.util.List;

/**
 * Alternate Fabriq setup, once the phone is on the speaker's own access point: lists the networks
 * the speaker sees, takes the chosen network's password and tells the speaker to join it, then
 * shows the device-status page that waits for the speaker on the home network.
 */
public class FragFabriqEasyLinkConnWiFi extends FragEasyLinkBackBase {
	private View rootView = null;
	private TextView titleText = null;
	private TextView hintText = null;
	private TextView passwordLabel = null;
	private ListView apListView = null;
	private EditText passwordEdit = null;
	private ToggleButton passwordShower = null;
	private Button continueButton = null;
	private WifiScanAdapter adapter = null;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_conn_wifi, null);
		}
		initViews();
		bindClickListeners();
		scanAccessPoints();
		return rootView;
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.vtxt11);
		hintText = (TextView) rootView.findViewById(R.id.vtxt12);
		passwordLabel = (TextView) rootView.findViewById(R.id.vtxt21);
		apListView = (ListView) rootView.findViewById(R.id.vlist);
		passwordEdit = (EditText) rootView.findViewById(R.id.vedit21);
		passwordShower = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
		continueButton = (Button) rootView.findViewById(R.id.vbtn1);

		titleText.setText(SkinUtils.localize("adddevice_Wi_Fi_Info"));
		hintText.setText(SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect"));
		passwordLabel.setText(SkinUtils.localize("adddevice_Password_"));
		continueButton.setText(SkinUtils.localize("adddevice_Next"));
		titleText.setTextColor(ThemeColors.cardColor);
		hintText.setTextColor(ThemeColors.cardColor);
		passwordLabel.setTextColor(ThemeColors.cardColor);
		continueButton.setTextColor(ThemeColors.listTextColor);

		adapter = new WifiScanAdapter(getActivity());
		apListView.setAdapter(adapter);
	}

	private void bindClickListeners() {
		apListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedIndex(position);
				adapter.notifyDataSetChanged();
			}
		});
		passwordShower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
						? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
						: InputType.TYPE_TEXT_VARIATION_PASSWORD));
			}
		});
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(v);
				connectDevice();
			}
		});
	}

	private void scanAccessPoints() {
		DeviceItem device = WAApplication.applicationInstance.lastDevice;
		showLoading();
		DeviceActions.scanAccessPoints(device, new DeviceActions.ApScanCallback() {
			@Override
			public void onSuccess(String json, final List<ApScanItem> items) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						adapter.setScanItems(items);
						adapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			public void onError(Throwable throwable) {
				Logger.e("MUZO-UI", "FragFabriqEasyLinkConnWiFi scan failed: " + throwable);
				hideLoading();
			}
		});
	}

	private void connectDevice() {
		int index = adapter.getSelectedIndex();
		List<ApScanItem> items = adapter.getScanItems();
		if (items == null || index < 0 || index >= items.size()) {
			return;
		}
		final ApScanItem apItem = items.get(index);
		final DeviceItem device = WAApplication.applicationInstance.lastDevice;
		final String password = passwordEdit.getText().toString();
		showLoading();
		WifiConnector.connectAp(device, apItem, password, new EmptyCallback() {
			@Override
			public void onSuccess(Object result) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						if (!(getActivity() instanceof LinkDeviceAddActivity)) {
							return;
						}
						LinkDeviceAddActivity.apScanItem = apItem;
						FragFabriqEasyLinkDeviceStatus frag = new FragFabriqEasyLinkDeviceStatus();
						frag.setDeviceUuid(device.uuid);
						((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
					}
				});
			}

			@Override
			public void onError(Exception error) {
				Logger.e("MUZO-UI", "FragFabriqEasyLinkConnWiFi connect failed: " + error);
				hideLoading();
				WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("adddevice_Fail"));
			}
		});
	}

	@Override
	public void onPrevClicked() {
		if (null != getActivity()) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
