package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

/**
 * Wi-Fi step of the Fabriq add flow: shows the network the phone is on and takes its password,
 * which the activity keeps for the link step; Continue goes on to the pair-button step (step 3),
 * Prev pops the back stack.
 */
public class FragFabriqEasyLinkAddStep2 extends FragEasyLinkBackBase {
	private View rootView = null;
	private TextView titleText = null;
	private TextView wifiNameText = null;
	private TextView passwordLabel = null;
	private TextView hintText = null;
	private EditText passwordEdit = null;
	private ToggleButton passwordShower = null;
	private Button continueButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_add_step2, null);
		}
		initViews();
		bindClickListeners();
		applyAppearance();
		return rootView;
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.vtxt1);
		wifiNameText = (TextView) rootView.findViewById(R.id.vtxt2);
		passwordLabel = (TextView) rootView.findViewById(R.id.vtxt3);
		hintText = (TextView) rootView.findViewById(R.id.vtxt4);
		passwordEdit = (EditText) rootView.findViewById(R.id.vedit1);
		passwordShower = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
		continueButton = (Button) rootView.findViewById(R.id.vbtn1);

		titleText.setText(SkinUtils.localize("adddevice_Wi_Fi_Info"));
		passwordLabel.setText(SkinUtils.localize("adddevice_Password_"));
		hintText.setText(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
		continueButton.setText(SkinUtils.localize("adddevice_Next"));

		WifiInfo info = WifiUtils.getCurrentWifiInfo();
		wifiNameText.setText(info != null ? WifiUtils.stripQuotes(info.getSSID()) : "");
		if (getActivity() instanceof LinkDeviceAddActivity) {
			passwordEdit.setText(((LinkDeviceAddActivity) getActivity()).getWifiPassword());
		}
	}

	private void bindClickListeners() {
		passwordShower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
						? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
						: InputType.TYPE_TEXT_VARIATION_PASSWORD));
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
		});
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(getActivity() instanceof LinkDeviceAddActivity)) {
					return;
				}
				hideKeyboard(v);
				LinkDeviceAddActivity host = (LinkDeviceAddActivity) getActivity();
				host.setWifiPassword(passwordEdit.getText().toString());
				host.showFragment(new FragFabriqEasyLinkAddStep3(), true);
			}
		});
	}

	private void applyAppearance() {
		titleText.setTextColor(ThemeColors.cardColor);
		wifiNameText.setTextColor(ThemeColors.cardColor);
		passwordLabel.setTextColor(ThemeColors.cardColor);
		hintText.setTextColor(ThemeColors.cardColor);
		continueButton.setTextColor(ThemeColors.listTextColor);
	}

	@Override
	public void onPrevClicked() {
		if (null != getActivity()) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
