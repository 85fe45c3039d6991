/*
 * Shows an Alexa readiness page for one device, with two buttons whose texts depend on whether the
 * user is already logged in: the left button starts Amazon sign-in and the right one skips or
 * cancels. onCreateView inflates the layout once, then calls onLayoutReady, onViewsReady and
 * showContent in that order, so the view fields are found before listeners and colors use them.
 * Sign-in picks one of two profile requests from the firmware Alexa version and, when the profile
 * is complete, adds a login fragment into dataInfo.frameId. What the right button does depends on
 * the hosting activity, the easylink flag and the app's offline state.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragAmazonAlexaReadyInfo extends FragAmazonBase {
    /**
     * Chooses the text set in onLayoutReady and whether the settings icon is shown; it is read
     * only when the layout is filled, so setLoggedIn must be called before the view is created.
     */
    private boolean loggedIn = false;
    private TextView titleText, subText;
    /**
     * Kept across onCreateView calls so the layout is inflated only once; later calls reuse it and
     * only rerun the setup steps.
     */
    private View rootView = null;
    private ImageView mainImage;
    /**
     * Set in onLayoutReady; while it is still null, onError of the newer profile request shows no
     * toast.
     */
    private Resources resources = null;
    private Button prevButton = null;
    private Button nextButton = null;
    private TextView deviceNameText = null;
    /**
     * Supplies the device item and the container id for the login fragment; it must be set through
     * setDataInfo before a click reaches startAlexaLogin or the settings icon, which read it
     * directly.
     */
    DataInfo dataInfo = null;

    /**
     * True when the page is opened from the device-adding flow; it switches the right button to
     * that flow's branch and is passed on to the login fragment and the login activity.
     */
    private boolean iotFromEasylink = false;

    private ImageView settingImage = null;
    /**
     * One listener serves both buttons and the settings icon; onButtonClick tells them apart by
     * reference.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(v);
        }
    };

    private void applyColors() {
        applySkinColors();
    }
    /**
     * Does nothing once detached from its activity. In the device-adding flow inside
     * LinkDeviceAddActivity, the right button closes the activity when offline, possibly after
     * opening the account login, and shows the network switch page when online; in any other
     * activity it does nothing. Outside that flow it returns to the main page of
     * MusicContentPagersActivity or closes any other activity.
     */
    private void onButtonClick(View v) {
        if (getActivity() == null)
            return;

        if (v == prevButton) {
            startAlexaLogin();
        } else if (v == nextButton) {
            if (getIotFromEasylink()){

                if(getActivity() instanceof LinkDeviceAddActivity){

                    // Offline: before closing, an IoT-capable device (mqtt_support equal to "1",
                    // with the feature flag on) is sent to the account login screen when no access
                    // token is stored.
                    if (WAApplication.applicationInstance.offline){
                        // devStatus is null-checked here, as in startAlexaLogin.
                        if (dataInfo!=null && dataInfo.deviceItem!=null && (FeatureFlags.iotServiceEnabled)
                                && dataInfo.deviceItem.devStatus != null
                                && TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support,"1")){

                            String token = IOTLocalPreference.Companion.getAccessToken();

                            // The login screen is started only when no access token is stored;
                            // with a token the activity just closes.
                            if (StringUtils2.isEmpty(token)) {
                                Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                intent.putExtra("iot from easylink", getIotFromEasylink());
                                startActivity(intent);
                            }

                        }

                        // Runs whether or not login was started, so the login activity is launched
                        // from an activity that is finishing.
                        getActivity().finish();
                    }else {
                        // Online: shows the direct network switch page in the same activity
                        // instead of closing it.
                        FragDirectSwitchNetwork_Android_O directSwitch = new FragDirectSwitchNetwork_Android_O();
                        LinkDeviceAddActivity contentPageActivity = (LinkDeviceAddActivity) this.getActivity();
                        contentPageActivity.showFragment(directSwitch, false);
                    }
                }
            }
            else {
                if (getActivity() instanceof MusicContentPagersActivity){

                    ((MusicContentPagersActivity) getActivity()).showMainPage(true);

                } else {
                    getActivity().finish();
                }
            }
        }
        // Checked separately from the button chain because the icon is neither button; the device
        // is handed over by a static setter before the settings activity starts.
        if (v == settingImage){
            AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
            Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Picks the profile request by firmware Alexa version. The status log line is written only
     * when deviceItem and its devStatus are present.
     */
    private void startAlexaLogin(){
        if (dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null)
            LogManager.INSTANCE.e("AMAZON-ALEXA", "设备联网状态:" + dataInfo.deviceItem.devStatus.isInternetAccessed() +
                    " netstat: " + dataInfo.deviceItem.devStatus.netstat);
        // alexaVer first holds the parsed firmware value and is then folded into a flag: 1 for
        // values at or above 20180604, 0 below it or when the version is missing. For example
        // "20190101" gives 1 and "20170101" gives 0.
        int alexaVer = 0;
        if (dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null
                && !StringUtils2.isEmpty(dataInfo.deviceItem.devStatus.alexa_ver))
        {
            alexaVer = Integer.parseInt(dataInfo.deviceItem.devStatus.alexa_ver);
            LogManager.INSTANCE.e("AMAZON-ALEXA","alexaVer:  "+alexaVer);
            if (alexaVer >= 20180604){
                alexaVer = 1;
            } else {
                alexaVer = 0;
            }
        }
        // The newer request is used only when the feature flag is on and the firmware passed the
        // threshold; in every other case the older request is used.
        if (FeatureFlags.alexaProfileV2Enabled	&& alexaVer!= 0){
            requestAlexaProfileLatest();
        } else {
            requestAlexaProfile();
        }
    }

    /**
     * Handles the profile the same way as requestAlexaProfile but fetches it through
     * getProfileWithSafeWay; the two callbacks differ only in error handling.
     */
    private void requestAlexaProfileLatest() {
        //show alexa login
        AlexaAction.getProfileWithSafeWay(dataInfo.deviceItem, new EmptyCallback() {

            @Override
            public void onSuccess(Object entity) {
                // A null result, or one that is not an AlexaProfileInfo, is dropped with no toast.
                if (entity == null) return;
                if (!(entity instanceof AlexaProfileInfo)) return;
                AlexaProfileInfo profileInfo = (AlexaProfileInfo) entity;
                // A profile missing any of name, client id, secret or url is treated like a
                // timeout and shown as a retry toast instead of opening the login page.
                if (TextUtils.isEmpty(profileInfo.name) || TextUtils.isEmpty(profileInfo.client_id)
                        || TextUtils.isEmpty(profileInfo.client_secert)
                        || TextUtils.isEmpty(profileInfo.url)) {
                    if (getActivity() == null)
                        return;
                    WAApplication.applicationInstance.showToast(getActivity(), true,
                                                                SkinUtils.localize("alexa_Time_out__please_retry"));
                    return;
                }
                // The login fragment gets the profile, the same dataInfo and the flow flag, and is
                // added into the container whose id is dataInfo.frameId.
                FragAmazonAlexaLogin fragLogin = new FragAmazonAlexaLogin();
                fragLogin.setProfileInfo(profileInfo);
                fragLogin.setDataInfo(dataInfo);
                fragLogin.setLinkFlow(getIotFromEasylink());
                FragmentUtils.addFragment(getActivity(), dataInfo.frameId, fragLogin, true);
            }

            @Override
            public void onError(Exception error) {
                // No log is written here; the toast is skipped when detached or before
                // onLayoutReady has set resources.
                if (getActivity() == null)
                    return;
                if (resources == null)
                    return;
                if (getActivity() != null) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("alexa_Time_out__please_retry"));
                }
            }
        });
    }

    /**
     * Older profile request, used when the newer one is disabled or the firmware is below the
     * threshold.
     */
    private void requestAlexaProfile() {
        //show alexa login
        AlexaAction.getProfile(dataInfo.deviceItem, new EmptyCallback() {

            @Override
            public void onSuccess(Object entity) {
                if (entity == null) return;
                if (!(entity instanceof AlexaProfileInfo)) return;
                AlexaProfileInfo profileInfo = (AlexaProfileInfo) entity;
                if (TextUtils.isEmpty(profileInfo.name) || TextUtils.isEmpty(profileInfo.client_id)
                    || TextUtils.isEmpty(profileInfo.client_secert)
                    || TextUtils.isEmpty(profileInfo.url)) {
                    if (getActivity() == null)
                        return;
                    WAApplication.applicationInstance.showToast(getActivity(), true,
                        SkinUtils.localize("alexa_Time_out__please_retry"));
                    return;
                }
                FragAmazonAlexaLogin fragLogin = new FragAmazonAlexaLogin();
                fragLogin.setProfileInfo(profileInfo);
                fragLogin.setDataInfo(dataInfo);
                fragLogin.setLinkFlow(getIotFromEasylink());
                FragmentUtils.addFragment(getActivity(), dataInfo.frameId, fragLogin, true);
            }

            @Override
            public void onError(Exception error) {
                // The message is logged only when an exception object is given; the same retry
                // toast follows if the fragment is still attached.
                if(error != null) {
                    LogManager.INSTANCE.e("AMAZON-ALEXA", "get Alexa Profile faile: "+error.getMessage());
                }
                if (getActivity() == null)
                    return;
                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("alexa_Time_out__please_retry"));
            }
        });
    }

    /**
     * Tints both button drawables with the selected and pressed colors. The backgrounds are
     * applied only when the feature flag is on, while the text colors are always set.
     */
    private void applySkinColors() {
        titleText.setTextColor(ThemeColors.subtitleColor);

        //button
        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        d = SkinUtils.mutateDrawable(d);
        d = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(ThemeColors.selectedColor,ThemeColors.pressedColor));
        if (FeatureFlags.alexaButtonBackgroundEnabled)
            prevButton.setBackground(d);

        prevButton.setTextColor(ThemeColors.listTextColor);

        d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button2);
        d = SkinUtils.mutateDrawable(d);
        d = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(ThemeColors.selectedColor,ThemeColors.pressedColor));
        // Only the right button and its drawable are null-checked; the left button and titleText
        // are used directly, so onLayoutReady must have found them.
        if (nextButton != null && d != null) {
            if (FeatureFlags.alexaButtonBackgroundEnabled)
                nextButton.setBackground(d);
            nextButton.setTextColor(ThemeColors.selectedColor);
        }
    }

    /**
     * Third setup step: prepares the root view, then applies the theme colors to the views found
     * in onLayoutReady.
     */
    @Override
    public void showContent() {
        ViewUtils.setupRootView(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        // Looks up every view from rootView, so it must run after inflation and before
        // onViewsReady and showContent.
        resources = WAApplication.applicationInstance.getResources();
        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        subText = (TextView) rootView.findViewById(R.id.vtxt2);
        mainImage = (ImageView) rootView.findViewById(R.id.vimg1);
        prevButton = (Button) rootView.findViewById(R.id.vbtn_prev);
        nextButton = (Button) rootView.findViewById(R.id.vbtn_next);
        deviceNameText = (TextView) rootView.findViewById(R.id.device_name);
        settingImage = (ImageView)  rootView.findViewById(R.id.alexa_setting);
        // The device label uses Name and falls back to ssidName when Name is empty; with no
        // dataInfo or device, the label keeps its layout text.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String name="";
            name = dataInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(name))
                name = dataInfo.deviceItem.ssidName;
            if (deviceNameText != null)
                SkinTextHelper.setTextWithSlot(deviceNameText, name, 0);
        }
        // The settings icon starts hidden and is shown only in the logged-in branch below.
        if (settingImage!= null)
            settingImage.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_devname);
        if (layout != null) {
            // The name row's layout params are cast to RelativeLayout params, so the row must sit
            // inside a RelativeLayout; the row is then centered in its parent.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layoutParams);
        }

        // Logged in: switch-account and skip texts, an empty subtext and a visible settings icon.
        // Not logged in: invite text, a two-part subtext joined by a newline, and sign-in and
        // cancel texts. The button actions are the same in both states.
        if (loggedIn){
            SkinTextHelper.setTextWithSlot(titleText,
                    SkinUtils.localize("alexa_You_are_logged_into_Amazon_Alexa__If_you_don_t_need_to_switch_accounts__please_skip_this_step_"),
                                           0);
            SkinTextHelper.setTextWithSlot(subText, "", -1);
            SkinTextHelper.setButtonTextWithSlot(prevButton, SkinUtils.localize("alexa_Switch_account"), 0);
            SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Skip"), 0);
            if (settingImage != null)
                settingImage.setVisibility(View.VISIBLE);
        } else
        {
            SkinTextHelper.setTextWithSlot(titleText, SkinUtils.localize("alexa_Your_device_includes_access_to_Alexa__Connect_your_Amazon_account_to_access_personalized_featu"), 0);
            String subtext = SkinUtils.localize("alexa_Alexa_allows_you_to_use_your_voice_to_play_music_and_get_news__sports_scores__weather_and_more")+ "\n" + SkinUtils.localize("alexa__All_you_have_to_do_is_ask_Alexa_");
            SkinTextHelper.setTextWithSlot(subText, subtext, -1);
            SkinTextHelper.setButtonTextWithSlot(prevButton, SkinUtils.localize("alexa_Sign_in_with_Amazon"), 0);
            SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Cancel"), 0);
        }

        // The background, name color and icon tints come from the base class after the texts are
        // set.
        initPageView(rootView);
    }

    public boolean getIotFromEasylink() {
        return iotFromEasylink;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setIotFromEasylink(boolean iotFromEasylink) {
        this.iotFromEasylink = iotFromEasylink;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier call is reused, but the setup steps below still run on every
        // call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_readyinfo, null);
        }

        // The order matters: views are found first, then listeners are attached, then colors are
        // applied.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onViewsReady() {
        // Both buttons must exist in the layout; only the settings icon is null-checked.
        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        if (settingImage != null)
            settingImage.setOnClickListener(clickListener);
    }
}
