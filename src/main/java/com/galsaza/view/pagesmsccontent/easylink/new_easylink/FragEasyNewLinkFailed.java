/*
 * Shows the Wi-Fi setup timeout page with two text buttons: the retry button goes to the password
 * step, and the alternate-setup button goes to the device-settings step. The shared back and next
 * buttons are hidden and the title is shown. Both buttons switch steps through the host
 * LinkDeviceAddActivity rather than starting new screens.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity.STEPLINK;

/**
 * 配置失败页面，可选择重试或换一种方式配置
 */
public class FragEasyNewLinkFailed extends FragEasyNewLinkBackBase {

    private View       rootView       = null;

    private TextView           titleText       = null;
    private TextView           connectAltButton = null;
    private TextView           retryButton     = null;
    private Resources  r              = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView is detached from its previous parent before being returned, since
        // Android does not allow a view that still has a parent to be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_failed, null);
        } else {

            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initViews();
        initListeners();
        initAfterViews();
        bindEvents(rootView);

        return rootView;
    }

    public void initViews() {
        r = WAApplication.applicationInstance.getResources();

        titleText = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        connectAltButton = (TextView) rootView.findViewById(R.id.vtxt_connect);
        retryButton = (TextView) rootView.findViewById(R.id.vtxt_retry);

        titleText.setText(com.zalsabex.SkinUtils.localize("adddevice_UH_OH_"));
        retryButton.setText(com.zalsabex.SkinUtils.localize("adddevice_Try_Again"));
        connectAltButton.setText(com.zalsabex.SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        setPrevText(rootView, com.zalsabex.SkinUtils.localize("adddevice_Retry"));
        setNextText(rootView, com.zalsabex.SkinUtils.localize("adddevice_Next"));
        setTitle(rootView, com.zalsabex.SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout"));

        // The prev and next controls are hidden here even though they were given labels above,
        // leaving the two text buttons as the way forward.
        setPrevVisibleOrGone(rootView, false);
        setNextVisibleOrGone(rootView, false);
        setTitleVisibleOrGone(rootView, true);
    }

    public void initListeners() {
        connectAltButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is cast to LinkDeviceAddActivity, so this page only works inside that
                // activity.
                LinkDeviceAddActivity mainAct = (LinkDeviceAddActivity) getActivity();
                mainAct.switchToStep(STEPLINK.LINK_NEW_DEVICES_SETTING);
            }
        });

        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkDeviceAddActivity mainAct = (LinkDeviceAddActivity) getActivity();
                // Try Again restarts from the password entry step.
                mainAct.switchToStep(STEPLINK.LINK_NEW_STEP_PWD);
            }
        });

    }

    public void initAfterViews() {
        applyTextColor();
    }

    public void applyTextColor() {
        // Sets the title to opaque black in ARGB form.
        titleText.setTextColor(0xff000000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onNextClick() {
        super.onNextClick();
    }

    @Override
    public void onPrevClick() {
        super.onPrevClick();

    }

}
