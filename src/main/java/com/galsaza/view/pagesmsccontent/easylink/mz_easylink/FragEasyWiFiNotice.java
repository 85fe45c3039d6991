/*
 * Shows which Wi-Fi network the phone is on and asks the user to confirm it before entering the
 * password. onCreateView builds the page once and wires two buttons. Continue shows
 * FragEasyLinkInputPwd through the activity, and the other button opens the system Wi-Fi settings.
 * onResume rewrites the network line each time the page comes to the foreground, and back pops the
 * activity's fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyWiFiNotice extends FragEasyLinkBackBase {
    View rootView;
    private Button okButton;
    private TextView wifiNoticeText;
    private TextView label2Text;
    private Button setWifiButton;
    private TextView label1Text;


    public FragEasyWiFiNotice() {

    }

    public void setListeners() {
        // Continue accepts the current network and moves on to the password input page.
        this.okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragEasyLinkInputPwd p = new FragEasyLinkInputPwd();
                ((LinkDeviceAddActivity) getActivity()).showFragment(p, true);
            }
        });

        this.setWifiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens system Wi-Fi settings; on return the SSID is read again in onResume.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    public void initData() {
        loadData();
    }

    private void loadData() {

    }

    public void initViews() {
        this.okButton = (Button) rootView.findViewById(R.id.btn_ok);
        this.setWifiButton = (Button) rootView.findViewById(R.id.btn_set_wifi);

        this.wifiNoticeText = (TextView) rootView.findViewById(R.id.tv_wifi_notice);
        label2Text = (TextView) rootView.findViewById(R.id.tv_label2);

        label1Text = (TextView) rootView.findViewById(R.id.tv_label1);
        if (label1Text != null) {
            // The English sentences passed to localize act as the lookup keys; the whole
            // concatenated string is a single key.
            label1Text.setText(SkinUtils.localize("Do you want to connect your Wi-Fi music system to this Wi-Fi network?" +
                    " If not, please click the button of\"Change to Different Wi-Fi\"."));
        }

        if (label2Text != null) {
            label2Text.setText(SkinUtils.localize("PLEASE NOTE: Your phone needs to be connected to your router on a 2.4GHz band during setup..."));
        }

        this.okButton.setText(SkinUtils.localize("adddevice_Continue"));
        this.setWifiButton.setText(SkinUtils.localize("Change to Different Wi-Fi"));
        setPrevText(rootView, (SkinUtils.localize("adddevice_BACK").toUpperCase()));

        setPrevVisibleOrInvisible(rootView, true);
        setTitleVisibleOrGone(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated view is kept, and later calls fill and wire the same view again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_wifi_notice, null);
        }

        initViews();
        setListeners();
        initData();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SSID is read on every resume, so it is current after a return from the Wi-Fi
        // settings; stripQuotes removes the quotes Android puts around SSIDs.
        String ssid = WifiUtils.stripQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
        // Uppercasing happens before formatting, so a %s in the text becomes %S, which Java's
        // Formatter also prints in upper case; an SSID such as HomeNet is shown as HOMENET.
        wifiNoticeText.setText(String.format(SkinUtils.localize("your mobile device is connected to %s").toUpperCase(), ssid));
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // getActivity is null once the fragment is detached, so the pop is skipped then.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

}
