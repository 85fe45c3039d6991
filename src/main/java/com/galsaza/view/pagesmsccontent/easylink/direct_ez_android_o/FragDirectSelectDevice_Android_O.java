/*
 * Shows an Android setup page that sends the user to the system Wi-Fi or location settings, then
 * moves on when WifiUtils reports a speaker access-point or direct-speaker connection.
 * onCreateView inflates the layout once and runs findViews, bindClickListeners, bindButtons and
 * applyStyles in that order, because the later steps read the fields the first one fills. Each
 * onResume re-checks location services, which swaps the GPS prompt and the instructions. It then
 * handles a speaker connection at once or, after a pause, starts LocationWaiter to poll.
 * handleDirectSpeaker records the current SSID in static LinkDeviceAddActivity state and calls
 * onNextClicked, whose ConnectWaiter polls DeviceManager for a device with that SSID before
 * switching to the network step. Static flags such as backPressed and fromLinkLoader, and the
 * FeatureFlags values, pick the texts, hint images and back navigation.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.NetUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

public class FragDirectSelectDevice_Android_O extends FragDirectLinkBase {
    // view
    private View rootView = null;
    /**
     * View fields from here down are filled by findViews from rootView. btnWifiSetting, txtLabel1,
     * txtLabel2, txtNum1, txtNum2, txtHelp and imgSsidHint are later used without a null check, so
     * the layout must supply them.
     */
    private Button btnWifiSetting = null;
    private Button btnCancelSetup = null;
    /**
     * selectLayout holds the setup instructions and gpsLayout the location prompt;
     * checkLocationAndUpdate makes exactly one of them visible at a time.
     */
    private View selectLayout = null;
    private View gpsLayout = null;
    private Button btnGps = null;
    private TextView tvGpsHint = null;

    View txtNum1;
    View txtNum2;
    TextView txtLabel1;
    TextView txtLabel2;
    ImageView imgSsidHint;
    private TextView txtHelp;
    Button btnConnHelp = null;
    /**
     * Set by onPause and cleared by onDestroyView; onResume starts a LocationWaiter only when it
     * is true, so the first resume of a freshly created view never starts polling.
     */
    boolean resumedFromPause = false;

    // variable
    private Resources resources = null;
    // status
    private boolean firstResume = true;

    // button： wifi设置
    private void setBtnWifiSetting() {
        // Opens the system Wi-Fi settings so the user can change network by hand; coming back
        // triggers onResume, which checks the new connection.
        btnWifiSetting.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到wifi界面
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    private void setBtnGpsSetting() {
        // btnGps may be absent from the layout, hence the guard; after the user returns from
        // location settings, checkLocationAndUpdate in onResume re-reads the setting.
        if (btnGps != null) {
            btnGps.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到GPS界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    // button： 取消
    private void setBtnCancelSetup() {
        if (btnCancelSetup != null) {
            btnCancelSetup.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the page was reached through a back navigation (static backPressed),
                    // cancel just pops this fragment; otherwise control goes to handleBackPressed.
                    if (LinkDeviceAddActivity.backPressed) {
                        getHostActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        handleBackPressed();
                    }
                }
            });
        }
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    private void setTapForHelp() {
        if (txtHelp == null) {
            return;
        }
        // Tapping the help text pushes FragDirectSetup_Android_O into the vlink_add_frame
        // container above this page; findViews hides this text when backPressed is set.
        txtHelp.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragDirectSetup_Android_O fragment = new FragDirectSetup_Android_O();
                FragmentUtils.addFragment(getHostActivity(), R.id.vlink_add_frame, fragment, true);
            }
        });
    }

    private String getSetupTitle() {
        String strTitle = SkinUtils.titleCaseLocalized("adddevice_setup");
        return strTitle;
    }

    private boolean checkLocationAndUpdate() {
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout. The returned
        // flag lets onResume skip all speaker detection while location is off, except for a
        // direct-speaker connection, which it checks first.
        boolean enabled = isLocationEnabled(getHostActivity());
        if (enabled) {
            gpsLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            setTitleText(rootView, getSetupTitle());
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            // 提示打开GPS
            setTitleText(rootView, SkinUtils.localize("adddevice_Turn_on_GPS"));
        }
        return enabled;
    }

    /**
     * Background poll started from onResume after a pause when no speaker connection was seen yet.
     * Each pass checks DeviceManager and the Wi-Fi state, then sleeps iWait milliseconds and
     * subtracts it from iTime; with 15000 and 2000 the budget reaches -1000 after the eighth
     * sleep, so there are eight checks over about 16 seconds before the timeout exit.
     */
    class LocationWaiter extends Thread {
        boolean bFinished = false;
        int iTime = 15000;
        int iWait = 2000;

        public void run() {
            super.run();
            showLoading();
            while (!bFinished) {
                List<DeviceItem> itemList = DeviceManager.getInstance().getDeviceItems();
                // The loop stops polling when more than one device is already known. The user then
                // gets the connect prompt instead of being advanced.
                if (itemList != null && itemList.size() > 1) {
                    showConnectPrompt();
                    hideLoading();
                    bFinished = true;
                    break;
                }
                // This is checked only after the exit condition above. A speaker-AP connection
                // advances the flow.
                if (WifiUtils.isConnectedToSpeakerAp()) {
                    hideLoading();
                    handleDirectSpeaker();
                    bFinished = true;
                    break;
                }
                // SystemClock.sleep ignores interrupts, so an interrupt does not shorten the wait;
                // only the three exits in this loop end it.
                SystemClock.sleep(iWait);
                iTime -= iWait;
                if (iTime <= 0) {
                    // On timeout the prompt goes through showConnectPrompt, which stays silent on
                    // its first call because firstResume starts true.
                    hideLoading();
                    showConnectPrompt();
                    bFinished = true;
                    break;
                }
            }
        }
    }

    /**
     * Started by onNextClicked to wait until DeviceManager lists a device whose SSID, with quotes
     * trimmed, equals LinkDeviceAddActivity.lastLinkText. It sleeps first and then decrements:
     * with 30000 and 2000 the budget hits 0 after the fifteenth sleep, so the device list is
     * scanned fourteen times and the failure toast appears after about 30 seconds.
     */
    class ConnectWaiter extends Thread {
        boolean bFinished = false;
        int iTime = 30000;
        int iWait = 2000;

        public void run() {
            super.run();
            showLoading();
            while (!bFinished) {
                try {
                    // An interrupt only cuts one sleep short; the exception is printed, iTime is
                    // still reduced by a full iWait, and polling continues.
                    Thread.sleep(iWait);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                iTime -= iWait;
                if (iTime <= 0) {
                    bFinished = true;
                    hideLoading();
                    String title = SkinUtils.localize("adddevice_Fail");
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, title);
                    Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  speaker is not online");
                    break;
                }

                Logger.e("DIRECT-LINK", "Current Connect ssidName= " + LinkDeviceAddActivity.lastLinkText);

                // Only the first matching device is used; bFinished is set before the inner break,
                // so the outer while loop ends too.
                for (DeviceItem dev : DeviceManager.getInstance().getDeviceItems()) {
                    Logger.e("DIRECT-LINK", "manager deviceItem ssidName= " + dev.ssidName);
                    if (WAApplication.trimQuotes(dev.ssidName).equals(LinkDeviceAddActivity.lastLinkText)) {
                        // the network page sets up lastDevice
                        WAApplication.applicationInstance.selectedRemoteDevice = WAApplication.applicationInstance.lastDevice = dev;
                        // If the fragment is no longer attached to a host, run returns here and no
                        // step switch happens.
                        if (getHostActivity() == null) {
                            return;
                        }
                        // Looper.prepare lets this worker thread make the UI calls that follow.
                        // The looper is asked to quit before Looper.loop, so the loop runs the
                        // pending messages and then returns.
                        Looper.prepare();
                        hideLoading();

                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                        bFinished = true;
                        break;
                    }
                }
            }
        }
    }

    // bind events
    public void bindClickListeners() {
        // The connection help button is optional in the layout; when present it pushes
        // FragWiFiConnectHelperH5 into the same vlink_add_frame container.
        if (btnConnHelp != null) {
            btnConnHelp.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FragWiFiConnectHelperH5 wifiConnectHelper = new FragWiFiConnectHelperH5();
                    FragmentUtils.addFragment(getHostActivity(), R.id.vlink_add_frame, wifiConnectHelper, true);
                }
            });
        }

        // Each setter below binds one view and does nothing when that view is absent, except
        // setBtnWifiSetting, which expects btnWifiSetting to exist.
        setBtnWifiSetting();
        setBtnGpsSetting();
        setBtnCancelSetup();
        setTapForHelp();
    }

    // apply skins
    public void applyStyles() {
        applyFonts();
        applyColors();
    }

    private void applyColors() {
        // 标题背景色
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        // 标题字体色
        if (txtLabel1 != null)
            txtLabel1.setTextColor(ThemeColors.cardColor);

        if (txtLabel2 != null)
            txtLabel2.setTextColor(ThemeColors.cardColor);


        if (tvGpsHint != null)
            tvGpsHint.setTextColor(ThemeColors.cardColor);

        // The step number badges get the highlight color as a plain background; these two views
        // are not null-checked.
        txtNum1.setBackgroundColor(ThemeColors.highlightColor);
        txtNum2.setBackgroundColor(ThemeColors.highlightColor);

        applyStepStyle(rootView);

        if (btnWifiSetting != null) {
            btnWifiSetting.setTextColor(ThemeColors.listTextColor);
            // The background is passed through SkinUtils.mutateDrawable and then tinted with a
            // state list from selectedColor and pressedColor; btnGps below gets the identical
            // treatment, so both settings buttons look the same.
            Drawable btnBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
            btnBackground = SkinUtils.mutateDrawable(btnBackground);
            Drawable bg = SkinUtils.tintDrawable(
                    btnBackground,
                    SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));

            btnWifiSetting.setBackground(bg);
        }

        if (btnGps != null) {
            btnGps.setTextColor(ThemeColors.listTextColor);
            Drawable btnBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
            btnBackground = SkinUtils.mutateDrawable(btnBackground);
            Drawable bg = SkinUtils.tintDrawable(
                    btnBackground,
                    SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));

            btnGps.setBackground(bg);
        }
    }

    private void applyFonts() {
        // Custom fonts are skipped entirely when the flag is off; text views get the primary font
        // and the Wi-Fi settings button the secondary one.
        if (!config.FeatureFlags.customFontEnabled)
            return;

        if (txtLabel1 != null) {
            FontApplier.getInstance().applyFont(txtLabel1, FontConfig.getInstance().getPrimaryFont());
        }

        if (txtLabel2 != null) {
            FontApplier.getInstance().applyFont(txtLabel2, FontConfig.getInstance().getPrimaryFont());
        }

        if (tvGpsHint != null) {
            FontApplier.getInstance().applyFont(tvGpsHint, FontConfig.getInstance().getPrimaryFont());
        }

        if (txtHelp != null) {
            FontApplier.getInstance().applyFont(txtHelp, FontConfig.getInstance().getPrimaryFont());
        }

        if (btnWifiSetting != null) {
            FontApplier.getInstance().applyFont(btnWifiSetting, FontConfig.getInstance().getSecondaryFont());
        }
    }


    // 查找控件
    public void findViews() {
        // Runs once per fragment instance, right after inflation in onCreateView; every later
        // setup step reads the fields assigned here.
        txtNum1 = rootView.findViewById(R.id.txt_num1);
        txtNum2 = rootView.findViewById(R.id.txt_num2);
        txtLabel1 = (TextView) rootView.findViewById(R.id.txt_lable1);
        txtLabel2 = (TextView) rootView.findViewById(R.id.txt_lable2);
        imgSsidHint = (ImageView) rootView.findViewById(R.id.vimg_ssid_hint);

        btnWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        btnCancelSetup = (Button) rootView.findViewById(R.id.cancel_setup);
        txtHelp = (TextView) rootView.findViewById(R.id.txt_help);

        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        btnGps = (Button) rootView.findViewById(R.id.btn_gps);
        tvGpsHint = (TextView) rootView.findViewById(R.id.tv_gps_hint);
        btnConnHelp = (Button) rootView.findViewById(R.id.btn_conn_help);

        // The help button is forced visible and gets the help icon on its right side;
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first.
        if (btnConnHelp != null) {
            btnConnHelp.setVisibility(View.VISIBLE);

            Drawable drawable = SkinUtils.getDrawableByName("deviceaddflow_directlyconnecttips_help_02");
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //将图片放在上下左右哪边。0 1 2 3对应左上右下
                btnConnHelp.setCompoundDrawables(null, null, drawable, null);
            }
        }

        String strHelp = SkinUtils.localize("adddevice_Could_not_find_Zentalia_XXXX_");
        // On a back navigation the help text is hidden; otherwise every case-insensitive match of
        // the token is replaced with deviceNameHeader. replaceAll reads its second argument as a
        // replacement pattern, so a '$' or backslash in deviceNameHeader is interpreted rather
        // than copied.
        if (LinkDeviceAddActivity.backPressed) {
            txtHelp.setVisibility(View.INVISIBLE);
        } else {
            txtHelp.setVisibility(View.VISIBLE);
            strHelp = strHelp.replaceAll("(?i)Linkplay", deviceNameHeader);
            txtHelp.setText(strHelp);
        }
        txtHelp.setTextColor(ThemeColors.highlightColor);

        btnWifiSetting.setText(SkinUtils.localize("adddevice_Settings"));

        if (btnCancelSetup != null)
            btnCancelSetup.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        if (btnGps != null)
            btnGps.setText(SkinUtils.localize("adddevice_Settings"));
        if (tvGpsHint != null)
            tvGpsHint.setText(SkinUtils.localize("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));

        // instructionText is a format string whose %s receives a device name: deviceNameHeader by
        // default, or on a back navigation the selected mode's strContext, falling back to the
        // localized Device_name_header when no mode or an empty context is stored.
        String strInstruction = String.format(instructionText, deviceNameHeader);
        if (LinkDeviceAddActivity.backPressed) {

            if (LinkDeviceAddActivity.selectModeItem == null || StringUtils2.isEmpty(LinkDeviceAddActivity.selectModeItem.strContext)) {
                strInstruction = String.format(instructionText, SkinUtils.localize("Device_name_header"));
                txtLabel1.setText(strInstruction);
            } else {
                strInstruction = String.format(instructionText, LinkDeviceAddActivity.selectModeItem.strContext);
                txtLabel1.setText(strInstruction);
            }

        } else {
            txtLabel1.setText(strInstruction);
        }

        {
            // For example, "Join (Speaker)_XXXX" becomes "Join (Speaker_XXXX)", and String.replace
            // changes every occurrence. This must run after both texts are set above, because it
            // reads them back from the views.
            if (FeatureFlags.alternateDirectFlow) {
                // move the "_XXXX" suffix inside the closing parenthesis
                String value = txtLabel1.getText().toString();
                if (value.contains(")_XXXX")) {
                    value = value.replace(")_XXXX", "_XXXX)");
                }

                txtLabel1.setText(value);

                value = txtHelp.getText().toString();
                if (value.contains(")_XXXX")) {
                    value = value.replace(")_XXXX", "_XXXX)");
                }

                txtHelp.setText(value);
            }
        }

        txtLabel2.setText(SkinUtils.localize("adddevice_Then__come_back_to_this_App_"));

        // The speaker-mode hint image is used on back navigation and the SSID hint otherwise; both
        // position their overlay label after layout, not here.
        if (LinkDeviceAddActivity.backPressed) {
            applyHintImageForSpeakerMode();
        } else {
            applyHintImageForSsid();
        }

        setTitleText(rootView, getSetupTitle());
        // Both arrows are hidden first. The previous arrow is then shown when directEzEnabled is
        // on, or when it is off and the page was not opened from the link loader, so it stays
        // hidden only in the fromLinkLoader case without directEz.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        if (FeatureFlags.directEzEnabled) {
            setPrevVisibleOrInvisible(rootView, true);
        } else {
            if (LinkDeviceAddActivity.fromLinkLoader) {
                setPrevVisibleOrInvisible(rootView, false);
            } else {
                setPrevVisibleOrInvisible(rootView, true);
            }
        }
    }

    /**
     * Shows the default hint image and, once layout has run, places the tvt_ssid_hint overlay on
     * it, labelled with the selected mode's strContext (or Device_name_header when there is none)
     * plus the _XXXX suffix.
     */
    private void applyHintImageForSpeakerMode() {
        imgSsidHint.setImageResource(R.drawable.deviceaddflow_directlyconnecthint);

        // View sizes are zero until the first layout pass, hence the listener; it removes itself
        // after one run, so the overlay is placed once.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int containerHeight = imgSsidHint.getHeight();
                int containerWidth = imgSsidHint.getWidth();

                Drawable drawable = imgSsidHint.getDrawable();
                int drawableHeight = drawable.getIntrinsicHeight();
                int drawableWidth = drawable.getIntrinsicWidth();

                // place the SSID hint relative to the hint image size
                float topMargin = 0.24324F * drawableHeight;
                // When the image view is taller than the drawable, half the spare height is added,
                // treating the drawable as vertically centered. With a 370 px drawable in a 500 px
                // view: 0.24324*370 = 89.9988, plus the integer 130/2 = 65, gives 154.9988, which
                // the int cast below truncates to 154.
                if (containerHeight > drawableHeight) {
                    topMargin += (containerHeight - drawableHeight) / 2;
                }

                // Same scheme horizontally: a 300 px wide drawable in a 400 px view gives
                // 0.0669*300 = 20.07 plus 50, cast to 70.
                float rightMargin = drawableWidth * 0.0669F;
                if (containerWidth > drawableWidth) {
                    rightMargin += (containerWidth - drawableWidth) / 2;
                }

                // The overlay height scales only with the drawable: 0.11824*370 = 43.7488, stored
                // as 43. The width is a fixed dimension resource instead.
                float height = drawableHeight * 0.11824F;

                TextView hintView = (TextView) rootView.findViewById(R.id.tvt_ssid_hint);
                // The cast requires tvt_ssid_hint to sit inside a RelativeLayout; resources is the
                // field set in onCreateView.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
                layoutParams.width = resources.getDimensionPixelSize(R.dimen.width_80);
                layoutParams.height = (int) height;
                layoutParams.topMargin = (int) topMargin;
                layoutParams.rightMargin = (int) rightMargin;
                hintView.setLayoutParams(layoutParams);

                String contexts = "";
                if (LinkDeviceAddActivity.selectModeItem == null
                        || StringUtils2.isEmpty(LinkDeviceAddActivity.selectModeItem.strContext)) {
                    contexts = SkinUtils.localize("Device_name_header");
                } else {
                    contexts = LinkDeviceAddActivity.selectModeItem.strContext;
                }
                contexts += "_XXXX";

                hintView.setText(contexts);

                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * A skin-supplied image under directConnectHintKey is shown as is, with no overlay
     * positioning. Only the bundled default image gets the layout listener, which labels the
     * overlay with deviceNameHeader plus _XXXX and uses the same margins as
     * applyHintImageForSpeakerMode.
     */
    private void applyHintImageForSsid() {
        if (SkinUtils.hasDrawable(directConnectHintKey)) {
            imgSsidHint.setImageDrawable(SkinUtils.getDrawableWithFallback(
                    WAApplication.applicationInstance,
                    0,
                    directConnectHintKey));
        } else {
            imgSsidHint.setImageResource(R.drawable.deviceaddflow_directlyconnecthint);

            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    int containerHeight = imgSsidHint.getHeight();
                    int containerWidth = imgSsidHint.getWidth();

                    Drawable drawable = imgSsidHint.getDrawable();
                    int drawableHeight = drawable.getIntrinsicHeight();
                    int drawableWidth = drawable.getIntrinsicWidth();

                    // place the SSID hint relative to the hint image size
                    float topMargin = 0.24324F * drawableHeight;
                    if (containerHeight > drawableHeight) {
                        topMargin += (containerHeight - drawableHeight) / 2;
                    }

                    float rightMargin = drawableWidth * 0.0669F;
                    if (containerWidth > drawableWidth) {
                        rightMargin += (containerWidth - drawableWidth) / 2;
                    }

                    float height = drawableHeight * 0.11824F;

                    TextView hintView = (TextView) rootView.findViewById(R.id.tvt_ssid_hint);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.width_80);
                    layoutParams.height = (int) height;
                    layoutParams.topMargin = (int) topMargin;
                    layoutParams.rightMargin = (int) rightMargin;
                    hintView.setLayoutParams(layoutParams);

                    String contexts = deviceNameHeader + "_XXXX";

                    hintView.setText(contexts);

                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }


    // 生命周期方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // notInLinkSetup is a static flag that is cleared while this page exists and set again in
        // onDestroy; the host's step state is refreshed only when the host is a
        // LinkDeviceAddActivity.
        ModeUtils.notInLinkSetup = false;

        if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getHostActivity()).refreshStepState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = WAApplication.applicationInstance.getResources();

        // rootView is never cleared, so a fragment coming back from the back stack reuses the
        // inflated tree, with its listeners and styles, instead of rebuilding it. The order below
        // matters because bindClickListeners and applyStyles read the fields set by findViews.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_select_device_android_o, null);
            // 查找控件，并赋值
            findViews();
            // 绑定事件
            bindClickListeners();
            // 绑定 listener
            bindButtons(rootView);
            // 应用 style
            applyStyles();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ModeUtils.notInLinkSetup = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        resumedFromPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        resumedFromPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // These two network checks feed only the log line below.
        boolean networkAvailable = WifiUtils.isNetworkAvailable();
        boolean networkConnected = WifiUtils.isNetworkConnected();
        Logger.e("DIRECT-LINK", "移动网络状态:" + (networkAvailable && networkConnected ? "连接" : "未连接"));

        // Location is checked before any speaker detection because checkLocationAndUpdate also
        // swaps the panels and the title on every resume.
        boolean isEnable = checkLocationAndUpdate();
        String currNetwork = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
        Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  direct link started, currNetwork: "
                + currNetwork + " API level: " + Build.VERSION.SDK_INT + " gpsEnable: " + isEnable);

        // A direct-speaker connection is handled even with location off. With location on, a
        // speaker-AP connection is handled at once, and only a resume after a pause without such a
        // connection starts LocationWaiter; each such resume starts a new waiter thread.
        if (WifiUtils.isConnectedToDirectSpeaker()) {
            Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  is direct speaker");
            handleDirectSpeaker();
        } else if (isEnable) {
            if (resumedFromPause) {
                if (WifiUtils.isConnectedToSpeakerAp()) {
                    handleDirectSpeaker();
                } else {
                    new LocationWaiter().start();
                }
            } else {
                if (WifiUtils.isConnectedToSpeakerAp()) {
                    handleDirectSpeaker();
                }
            }
        } else {
            Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  GPS location is off");
        }
    }

    /**
     * Builds a placeholder DeviceItem from the current SSID and the IP from NetUtils, and stores
     * the SSID in lastLinkText and lastDeviceName. lastLinkText must be set before onNextClicked,
     * because the ConnectWaiter that call starts matches device SSIDs against it.
     */
    private void handleDirectSpeaker() {
        Logger.e("DIRECT-LINK", getPageTag() + " is direct speaker");

        String currNetwork = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
        WAApplication.applicationInstance.selectedRemoteDevice = new DeviceItem();
        String deviceIp = NetUtils.getIpAddress(getHostActivity());
        DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
        device.IP = deviceIp;
        device.ssidName = currNetwork;
        device.Name = currNetwork;
        LinkDeviceAddActivity.lastLinkText = currNetwork;
        LinkDeviceAddActivity.lastDeviceName = currNetwork;
        onNextClicked();

        String str = SkinUtils.localize("devicelist_Connected_to") + " " + currNetwork;
        WAApplication.applicationInstance.showToast(getHostActivity(), true, str);


        // bleMode only causes a log line here and is then cleared, so it affects a single call.
        if (LinkDeviceAddActivity.bleMode) {
            Logger.e("Device-Setting", " FragDirectSelectDevice_Android_O get firmware log start.");
            LinkDeviceAddActivity.bleMode = false;
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();

        // Each call starts its own ConnectWaiter thread after the base-class handling.
        new ConnectWaiter().start();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        // backPressed gives the same pop as the cancel button. Otherwise, with directEzEnabled the
        // host must be a LinkDeviceAddActivity: alternateDirectFlow closes the activity, and
        // without it the flow returns to the direct device list step. Without directEz, a page
        // opened from the link loader pops itself and any other page closes the activity.
        if (LinkDeviceAddActivity.backPressed) {
            getHostActivity().getSupportFragmentManager().popBackStack();
        } else {
            if (FeatureFlags.directEzEnabled) {

                if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                    if (FeatureFlags.alternateDirectFlow) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    } else {
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                    }
                }
            } else {
                if (LinkDeviceAddActivity.fromLinkLoader) {
                    getHostActivity().getSupportFragmentManager().popBackStack();
                } else {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }
            }
        }
    }

    private void showConnectPrompt() {
        // The first call only clears firstResume, so this fragment's first prompt request shows no
        // toast; every later call shows the localized prompt followed by deviceTitle.
        if (firstResume) {
            firstResume = false;
        } else {
            String str = SkinUtils.localize("adddevice_Please_connect_your_new_") + deviceTitle;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, str);
        }
    }
}
