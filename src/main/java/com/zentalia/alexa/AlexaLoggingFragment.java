/*
 * Shows a spinning "logging into Amazon" screen for the device held by the hosting AlexaActivity
 * and carries the Alexa login through to a result. On each resume, a device with lwa_support equal
 * to 1 is sent a request through ServiceManager; any other device uses the auth and profile info
 * given to the setters beforehand. That info either goes to the speaker as an authorization code,
 * or is exchanged for tokens that are then pushed to the speaker. Success and failure end in
 * showLoginSuccess or showLoginFailed. Each posts to a main-looper handler that exists only
 * between resume and pause, marks the device's login state, notifies listeners and replaces this
 * screen with the next setup step or the failure screen.
 */
package com.zentalia.alexa;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.service.RequestParams;
import com.galsaza.view.pagesmsccontent.service.ServiceManager;
import com.galsaza.view.pagesmsccontent.service.callback.ResponseCallback;

import config.FeatureFlags;
import config.ThemeColors;

public class AlexaLoggingFragment extends BaseAlexaFragment {
    private ImageView loadingImageView;
    private TextView  loggingView;
    private TextView  deviceNameView;
    /**
     * Both profileInfo and authInfo must be set before the fragment resumes, or the non-service
     * path returns without doing anything; the token exchange later overwrites the token fields of
     * authInfo.
     */
    private AlexaProfileInfo profileInfo;
    private AlexaAuthInfo authInfo = null;
    /**
     * Created lazily on the main looper when a login starts and dropped in onPause, so login
     * results that arrive while paused post nothing and navigate nowhere.
     */
    private Handler handler = null;
    /**
     * True from the start of a login on the non-service path until its result arrives.
     */
    private volatile boolean loginInFlight = false;
    /**
     * Passed unchanged to ServiceManager.sendRequest; this class only reads it.
     */
    RequestParams requestParams ;

    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    public void setAuthInfo(AlexaAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation, text, fonts and colours run only the
        // first time and later calls return the same view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_alexa_logging, null);
            loadingImageView = this.rootView.findViewById(R.id.img_logging);
            deviceNameView = this.rootView.findViewById(R.id.tv_device_name);
            loggingView = rootView.findViewById(R.id.tv_logging);
            loggingView.setText(SkinUtils.localize("alexa_Logging_into_Amazon"));
            LPFontUtils.getInstance().applyTextType(loggingView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(deviceNameView, LPFontUtils.LP_Enum_Text_Type.Text_Title);
            // Must follow the findViewById calls, since applyViewStyles dereferences the image and
            // text views.
            applyViewStyles();
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoadingAnimation();
        if (this.handler != null) {
            // Removing every pending message discards queued success or failure navigation, and
            // nulling the handler makes showLoginSuccess and showLoginFailed skip their UI work
            // until the next resume recreates it; loginInFlight is left untouched, so a pending
            // login is not restarted.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume recreates the handler that onPause cleared and starts the login, unless one
        // is still in flight.
        if (getHostActivity() != null && getHostActivity() instanceof AlexaActivity) {
            DeviceItem deviceItem = ((AlexaActivity) getHostActivity()).getDevice();
            if (deviceItem == null) {
                return;
            }
            // The choice is made again on every resume; only the exact value 1 selects the service
            // path.
            if (deviceItem.devStatus.lwa_support == 1) {
                loadDeviceInfoFromService();
            } else {
                loadDeviceInfo();
            }
        }
    }

    private void applyViewStyles() {
        applyTheme(this.rootView);
        Drawable loadDrawable = SkinUtils.getDrawableByName("sourcemanage_amazon_alexa_003");
        // Tinted with the primary theme colour; the image keeps its layout default when the skin
        // returns no drawable.
        loadDrawable = SkinUtils.tintWithColor(loadDrawable, ThemeColors.primaryColor);
        if (loadDrawable != null) {
            loadingImageView.setImageDrawable(loadDrawable);
        }
        this.loggingView.setTextColor(ThemeColors.subtitleColor);
        this.deviceNameView.setTextColor(ThemeColors.subtitleColor);
    }

    /**
     * The device name, handler and spinner are set up before the in-flight check, so resuming
     * during a pending login still shows the name and animation without sending a second request.
     */
    private void loadDeviceInfo() {
        if (this.authInfo == null || this.profileInfo == null) {
            return;
        }
        DeviceItem deviceItem = ((AlexaActivity) getHostActivity()).getDevice();
        if (deviceItem == null) {
            return;
        }
        this.deviceNameView.setText(deviceItem.getSpeakerName());

        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        startLoadingAnimation();
        if (this.loginInFlight) {
            return;
        }
        this.loginInFlight = true;
        checkAlexaVersion(deviceItem);
    }

    /**
     * Devices with an Alexa version of 20180604 or newer get the authorization code directly;
     * otherwise the access token is fetched here and sent to the device.
     *
     * @param deviceItem
     */
    private void checkAlexaVersion(DeviceItem deviceItem) {
        if (deviceItem == null || this.profileInfo == null || this.authInfo == null) {
            return;
        }

        boolean showCode = false;
        // alexa_ver is compared as a plain integer, for example "20180604" becomes 20180604, which
        // is new enough. An empty, missing or non-numeric version falls back to the token path.
        if (deviceItem.devStatus != null && !StringUtils2.isEmpty(deviceItem.devStatus.alexa_ver)) {
            try {
                int alexaVersion = Integer.parseInt(deviceItem.devStatus.alexa_ver);
                if (alexaVersion >= 20180604) {
                    showCode = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        // Both the feature flag and a new-enough version are required; for example, version
        // 20170101 with the flag on still takes the token path.
        if (FeatureFlags.alexaCodeSetupEnabled && showCode) {
            setCodeForSpeaker(deviceItem);
        } else {
            requestAccessToken(deviceItem);
        }

    }

    private void setCodeForSpeaker(final DeviceItem item) {
        if (item == null || this.profileInfo == null || this.authInfo == null) {
            return;
        }
        // Sends the authorization code and the profile url to the speaker, which completes the
        // login itself.
        AlexaAction.setTokenParams(item, this.authInfo.authCode, this.profileInfo.url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogManager.logger.e("AMAZON-ALEXA", "setCodeForSpeaker failure   " + e.getLocalizedMessage());
                showLoginFailed();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // A null result clears the in-flight flag without navigating, so the spinner stays
                // until the user leaves or the next resume starts another login.
                if (o == null) {
                    loginInFlight = false;
                    return;
                }
                HttpResult httpResult = (HttpResult) o;
                String rs = httpResult.text;
                LogManager.logger.e("AMAZON-ALEXA", "setCodeForSpeaker onSuccess:" + rs);

                // Only a body exactly equal to "OK" counts as success; an empty or any other body
                // shows the failure screen.
                if (StringUtils2.isEmpty(rs) || !rs.equals("OK")) {
                    showLoginFailed();
                } else {
                    showLoginSuccess();
                }
            }
        });
    }

    private void requestAccessToken(final DeviceItem deviceItem) {
        if (deviceItem == null || this.profileInfo == null || this.authInfo == null) {
            return;
        }
        AlexaAction.exchangeToken(this.profileInfo, this.authInfo.authCode, new AlexaAction.AlexaCallback() {
            // The counter lives in this callback instance, and each retry passes this same
            // instance, so failures share one count: the first request plus three retries, four
            // attempts in all, before a toast with the error code and the failure screen.
            private int retryCount = 0;

            @Override
            public void onError(int errorCode, Exception e) {
                LogManager.logger.e("AMAZON-ALEXA", "getAmazonTokenByCode onFailed " + errorCode + " " + e.getLocalizedMessage());
                if (retryCount < 3) {
                    retryCount++;
                    AlexaAction.exchangeToken(profileInfo, authInfo.authCode, this);
                } else {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = " + errorCode);
                    showLoginFailed();
                }
            }

            @Override
            public void onSuccess(AlexaAuthInfo alexaCodeToken) {
                LogManager.logger.e("AMAZON-ALEXA", "getAmazonTokenByCode onSuccess");

                // Only the "access_token" type is accepted; its tokens are copied into authInfo
                // because sendAccessToken reads them from there, not from the result.
                if (alexaCodeToken.tokenType.equals("access_token")) {
                    retryCount = 0;
                    authInfo.accessToken = alexaCodeToken.accessToken;
                    authInfo.refreshToken = alexaCodeToken.refreshToken;
                    sendAccessToken(deviceItem);
                } else {
                    // Any other token type ends the attempt silently, with no screen change,
                    // leaving the next resume free to start over.
                    loginInFlight = false;
                }
            }
        });
    }

    private void sendAccessToken(final DeviceItem item) {
        if (item == null || this.profileInfo == null || this.authInfo == null) {
            return;
        }
        AlexaAction.setAmazonAccessToken(item, this.authInfo.accessToken, this.authInfo.refreshToken, new EmptyCallback() {
            // Same shared-counter scheme as the token exchange: up to four attempts to push the
            // tokens before the failure screen.
            private int retryCount = 0;

            @Override
            public void onFailure(Exception e) {
                LogManager.logger.e("AMAZON-ALEXA", "setAmazonAccessToken failure   " + e.getLocalizedMessage());
                if (retryCount < 3) {
                    retryCount++;
                    AlexaAction.setAmazonAccessToken(item, authInfo.accessToken, authInfo.refreshToken, this);
                } else {
                    showLoginFailed();
                }
            }

            @Override
            public void onSuccess(Object o) {

                LogManager.logger.e("AMAZON-ALEXA", "setTokenCallback success");
                retryCount = 0;
                // Any callback success counts, without checking the response body as
                // setCodeForSpeaker does.
                showLoginSuccess();
            }
        });
    }

    private void showLoginFailed() {
        // The flag is cleared before the handler check, so even with no handler after a pause, the
        // next resume can start a fresh login.
        this.loginInFlight = false;

        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    DeviceItem deviceItem = ((AlexaActivity) getHostActivity()).getDevice();
                    if (deviceItem != null) {
                        // Clears the device's login flag and notifies with the device UUID so
                        // listeners on MenuRightFragNotifier can refresh that device's Alexa
                        // state.
                        deviceItem.bAlexaLogin = false;
                        MessageDataItem messageDataItem = new MessageDataItem();
                        messageDataItem.strDevUUID = deviceItem.devInfoExt.getDeviceUUID();
                        MenuRightFragNotifier.getInstance().notifyAlexaLogin(messageDataItem);
                    }

                    AlexaLoginFailedFragment loginFailedFragment = new AlexaLoginFailedFragment();
                    addFragment(loginFailedFragment, true);
                }
            });
        }
    }

    private void showLoginSuccess() {
        this.loginInFlight = false;
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    DeviceItem deviceItem = ((AlexaActivity) getHostActivity()).getDevice();
                    if (deviceItem != null) {
                        // Marks the device as logged in and notifies listeners with its UUID, the
                        // same way as the failure path.
                        deviceItem.bAlexaLogin = true;
                        MessageDataItem messageDataItem = new MessageDataItem();
                        messageDataItem.strDevUUID = deviceItem.devInfoExt.getDeviceUUID();
                        MenuRightFragNotifier.getInstance().notifyAlexaLogin(messageDataItem);
                    }

                    DataInfo dataInfo = new DataInfo();
                    dataInfo.deviceItem = deviceItem;
                    // frameId tells the next screen which container it is placed in.
                    dataInfo.frameId = R.id.rl_alexa_container;
                    // Both flags must be on to open the far-field options screen; otherwise the
                    // language chooser opens with its option flag set.
                    if (FeatureFlags.farOptionsEnabled && FeatureFlags.farOptionsVisible) {
                        AlexaOptions_Far frag = new AlexaOptions_Far();
                        frag.setDataInfo(dataInfo);
                        addFragment(frag, false);
                        return;
                    }

                    LogManager.logger.e("AMAZON-ALEXA", "loginAccount:AlexaLanguageChooseFragment");
                    AlexaLanguageChooseFragment languageChooseFragment = new AlexaLanguageChooseFragment();
                    languageChooseFragment.setDataInfo(dataInfo);
                    languageChooseFragment.setOptionFlag(true);
                    addFragment(languageChooseFragment, false);
                }
            });
        }
    }


    /**
     * Unlike loadDeviceInfo, this path needs neither authInfo nor profileInfo and does not consult
     * loginInFlight; it sends requestParams keyed by the device uuid.
     */
    private void loadDeviceInfoFromService() {
        DeviceItem deviceItem = ((AlexaActivity) getHostActivity()).getDevice();
        if (deviceItem == null) {
            return;
        }
        this.deviceNameView.setText(deviceItem.getSpeakerName());

        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        startLoadingAnimation();
        ServiceManager serviceManager = ServiceManager.getInstance(WAApplication.applicationInstance.getApplicationContext());
        serviceManager.sendRequest(deviceItem.uuid,requestParams,new ResponseCallback(){
        });
    }

    private void startLoadingAnimation() {
        if (this.loadingImageView == null || this.getHostActivity() == null) {
            return;
        }
        // Runs through runOnUiThread so it can be called from any thread; it returns early before
        // the view exists or once the fragment has no host.
        this.getHostActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // One full turn around the view's centre every 3000 ms, easing in and out each
                // turn; a repeat count of Integer.MAX_VALUE keeps it turning until clearAnimation
                // is called.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatMode(Animation.INFINITE);
                rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
                rotateAnimation.setDuration(3000);
                rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                loadingImageView.startAnimation(rotateAnimation);
            }
        });
    }

    private void stopLoadingAnimation() {
        if (this.loadingImageView == null || this.getHostActivity() == null) {
            return;
        }
        this.getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from onPause, so the spinner stops whenever the screen is paused.
                loadingImageView.clearAnimation();
            }
        });
    }
}
