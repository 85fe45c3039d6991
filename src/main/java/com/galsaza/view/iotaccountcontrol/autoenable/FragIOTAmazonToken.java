/*
 * Exchanges the OAuth authorization code for Amazon tokens, then enables the Alexa skill through
 * IotAccountService and finishes on the success page. The chain starts in initViews when dataInfo
 * has a device and runs startTokenFlow, fetchAccessToken, fetchAuthCode and enableSkill. Each step
 * starts from the previous one's success callback. authInfo and profileInfo are shared along the
 * chain and collect the Amazon tokens and the client credentials. Any failure goes to showFailure,
 * which shows a toast and finishes the activity.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import config.ThemeColors;

public class FragIOTAmazonToken extends FragIOTAccountLoginBase {

    SimpleProgressBar loadingBar;

    private View rootView = null;

    LPIoTSkillInfo skillInfo = null;

    DataInfo dataInfo = null;

    private AlexaAuthInfo authInfo = null;

    private TextView labelText;

    Handler handler = new Handler();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private AlexaProfileInfo profileInfo;

    /**
     * Called with the auth code that fetchAuthCode received. It sends the Amazon access token
     * stored by fetchAccessToken together with the skill id and stage. Setting url first replaces
     * the redirect URI that fillProfileInfo copied. Result 0 counts as success; any other value
     * ends in showFailure.
     */
    private void enableSkill(String authCode) {
        profileInfo.url = "https://cloud-us.vendor.example/user/code";
        IotAccountService.Companion.getInstance().enableAlexaSkill(authInfo.accessToken, authCode, skillInfo.skillId, skillInfo.stage, profileInfo, new ProgressListener() {
            @Override
            public void onProgress(int result, String message) {
                LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonToken enableSkills, result:" + result);
                if (result == 0) {
                    // The skill event report is not awaited: the success page opens at once, and a
                    // report error is ignored.
                    IotAccountService.Companion.getInstance().reportSkillEvent(IOTLocalPreference.Companion.getAccessToken(), new HttpClientBase.ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            HttpResult reuslt = (HttpResult) o;
                            LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonToken iotDiscoverReoprtEvent, result: " + reuslt.text);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });

                    FragLinkAlexaSkillSuccess skill = new FragLinkAlexaSkillSuccess();
                    skill.setSkillInfo(skillInfo);
                    skill.setDataInfo(dataInfo);
                    if (getActivity() != null) {
                        ((AccountLoginActivity) getActivity()).replaceFragment(skill, true);
                    }
                } else {
                    showFailure("");
                }
            }
        });
    }

    private void showFailure(String fromCode) {
        // Posting to handler, which is bound to the looper that created the fragment, runs the
        // toast and finish on that thread, whichever thread the callback fired on. fromCode is
        // appended to the localized failure text, so an error code 401 shows that text followed by
        // 401. Finishing the activity closes the whole login flow.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    String musicStatus = SkinUtils.localize("homenetwerks_iot_Fail");
                    WAApplication.applicationInstance.showToast(getActivity(), true, musicStatus + " " + fromCode);
                    getActivity().finish();
                }
            }
        });
    }

    private void fetchAccessToken(final DeviceItem item) {
        // item is only null-checked here. The exchange itself uses profileInfo and
        // authInfo.authCode, so authInfo must already be set.
        if (item == null || skillInfo == null) {
            showFailure("");
            return;
        }

        AlexaAction.exchangeToken(profileInfo, authInfo.authCode, new AlexaAction.AlexaCallback() {

            // failed token requests are retried up to three times
            private int retryCount = 0;

            @Override
            public void onError(int code, Exception e) {
                LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonToken getAmazonTokenByCode onFailed " + code + " " + e.getLocalizedMessage());
                // The same callback object is passed back into exchangeToken, so retryCount
                // carries over. Failures at counts 0, 1 and 2 retry, and a fourth failure in a row
                // reaches showFailure with that error code.
                if (retryCount < 3) {
                    retryCount++;
                    AlexaAction.exchangeToken(profileInfo, FragIOTAmazonToken.this.authInfo.authCode, this);
                } else {
                    showFailure("" + code);
                }
            }

            @Override
            public void onSuccess(AlexaAuthInfo info) {
                LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonToken getAmazonTokenByCode onSuccess");
                // exchangeToken marks a parsed token answer with the auth type "access_token"; an answer
                // that was not JSON lacks it and counts as a failure.
                if ("access_token".equals(info.authType)) {
                    retryCount = 0;
                    // The Amazon tokens are kept in authInfo, where enableSkill reads accessToken.
                    authInfo.accessToken = info.accessToken;
                    authInfo.refreshToken = info.refreshToken;
                    fetchAuthCode();
                } else {
                    showFailure("");
                }
            }
        });
    }

    private void fetchAuthCode() {
        // This request uses the IoT account's own token from IOTLocalPreference, not the Amazon
        // token just obtained.
        IotAccountService.Companion.getInstance().getAuthCode(IOTLocalPreference.Companion.getAccessToken(), new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                HttpResult result = (HttpResult) o;
                LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonToken getAuthCode received");
                // The reply text is parsed as NormalCallBack JSON. An empty code returns without
                // enabling the skill or showing a failure, which leaves this page open. Code "0"
                // passes the result content to enableSkill as its auth code; any other code fails
                // the flow.
                NormalCallBack nb = new Gson().fromJson(result.text, NormalCallBack.class);
                if (StringUtils2.isEmpty(nb.getCode()))
                    return;

                if (nb.getCode().equals("0")) {
                    enableSkill(nb.getResult().getContent());
                } else {
                    showFailure("");
                }

            }

            @Override
            public void onError(Exception e) {
                LogManager.instance.logError("IOT_SERVICE", "FragIOTAmazonToken getAuthCode, failed:" + e.getMessage());
                showFailure("");
            }
        });

    }

    private void fillProfileInfo() {
        // profileInfo is created even when skillInfo is null, so it exists once setSkillInfo has
        // run.
        if (profileInfo == null) {
            profileInfo = new AlexaProfileInfo();
        }

        if (skillInfo == null)
            return;

        // Only the first skillAuth entry supplies the client id, client_secert and redirect URI.
        // With no entries, those fields keep their earlier values.
        if (skillInfo.skillAuth != null && skillInfo.skillAuth.size() > 0) {
            profileInfo.client_id = skillInfo.skillAuth.get(0).clientId;
            profileInfo.client_secert = skillInfo.skillAuth.get(0).clientSecret;
            profileInfo.url = skillInfo.skillAuth.get(0).linkRedirectUri;
        }
    }

    private void startTokenFlow(DeviceItem item) {
        // A missing device or missing skill info fails the flow at once with an empty code.
        if (item == null || skillInfo == null) {
            showFailure("");
            return;
        }

        fetchAccessToken(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_amazon_token, null);
            initViews();
            setupListeners();
            showView();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        // Cancel, the relabelled more button, ends the whole activity rather than returning to the
        // login page.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    private void showLoadingView() {
        applyTheme(rootView);
    }

    public void showView() {
        showLoadingView();
    }

    public void setupListeners() {

    }

    public void initViews() {
        loadingBar = (SimpleProgressBar) rootView.findViewById(R.id.anim_load);
        labelText = (TextView)rootView. findViewById(R.id.tv_label1);
        labelText.setText(SkinUtils.localize("Logging into Amazon"));

        // Back is hidden, so the user can cancel only through the more button.
        setBackVisible(rootView,false);
        setMoreVisible(rootView,true);
        setTitleText(rootView,SkinUtils.localize("Link alexa skill"));
        setMoreText(rootView,SkinUtils.localize("Cancel"));

        // The Cancel text colors come from panelColor and grayColor, and the button has no
        // background.
        ColorStateList tintList = SkinUtils.createColorStateList(ThemeColors.panelColor,ThemeColors.grayColor);
        setMoreTextColor(rootView,tintList);
        setMoreBackground(rootView,null);

        // The token flow starts here, inside the first onCreateView, so setAuthInfo, setDataInfo
        // and setSkillInfo must be called before the view is created. Without a device nothing
        // starts and the page keeps showing its label.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            startTokenFlow(dataInfo.deviceItem);
        }

    }

    public void setAuthInfo(AlexaAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setSkillInfo(LPIoTSkillInfo skillInfo) {
        this.skillInfo = skillInfo;
        // Setting the skill also refreshes profileInfo from the skill's first skillAuth entry.
        fillProfileInfo();
    }

}
