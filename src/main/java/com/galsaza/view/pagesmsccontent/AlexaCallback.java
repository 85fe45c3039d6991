/*
 * Receives the outcome of an Alexa login-state check and switches the host's content frame to a
 * matching screen. Every outcome first hides the host's loading indicator. A failure only shows a
 * localized toast. The logged-in, not-logged-in and profile outcomes build a DataInfo for the
 * application's current device and the vfrag frame, post the host's pagerRestoreTask, and then
 * post a second task. That task selects the source index, refreshes the pager and swaps the screen
 * in. Both tasks are posted without delay to the same handler, so the pager restore is queued
 * ahead of the swap.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonLogout;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonVoice;

class AlexaCallback implements com.o.d.alexa.AlexaCallback {
    /**
     * Used only for the project-prefix test in showAlexaFragment; the DataInfo given to each
     * screen takes WAApplication's currentDevice instead.
     */
    final DeviceItem deviceItem;
    final FragMenuContentAudioproLT host;
    /**
     * Position passed to host.setSelectedIndex whenever a screen is shown; the two task classes
     * read it through their callback reference.
     */
    final int index;

    /**
     * A device whose project starts with "AudioPro_C5_Alexa" gets FragAmazonLogout, and any other
     * device gets FragAmazonVoice; both receive the same DataInfo. Selection and pager refresh are
     * applied before the guard below, so they take effect even when the swap is skipped.
     */
    private void showAlexaFragment(DeviceItem deviceItem, DataInfo dataInfo, int i) {
        LoadingBaseFragment fragAmazonVoice;
        if (deviceItem.project.startsWith("AudioPro_C5_Alexa")) {
            FragAmazonLogout fragAmazonLogout = new FragAmazonLogout();
            fragAmazonLogout.setDataInfo(dataInfo);
            fragAmazonVoice = fragAmazonLogout;
        } else {
            FragAmazonVoice fragAmazonVoice2 = new FragAmazonVoice();
            fragAmazonVoice2.setDataInfo(dataInfo);
            fragAmazonVoice = fragAmazonVoice2;
        }
        this.host.setSelectedIndex(i);
        this.host.refreshSourcePager();
        // With no host activity, or no vfrag view in it, the method stops here without replacing
        // the fragment or making content visible.
        if (this.host.getHostFragmentActivity() == null || this.host.getHostFragmentActivity().findViewById(R.id.vfrag) == null) {
            return;
        }
        FragmentUtils.replaceFragment(this.host.getHostFragmentActivity(), R.id.vfrag, fragAmazonVoice, false);
        this.host.setContentVisible(true);
    }

    @Override
    public void onFailure(Exception exc) {
        this.host.hideLoading();
        WAApplication.applicationInstance.showToast(this.host.getHostFragmentActivity(), true, SkinUtils.localize("alexa_Fail"));
    }

    @Override
    public void onLoggedIn() {
        this.host.hideLoading();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.applicationInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.host;
        fragMenuContentAudioproLT.uiHandler.post(fragMenuContentAudioproLT.pagerRestoreTask);
        // Runs on the handler after pagerRestoreTask; the lambda uses the deviceItem and index
        // captured at construction.
        this.host.uiHandler.post(() -> showAlexaFragment(this.deviceItem, dataInfo, this.index));
    }

    @Override
    public void onNotLoggedIn() {
        this.host.hideLoading();
        FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.applicationInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.host;
        fragMenuContentAudioproLT.uiHandler.post(fragMenuContentAudioproLT.pagerRestoreTask);
        this.host.uiHandler.post(new AlexaReadyInfoTask(this, fragAmazonAlexaReadyInfo));
    }

    @Override
    public void onProfile(AlexaProfileInfo alexaProfileInfo) {
        this.host.hideLoading();
        // A null profile only hides loading: no pagerRestoreTask is posted and the screen is left
        // unchanged.
        if (alexaProfileInfo == null) {
            return;
        }
        FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.applicationInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        fragAlexaSplash.setDataInfo(dataInfo);
        fragAlexaSplash.setProfileInfo(alexaProfileInfo);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.host;
        fragMenuContentAudioproLT.uiHandler.post(fragMenuContentAudioproLT.pagerRestoreTask);
        this.host.uiHandler.post(new AlexaSplashTask(this, fragAlexaSplash));
    }

    AlexaCallback(FragMenuContentAudioproLT fragMenuContentAudioproLT, int index, DeviceItem deviceItem) {
        this.host = fragMenuContentAudioproLT;
        this.index = index;
        this.deviceItem = deviceItem;
    }
}
