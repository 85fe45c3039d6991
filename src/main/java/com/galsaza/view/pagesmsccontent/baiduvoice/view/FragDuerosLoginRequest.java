/*
 * Runs the two network steps that finish the Dueros login while a progress screen is shown. After
 * the activity is created, requestTokenByCode exchanges the stored authorization code for tokens
 * through DuerosAccount.requestAccessToken. TokenByCodeCallback copies the tokens into loginInfo
 * and calls requestAccessToken, which sends them to the device with DuerosAccount.sendAccessToken.
 * AccessTokenCallback then moves on to FragDuerosLoginSuccess. Each step retries on error with its
 * own counter and finally opens FragDuerosLoginFailed, and all navigation is posted to the
 * fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import config.ThemeColors;

public class FragDuerosLoginRequest extends FragDuerosBase {

    SimpleProgressBar progressBar;

    TextView labelView;
    TextView titleView;
    Button backButton;

    /**
     * Bound to the looper of the thread that constructs the fragment, and both navigation methods
     * post to it.
     */
    Handler handler = new Handler();

    /**
     * The callbacks are fields, so their retry counters persist across retries of the same step.
     */
    FragDuerosLoginRequest.TokenByCodeCallback tokenByCodeCallback  = new FragDuerosLoginRequest.TokenByCodeCallback();
    AccessTokenCallback accessTokenCallback  = new AccessTokenCallback();

    @Override
    public void showContent() {
        applyColors();
    }

    private void applyColors(){
        labelView.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public void onLayoutReady() {
        progressBar = (SimpleProgressBar) contentView.findViewById(R.id.anim_load);
        labelView = (TextView) contentView.findViewById(R.id.tv_label0);
        backButton = (Button) contentView.findViewById(R.id.vback);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        labelView.setText(SkinUtils.localize("dueros_Landing")+"...");
        backButton.setVisibility(View.GONE);

        // dataInfo must be set before the view is created, because it is dereferenced here.
        DeviceItem deviceItem = dataInfo.deviceItem;
        if(deviceItem!=null){
            String name = deviceItem.Name;
            if(StringUtils2.isEmpty(name)){
                name = dataInfo.deviceItem.ssidName;
            }
            if(titleView!=null){
                SkinTextHelper.setTextWithSlot(titleView, name, 0);
            }
        }
        initPageView(contentView);
    }


    @Override
    public void onViewsReady() {
    }

    private void requestTokenByCode(){
        // Without a host activity the request is dropped, with no move to the failure page.
        if(getHostActivity()==null)
            return;

        // Any missing input goes straight to the failure page instead of calling the service.
        if(dataInfo==null || dataInfo.deviceItem==null || loginInfo==null || alexaConfig==null){
            navigateToFailed();
            return;
        }

        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends the code stored by FragDuerosLogin, along with the config, to get the
                // token pair.
                DuerosAccount.requestAccessToken(alexaConfig, loginInfo.code, tokenByCodeCallback);
            }
        });
    }
    private void navigateToFailed(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragDuerosLoginFailed f = new FragDuerosLoginFailed();
                f.setDataInfo(dataInfo);
                f.setLoginInfo(loginInfo);
                f.setAlexaConfig(alexaConfig);
                FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, f, false);
            }
        });

    }
    private void navigateToSuccess(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragDuerosBase f = new FragDuerosLoginSuccess();
                f.setDataInfo(dataInfo);
                f.setLoginInfo(loginInfo);
                f.setAlexaConfig(alexaConfig);
                FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, f, false);
            }
        });

    }
    private void requestAccessToken(){
        if(getHostActivity()==null)
            return;

        // Applies the same input check as requestTokenByCode, because a retry from
        // AccessTokenCallback re-enters here.
        if(dataInfo==null || dataInfo.deviceItem==null || loginInfo==null || alexaConfig==null){
            navigateToFailed();
            return;
        }

        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the tokens that TokenByCodeCallback stored in loginInfo to the device
                // item.
                DuerosAccount.sendAccessToken(dataInfo.deviceItem, loginInfo.access_token, loginInfo.refresh_token, accessTokenCallback);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the chain once the host activity exists, since both request steps return early
        // without it.
        requestTokenByCode();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frag_dueros_login_request, container ,false);
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView;
    }

    class AccessTokenCallback extends EmptyCallback {
        private int retryCount = 0;

        @Override
        public void onError(Exception arg0) {
            Logger.error("MUZO-UI", "Dueros setAccessToken failure   "+ arg0.getLocalizedMessage());

            // Counts 0, 1 and 2 each allow one more try, so the step runs at most four times. On
            // the fourth error retryCount is 3 and the failure page opens.
            if(retryCount<3){
                retryCount++;
                requestAccessToken();
            }else{
                navigateToFailed();
            }
        }
        @Override
        public void onSuccess(Object arg0) {
            Logger.error("MUZO-UI", "Dueros setTokenCallback success");
            // Reset so that a later run of this step starts with the full retry budget.
            retryCount = 0;
            System.gc();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // fromAddr 0, 1 and 2 all lead to the success page, and any other value stays
                    // on this page.
                    if(dataInfo.fromAddr==1){
                        navigateToSuccess();
                    }else if(dataInfo.fromAddr==0){
                        navigateToSuccess();
                    }else if(dataInfo.fromAddr==2){
                        navigateToSuccess();
                    }
                }
            });
        }
    }

    class TokenByCodeCallback implements DuerosAccount.DuerosLoginCallback {
        private int retryCount = 0;
        @Override
        public void onError(int code, Exception e) {
            Logger.error("MUZO-UI", "Dueros getTokenByCode onFailed "+code+" "+ e.getLocalizedMessage());
            // Uses the same limit as AccessTokenCallback: the exchange runs at most four times
            // before giving up.
            if(retryCount<3){
                retryCount++;
                requestTokenByCode();
            }else{
                // Only the final failure shows a toast, with the error code from the service.
                WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = "+code);
                navigateToFailed();
            }
        }

        @Override
        public void onSuccess(DuerosLoginInfo dli) {
            Logger.error("MUZO-UI", "Dueros getTokenByCode onSuccess");
            // Only a result whose requestType is access_token moves on. Any other type ends the
            // chain with no navigation.
            if(dli.requestType.equals("access_token")){
                retryCount = 0;
                loginInfo.access_token = dli.access_token;
                loginInfo.refresh_token = dli.refresh_token;
                requestAccessToken();
            }
        }
    }



}
