/*
 * Runs the Alexa login for a device on a screen that shows a spinner while working and, when login
 * fails, shows a timeout message with Back and Retry or Skip buttons. onCreateView inflates the
 * layout once, then onLayoutReady binds the views, onViewsReady wires the buttons and showContent
 * applies the theme; onActivityCreated then starts the login. requestToken either hands the
 * authorization code straight to the device, or exchanges the code for tokens through
 * TokenCodeCallback and pushes those tokens to the device through AccessTokenCallback. Each path
 * ends in openNextPage on success or showLoginFailed on failure. Callers must set dataInfo,
 * tokenInfo, profileInfo and fromSetup before the fragment reaches onActivityCreated, because the
 * login starts there.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.service.RequestParams;
import com.galsaza.view.pagesmsccontent.service.ServiceManager;
import com.galsaza.view.pagesmsccontent.service.callback.ResponseCallback;
import config.FeatureFlags;
import config.ThemeColors;

/**
 * Shares tokenInfo between the token exchange and the device update: the exchange writes
 * accessToken and refreshToken into it, and fetchAccessToken reads them back.
 */
public class FragAmazonAlexaLoginFailed extends FragAmazonBase {


    /**
     * fragment根View
     */
    private View rootView21 = null;

    private Resources resources = null;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment;
     * openNextPage posts its navigation through it so the page switch runs after the current
     * callback returns.
     */
    private Handler handler = new Handler();

    /**
     * previous button
     */
    private Button prevButton = null;

    /**
     * next button
     */
    private Button nextButton = null;

    private TextView titleText = null;

    private ImageView settingIcon;

    /**
     * Both messages stay empty until onLayoutReady fills them with localized text, so title
     * updates before that point would show nothing.
     */
    private String timeoutMessage = "";
    private String loggingInMessage = "";

    /**
     * idle image view
     */
    private ImageView idleImage = null;

    /**
     * spinner image view
     */
    private ImageView spinnerImage = null;

    private TextView deviceNameView = null;

    private Drawable idleDrawable = null;

    private Drawable spinnerDrawable = null;

    /**
     * Carries authCode into the login; the exchange path later fills in accessToken and
     * refreshToken.
     */
    private AlexaAuthInfo tokenInfo = null;

    /**
     * Supplies the deviceItem the login targets and the frameId that next-page fragments are added
     * into.
     */
    DataInfo dataInfo = null;

    AlexaProfileInfo profileInfo = null;

    /**
     * True when opened from device setup; it decides which activity openNextPage and
     * navigateAfterFailure expect as host.
     */
    private boolean fromSetup = false;

    /**
     * Kept as fields rather than built per request, so each retry counter survives across retries
     * until a success or a Retry click resets it.
     */
    AccessTokenCallback accessTokenCallback = new AccessTokenCallback();

    TokenCodeCallback tokenCodeCallback = new TokenCodeCallback();

    RequestParams accessCallback;

    public boolean isFromSetup() {
        return this.fromSetup;
    }

    /**
     * Counts failed attempts to push tokens to the device and sends them again until the count
     * reaches three, so a persistent error gives four attempts in all.
     */
    class AccessTokenCallback extends EmptyCallback {
        private int retryCount = 0;

        //设置失败后，重试三次
        @Override
        public void onError(Exception error) {
            LogManager.logger.e("AMAZON-ALEXA", "setAmazonAccessToken failure   " + error.getLocalizedMessage());
            // Trace: first error moves retryCount from 0 to 1 and resends, and so on; the fourth
            // error finds 3, shows the -1000 toast and switches to the failure view.
            if (retryCount < 3) {
                retryCount++;
                fetchAccessToken();
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = -1000");
                showLoginFailed();
            }
        }

        //设置成功
        @Override
        public void onSuccess(Object result) {
            LogManager.logger.e("AMAZON-ALEXA", "setTokenCallback success");
            // Resets the counter so a later failure in the same screen again gets the full three
            // retries.
            resetRetryCount();
            System.gc();
            //login success, open the next page
            openNextPage();
        }

        public void resetRetryCount() {
            retryCount = 0;
        }
    }

    /**
     * Sends the authorization code and the profile URL to the device itself, used for firmware
     * that does its own token exchange; unlike the exchange path, it makes a single attempt with
     * no retry.
     */
    private void setAmazonAccessToken() {
        // Start time for the elapsed milliseconds that are reported with the login result.
        final long lastTime = System.currentTimeMillis();
        AlexaAction.setTokenParams(dataInfo.deviceItem, tokenInfo.authCode, profileInfo.url, new EmptyCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null result returns early, with no navigation and no failure view.
                if (data == null) return;
                HttpResult result = (HttpResult) data;
                String content = result.text;
                LogManager.logger.e("AMAZON-ALEXA", "setAmazonAccessToken onSuccess:" + content);
                // Only a body of exactly "OK" counts as success, reported with code "0"; any other
                // body is reported as "-1" with the HTTP result code and shows the failure view.
                if (!StringUtils2.isEmpty(content) && content.equals("OK")) {
                    AutoTrackReporter.getInstance().reportUserLogin("ALEXA", "0", System.currentTimeMillis() - lastTime, "");
                    openNextPage();
                } else {
                    AutoTrackReporter.getInstance().reportUserLogin("ALEXA", "-1", System.currentTimeMillis() - lastTime, String.valueOf(result.code));
                    showLoginFailed();
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                LogManager.logger.e("AMAZON-ALEXA", "setAmazonAccessToken failure   " + error.getLocalizedMessage());
                WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = -1000");
                // A transport error is reported with the fixed code "500" alongside "-1".
                AutoTrackReporter.getInstance().reportUserLogin("ALEXA", "-1", System.currentTimeMillis() - lastTime, "500");
                showLoginFailed();
            }
        });
    }

    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Receives the result of exchanging the authorization code for tokens, stores the tokens and
     * moves on to pushing them to the device.
     */
    class TokenCodeCallback implements AlexaAction.AlexaCallback {

        private int retryCount = 0;

        @Override
        public void onSuccess(AlexaAuthInfo amazonTokenAuth) {
            LogManager.logger.e("AMAZON-ALEXA", "getAmazonTokenByCode onSuccess");
            // Only a token of type "access_token" advances the flow; any other type returns
            // without changing the screen or the counter.
            if (amazonTokenAuth.tokenType.equals("access_token")) {
                resetRetryCount();
                // Writes into the shared tokenInfo because fetchAccessToken reads the tokens from
                // there rather than from this result.
                tokenInfo.accessToken = amazonTokenAuth.accessToken;
                tokenInfo.refreshToken = amazonTokenAuth.refreshToken;
                fetchAccessToken();
            }
        }

        @Override
        public void onError(int errorCode, Exception exception) {
            LogManager.logger.e("AMAZON-ALEXA", "getAmazonTokenByCode onFailed " + errorCode + " " + exception.getLocalizedMessage());
            // Retries go through requestToken(false), so the title, buttons and spinner set by the
            // first attempt are left alone; after three retries the error code is shown as a
            // toast.
            if (retryCount < 3) {
                retryCount++;
                requestToken(false);
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = " + errorCode);
                showLoginFailed();
            }
        }

        public void resetRetryCount() {
            retryCount = 0;
        }
    }

    public void setTokenInfo(AlexaAuthInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void setFromSetup(boolean fromSetup) {
        this.fromSetup = fromSetup;
    }


    @Override
    public void showContent() {
        ViewUtils.applyTheme(rootView21, true);
        applyColors();
    }

    /**
     * Switches the screen to its failure state: timeout text in the title, both buttons visible
     * and enabled, idle image back. It returns quietly when the fragment has no host.
     */
    private void showLoginFailed() {
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SkinTextHelper.setTextWithSlot(titleText, timeoutMessage, 0);
                updateButtons(true, true);
                hideSpinner();
            }
        });
    }

    /**
     * Swaps the idle image for the spinner and turns it a full circle every 3000 ms, easing in and
     * out, around its own centre.
     */
    private void showSpinner() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerImage.setVisibility(View.VISIBLE);
                idleImage.setVisibility(View.GONE);
                RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setRepeatMode(Animation.INFINITE);
                ra.setRepeatCount(Integer.MAX_VALUE);
                ra.setDuration(3000);
                ra.setInterpolator(new AccelerateDecelerateInterpolator());
                spinnerImage.startAnimation(ra);
            }
        });
    }

    /**
     * Clearing the animation stops the rotation started by showSpinner, so it does not keep
     * running on the hidden view.
     */
    private void hideSpinner() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                idleImage.setVisibility(View.VISIBLE);
                spinnerImage.setVisibility(View.GONE);
                spinnerImage.clearAnimation();
            }
        });
    }

    /**
     * Gives each button a background tinted with the selected and pressed theme colours, applied
     * only when the tintAlexaButtons flag is on; the next button's text colour is set either way.
     */
    private void applyButtonSkin() {
        TextView textView = titleText;
        if (textView != null)
            textView.setTextColor(ThemeColors.subtitleColor);

        Drawable drawable;

        drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1)),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (prevButton != null && FeatureFlags.tintAlexaButtons) {
            prevButton.setBackground(drawable);
        }

        drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button2)),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (FeatureFlags.tintAlexaButtons)
            nextButton.setBackground(drawable);
        nextButton.setTextColor(ThemeColors.selectedColor);
    }

    /**
     * Forwards through applySkin to applyButtonSkin; this chain is the only skinning showContent
     * triggers.
     */
    private void applyColors() {
        applySkin();
    }

    private void applySkin() {
        applyButtonSkin();
    }


    /**
     * INVISIBLE rather than GONE keeps the buttons' space in the layout, so the screen does not
     * shift while login runs.
     */
    private void updateButtons(boolean showButtons, boolean enableButtons) {
        int visibility = showButtons ? View.VISIBLE : View.INVISIBLE;
        this.prevButton.setVisibility(visibility);
        this.nextButton.setVisibility(visibility);

        // Newer Alexa firmware offers Skip instead of Retry
        if (dataInfo != null && dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null
                && !StringUtils2.isEmpty(dataInfo.deviceItem.devStatus.alexa_ver)) {
            // Firmware versions are compared as plain integers; a non-numeric alexa_ver makes
            // parseInt throw NumberFormatException.
            int alexaVer = Integer.parseInt(dataInfo.deviceItem.devStatus.alexa_ver);
            // Example: alexa_ver "20180604" with alexaDeviceLogin on labels the button Skip;
            // "20170101", or the flag off, keeps Retry. The same threshold is used in requestToken
            // and the next button's click handler, so all three must change together.
            if (FeatureFlags.alexaDeviceLogin && alexaVer >= 20180604) {
                SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Skip"), 0);
            } else {
                SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("adddevice_Retry"), 0);
            }
        } else {
            SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("adddevice_Retry"), 0);
        }
        prevButton.setEnabled(enableButtons);
        nextButton.setEnabled(enableButtons);
    }

    /**
     * Starts one login attempt. isFirstTime is true for a fresh attempt, which switches the screen
     * to its logging-in state, and false for internal retries, which leave the screen as it is.
     */
    private void requestToken(final boolean isFirstTime) {
        if (getHostActivity() == null) {
            return;
        }
        // Without device, token and profile data no request can be built, so the screen goes
        // straight to the failure state.
        if (dataInfo == null || dataInfo.deviceItem == null || tokenInfo == null || profileInfo == null) {
            showLoginFailed();
            return;
        }

        if (isFirstTime) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SkinTextHelper.setTextWithSlot(titleText, loggingInMessage, 0);
                    updateButtons(false, false);
                    showSpinner();
                }
            });
        }

        boolean newVersion = false;
        DeviceItem deviceItem = dataInfo.deviceItem;
        if (deviceItem != null && deviceItem.devStatus != null && !StringUtils2.isEmpty(deviceItem.devStatus.alexa_ver)
                && Integer.parseInt(deviceItem.devStatus.alexa_ver) >= 20180604) {
            newVersion = true;
        }
        // Firmware at or above the threshold, with the flag on, takes the authorization code
        // directly; otherwise the app exchanges the code itself and TokenCodeCallback continues
        // the flow.
        if (FeatureFlags.alexaDeviceLogin && newVersion) {
            //新版本固件：把授权码直接交给设备
            setAmazonAccessToken();
        } else {
            //exchange the authorization code for tokens
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlexaAction.exchangeToken(profileInfo, tokenInfo.authCode, tokenCodeCallback);
                }
            });
        }


    }

    /**
     * Picks the page that follows a successful login. From setup it always shows the language
     * chooser inside LinkDeviceAddActivity, so the host must be that activity there.
     */
    private void openNextPage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFromSetup()) {
                    FragAmazonLanguageChoose fragAmazonLanguageChoose = new FragAmazonLanguageChoose();
                    fragAmazonLanguageChoose.setDataInfo(dataInfo);
                    fragAmazonLanguageChoose.setFromEasyLink(isFromSetup());
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAmazonLanguageChoose, false);
                } else {
                    // With the language-chooser flag on, every non-setup login also goes to the
                    // chooser, and the setup-mode branch below is skipped.
                    if (FeatureFlags.alexaLanguageChoose) {
                        FragAmazonLanguageChoose fragAmazonLanguageChoose = new FragAmazonLanguageChoose();
                        fragAmazonLanguageChoose.setDataInfo(dataInfo);
                        fragAmazonLanguageChoose.setFromEasyLink(isFromSetup());
                        FragmentUtils.addFragment(FragAmazonAlexaLoginFailed.this.getHostActivity(), dataInfo.frameId, fragAmazonLanguageChoose, false);
                        return;
                    }

                    int mValue = AlexaDeviceHelper.getAlexaSetupMode(dataInfo.deviceItem);
                    Log.d("MYAlexaMode", "mode=" + mValue);
                    // Setup mode 3 or 4 opens the far-field success page, 1 or 2 the standard
                    // success page, and 0 FragAmazonAlexa; any other value opens no page.
                    if (mValue == 4 || mValue == 3) {
                        FragAmazonAlexaLoginSuccess_FarField fragAmazonAlexaLoginSuccess = new FragAmazonAlexaLoginSuccess_FarField();
                        fragAmazonAlexaLoginSuccess.setDeviceInfo(dataInfo);
                        fragAmazonAlexaLoginSuccess.setLoggedIn(isFromSetup());
                        FragmentUtils.addFragment(FragAmazonAlexaLoginFailed.this.getHostActivity(), dataInfo.frameId, fragAmazonAlexaLoginSuccess, false);
                    } else if (mValue == 2 || mValue == 1) {
                        FragAmazonAlexaLoginSuccess fragAmazonAlexaLoginSuccess = new FragAmazonAlexaLoginSuccess();
                        fragAmazonAlexaLoginSuccess.setDeviceInfo(dataInfo);
                        fragAmazonAlexaLoginSuccess.setLoggedIn(isFromSetup());
                        FragmentUtils.addFragment(FragAmazonAlexaLoginFailed.this.getHostActivity(), dataInfo.frameId, fragAmazonAlexaLoginSuccess, false);
                    } else if (mValue == 0) {
                        FragAmazonAlexa fragAmazonAlexa = new FragAmazonAlexa();
                        fragAmazonAlexa.setDataInfo(dataInfo);
                        fragAmazonAlexa.setLoggedIn(isFromSetup());
                        FragmentUtils.addFragment(FragAmazonAlexaLoginFailed.this.getHostActivity(), dataInfo.frameId, fragAmazonAlexa, false);
                    }
                }
            }
        });
    }

    /**
     * Pushes the access and refresh tokens held in tokenInfo to the device, after the same host
     * and data checks as requestToken; accessTokenCallback handles the outcome and its retries.
     */
    private void fetchAccessToken() {
        if (getHostActivity() == null) {
            return;
        }
        if (dataInfo == null || dataInfo.deviceItem == null || tokenInfo == null || profileInfo == null) {
            showLoginFailed();
            return;
        }

        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // pass the access and refresh tokens to the device
                AlexaAction.setAmazonAccessToken(dataInfo.deviceItem, tokenInfo.accessToken, tokenInfo.refreshToken, accessTokenCallback);
            }
        });
    }

    /**
     * Login path for devices that report lwa_support == 1: it shows the logging-in state, then
     * sends a request for the device's uuid through ServiceManager.
     */
    private void startLwaLogin() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Disable buttons and Start spinning animation
                SkinTextHelper.setTextWithSlot(titleText, loggingInMessage, 0);
                updateButtons(false, false);
                showSpinner();
            }
        });

        ServiceManager serviceManager = ServiceManager.getInstance(WAApplication.applicationInstance.getApplicationContext());
        DeviceItem deviceItem = dataInfo.deviceItem;
        serviceManager.sendRequest(deviceItem.uuid, accessCallback, new ResponseCallback() {

        });
    }

    /**
     * Runs on every onCreateView, so views are looked up again even when the root view is reused.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        prevButton = (Button) rootView21.findViewById(R.id.vbtn_prev);
        nextButton = (Button) rootView21.findViewById(R.id.vbtn_next);
        titleText = (TextView) rootView21.findViewById(R.id.vtxt1);

        idleImage = (ImageView) rootView21.findViewById(R.id.vimg1);
        spinnerImage = (ImageView) rootView21.findViewById(R.id.vimg2);

        deviceNameView = (TextView) rootView21.findViewById(R.id.device_name);

        settingIcon = (ImageView) rootView21.findViewById(R.id.alexa_setting);

        SkinTextHelper.setButtonTextWithSlot(prevButton, SkinUtils.localize("alexa_Back"), 0);
        // Retry is only the starting label; updateButtons relabels the next button to Skip for
        // newer firmware when it shows the buttons.
        SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("adddevice_Retry"), 0);

        idleDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                0, "sourcemanage_amazon_alexa_012");
        spinnerDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                0, "sourcemanage_amazon_alexa_003");

        // The spinner drawable is tinted with the primary theme colour; each drawable is set only
        // if it was found.
        spinnerDrawable = SkinUtils.tintWithColor(spinnerDrawable, ThemeColors.primaryColor);
        if (spinnerDrawable != null)
            spinnerImage.setImageDrawable(spinnerDrawable);
        if (idleDrawable != null)
            idleImage.setImageDrawable(idleDrawable);

        timeoutMessage = SkinUtils.localize("alexa_Amazon_login_timeout");
        loggingInMessage = SkinUtils.localize("alexa_Logging_into_Amazon");

        if (dataInfo != null && dataInfo.deviceItem != null) {
            String deviceName = dataInfo.deviceItem.Name;
            // Falls back to the device's SSID name when its Name is empty.
            if (StringUtils2.isEmpty(deviceName)) deviceName = dataInfo.deviceItem.ssidName;
            if (deviceNameView != null)
                SkinTextHelper.setTextWithSlot(deviceNameView, deviceName, 0);
        }

        if (settingIcon != null)
            settingIcon.setVisibility(View.GONE);


        LinearLayout ll_devname = rootView21.findViewById(R.id.ll_devname);
        if (ll_devname != null) {
            // Assumes the row's parent is a RelativeLayout, since the cast would fail otherwise;
            // centring it puts the device name in the middle of its parent.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_devname.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_devname.setLayoutParams(layoutParams);
        }
        initPageView(rootView21);
    }

    /**
     * Starts the login once the views exist: the LWA path when the device reports lwa_support ==
     * 1, and requestToken otherwise.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (dataInfo != null && dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null
                && dataInfo.deviceItem.devStatus.lwa_support == 1) {
            startLwaLogin();
        } else {
            requestToken(true);
        }
    }

    /**
     * The root view is inflated only on the first call and reused after that, while onLayoutReady,
     * onViewsReady and showContent run on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView21 == null) {
            rootView21 = inflater.inflate(R.layout.frag_amazon_alexa_login_failed, null);
        }

        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView21;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back opens the Alexa ready-info page in the same frame and passes on the device data and
     * setup origin.
     */
    @Override
    public void onViewsReady() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() == null) {
                    return;
                }
                FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
                fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
                fragAmazonAlexaReadyInfo.setIotFromEasylink(isFromSetup());

                FragmentUtils.addFragment(FragAmazonAlexaLoginFailed.this.getHostActivity(), dataInfo.frameId, fragAmazonAlexaReadyInfo, false);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceItem deviceItem = dataInfo.deviceItem;
                // Both retry counters are reset so a user-started attempt again gets its full
                // three retries in each step.
                tokenCodeCallback.resetRetryCount();
                accessTokenCallback.resetRetryCount();
                if (deviceItem != null && deviceItem.devStatus != null && !StringUtils2.isEmpty(deviceItem.devStatus.alexa_ver)) {
                    int alexaVer = Integer.parseInt(deviceItem.devStatus.alexa_ver);
                    // On firmware that labels the button Skip, the click leaves the Alexa flow
                    // instead of trying the login again.
                    if (FeatureFlags.alexaDeviceLogin && alexaVer >= 20180604) {
                        navigateAfterFailure();
                        return;
                    }
                }
                requestToken(true);
            }
        });
    }


    /**
     * Leaves the Alexa flow after a skipped login. From setup, it acts only inside
     * LinkDeviceAddActivity: offline it finishes the activity, otherwise it shows the
     * network-switch page. Outside setup, it returns to the main page of
     * MusicContentPagersActivity, or finishes any other host.
     */
    private void navigateAfterFailure() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFromSetup()) {
                    if (getHostActivity() instanceof LinkDeviceAddActivity) {
                        if (WAApplication.applicationInstance.offline) {
                            getHostActivity().finish();
                        } else {
                            FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, false);
                        }
                    }
                } else {
                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                    } else {
                        getHostActivity().finish();
                    }
                }
            }
        });
    }
}
