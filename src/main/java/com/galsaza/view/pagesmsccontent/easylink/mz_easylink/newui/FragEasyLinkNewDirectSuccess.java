/*
 * Shows the connected page after a direct link and, one second later, sends the new device on to
 * its next setup step. The delayed check in finishAfterDelay reads WAApplication's lastDevice: an
 * Alexa device whose Name still equals its ssidName or is blank opens the alias screen, whose
 * result comes back through onActivityResult; a renamed Alexa device starts the account query,
 * whose AlexaLoginCallback posts screen changes back through handler; TVS and DuerOS devices go to
 * their own setup; any other device closes setup. The Alexa and DuerOS ready and splash screens
 * replace this page inside LinkDeviceAddActivity's vlink_add_frame.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.o.d.alexa.AlexaHelper;
import com.common.easylink.EasyLinkFragmentHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkNewDirectSuccess extends FragEasyLinkBackBase {
    private Resources resources = null;
    private View rootView = null;
    private ImageView successImage = null;
    private TextView successText = null;
    /**
     * Last DUEROS flag from the alias screen's result, passed to showDuerosReady as its logged-out
     * value.
     */
    private boolean duerosChecked;
    private RelativeLayout contentLayout;

    public void onSetupHook() {
    }

    /**
     * Posts the routing check to handler 1000 ms ahead and applies the success skin at once,
     * without waiting for it.
     */
    public void finishAfterDelay() {
        handler.postDelayed(new Runnable(){
            public void run() {
                // The delay can outlive the fragment; once it is detached the check does nothing,
                // which also keeps getHostActivity() below from being null.
                if (getHostActivity() == null || !isAdded()) {
                    return;
                }
                DeviceItem device = WAApplication.applicationInstance.lastDevice;
                // Alexa support is tested first, then TVS (flag on and tvs_ver non-empty), then
                // DuerOS (flag on and dueros_ver non-empty), so a device offering several goes the
                // Alexa way.
                if (device.devStatus.isSupportAmazonAlexa()) {
                    // Example: Name equal to ssidName, or Name of only spaces, counts as not yet
                    // renamed; the alias screen opens for request code 1, which onActivityResult
                    // checks, and this page's content is hidden.
                    if (device.ssidName.equals(device.Name) || device.Name.trim().length() == 0) {
                        contentLayout.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(getHostActivity(), AliasSettingActivity.class);
                        intent.putExtra("fromWPS", "fromWPS");
                        startActivityForResult(intent, 1);
                    } else {
                        FragEasyLinkNewDirectSuccess.this.loginAlexa(device);
                    }
                } else if (FeatureFlags.tvsEnabled && !StringUtils2.isEmpty(device.devStatus.tvs_ver)) {
                    EasyLinkFragmentHelper.getInstance().openTvsSetup(getHostActivity(), device);
                } else if (FeatureFlags.duerosEnabled && !TextUtils.isEmpty(device.devStatus.dueros_ver)) {
                    FragEasyLinkNewDirectSuccess.this.loginDueros(device);
                } else {
                    // Same renamed test as above: a renamed device calls notifyDeviceAdded and
                    // closes setup; an unrenamed one opens the alias screen without waiting for a
                    // result and closes setup too.
                    if (!device.ssidName.equals(device.Name) && device.Name.trim().length() != 0) {
                        MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                        getHostActivity().finish();
                    } else {
                        startActivity(new Intent(getHostActivity(), AliasSettingActivity.class));
                        getHostActivity().finish();
                    }
                    // Removes any still-pending post of this same runnable; the voice-service
                    // branches skip this step.
                    FragEasyLinkNewDirectSuccess.this.handler.removeCallbacks(this);
                }
            }
        }, 1000);
        this.applySuccessSkin();
    }

    /**
     * Needs rootView inflated first; showConnectedStatus at the end uses successText, which is
     * found just above.
     */
    public void initViews() {
        this.setNextVisibleOrInvisible(this.rootView, false);
        this.setPrevVisibleOrInvisible(this.rootView, false);
        this.successImage = (ImageView)this.rootView.findViewById(R.id.img_success);
        this.successText = (TextView)this.rootView.findViewById(R.id.tv_Success);
        this.contentLayout = (RelativeLayout)this.rootView.findViewById(R.id.content);
        this.showConnectedStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the alias screen opened in finishAfterDelay) with result code 2
        // continues setup; any other pair, a cancelled alias screen included, closes the host
        // activity.
        if (requestCode == 1 && resultCode == 2) {
            DeviceItem device = ((LinkDeviceAddActivity)this.getHostActivity()).getDeviceItem();
            if (device == null) {
                return;
            }
            boolean isAlexaLogin;
            // Extras are checked in order Alexa, tvs, DUEROS; the first one present picks the next
            // screen, and with none the host closes.
            if (data.hasExtra("Alexa")) {
                isAlexaLogin = data.getBooleanExtra("Alexa", false);
                // With the splash flag on: a true Alexa extra opens the ready screen logged in;
                // otherwise an AlexaSplash profile opens the splash; otherwise ready with
                // logged-in false. With the flag off the Alexa extra goes straight to the ready
                // screen.
                if (FeatureFlags.alexaSplashEnabled) {
                    if (isAlexaLogin) {
                        this.showAlexaReady(device, true);
                    } else if (data.hasExtra("AlexaSplash")) {
                        AlexaProfileInfo info = (AlexaProfileInfo)data.getSerializableExtra("AlexaSplash");
                        this.showAlexaSplash(device, info);
                    } else {
                        this.showAlexaReady(device, false);
                    }
                } else {
                    this.showAlexaReady(device, isAlexaLogin);
                }
            } else if (data.hasExtra("tvs")) {
                EasyLinkFragmentHelper.getInstance().openTvsSetup(this.getHostActivity(), device);
            } else if (data.hasExtra("DUEROS")) {
                this.duerosChecked = data.getBooleanExtra("DUEROS", false);
                this.showDuerosReady(device, this.duerosChecked);
            } else {
                this.getHostActivity().finish();
            }
        } else {
            this.getHostActivity().finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so each later onCreateView runs initViews again on
        // the same views and schedules one more delayed check.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_link_direct_success, null);
        }
        LogManager.e("MUZO-UI", "FragEasyLinkNewDirectSuccess 直连成功");
        this.initViews();
        this.onSetupHook();
        this.finishAfterDelay();
        this.bindButtons(this.rootView);
        return this.rootView;
    }

    /**
     * Main-looper handler, package-visible so AlexaLoginCallback can post to it; it carries the
     * one-second routing check, the DuerOS 20-second loader timeout and the posted Alexa screen
     * changes.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void showConnectedStatus() {
        this.setTitleText(this.rootView, SkinUtils.localize("adddevice_Connected").toUpperCase());
        this.successText.setText(SkinUtils.localize("adddevice_The_speaker_has_connected_successfully_"));
    }

    private void applySuccessSkin() {
        this.applyStepStyle(this.rootView);
        if (this.successText != null) {
            this.successText.setTextColor(ThemeColors.cardColor);
        }
        Drawable testDrawable_2 = com.zalsabex.SkinUtils.getDrawableWithFallback(com.galsaza.app.WAApplication.applicationInstance, 0, "deviceaddflow_alternateaddsucess_001_2");
        Drawable drawable21 = com.zalsabex.SkinUtils.applyDrawableTint(WAApplication.applicationInstance, testDrawable_2, ThemeColors.highlightColor);
        if (drawable21 != null && this.successImage != null) {
            this.successImage.setImageDrawable(drawable21);
        }

    }

    private void loginAlexa(DeviceItem device) {
        // No loader is shown here, unlike loginDueros; AlexaLoginCallback calls hideLoading on
        // each answer and posts the next screen back through handler.
        AlexaHelper.getUserInfo(device, new AlexaLoginCallback(this, device));
    }

    private void loginDueros(DeviceItem device) {
        this.showLoading();
        if (this.handler == null) {
            return;
        }
        // hide the loading indicator if no answer arrives within 20 seconds
        handler.postDelayed(new Runnable() {
            public void run() {

                FragEasyLinkNewDirectSuccess.this.hideLoading();
            }
        }, 20000);

        DuerosAccount.fetchUserInfo(device, "ALEXA", new DuerosLoginCallback(this, device));
    }

    final void showAlexaSplash(DeviceItem device, AlexaProfileInfo info) {
        // Each screen built in these show methods targets vlink_add_frame and is handed to the
        // host's showFragment with false, so the host must be LinkDeviceAddActivity or the cast
        // fails.
        FragAlexaSplash fr = new FragAlexaSplash();
        DataInfo data = new DataInfo();
        data.deviceItem = device;
        data.frameId = R.id.vlink_add_frame;
        fr.setDataInfo(data);
        fr.setProfileInfo(info);
        fr.setFromEasyLink(true);
        ((LinkDeviceAddActivity)this.getHostActivity()).showFragment(fr, false);
    }

    final void showAlexaReady(DeviceItem device, boolean isAlexaLogin) {
        // Reached from runnables posted after an asynchronous Alexa answer, when the fragment may
        // already be detached; in that case nothing is shown.
        if (this.getHostActivity() == null || !this.isAdded()) {
            return;
        }

        FragAmazonAlexaReadyInfo fr = new FragAmazonAlexaReadyInfo();
        DataInfo data = new DataInfo();
        data.deviceItem = device;
        data.frameId = R.id.vlink_add_frame;
        fr.setDataInfo(data);
        fr.setLoggedIn(isAlexaLogin);
        fr.setIotFromEasylink(true);
        ((LinkDeviceAddActivity)this.getHostActivity()).showFragment(fr, false);
    }

    final void showDuerosReady(DeviceItem device, boolean isLogout) {
        // isLogout goes to setLoggedOut; from onActivityResult it is the DUEROS extra kept in
        // duerosChecked.
        if (this.getHostActivity() == null) {
            return;
        }
        FragDuerosReadyInfo fr = new FragDuerosReadyInfo();
        DuerosDataInfo data = new DuerosDataInfo(1);
        data.deviceItem = device;
        data.frameId = R.id.vlink_add_frame;
        fr.setDataInfo(data);
        fr.setLoggedOut(isLogout);
        ((LinkDeviceAddActivity)this.getHostActivity()).showFragment(fr, false);
    }

}
