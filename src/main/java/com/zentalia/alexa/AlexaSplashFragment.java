/*
 * Shows the Alexa setup splash page in a WebView and lets the page drive the next step through a
 * JavaScript bridge named AlexaSplashScreen. onCreateView inflates the layout once and calls
 * loadSplashPage, which builds the splash URL from the AlexaProfileInfo given through
 * setProfileInfo. When the page calls setUpAlexa, the profile is checked, and then either a device
 * query is sent or an AlexaSignInFragment is opened. skipAlexa moves on with navigateNext.
 * goBackOrFinish picks the exit from the host activity's type; the back button, missing
 * credentials and an HTTP error after the "/null" address all lead to it.
 */
package com.zentalia.alexa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FabriqDevSettingActivity;
import com.galsaza.view.pagesmsccontent.service.ServiceManager;
import com.galsaza.view.pagesmsccontent.service.callback.ItemCallback;

import config.ThemeColors;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * setProfileInfo must be called before the view is created, otherwise the splash page is never
 * loaded.
 */
public class AlexaSplashFragment extends BaseAlexaFragment {

    public class AlexaSplashJsInterface {
        Context context;

        /** Instantiate the interface and set the context */
        AlexaSplashJsInterface(Context ctx) {
            context = ctx;
        }

        /**
         * Called from the page's set-up action; the argument is not used.
         */
        @JavascriptInterface
        public void setUpAlexa(String argument) {
            handleSetUp();
        }

        /**
         * Acts only inside an AlexaActivity and only when profile info is present. If any of name,
         * client_id, client_secert or url is empty, a localized time-out toast is shown instead.
         */
        private void handleSetUp() {
            if (getHostActivity() == null || !(getHostActivity() instanceof AlexaActivity)) {
                return;
            }
            AlexaProfileInfo profileInfo = AlexaSplashFragment.this.profileInfo;
            if (profileInfo == null) return;
            if (TextUtils.isEmpty(profileInfo.name) || TextUtils.isEmpty(profileInfo.client_id)
                    || TextUtils.isEmpty(profileInfo.client_secert)
                    || TextUtils.isEmpty(profileInfo.url)) {
                Toast.makeText(getHostActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading();
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceItem deviceItem =  ((AlexaActivity) getHostActivity()).getDevice();
                    // A device whose status reports lwa_support equal to 1 gets a device query
                    // instead of sign-in; a null device or any other value opens
                    // AlexaSignInFragment.
                    if(deviceItem !=null && deviceItem.devStatus.lwa_support==1)
                    {
                        sendSunriseAlarm();
                    }
                    else{
                        openSignIn(profileInfo);
                    }
                }
            });

        }


        @JavascriptInterface
        public void skipAlexa(String argument) {
            handleSkip();
        }

        /**
         * Posts navigateNext to the UI thread.
         */
        private void handleSkip() {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navigateNext();
                }
            });
        }
    }

    private RelativeLayout loadingLayout = null;

    private ImageView loadingImage = null;

    private TextView loadingText = null;

    private WebView webView;
    private Button prevButton;
    private Button nextButton;
    private View headerView;
    private AlexaProfileInfo profileInfo;

    private boolean urlNullReached = false;

    /**
     * The exit depends on the host. MusicContentPagersActivity gets a placeholder broadcast and
     * its default page. FabriqDevSettingActivity and LinkDeviceAddActivity are finished.
     * AlexaActivity moves on with navigateNext. Any other host, or none, is left as it is.
     */
    private void goBackOrFinish() {
        if (getHostActivity() == null)
            return;

        if (getHostActivity() instanceof MusicContentPagersActivity) {

            MenuSlideManager.getInstance().sendLoadPlaceholderBroadcast();
            ((MusicContentPagersActivity) getHostActivity()).showDefaultPage(true);
        } else if (getHostActivity() instanceof FabriqDevSettingActivity || getHostActivity() instanceof LinkDeviceAddActivity) {
            getHostActivity().finish();
        } else if (getHostActivity() instanceof AlexaActivity) {
            navigateNext();
        }
    }

    /**
     * Uses the same scope_data JSON as the sign-in URL,
     * {"alexa:all":{"productID":"<name>","productInstanceAttributes":{"deviceSerialNumber":"<dsn>"}}},
     * except that the colons next to alexa:all stay unencoded; client_id, name and dsn are
     * inserted as they are.
     */
    private String buildSplashUrl(AlexaProfileInfo profileInfo) {
        return "https://alexa-voice-service-setup.amazon.com/splash-screen?" +
                "client_id=" + profileInfo.client_id +
                "&scope_data=%7B%22alexa:all%22:%7B%22productID%22%3A%22" + profileInfo.name + "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22" + profileInfo.dsn + "%22%7D%7D%7D";
    }

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    /**
     * The overlay, the bridge and the WebView clients are set up before profile info is read, so
     * they are in place even when no URL gets loaded.
     */
    @SuppressLint("JavascriptInterface")
    private void loadSplashPage() {
        if (webView == null) return;
        loadingText.setText(SkinUtils.localize("content_Please_wait"));
        loadingText.setTextColor(ThemeColors.subtitleColor);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AlexaSplashJsInterface(getHostActivity()), "AlexaSplashScreen");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the overlay is hidden 500 ms later on the UI thread, or not at
                // all if the fragment has lost its host by then; any lower progress shows it
                // again.
                if (newProgress == 100) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getHostActivity() != null) {
                                getHostActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setVisibility(View.GONE);
                                    }
                                });
                            }

                        }
                    }, 500l);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Replaces the plain client set a few lines above. Since onCreateView starts the header
        // hidden, this client is what shows it, on the winback page or on any load error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("https://alexa-voice-service-setup.amazon.com/winback-screen-mobile")) {
                        headerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.log("AMAZON-ALEXA", "onReceivedHttpError "+errorResponse);
                if(urlNullReached)
                {
                    goBackOrFinish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if(request!=null)
                {
                    try {
                        Logger.e("AMAZON-ALEXA", "shouldOverrideUrlLoading "+URLDecoder.decode(request.getUrl().toString(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if(TextUtils.equals("https://alexa-voice-service-setup.amazon.com/null", request.getUrl().toString()))
                        urlNullReached = true;
                }
              return super.shouldOverrideUrlLoading(view, request);
            }
        });

        AlexaProfileInfo profileInfo = this.profileInfo;
        if (profileInfo == null) return;
        // Without client_id or client_secert the splash page is skipped and goBackOrFinish runs
        // instead; a null profile leaves the WebView empty.
        if (TextUtils.isEmpty(profileInfo.client_id) || TextUtils.isEmpty(profileInfo.client_secert)) {
            goBackOrFinish();
            return;
        }
        String url = buildSplashUrl(profileInfo);
        try {
            Logger.e("AMAZON-ALEXA", "AlexaSplashFragment alexaSplashScreenUrl: " + URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(url);
    }

    /**
     * Needs an AlexaActivity host. The device query passes an ItemCallback that overrides no
     * methods, so its result is not used here.
     */
    private void sendSunriseAlarm() {
        DeviceItem deviceItem =  ((AlexaActivity) getHostActivity()).getDevice();
        ServiceManager.getInstance(WAApplication.applicationInstance.getApplicationContext())
                .queryDevice(deviceItem, "Sunrise_Alarm_Clock_BETA", new ItemCallback() {

                });
    }
    /**
     * Adds a sign-in fragment that gets the same profile info object.
     */
    private void openSignIn(AlexaProfileInfo profileInfo)
    {
        AlexaSignInFragment signInFragment = new AlexaSignInFragment();
        signInFragment.setProfileInfo(profileInfo);
        addFragment(signInFragment, true);
    }
    private void attachView() {
        applyTheme(rootView);
    }
    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are wired only once, and the header starts hidden until the WebView client
        // reveals it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
            headerView = rootView.findViewById(R.id.id_header);
            headerView.setVisibility(View.GONE);
            loadingLayout = rootView.findViewById(R.id.vlayout);
            loadingImage = rootView.findViewById(R.id.iv_loading);
            loadingText = rootView.findViewById(R.id.txt_loading);
            prevButton = rootView.findViewById(R.id.veasy_link_prev);
            nextButton = rootView.findViewById(R.id.veasy_link_next);
            webView = rootView.findViewById(R.id.id_webView);
            LPFontUtils.getInstance().applyTextType(loadingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);

            Button next = nextButton;
            if (next != null) {
                next.setVisibility(View.INVISIBLE);
            }

            Button prev = prevButton;
            if (prev != null) {
                prev.setOnClickListener(v -> {
                    onBackClick(v);
                });
            }
            loadSplashPage();

        }
        // The theme is reapplied on every call, including when the cached rootView is returned.
        attachView();
        return rootView;
    }
}
