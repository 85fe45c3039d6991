/*
 * Shows one page of the first-run guide: an image and a localized caption chosen by the 1-based
 * pageIndex. The start button is visible only on the last page. The index is set before display by
 * setPageIndex, written out in onSaveInstanceState and read back in onCreateView. The start button
 * records that the guide has been seen and closes the hosting activity. If no devices are known
 * yet, it also opens LinkDeviceAddActivity with a "LinkLoader" extra that depends on the network
 * state.
 */
package com.galsaza.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class GuidePager extends Fragment {

    private View view = null;
    private ImageView image = null;
    private TextView title = null;
    private TextView button = null;

    /**
     * Pages are numbered from 1. Any value other than 1, 2 or 3 shows the last page.
     */
    private int pageIndex = 1;

    private void setupClick() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completion is saved before leaving, so it is recorded even if no new activity is
                // started.
                AppFirstTimeSessions.saveGuideStatus(true);
                startApp();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startApp() {
        // finish() runs before startActivity, so getActivity() must still return the activity afterwards;
        // finish doesn't detach the fragment right away.
        if (getActivity() != null) {
            getActivity().finish();
        }


        // When devices already exist the activity is only finished and nothing else is launched.
        if (!DeviceManager.getInstance().hasDevices()) {
            Intent it = new Intent(getActivity(), LinkDeviceAddActivity.class);
            // LinkLoader choice: with Wi-Fi connected it is "home oncreated". Without Wi-Fi, it is
            // "home oncreated" only if direct link is enabled and an active mobile connection
            // exists; otherwise it is "no wifi".
            boolean isWifiConnect = NetworkUtils.isWifiConnected();
            Logger.write("UI", "Splash2Activity:initView:networkType=" + WifiUtils.NetworkChecker.getNetworkType() + ", wifiConnected=" + isWifiConnect);
            if (!isWifiConnect) {
                if (FeatureFlags.directLinkEnabled) {
                    boolean isNetWork = WifiUtils.hasActiveNetwork();
                    boolean isMoblie = WifiUtils.isMobileConnected();
                    // Called for its effect only; its result is not used here.
                    WifiUtils.getArpHotspots();
                    Logger.print("DIRECT-LINK", "移动网络状态:" + (isNetWork && isMoblie ? "连接" : "未连接"));
                    if (isNetWork && isMoblie) {
                        it.putExtra("LinkLoader", "home oncreated");
                    } else {
                        it.putExtra("LinkLoader", "no wifi");
                    }
                } else {
                    it.putExtra("LinkLoader", "no wifi");
                }
            } else {
                it.putExtra("LinkLoader", "home oncreated");
            }
            startActivity(it);
        }
    }

    private void bindContent() {
        Drawable dr = null;
        String txt = "", btnTxt = "";

        button = (TextView) view.findViewById(R.id.btn_start);
        image = (ImageView) view.findViewById(R.id.guide_content);
        title = (TextView) view.findViewById(R.id.guide_title);

        btnTxt = SkinUtils.localize("newadddevice_Let_s_start__");
        button.setText(btnTxt);
        button.setTextColor(ThemeColors.activeTextColor);

        // Pages 1 to 3 hide the start button with INVISIBLE rather than GONE, so the layout keeps
        // its space and stays the same on every page.
        if (pageIndex == 1) {
            dr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "img_guide1");
            txt = SkinUtils.localize("newadddevice_All_your_content_in_one_App");

            button.setVisibility(View.INVISIBLE);
        } else if (pageIndex == 2) {
            dr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "img_guide2");
            txt = SkinUtils.localize("newadddevice_Multi_room_audio_or_Stereo_pairing");

            button.setVisibility(View.INVISIBLE);
        } else if (pageIndex == 3) {
            dr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "img_guide3");
            txt = SkinUtils.localize("newadddevice_Work_with_voice");

            button.setVisibility(View.INVISIBLE);
        } else {
            dr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "img_guide4");
            txt = SkinUtils.localize("newadddevice_Automate_your_listening_experience");

            button.setVisibility(View.VISIBLE);
        }

        // The image and title views are checked for null, since they are looked up by id in the
        // page layout.
        if (image != null) {
            image.setImageDrawable(dr);
        }

        if (title != null) {
            title.setText(txt);
        }
    }

    public void setPageIndex(int idx) {
        pageIndex = idx;
    }

    /**
     * The index is saved because a recreated fragment comes back through its no-argument
     * constructor and would otherwise reset to page 1.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageIndex", pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The restored index overrides any value set before creation. The current value is the
            // fallback when the key is missing.
            pageIndex = savedInstanceState.getInt("pageIndex", pageIndex);
        }
        view = inflater.inflate(R.layout.frag_guide_pager, container, false);

        bindContent();
        setupClick();
        return view;
    }
}
