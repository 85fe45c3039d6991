/*
 * Hosts many settings, help, test and setup pages inside one container view. onCreate reads the
 * launching Intent and places one page into R.id.activity_container. It checks three sources in
 * order: a string under FRAGMENT_TAG matched against a long if-else chain, then a Fragment class
 * passed as a Serializable under TAG_NEW_FRAGMENT, then a route path in the extras, which is
 * handed to RouterHelper. Pages that are already shown push further pages through
 * notifyVisibility, which stores whether back should pop the page or finish the activity;
 * closeFragment later reads that stored value. RouterHelper is attached on create and resume and
 * detached on pause, stop and destroy.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zentalia.wiimu.common.AppHelper;
import com.zentalia.wiimu.common.app.base.FragmentCallback;
import com.zentalia.wiimu.common.helper.router.RouterHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.app.FragGuide;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesdevcenter.FragOvrriedVolumeButton;
import com.galsaza.view.pagesdevcenter.FragTestUPNP;
import com.galsaza.view.pagesdevcenter.FragWiFiStatus;
import com.galsaza.view.pagesdevcenter.FragWifiRoaming;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioOutput;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting;
import com.galsaza.view.pagesdevcenter.audioOutput.FragSPDIF;
import com.galsaza.view.pagesdevcenter.audioinput.FragAudioInput;
import com.galsaza.view.pagesdevcenter.device_unity_test.FragDevOnOffUnitTest;
import com.galsaza.view.pagesdevcenter.device_unity_test.FragDevRebootUnitTest;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerEQ;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerEQMuzoTest;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragEQPlaceMent;
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view.FragIOT4NormalLightSetting;
import com.galsaza.view.pagesdevcenter.local.ChinaMusicEditFragment;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesdevcenter.local.FragFreshdeskFragment;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.HelpCenterFragment;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesdevconfig.FragSilenceUpgrade;
import com.galsaza.view.pagesmsccontent.calibration.FragCalibrationDesc;
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastBase;
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastEnableService;
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastManager;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLElink3Product;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.Fraghomewerkstep1;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.menu_settings.lan.FragSettingAppLanguage;
import com.galsaza.view.pagesmsccontent.remote.FragRemoteBase;
import com.galsaza.view.pagesmsccontent.remote.FragRemoteCantFind;
import com.galsaza.view.pagesmsccontent.remote.FragRemoteSwitch;
import com.galsaza.view.pagesmsccontent.remote.RemoteControlStates;
import com.galsaza.view.pagesmsccontent.spotify.FragSpotifyInstructions;
import config.FeatureFlags;

/**
 * described：目前作为一个中转的Activity，方便fragment统一操作
 */
@Route(path = "/activity/container")
public class ContainerActivity extends FragmentActivity implements FragmentCallback {

    /**
     * Closes a page hosted here using the key_fragment_need_back argument that notifyVisibility
     * writes onto it. True navigates back within the fragment stack, and false finishes the whole
     * hosting activity. The argument is cast to Boolean and unboxed directly, so the fragment is
     * expected to carry it, as every page opened through notifyVisibility does.
     */
    public static void closeFragment(Fragment fragment) {
        Boolean need = (Boolean) FragmentUtils.getFragmentArgument(fragment, "key_fragment_need_back");
        if (need) {
            FragmentUtils.navigateBack(fragment);
        } else {
            fragment.getActivity().finish();
        }
    }

    private long          lastBackPressTime = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null base skips the language step and is passed straight through. When the in-app
        // language flag is off, the given context is used unchanged. When it is on, the activity
        // attaches to the context returned by changeAppLan instead, and that same context is
        // written to the application instance's shared context field.
        if (newBase != null) {
            if (FeatureFlags.appLanguageEnabled) {
                Context context = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
                WAApplication.applicationInstance.context = context;
                super.attachBaseContext(context);
            } else {
                super.attachBaseContext(newBase);
            }
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * FragmentCallback entry for opening another page in this activity. The need flag is stored in
     * the fragment's arguments under key_fragment_need_back and is also passed to addFragment. The
     * target frame is getPageType(), which is R.id.activity_container, so closeFragment can read
     * the flag back later from the same fragment.
     */
    @Override public void notifyVisibility(Fragment fragment, boolean need) {
        FragmentUtils.addFragment(this, getPageType(), FragmentUtils.putFragmentArgument(fragment, "key_fragment_need_back", need), need);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any page is placed, because every branch below targets
        // R.id.activity_container, and that view must exist in the activity's view tree.
        setContentView(R.layout.layout_activity_container);
        ViewUtils.applyStyle(this);
        Intent intent = getIntent();
        // FRAGMENT_TAG takes priority, so an intent that also carries TAG_NEW_FRAGMENT or route
        // extras uses only the tag. Tag matching is exact and case-sensitive. A tag that matches
        // no branch, or matches one of the empty branches, leaves the container empty while the
        // activity stays open.
        if (intent.hasExtra("FRAGMENT_TAG")) {
            String tag = intent.getStringExtra("FRAGMENT_TAG");
            // The first four tags use the replace variant of the helper, while most of the later
            // tags use the add variant with the same two false flags.
            if (tag.equals("orbitsoud_edit_china_music")) {
                Fragment fragment = new ChinaMusicEditFragment();
                FragmentUtils.replaceFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("silence_upgrade_fragment")) {
                Fragment fragment = new FragSilenceUpgrade();
                FragmentUtils.replaceFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("first_guide_zolo")) {
                Fragment fragment = new com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo.FragFirstGuide();
                FragmentUtils.replaceFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("privacy_license_zolo")) {
                Fragment fragment = new com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo.FragZoloLicense();

                // The license page receives the whole TYPE_HINT bundle as its arguments. If the
                // intent lacks that extra, getBundleExtra returns null and the page is given null
                // arguments.
                fragment.setArguments(intent.getBundleExtra("TYPE_HINT"));
                FragmentUtils.replaceFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("spotify_instructions")) {
                Fragment fragment = new FragSpotifyInstructions();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("equalizer_setting")) {
                Fragment fragment = new FragSpeakerEQ();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("equalizer_setting_muzo")) {
                Fragment fragment = new FragSpeakerEQMuzoTest();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("device_reboot_unit_test")) {
                FragDevRebootUnitTest fragment = new FragDevRebootUnitTest();
                // The reboot test reads its device from the application's selectedRemoteDevice
                // field, not from the intent, so that field must already hold the device under
                // test when this tag is sent.
                fragment.setDeviceItem(WAApplication.applicationInstance.selectedRemoteDevice);

                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("device_onoff_unit_test")) {
                FragDevOnOffUnitTest fragment = new FragDevOnOffUnitTest();
                // Same device source as the reboot test, so the on/off test and the reboot test
                // always act on whichever device was last selected.
                fragment.setDeviceItem(WAApplication.applicationInstance.selectedRemoteDevice);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("iot_light_settings")) {
                // When the IoT light setting flag is off, nothing is placed and the activity shows
                // an empty container.
                if (FeatureFlags.iotLightSettingEnabled) {
                    FragIOT4NormalLightSetting fragment = new FragIOT4NormalLightSetting();
                    FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
                }
            }else if("yamaha_sound_control".equals(tag)
                    ||"yamaha_other_mcu_ver".equals(tag)
                    ||"homenetwerks_light_control".equals(tag)
                    ||"homenetwerks_fan_control".equals(tag)
            ){
                // these tags open no page here
            } else if (tag.equals("send_us_deedback")) {
                // With the H5 feedback flag on, the web log page is added only when WifiUtils
                // reports an available network. Otherwise a localized toast is shown and no page
                // is added, leaving the container empty. With the flag off, the native log sender
                // is used and no network check is made.
                if (FeatureFlags.h5FeedbackEnabled){
                    if (WifiUtils.isNetworkAvailable()){
                        FragSendDebugLogH5 debug = new FragSendDebugLogH5();
                        debug.setStandalone(true);
                        FragmentUtils.addFragmentConditional(this, R.id.activity_container, debug, false, false);
                    }else {
                        WAApplication.applicationInstance.showToast(this, true, SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));
                    }
                }else {
                    SendDebugLogFragment sdl = new SendDebugLogFragment();
                    sdl.setCloseOnExit(true);
                    FragmentUtils.addFragmentConditional(this, R.id.activity_container, sdl, false, false);
                }
            } else if (tag.equals("app_version")) {
                LogoFragment fragment = new LogoFragment();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("privacy_details")) {

            } else if (tag.equals("device_settings")) {

            } else if (tag.equals("accept_terms")) {

            } else if (tag.equals("audio calibration")) {

            } else if (tag.equals("stream service")) {

            } else if (tag.equals("app pre language")) {
                // The language page gets a DataFragInfo whose frame id points back at this
                // container, so pages it opens can target the same frame. The device is looked up
                // by the Device_UUID extra, and whatever the lookup returns is passed on without a
                // check.
                FragSettingAppLanguage fragment = new FragSettingAppLanguage();
                String Device_UUID = intent.getStringExtra("Device_UUID");
                DeviceItem mdevice = DeviceManager.getInstance().getDeviceByUuid(Device_UUID);
                DataFragInfo fragInfo = new DataFragInfo();
                fragInfo.setDeviceItem(mdevice);
                fragInfo.setFrameId(R.id.activity_container);
                fragment.setDataFragInfo(fragInfo);
                // This branch uses the plain addFragment helper rather than the conditional
                // variant that most other branches use.
                FragmentUtils.addFragment(this, R.id.activity_container, fragment, false);
            } else if (tag.equals("app pre legal")) {

            } else if (tag.equals("app network management")) {

            } else if (tag.equals("app pre FAQ")) {
                // header_title and faq_url are copied unchecked. getStringExtra returns null for a
                // missing key, so a caller that omits either one passes null to the page.
                String header_title = intent.getStringExtra("header_title");
                String faq_url = intent.getStringExtra("faq_url");
                FAQFragment fagment = new FAQFragment();
                fagment.setTitleText(header_title);
                fagment.setUrl(faq_url);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fagment, false, false);
            } else if (tag.equals("app txt FAQ")) {

            } else if (tag.equals("standby_mode")) {

            } else if (tag.equals("equalizer_setting_defunc")) {

            } else if (tag.equals("placement_defunc")) {

            } else if (tag.equals("how_to_preset_shortcut")) {
                // The preset help URL is a format template from ProjectConfig into which the ISO-3
                // language code is inserted. For example, a template ending in lang=%s with the
                // code eng yields lang=eng. The template may use at most one argument placeholder,
                // because String.format is given exactly one argument.
                String presetUrl = String.format(ProjectConfig.Companion.getInstance().getConfigValue("how_to_preset_shortcut_url"), LanguageUtils.getIso3LanguageCode());
                FAQFragment fagment = new FAQFragment();
                fagment.setTitleText("");
                fagment.setUrl(presetUrl);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fagment, false, false);
            } else if (tag.equals("first_guide_wiimhome")) {
                FragGuide fragment = new FragGuide();
                FragmentUtils.replaceFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("config_dns")) {

            } else if (tag.equals("placement_pantheone")) {
                FragEQPlaceMent fragment = new FragEQPlaceMent();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("can_not_control")) {
                FragBLElink3Product fragment = new FragBLElink3Product();
                // The same FragBLElink3Product page serves both can_not_control and faq; the page
                // type string, CNC or FAQ, is the only thing that differs between the two
                // branches.
                fragment.setPageType("CNC");
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("can_not_search_ble")) {
                Fraghomewerkstep1 fragment = new Fraghomewerkstep1();
                // The BLE step page is added with the plain addFragment helper, unlike its
                // neighbours.
                FragmentUtils.addFragment(this, R.id.activity_container, fragment, false);
            } else if (tag.equals("faq")) {
                FragBLElink3Product fragment = new FragBLElink3Product();
                fragment.setPageType("FAQ");
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("HDMI_control")) {
                Fragment fragment = new HDMIControlFragment();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Audio_Settings")) {
                Fragment fragment = new FragAudioSetting();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Audio_Output")) {
                Fragment fragment = new FragAudioOutput();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("check_indoor_mode")) {

            } else if (tag.equals("CALIBRATION")) {
                Fragment fragment = new FragCalibrationDesc();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Out_Door")) {

            } else if (tag.equals("bit_perfect")) {

            } else if (tag.equals("SPDIF_STEAM")) {
                FragSPDIF fragment = new FragSPDIF();
                // Opened as the activity's root page, so back finishes the activity.
                fragment.setFinishOnBack(true);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("need more help")) {
                FAQFragment fagment = new FAQFragment();
                String header_title = intent.getStringExtra("header_title");
                String faq_url = intent.getStringExtra("faq_url");
                fagment.setTitleText(header_title);
                fagment.setUrl(faq_url);
                // This branch matches app pre FAQ except that the feedback option is turned on
                // before the page is added.
                fagment.setShowFeedback(true);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fagment, false, false);
            } else if (tag.equals("WiFi_Status")) {
                Fragment fragment = new FragWiFiStatus();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("ONLY5G")) {
                FragWiFiStatus fragment = new FragWiFiStatus();
                // FragWiFiStatus is shared by WiFi_Status, ONLY5G and PREFERDNS. The latter two
                // differ only by setting the 5G-only mode or the DNS-only mode before the page is
                // added.
                fragment.setOnly5gMode(true);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Overried_Volume_Buttons")) {
                Fragment fragment = new FragOvrriedVolumeButton();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("app fresh FAQ")) {
                String header_title = intent.getStringExtra("header_title");
                String faq_url = intent.getStringExtra("faq_url");
                FragFreshdeskFragment fagment = new FragFreshdeskFragment();
                fagment.setPageTitle(header_title);
                fagment.setUrl(faq_url);
                // Unlike the other FAQ branches, this one uses the Freshdesk page with the submit
                // control visible and finish-on-back turned off.
                fagment.setSubmitVisible(true);
                fagment.setFinishOnBack(false);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fagment, false, false);
            } else if (tag.equals("help center")) {
                HelpCenterFragment help = new HelpCenterFragment();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, help, false, false);
            } else if (tag.equals("PREFERDNS")) {
                FragWiFiStatus fragment = new FragWiFiStatus();
                fragment.setDnsOnlyMode(true);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("new EQ")) {
                // EqHelper decides which EQ page class is created, so this tag can open different
                // pages without changes here.
                Fragment fragment = EqHelper.createEqFragment();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Chromecast built in enable service")) {
                FragChromecastBase fragment = new FragChromecastEnableService();
                String deviceUUID = intent.getStringExtra("Device_UUID");
                // Opt_Source falls back to DataFragInfo's setting type when the caller omits it,
                // and the value becomes the page's type. For example, an intent without Opt_Source
                // gets the setting type.
                int fragPageType = intent.getIntExtra("Opt_Source", DataFragInfo.Companion.getSettingType());
                DataFragInfo dataFragInfo = new DataFragInfo();
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceUUID);
                dataFragInfo.setDeviceItem(deviceItem);
                dataFragInfo.setFrameId(R.id.activity_container);
                dataFragInfo.setType(fragPageType);
                fragment.setFragInfo(dataFragInfo);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Chromecast enable manager")) {
                // The manager branch sets no type on its DataFragInfo, unlike the enable-service
                // branch, so the page keeps whatever type a new DataFragInfo starts with.
                FragChromecastBase fragment = new FragChromecastManager();
                String cDeviceUUID = intent.getStringExtra("Device_UUID");
                DataFragInfo dataFragInfo = new DataFragInfo();
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(cDeviceUUID);
                dataFragInfo.setDeviceItem(deviceItem);
                dataFragInfo.setFrameId(R.id.activity_container);
                fragment.setFragInfo(dataFragInfo);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("wifi roaming")) {
                // The key here is DeviceUUID, without the underscore that the other device
                // branches use, so callers must send this exact spelling.
                String mDeviceUUID = intent.getStringExtra("DeviceUUID");
                FragWifiRoaming fragment = new FragWifiRoaming();
                fragment.setDeviceId(mDeviceUUID);
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("audio input")) {
                FragAudioInput fragment = new FragAudioInput();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Light_alarm") || tag.equals("LIGHT_ALARM_LIST")) {

            } else if (tag.equals("EDIT_ROUTINE")) {

            } else if (tag.equals("Remote Control")) {
                String new_deviceUUID = intent.getStringExtra("Device_UUID");
                DataFragInfo dataFragInfo = new DataFragInfo();
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(new_deviceUUID);
                dataFragInfo.setDeviceItem(deviceItem);
                dataFragInfo.setFrameId(R.id.activity_container);
                dataFragInfo.setType(intent.getIntExtra("Opt_Source", DataFragInfo.Companion.getSettingType()));
                // The switch page is chosen only when all four checks pass: the device exists, it
                // has a BLE HID status, that status equals the helper's connected state, and the
                // reported name is non-empty. Any other case, including an unknown UUID, shows the
                // can't-find page. Both pages receive the same DataFragInfo, including the
                // Opt_Source type.
                if (deviceItem != null && deviceItem.remoteBleHIDStatus != null && TextUtils.equals(deviceItem.remoteBleHIDStatus.getStatus(), RemoteControlStates.Helper.connectedState()) && !TextUtils.isEmpty(deviceItem.remoteBleHIDStatus.getName())) {
                    FragRemoteBase f2 = new FragRemoteSwitch();
                    f2.setFragInfo(dataFragInfo);
                    FragmentUtils.addFragmentConditional(this, R.id.activity_container, f2, false, false);
                } else {
                    FragRemoteBase f2 = new FragRemoteCantFind();
                    f2.setFragInfo(dataFragInfo);
                    FragmentUtils.addFragmentConditional(this, R.id.activity_container, f2, false, false);
                }
            } else if (tag.equals("BTSpeakerSetting")) {

            } else if (tag.equals("PLACEMENT_EQ")) {
                Fragment fragment = new FragEQPlaceMent();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("SET_ROUTINES_TIME")) {

            } else if (tag.equals("TEST_UPNP")) {
                Fragment fragment = new FragTestUPNP();
                FragmentUtils.addFragmentConditional(this, R.id.activity_container, fragment, false, false);
            } else if (tag.equals("Clock Display")) {

            } else if (tag.equals("Clock Display Time")) {

            } else if (tag.equals("Device Tutorial")) {

            } else if (tag.equals("ROUTINE_ACTIONS")) {

            } else if (tag.equals("first_guide_wiimlight")) {

            }
        } else if (intent.hasExtra("TAG_NEW_FRAGMENT")) {
            // The extra must be a Class object. Any other Serializable under this key is ignored,
            // and the container stays empty.
            if (intent.getSerializableExtra("TAG_NEW_FRAGMENT") instanceof Class) {
                Class clazz = (Class) intent.getSerializableExtra("TAG_NEW_FRAGMENT");

                try {
                    // Class.newInstance needs an accessible no-argument constructor. Any exception
                    // here, such as a failed instantiation or a ClassCastException when the class
                    // is not a Fragment, is caught and printed, and the container stays empty.
                    Fragment f = (Fragment) clazz.newInstance();
                    Bundle b = intent.getBundleExtra("data");

                    // The optional data bundle becomes the fragment's arguments. Without it, the
                    // fragment keeps whatever arguments it had after construction.
                    if(b != null) {
                        f.setArguments(b);
                    }

                    FragmentUtils.addFragmentConditional(ContainerActivity.this, R.id.activity_container, f, false, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // With neither extra present, navigation happens only when AppHelper.isNotEmpty
            // accepts the route path that RouterHelper reads from the extras bundle.
            Bundle b = intent.getExtras();
            if (AppHelper.isNotEmpty(RouterHelper.getRoutePath(b))) {
                RouterHelper.navigate(b, this);
            }
        }

        // RouterHelper is attached here after the page is chosen and again in onResume, while
        // onPause, onStop and onDestroy each detach it. This keeps the activity attached only
        // while it is in the foreground.
        RouterHelper.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here also covers the case where the activity is destroyed without another
        // resume.
        RouterHelper.detach();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key, and every other key, is swallowed while the top fragment in the container
        // is one of the two back-handling base types. For those fragments only back does anything,
        // by calling the fragment's own back hooks (onPageShown or onBack for tab pages, the Prev
        // step for link pages); all other keys are consumed with no action.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // A tab back page consumes every key. Only back reaches its hooks, and onPageShown is
        // called before onBack.
        if (fragment instanceof FragTabBackBase) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ((FragTabBackBase) fragment).onPageShown();
                ((FragTabBackBase) fragment).onBack();
            }
            return true;
        }
        if (fragment instanceof FragEasyLinkBackBase) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ((FragEasyLinkBackBase) fragment).onPrevClicked();
            }
            return true;
        }
        // Default key handling runs only when the top page is neither base type, including when
        // the container is empty and findFragmentById returns null.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("FRAGMENT_TAG")) {
            String tag = intent.getStringExtra("FRAGMENT_TAG");
            // The Light_alarm branch is empty, so a new intent delivered to this existing instance
            // opens no page. The instance keeps what onCreate placed, and getIntent still returns
            // the original intent because setIntent is not called.
            if (tag.equals("Light_alarm")) {

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the attach in onResume, so the helper is released whenever the activity
        // leaves the foreground.
        RouterHelper.detach();
    }

    @Override
    protected void onResume() {
        // Any requested orientation other than landscape is forced to portrait before resuming. A
        // landscape request made earlier is kept, while unspecified or sensor orientations become
        // portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        // Reattached on every resume, because onPause and onStop detach the helper each time the
        // activity leaves the foreground.
        RouterHelper.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A second detach after onPause, so the helper stays detached while the activity is
        // stopped.
        RouterHelper.detach();
    }

    @Override
    public String getPageTitle() {
        // Returns the same path as this class's Route annotation.
        return "/activity/container";
    }

    @Override
    public int getPageType() {
        // notifyVisibility uses this id as the frame for every page it opens, so it must match the
        // container used in onCreate.
        return R.id.activity_container;
    }
}
