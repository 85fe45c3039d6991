/*
 * Runs the Amazon OAuth authorization page in a WebView and hands the returned authorization code
 * to FragIOTAmazonToken. On the first resume, startAuthRequest shows a loading overlay and posts a
 * message. The handler then builds the authorization URL from skillInfo and loads it.
 * LoginWebClient drives the overlay through the loading and loginPageLoaded flags and shows a
 * refresh button on load errors. It also intercepts the redirect: a code opens the token page, and
 * an access_denied error pops this page. setSkillInfo and setDataInfo must be called before the
 * fragment is shown, because the title and the request read them.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

public class FragIOTAmazonLogin extends FragIOTAccountLoginBase {

    private View rootView = null;

    private View headerView;

    private WebView webView = null;

    WebSettings webSettings = null;

    private RelativeLayout loadingLayout = null;

    private ImageView loadingImage = null;

    private TextView loadingText = null;

    TextView refreshButton;

    LPIoTSkillInfo skillInfo = null;

    DataInfo dataInfo = null;

    /**
     * The handler is bound to the looper of the thread that creates the fragment, so loadUrl runs
     * in a later pass of that looper, after startAuthRequest has returned. Only message 1 is acted
     * on.
     */
    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                if (skillInfo == null) {
                    LogManager.instance.e("AMAZON-ALEXA", "FragIOTAmazonLogin skillInfo is null");
                    return;
                }

                List<SkillAuth> authList = skillInfo.skillAuth;
                if (authList == null || authList.size() == 0) {
                    LogManager.instance.e("AMAZON-ALEXA", "FragIOTAmazonLogin skillAuth is empty");
                    return;
                }

                // Only the first SkillAuth entry is used: its client id and redirect URI fill the
                // two placeholders of the localized format string, in that order.
                String requestURI = String.format(SkinUtils.localize("http_iot_amazon_get_autocode_url"),
                        skillInfo.skillAuth.get(0).clientId,
                        skillInfo.skillAuth.get(0).linkRedirectUri);

                try {
                    // Decoding turns percent escapes back into characters and '+' into spaces. If
                    // it throws, the undecoded URL is loaded.
                    requestURI = URLDecoder.decode(requestURI, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                LogManager.instance.e("AMAZON-ALEXA", "FragIOTAmazonLogin requestURI = " + requestURI);
                webView.loadUrl(requestURI);
            }
        }
    };

    /**
     * Limits the automatic auth request to the first onResume, so later resumes keep whatever page
     * the WebView already shows.
     */
    private boolean firstResume = true;

    /**
     * Together with loading, this decides when the overlay hides. Trace: startAuthRequest sets
     * loading, the auth page's onPageStarted finds loading set and sets loginPageLoaded, and that
     * page's onPageFinished then hides the overlay.
     */
    public boolean loginPageLoaded = false;

    public boolean loading = false;

    private void startAuthRequest() {
        // Without a device in dataInfo no URL is loaded and loading stays unchanged.
        if (dataInfo == null || dataInfo.deviceItem == null)
            return;

        loading = true;
        showLoading(true);

        Message msg = new Message();
        msg.what = 1;
        requestHandler.sendMessage(msg);
    }

    final class LoginWebClient extends WebViewClient {
        /**
         * The standard OAuth error the redirect carries when access is refused; matching it pops
         * this page.
         */
        String errorParam = "&error=" + "access_denied";
        String codeParam = "code";
        String scopeParam = "scope";

        boolean ignored = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonLogin onPageFinished");
            if (loginPageLoaded) {
                showLoading(false);
            }

            LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonLogin onPageFinished   " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogManager.instance.e("AMAZON-ALEXA", "FragIOTAmazonLogin onPageStarted");
            // Each new page hides any refresh button that an earlier load error showed.
            refreshButton.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            // A page start with loading still false shows the overlay itself. One that finds
            // loading already set marks the login page as reached, which lets onPageFinished hide
            // the overlay.
            if (!loading) {
                loading = true;
                showLoading(true);
            } else {
                loginPageLoaded = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonLogin onReceivedError：" + errorCode + ", description: " + description + ", failingUrl : " + failingUrl);
            // A failed load hides the overlay and offers the refresh button, whose click runs
            // startAuthRequest again.
            showLoading(false);
            refreshButton.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonLogin shouldOverrideUrlLoading");
            // the OAuth redirect carries the authorization code as a query parameter
            if (url.contains(codeParam + "=") && url.contains("&" + scopeParam + "=")) {
                // Both checks are substring tests, so the loop confirms that a query parameter
                // named exactly code exists. Returning true keeps the WebView from loading the
                // redirect. Example: a redirect whose query is ?code=abc&scope=x opens the token
                // page with code abc. If no such key exists, the URL loads normally.
                Uri uri = Uri.parse(url);
                Set<String> paramsName = uri.getQueryParameterNames();
                for (String key : paramsName) {
                    if (key.equals(codeParam)) {
                        String value = uri.getQueryParameter(codeParam);
                        openTokenFragment(value);
                        return true;
                    }
                }
            } else if (url.contains(errorParam)) {
                // A denial returns to the previous page instead of loading the error redirect.
                popBackStack();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private void openTokenFragment(String code) {
        LogManager.instance.e("IOT_SERVICE", "FragIOTAmazonLogin getCode received");
        AlexaAuthInfo info = new AlexaAuthInfo();
        info.authCode = code;
        // The token page gets the code, skillInfo and dataInfo before it is shown, because it
        // starts its requests as soon as its views are created.
        FragIOTAmazonToken frag = new FragIOTAmazonToken();
        frag.setAuthInfo(info);
        frag.setSkillInfo(skillInfo);
        frag.setDataInfo(dataInfo);
        ((AccountLoginActivity)getActivity()).replaceFragment(frag, true);
    }

    private void showLoading(boolean show) {
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void popBackStack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs once per fragment instance; later calls return the same view with its WebView
        // state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_amazon_login, null);

            initViews();
            setupRefreshListener();
            showLoginPage();
            bindClicks(rootView);
        }
        return rootView;
    }

    public void setupRefreshListener() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAuthRequest();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            startAuthRequest();
            firstResume = false;
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        popBackStack();
    }

    private void onViewsReady() {

    }

    public void showLoginPage() {
        applyTheme(rootView);
        onViewsReady();
    }

    @SuppressLint("JavascriptInterface")
    public void initViews() {
        headerView = rootView. findViewById(R.id.id_header);
        webView = (WebView) rootView.findViewById(R.id.id_webView);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        refreshButton = (TextView)rootView. findViewById(R.id.tv_refresh);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
        // The loading image's background must be an AnimationDrawable; it is set to loop and
        // started here, once.
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getBackground();
        drawable.setOneShot(false);
        drawable.start();

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new LoginWebClient());
        // Both flags start false for a fresh view, so it is the first page start after
        // startAuthRequest that sets loginPageLoaded.
        loginPageLoaded = false;
        loading = false;


        loadingText.setText(SkinUtils.localize("content_Please_wait"));
        setBackVisible(rootView,true);
        setMoreVisible(rootView,false);
        String title = "";
        // The title is the localized skill name, or empty when no skill or name was set before the
        // view was created.
        if (skillInfo != null && !TextUtils.isEmpty(skillInfo.skillName)) {
            title = SkinUtils.localize(skillInfo.skillName);
        }
        setTitleText(rootView,title);
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setSkillInfo(LPIoTSkillInfo skillInfo) {
        this.skillInfo = skillInfo;
    }


}
