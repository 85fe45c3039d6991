/*
 * Runs an authorization sign-in in a WebView and hands the resulting code to the next page.
 * onResume calls startLogin once; startLogin builds an authorization URL from profileInfo and
 * loads it. LoginWebViewClient watches each navigation. A redirect carrying code and scope passes
 * the code to onAuthCodeReceived, and an access-denied redirect pops back. Every finished page is
 * also re-fetched by checkWebPageResult, which looks for a fixed failure body and pops back after
 * a delay. The pageStartedFlag/pageFinishedFlag pair decides when the loading state is cleared.
 * isLinkFlow and isFromLinkDevice choose how the next page is shown.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;
import config.FeatureFlags;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;

public class FragAmazonAlexaLogin extends FragAmazonBase {
    public View rootView = null;
    public Resources resources = null;
    public View headerView;

    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    private WebView webView = null;
    WebSettings webSettings = null;
    AlexaAuthInfo authInfo = null;

    DataInfo dataInfo = null;
    /**
     * When true, the host activity is cast to LinkDeviceAddActivity, so it may only be set when
     * the fragment lives in that activity.
     */
    private boolean isLinkFlow = false;
    private boolean isFromLinkDevice = false;
    AlexaProfileInfo profileInfo = null;
    Button nextButton;
    Button prevButton;
    TextView titleText;
    TextView refreshText;

    /**
     * Makes onResume start the login only the first time, not on later returns to this page.
     */
    private boolean firstResume = true;
    /**
     * Together with pageStartedFlag: startLogin sets started to true; the next onPageStarted then
     * finds started true and sets finished to true. From then on every onPageFinished clears the
     * loading state, because finished is only reset in onLayoutReady.
     */
    public boolean pageFinishedFlag = false;
    public boolean pageStartedFlag = false;

    // Initialize colors from ThemeColors
    private void applyColors() {
        // The header is colored only while fragment navigation is enabled.
        if (!FeatureFlags.isFragmentNavigationDisabled && headerView != null) {
            headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }
        if (titleText != null)
            titleText.setTextColor(ThemeColors.surfaceColorAlt);
        rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);

        // Back button icon — uses panel color
        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        d = SkinUtils.mutateDrawable(d);
        // The back icon uses panelColor normally and grayColor for the other state in the list.
        Drawable dr1 = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor));
        if (prevButton != null) prevButton.setCompoundDrawables(dr1, null, null, null);
    }

    /**
     * Re-fetches the finished page's URL outside the WebView and compares the body against a fixed
     * failure JSON. Network errors, null results, non-HttpResult results and empty bodies are all
     * ignored.
     */
    private void checkWebPageResult(String url) {
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                // do nothing
            }

            @Override
            public void onSuccess(Object o) {
                if (o == null)
                    return;
                if (o instanceof HttpResult) {
                    HttpResult result = (HttpResult) o;
                    String text = result.text;
                    if (TextUtils.isEmpty(text))
                        return;
                    String res = "{\"state\":\"fail\", \"code\":\"\"}";
                    // Spaces are stripped from both sides, so a body of {"state": "fail", "code":
                    // ""} matches; other whitespace such as newlines is kept and would prevent a
                    // match.
                    res = res.replace(" ", "");
                    text = text.replace(" ", "");
                    if (TextUtils.equals(res, text)) {
                        LogManager.e("AMAZON-ALEXA", "FragAmazonAlexaLogin getWebText:" + res);
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Sorry, but we're have trouble signing you in. Please try again."));
                        // The pop back is delayed 3000 ms on a separate thread, leaving the toast
                        // visible before returnToDevices runs; an interrupt skips the pop.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    returnToDevices();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                }
            }
        });
    }

    private void onBackClicked(View v) {
        FragmentUtils.popBackStack(getHostActivity());
    }

    private void onRetryClicked(View view) {
        startLogin();
    }

    /**
     * Does nothing without a device. Without profileInfo it skips the web step and goes straight
     * to the next page with null token and profile. Otherwise it builds and loads the
     * authorization URL.
     */
    private synchronized void startLogin() {
        if (null == dataInfo || null == dataInfo.deviceItem) {
            return;
        }
        pageStartedFlag = true;
        setLoadingState(true);

        if (profileInfo == null) {
            hideLoading();
            FragAmazonAlexaLoginFailed fragment = new FragAmazonAlexaLoginFailed();
            fragment.setDataInfo(dataInfo);
            fragment.setTokenInfo(null);
            fragment.setProfileInfo(null);
            fragment.setFromSetup(isLinkFlow());
            // The last two branches are identical: both replace the page in dataInfo.frameId.
            if (isLinkFlow()) {
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, true);
            } else if (isFromLinkDevice()) {
                FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, fragment, false);
            } else {
                FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, fragment, false);
            }
            return;
        }

        String urlPrefix = "https://www.amazon.com";
        // Japanese language settings switch the sign-in to the APAC account host.
        if (LanguageUtils.isJapanese()) {
            urlPrefix = "https://apac.account.amazon.com";
        }
        // URLDecoder turns '+' into a space, so the profile scope becomes "profile alexa:all";
        // "alexa:all" alone is unchanged.
        String scope = decodeUrl("alexa:all");
        if (FeatureFlags.includeProfileScope)
            scope = decodeUrl("profile+alexa:all");
        // scope_data is pre-encoded JSON,
        // {"alexa:all":{"productID":"<name>","productInstanceAttributes":{"deviceSerialNumber":"<dsn>"}}},
        // with name and dsn inserted as they are.
        String url = urlPrefix + "/ap/oa?client_id=" + profileInfo.client_id + "&scope=" + scope + "&scope_data=%7B%22alexa%3Aall%22%3A%7B%22productID%22%3A%22"
                + profileInfo.name + "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22" + profileInfo.dsn + "%22%7D%7D%7D&response_type=code&redirect_uri=";
        try {
            // The redirect URI from the profile is decoded once and appended last. UTF-8 is always
            // supported, so the catch is not reached in practice.
            url = url + URLDecoder.decode(profileInfo.url, "UTF-8");
            LogManager.e("AMAZON-ALEXA", "FragAmazonAlexaLogin url:  " + URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // webView comes from onLayoutReady, which onCreateView runs before the first onResume
        // calls this method.
        webView.loadUrl(url);


    }

    /**
     * The code itself is masked in the log. The next page receives the code wrapped in
     * AlexaAuthInfo together with the profile, and is shown by the same flag-based routing as
     * startLogin.
     */
    private void onAuthCodeReceived(String code) {
        LogManager.e("AMAZON-ALEXA", "FragAmazonAlexaLogin setCode code: " + (TextUtils.isEmpty(code) ? "" : "***"));
        if (getHostActivity() == null)
            return;
        authInfo = new AlexaAuthInfo();
        authInfo.code = code;
        FragAmazonAlexaLoginFailed fragment = new FragAmazonAlexaLoginFailed();
        fragment.setDataInfo(dataInfo);
        fragment.setTokenInfo(authInfo);
        fragment.setProfileInfo(profileInfo);
        fragment.setFromSetup(isLinkFlow());
        if (isLinkFlow()) {
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, true);
        } else if (isFromLinkDevice()) {
            FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, fragment, false);
        } else {
            FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, fragment, false);
        }
    }

    /**
     * loadingLayout is set GONE after either branch, so only showLoading and hideLoading differ
     * between the two cases.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Pops one back-stack entry; used for access denied and for the detected failure body.
     */
    private void returnToDevices() {
        hideLoading();
        FragmentUtils.popBackStack(getHostActivity());
    }

    @Override
    public void showContent() {
        ViewUtils.applySkin(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        headerView = rootView.findViewById(R.id.id_header);
        loadingLayout = rootView.findViewById(R.id.vlayout);
        loadingImage = rootView.findViewById(R.id.iv_loading);
        loadingText = rootView.findViewById(R.id.txt_loading);
        prevButton = rootView.findViewById(R.id.veasy_link_prev);
        refreshText = rootView.findViewById(R.id.tv_refresh);

        // The loading image's background must be an AnimationDrawable or this cast throws; the
        // animation is set to loop.
        AnimationDrawable frameAnim = (AnimationDrawable) loadingImage.getBackground();
        frameAnim.setOneShot(false);
        frameAnim.start();


        webView = (WebView) rootView.findViewById(R.id.id_webView);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // All sign-in navigation is routed through LoginWebViewClient, which catches the redirect.
        webView.setWebViewClient(new LoginWebViewClient());
        // Both flags restart on each layout pass, before startLogin arms them again.
        pageFinishedFlag = false;
        pageStartedFlag = false;

        // The back button's text is cleared, so only the icon set in applyColors shows.
        SkinTextHelper.setButtonTextWithSlot(prevButton, "", 0);

        nextButton = rootView.findViewById(R.id.veasy_link_next);
        // INVISIBLE rather than GONE keeps the button's space in the header.
        if (null != nextButton) nextButton.setVisibility(View.INVISIBLE);
        loadingText.setText(SkinUtils.localize("content_Please_wait"));
        titleText = rootView.findViewById(R.id.vtxt_title);
        if (titleText != null) {
            SkinTextHelper.setTextWithSlot(titleText, SkinUtils.localize("alexa_Amazon_Login"), 0);
            if (FeatureFlags.titleUppercase)
                titleText.setText(SkinUtils.formatTitle(titleText.getText().toString()));
        }
        initPageView(rootView);
        // Replaces the XML layout params completely: back is left-aligned with a width_5 margin,
        // and the title sits to its right with a width_10 margin, both centered vertically.
        if (FeatureFlags.adjustLayoutMargins) {
            if (prevButton != null) {
                RelativeLayout.LayoutParams prevParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                prevParams.addRule(RelativeLayout.CENTER_VERTICAL);
                prevParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                prevParams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                prevButton.setLayoutParams(prevParams);
            }
            if (titleText != null) {
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                titleParams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.veasy_link_prev);
                titleText.setLayoutParams(titleParams);
            }
        }
    }

    public boolean isLinkFlow() {
        return isLinkFlow;
    }

    public boolean isFromLinkDevice() {
        return isFromLinkDevice;
    }

    @Override
    public void onViewsReady() {
        // prevButton and refreshText are not null-checked, so the layout must contain both. Back
        // pops the page and refresh reruns startLogin.
        prevButton.setOnClickListener(
                v -> onBackClicked(v)

        );
        refreshText.setOnClickListener(
                view -> onRetryClicked(view)

        );
    }

    final class LoginWebViewClient extends WebViewClient {
        String accessDeniedMarker = "&error=access_denied";
        String codeParam = "code";
        String scopeParam = "scope";
        boolean codeReceived = false;

        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            LogManager.e("AMAZON-ALEXA", "onPageFinished");
            // Once pageFinishedFlag is set, every finished page clears the loading state.
            if (pageFinishedFlag) {
                pageStartedFlag = false;
                setLoadingState(false);
            }

            try {
                LogManager.e("AMAZON-ALEXA", "onPageFinished " + URLDecoder.decode(str, "UTF-8"));
                // Every finished URL, not only the final one, is fetched a second time for the
                // failure check.
                checkWebPageResult(str);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

        }

        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            LogManager.e("AMAZON-ALEXA", "onPageStarted " + str);
            // Empty URLs are ignored before any state changes.
            if (TextUtils.isEmpty(str))
                return;
            setLoadingState(true);
            // A new load hides the retry text that onReceivedError may have shown.
            refreshText.setVisibility(View.GONE);
            super.onPageStarted(webView, str, bitmap);
            if (!pageStartedFlag) {
                pageStartedFlag = true;
            } else {
                pageFinishedFlag = true;
            }
        }

        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            try {
                LogManager.e("AMAZON-ALEXA", "onReceivedError：" + errorCode + ", description: " + description
                        + ", failingUrl : " + URLDecoder.decode(failingUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            setLoadingState(false);

            // The retry text becomes visible; tapping it calls startLogin again.
            refreshText.setVisibility(View.VISIBLE);
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                // Only the part before '?' is logged, which keeps the code query value out of the
                // log.
                LogManager.e("AMAZON-ALEXA", "shouldOverrideUrlLoading url:  " + URLDecoder.decode(url.split("\\?")[0], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The loading state is set for every navigation, including ones intercepted below.
            setLoadingState(true);
            // Both "code=" and "&scope=" must occur; a parameter must then be named exactly
            // "code". For …?code=ABC&scope=alexa:all the names are {code, scope}, so "ABC" is
            // passed on and returning true stops the redirect from loading. A URL matching only
            // via something like "error_code=" finds no such name and falls through to super.
            if ((url.contains(codeParam + "=")) && (url.contains("&" + scopeParam + "="))) {
                Uri localUri = Uri.parse(url);
                Iterator<String> localIterator = localUri.getQueryParameterNames().iterator();
                while (localIterator.hasNext()) {
                    if (localIterator.next().equals(codeParam)) {
                        String code = localUri.getQueryParameter(codeParam);
                        onAuthCodeReceived(code);
                        return true;
                    }
                }

            } else if (url.contains(accessDeniedMarker)) {
                // Access denied pops back; returning true stops the WebView from loading that
                // page.
                returnToDevices();
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    public void onResume() {
        super.onResume();
        if (firstResume) {
            startLogin();
            firstResume = false;
        }
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setLinkFlow(boolean linkFlow) {
        this.isLinkFlow = linkFlow;
    }

    public void setFromLinkDevice(boolean isFromLinkDevice) {
        this.isFromLinkDevice = isFromLinkDevice;
    }

    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Returns the input unchanged if decoding fails.
     */
    String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }
}
