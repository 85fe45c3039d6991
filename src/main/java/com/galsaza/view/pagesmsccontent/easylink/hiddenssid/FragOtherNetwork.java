package com.galsaza.view.pagesmsccontent.easylink.hiddenssid;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.APViewModel;
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.AuthKey;

import config.ThemeColors;

/**
 * A network the scan did not list (hidden SSID) for the direct setup: the user types its name,
 * picks its security on the security page (shared through APViewModel) and types the password.
 * Next stores it as the chosen network (name as hex, mapped security) with the password on the
 * activity and goes on to connecting.
 */
public class FragOtherNetwork extends FragDirectLinkBase {

    private View rootView;
    private EditText ssidEdit;
    private EditText passwordEdit;
    private ToggleButton passwordToggle;
    private TextView securityText;
    private View passwordLayout;
    private Button nextButton;
    private APViewModel apViewModel;

    private String currentAuth() {
        String auth = apViewModel.getAuthLiveData().getValue();
        return TextUtils.isEmpty(auth) ? AuthKey.INSTANCE.getNone() : auth;
    }

    private void refreshSecurity() {
        String auth = currentAuth();
        securityText.setText(auth);
        boolean open = TextUtils.equals(auth, AuthKey.INSTANCE.getNone());
        passwordLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        passwordEdit.setVisibility(open ? View.GONE : View.VISIBLE);
        passwordToggle.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    private void onNextClick() {
        String ssid = ssidEdit.getText().toString();
        if (TextUtils.isEmpty(ssid) || getHostActivity() == null) {
            return;
        }
        String auth = currentAuth();
        boolean open = TextUtils.equals(auth, AuthKey.INSTANCE.getNone());
        String password = open ? "" : passwordEdit.getText().toString();

        ApScanItem item = new ApScanItem();
        item.SSID = SsidUtils.toHex(ssid.getBytes());
        String authName = AuthKey.INSTANCE.getAuthNames().get(auth);
        item.Auth = authName != null ? authName : "";
        item.Encry = open ? "NONE" : (TextUtils.equals(authName, "WEP") ? "WEP" : "AES");
        // Typed in, not picked from a scan.
        item.Channel = -1;

        LinkDeviceAddActivity host = (LinkDeviceAddActivity) getHostActivity();
        LinkDeviceAddActivity.apScanItem = item;
        host.wifiPassword = password;
        hideKeyboard(ssidEdit);
        host.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_setup_other_network, null);
        apViewModel = new ViewModelProvider(requireActivity()).get(APViewModel.class);

        ssidEdit = rootView.findViewById(R.id.et_ssid);
        passwordEdit = rootView.findViewById(R.id.et_password);
        passwordToggle = rootView.findViewById(R.id.pwd_toggle);
        securityText = rootView.findViewById(R.id.tv_security);
        passwordLayout = rootView.findViewById(R.id.password_layout);
        nextButton = rootView.findViewById(R.id.btn_next);

        ((TextView) rootView.findViewById(R.id.ssid_label)).setText(SkinUtils.localize("newadddevice_Wi_Fi_name_"));
        ((TextView) rootView.findViewById(R.id.security_label)).setText(SkinUtils.localize("newadddevice_Security_"));
        ((TextView) rootView.findViewById(R.id.password_label)).setText(SkinUtils.localize("adddevice_Password_"));
        rootView.findViewById(R.id.username_label).setVisibility(View.GONE);
        rootView.findViewById(R.id.username_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.et_username).setVisibility(View.GONE);
        nextButton.setText(SkinUtils.localize("adddevice_Next"));
        nextButton.setTextColor(ThemeColors.listTextColor);
        securityText.setTextColor(ThemeColors.cardColor);

        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
        });
        securityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(new FragSelectSecurity(), true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        setTitleText(rootView, SkinUtils.localize("newadddevice_Set_up_Wi_Fi_for_Device"));
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, true);
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the security page shows the choice made there.
        refreshSecurity();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        FragmentUtils.popBackStack(getHostActivity());
    }
}
