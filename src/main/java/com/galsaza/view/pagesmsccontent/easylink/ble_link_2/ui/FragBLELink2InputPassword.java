package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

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

import com.attrs.store.WifiPasswordStore;
import com.l.a.packet.DeviceInfo;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

/**
 * Password step of the BLE setup: shows the phone's current Wi-Fi and the password saved for it;
 * Connect saves the typed password under that network (where the connecting page reads it) and
 * opens the connecting page for the speaker. Back returns to the search when the page was opened
 * for a retry, otherwise to the previous page.
 */
public class FragBLELink2InputPassword extends FragBLELink2Base {

    TextView tvInfo1, tvInfo2, wifiNameText;
    EditText pwdEdit;
    ToggleButton pwdShower;
    Button connectButton;

    //内部属性
    private DeviceInfo device;
    private boolean backToSearch = false;
    private WifiPasswordStore wifiPwdStore = null;
    /** The phone's current network as Android gives it (quoted), the key the password is kept under. */
    private String ssid;

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setBackToSearch(boolean backToSearch) {
        this.backToSearch = backToSearch;
    }

    private void refreshWifiInfo() {
        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        ssid = info != null ? info.getSSID() : null;
        if (wifiNameText != null) {
            wifiNameText.setText(ssid != null ? WifiUtils.stripQuotes(ssid) : "");
        }
        if (pwdEdit != null && ssid != null) {
            pwdEdit.setText(wifiPwdStore.getPassword(ssid));
        }
    }

    private void startConnecting() {
        String pwd = pwdEdit.getText().toString();
        if (ssid != null) {
            wifiPwdStore.savePassword(ssid, pwd);
        }
        Logger.e("BLE-SETUP", getPageTag() + " password entered, connecting");
        FragBLELink2Connecting frag = new FragBLELink2Connecting();
        frag.setDevice(device);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
    }

    @Override
    public void findViews() {
        super.findViews();
        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        wifiNameText = rootView.findViewById(R.id.vtxt_wifi_name);
        pwdEdit = rootView.findViewById(R.id.edit_router_pwd);
        pwdShower = rootView.findViewById(R.id.pwd_shower);
        connectButton = rootView.findViewById(R.id.btn_connect);

        tvInfo1.setText(SkinUtils.localize("adddevice_Wi_Fi_Info"));
        tvInfo2.setText(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
        pwdEdit.setHint(SkinUtils.localize("adddevice_Password_"));
        connectButton.setText(SkinUtils.localize("adddevice_Next"));

        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        pwdShower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                pwdEdit.setSelection(pwdEdit.getText().length());
            }
        });
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                startConnecting();
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();
        tvInfo1.setTextColor(ThemeColors.cardColor);
        tvInfo2.setTextColor(ThemeColors.cardColor);
        wifiNameText.setTextColor(ThemeColors.cardColor);
        connectButton.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_input_password, null);
        wifiPwdStore = new WifiPasswordStore(getHostActivity());
        findViews();
        bindListeners();
        initTheme();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the system Wi-Fi settings shows the network the phone is on now.
        refreshWifiInfo();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() == null) {
            return;
        }
        if (backToSearch) {
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(new FragBLELink2Searching(), false);
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
