/*
 * Hosts the Alexa splash web page in a WebView and turns its JavaScript callbacks and navigation
 * into setup flow moves. setProfileInfo, setDataInfo and setFromEasyLink must run before the view
 * is created, because onLayoutReady builds the page URL from profileInfo as soon as the layout is
 * inflated. The page calls setUpAlexa or skipAlexa through the bridge registered as
 * AlexaSplashScreen. Setup goes to the LWA device query or to the login fragment, and skip goes
 * through navigateAfterSetup. exitSetup leaves the flow in a way that depends on the host
 * activity's type. redirectedToNull links URL interception to HTTP error handling.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.k.util.UiUtils;
import com.zentalia.alexa.AlexaActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FabriqDevSettingActivity;
import com.galsaza.view.pagesmsccontent.service.callback.ItemCallback;
import com.galsaza.view.pagesmsccontent.service.ServiceManager;

import config.ThemeColors;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

public class FragAlexaSplash extends FragAmazonBase {

    Button prevButton;
    Button nextButton;
    View headerView;

    DataInfo dataInfo = null;
    private boolean fromEasyLink = false;
    View rootView = null;
    private WebView webView;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    private AlexaProfileInfo profileInfo;
    /**
     * Set once a navigation to the setup host's "/null" path is seen and never cleared. From then
     * on, any HTTP error ends the setup.
     */
    private boolean redirectedToNull = false;

    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    private void applyColors() {
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.id_header);
        // The header stays hidden until the winback screen resource loads or a load error occurs;
        // either event brings it back.
        headerView.setVisibility(View.GONE);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        nextButton = (Button) rootView.findViewById(R.id.veasy_link_next);
        if (nextButton != null) {
            // Only the previous button is used on this page; the next button is kept in place but
            // invisible.
            nextButton.setVisibility(View.INVISIBLE);
        }
        loadingText.setText(SkinUtils.localize("content_Please_wait"));
        loadingText.setTextColor(ThemeColors.subtitleColor);

        // The cast requires iv_loading to have an animation-list background. Turning off one-shot
        // makes it loop until hideLoading is called.
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        anim.setOneShot(false);
        anim.start();

        webView = (WebView) rootView.findViewById(R.id.id_webView);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge as the global AlexaSplashScreen object.
        // @JavascriptInterface methods are invoked on a WebView background thread, which is why
        // the bridge posts its UI work with runOnUiThread.
        webView.addJavascriptInterface(new AlexaJsBridge(getHostActivity()), "AlexaSplashScreen");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // This is a substring test, so the winback URL also matches when it carries a
                // query string or a sub-path.
                if (!TextUtils.isEmpty(url) && url.contains("https://alexa-voice-service-setup.amazon.com/winback-screen-mobile")) {
                    // 显示页头
                    headerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogManager.info("AMAZON-ALEXA",
                        "onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogManager.info("AMAZON-ALEXA",
                        "onPageStarted");

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for failed subresources, so any failed request reveals
                // the header and its back button.
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogManager.info("AMAZON-ALEXA",
                        "onReceivedHttpError " + errorResponse);
                // Only errors that follow the "/null" redirect leave the setup; HTTP errors before
                // that are just logged.
                if (redirectedToNull) {
                    exitSetup();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogManager.info("AMAZON-ALEXA",
                        "onReceivedSslError " + error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null) {
                    try {
                        LogManager.error("AMAZON-ALEXA",
                                "shouldOverrideUrlLoading " + java.net.URLDecoder.decode(request.getUrl().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The comparison is exact, so "/null" with any query or fragment will not set
                    // the flag. Returning the default result lets the WebView load the URL
                    // normally.
                    if (TextUtils.equals(request.getUrl().toString(), "https://alexa-voice-service-setup.amazon.com/null")) {
                        redirectedToNull = true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    LogManager.error("AMAZON-ALEXA",
                            "onReceivedError " + errorCode + description + java.net.URLDecoder.decode(failingUrl, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("AMAZON-ALEXA123", "onProgressChanged: " + newProgress);
                // At 100% the spinner is hidden after 500 ms. The Timer runs on its own thread, so
                // the hide is posted to the UI thread, and the host is re-checked in case the
                // fragment detached during the wait. Any progress below 100 shows the loader
                // again, and each report of 100 starts a new Timer.
                if (newProgress == 100) {
                    (new Timer()).schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getHostActivity() != null) {
                                getHostActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                    }
                                });
                            }
                        }
                    }, 500);
                } else {
                    showLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // With no profile, the WebView is configured but nothing is loaded, and the loading
        // animation keeps running.
        if (profileInfo == null)
            return;
        // Without a client id or secret the splash page cannot be built, so the setup is left at
        // once.
        if (TextUtils.isEmpty(profileInfo.client_id) || TextUtils.isEmpty(profileInfo.client_secert)) {
            exitSetup();
            return;
        }
        String url = buildSplashUrl(profileInfo);
        webView.loadUrl(url);
        try {
            // The URL is logged in decoded form so that the percent-encoded scope JSON is readable
            // in the log.
            LogManager.error("AMAZON-ALEXA",
                    "onPageFinished " + URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each known host leaves in its own way. The device-add, Fabriq settings and Alexa activities
     * finish. The music pager sends a placeholder broadcast and returns to its main page. Any
     * other host, or a null host, is left untouched.
     */
    private void exitSetup() {
        if (getHostActivity() == null) {
            return;
        }
        if (getHostActivity() instanceof LinkDeviceAddActivity) {
            getHostActivity().finish();
        } else if (getHostActivity() instanceof MusicContentPagersActivity) {
            MenuSlideManager.getInstance().sendLoadPlaceholderBroadcast();
            ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
        }
        else if (getHostActivity() instanceof FabriqDevSettingActivity) {
            getHostActivity().finish();
        } else if (getHostActivity() instanceof AlexaActivity) {
            getHostActivity().finish();
        }
    }

    /**
     * scope_data is JSON that is already percent-encoded, with the profile name as productID and
     * the dsn as deviceSerialNumber. For name "P1" and dsn "D9", the decoded value is
     * {"alexa:all":{"productID":"P1","productInstanceAttributes":{"deviceSerialNumber":"D9"}}}.
     * The three values are appended without encoding, so they must not contain characters such as
     * quotes or '&'. The client secret is not part of the URL.
     */
    private String buildSplashUrl(final AlexaProfileInfo profileInfo) {
        StringBuilder sb = new StringBuilder();
        return sb
                .append("https://alexa-voice-service-setup.amazon.com/splash-screen")
                .append("?client_id=").append(profileInfo.client_id)
                .append("&scope_data=%7B%22alexa:all%22:%7B%22productID%22%3A%22").append(profileInfo.name)
                .append("%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22").append(profileInfo.dsn).append("%22%7D%7D%7D")
                .toString();
    }


    public boolean isFromEasyLink() {
        return fromEasyLink;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first inflation, so a view that is recreated reuses the already
        // loaded WebView instead of loading the page again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the host with its key events. Back finishes the activity only when the host is
     * LinkDeviceAddActivity, and every other key or host is ignored.
     */
    public void handleKeyDown(int keyCode, KeyEvent event) {
        LogManager.error("AMAZON-ALEXA",
                "onKeyDown " );
        if (getHostActivity() == null)
            return;
        if (keyCode == KeyEvent.KEYCODE_BACK && getHostActivity() instanceof LinkDeviceAddActivity) {
            getHostActivity().finish();
        }
    }

    public class AlexaJsBridge {
        Context context;

        AlexaJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setUpAlexa(String jsonData) {
            startAlexaSetup();
        }


        @JavascriptInterface
        public void skipAlexa(String jsonData) {
            skipSetup();
        }

        private void startAlexaSetup() {
            // Reads the outer field into a final local so the Runnable below uses the same profile
            // that was checked.
            final AlexaProfileInfo profileInfo = FragAlexaSplash.this.profileInfo;
            if (profileInfo == null) {
                return;
            }
            // Setup needs name, client_id, client_secert and url to be non-empty; otherwise a
            // localized timeout toast is shown. A call made while UiUtils.isFastClick(1500) is
            // true is dropped.
            if (!TextUtils.isEmpty(profileInfo.name) && !TextUtils.isEmpty(profileInfo.client_id) && !TextUtils.isEmpty(profileInfo.client_secert) && !TextUtils.isEmpty(profileInfo.url)) {
                if (UiUtils.isFastClick(1500)) {
                    return;
                }
                getHostActivity()
                        .runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // dataInfo must be set at this point. A device reporting
                                // lwa_support == 1 takes the LWA query path, and every other case,
                                // including a missing deviceItem, opens the login fragment.
                                if (dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus.lwa_support == 1) {
                                    startLwaSetup();
                                } else {
                                    goToLogin(profileInfo);
                                }
                            }
                        });
            } else {
                Toast.makeText(getHostActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
            }
        }

        private void skipSetup() {
            navigateAfterSetup();
        }
    }

    /**
     * Passes the profile, the device data and the easy-link flag on to the login fragment, which
     * is added into the container given by dataInfo.frameId.
     */
    private void goToLogin(final AlexaProfileInfo profileInfo) {
        FragAmazonAlexaLogin fragment = new FragAmazonAlexaLogin();
        fragment.setProfileInfo(profileInfo);
        fragment.setDataInfo(dataInfo);
        fragment.setLinkFlow(isFromEasyLink());
        FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, fragment, true);
    }

    /**
     * Queries the device through ServiceManager with a fixed string. The callback overrides
     * nothing, so this fragment does not act on the result.
     */
    private void startLwaSetup() {
        ServiceManager.getInstance(WAApplication.applicationInstance.getApplicationContext()).queryDevice(dataInfo.deviceItem,
                "Sunrise_Alarm_Clock_BETA", new ItemCallback() {

                });
    }

    /**
     * In the easy-link flow inside LinkDeviceAddActivity, an offline app finishes and an online
     * one moves on to the network-switch fragment; other hosts do nothing in that flow. Outside
     * easy-link, the music pager returns to its main page and any other host finishes.
     */
    private void navigateAfterSetup() {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFromEasyLink()) {
                    if (getHostActivity() instanceof LinkDeviceAddActivity) {
                        if (WAApplication.applicationInstance.offline) {
                            getHostActivity().finish();
                        } else {
                            FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork = new FragDirectSwitchNetwork_Android_O();
                            ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDirectSwitchNetwork, false);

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

    /**
     * Must be set before onCreateView, because onLayoutReady reads the profile to build and load
     * the splash URL.
     */
    public void setProfileInfo(final AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;

    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setFromEasyLink(boolean fromEasyLink) {
        this.fromEasyLink = fromEasyLink;
    }

    @Override
    public void onViewsReady() {
        // The previous button leaves the setup through the same host-dependent exit used for
        // missing credentials.
        if (prevButton != null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitSetup();
                }
            });
        }
    }

}
