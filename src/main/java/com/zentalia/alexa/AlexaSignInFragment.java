/*
 * Shows the Amazon Login with Amazon authorization page in a WebView and turns its redirect into
 * either a sign-in result or a cancel. onCreateView inflates the layout once, then runs
 * setupTitle, setupClickListeners, applyStyles and loadLoginPage. loadLoginPage builds the
 * authorization URL from the AlexaProfileInfo given through setProfileInfo. The inner
 * WebViewClient inspects each navigation: a redirect carrying a code and a scope hands the code to
 * an AlexaLoggingFragment, and an access_denied redirect pops back. The loading and redirecting
 * flags are shared between loadLoginPage and the client callbacks and decide when the loading
 * overlay is hidden.
 */
package com.zentalia.alexa;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.utils.LanguageUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * setProfileInfo must be called before the view is created, because loadLoginPage returns without
 * loading anything while profileInfo is null.
 */
public class AlexaSignInFragment extends BaseAlexaFragment {

    private WebView webView = null;

    private AlexaProfileInfo profileInfo;

    private View headerView;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private TextView titleText;
    private TextView loadingText;
    private Button prevButton;
    private Button nextButton;

    private TextView refreshText;

    /**
     * redirecting is set by onPageStarted when a page starts while loading is already true, and
     * onPageFinished hides the overlay only once it is set; onCreateView resets both flags before
     * the first load.
     */
    public boolean redirecting = false;
    public boolean loading = false;
    /**
     * Picks the back target from the default locale's country. A country such as "JP", lowercased
     * to "jp", switches to a new AlexaSplashFragment carrying the same profile info. An empty
     * country or any other value just pops the back stack. The view argument is not used.
     */
    private void goToSplashOrBack(View view) {
        String countryCode = Locale.getDefault().getCountry();
        if(TextUtils.isEmpty(countryCode))
        {
            popBackStack();
        }else {
            if( countryCode.toLowerCase().contains("jp")) {
                AlexaSplashFragment splashFragment = new AlexaSplashFragment();
                splashFragment.setProfileInfo(profileInfo);
                switchFragment(splashFragment, R.id.rl_alexa_container, true, "ZENTALIA_ALEXA_VIEW");
            }else
                popBackStack();
        }
    }
    /**
     * Wraps the authorization code in an AlexaAuthInfo and adds an AlexaLoggingFragment that gets
     * both it and the profile info; with no profile info nothing happens, and the log line prints
     * *** in place of the code.
     */
    private void showLoggingWithCode(String code) {
        if (profileInfo == null) {
            return;
        }
        Logger.e("AMAZON-ALEXA","AlexaSignInFragment setCode code: ***");
        AlexaAuthInfo authInfo = new AlexaAuthInfo();
        authInfo.authCode = code;

        AlexaLoggingFragment loggingFragment = new AlexaLoggingFragment();
        loggingFragment.setProfileInfo(profileInfo);
        loggingFragment.setAuthInfo(authInfo);
        addFragment(loggingFragment, true);
    }
    /**
     * Needs both the WebView and profile info, otherwise it returns before touching the overlay.
     * Because loading is set to true before loadUrl, the very first onPageStarted already counts
     * as a redirect, so the first onPageFinished can hide the overlay.
     */
    private void loadLoginPage() {
        if (webView == null || profileInfo == null) {
            return;
        }
        loading = true;
        showLoading();
        // The loading image's background is cast to AnimationDrawable and started as a looping
        // animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new AlexaSignInWebViewClient());
        // Japanese-language devices use the APAC account host; all others use the main amazon.com
        // host.
        String amazon_uri = LanguageUtils.isJapanese() ? "https://apac.account.amazon.com" : "https://www.amazon.com";

        // URLDecoder leaves "alexa:all" unchanged but turns the plus in "profile+alexa:all" into a
        // space, giving "profile alexa:all"; FeatureFlags.useProfileScope picks which one becomes
        // the scope value.
        String decodeAll= decodeUrl("alexa:all");
        String decodeSkill = decodeUrl("profile+alexa:all");
        // scope_data is percent-encoded JSON of the form
        // {"alexa:all":{"productID":"<name>","productInstanceAttributes":{"deviceSerialNumber":"<dsn>"}}},
        // with the profile's name and dsn inserted as they are. response_type=code asks for an
        // authorization code on the redirect URI.
        String url = amazon_uri + "/ap/oa?" +
                "client_id=" + profileInfo.client_id +
                "&scope=" + (FeatureFlags.useProfileScope ? decodeSkill: decodeAll) +
                "&scope_data=%7B%22alexa%3Aall%22%3A%7B%22productID%22%3A%22" + profileInfo.name + "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22" + profileInfo.dsn + "%22%7D%7D%7D" +
                "&response_type=code" +
                "&redirect_uri=";
        // The stored redirect URL is decoded before it is appended. UTF-8 is always supported, so
        // the catch branch is not expected to run.
        try {
            url += URLDecoder.decode(profileInfo.url, "UTF-8");
            Logger.e("AMAZON-ALEXA", "AlexaSignInFragment url: " + URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(url);
    }

    /**
     * Reached when the redirect carries access_denied; leaves the screen by popping the back
     * stack.
     */
    private void onUserCancel() {
        Logger.e("AMAZON-ALEXA", "AlexaSignInFragment userCancel");
        popBackStack();
    }

    public void setupClickListeners() {
        Button prev = prevButton;
        if (prev != null) {
            prev.setOnClickListener(v -> {
                goToSplashOrBack(v);
            });
        }
    }

    public void applyStyles() {
        applyTheme(rootView);

        Button next = nextButton;
        // INVISIBLE rather than GONE hides the next button but keeps its space in the layout.
        if (next != null) next.setVisibility(View.INVISIBLE);

        // The header is colored in every case except when fragment navigation is disabled and the
        // profile scope is off.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (FeatureFlags.useProfileScope) {
                View header = headerView;
                if (header != null) header.setBackgroundColor(ThemeColors.headerBackgroundColor);
            }
        } else {
            View header = headerView;
            if (header != null) header.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }

        // The back icon goes through mutateDrawable and is then tinted with a color state list
        // built from the panel and gray colors. It is set only when a tinted drawable comes back,
        // otherwise the button keeps its current icon.
        Drawable backDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_deviceaddflow_back_default");
        Drawable tinted = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(backDrawable),
                SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor));
        Button prev = prevButton;
        if (prev != null && tinted != null) {
            prev.setCompoundDrawables(tinted, null, null, null);
        }
        LPFontUtils.getInstance().applyTextType(titleText, LPFontUtils.LP_Enum_Text_Type.Text_Title);
        LPFontUtils.getInstance().applyTextType(loadingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
    }

    /**
     * Returns early without a title view. Otherwise it sets the localized title and color, then
     * may reformat the text already set through SkinUtils.formatTitle.
     */
    public void setupTitle() {
        TextView title = titleText;
        if (title == null) return;
        title.setText(SkinUtils.localize("alexa_Amazon_Login"));
        titleText.setTextColor(ThemeColors.surfaceColorAlt);
        if (FeatureFlags.formatTitles) {
            String ss = titleText.getText().toString();
            titleText.setText(SkinUtils.formatTitle(ss));
        }
    }

    /**
     * Handles each navigation inside the login WebView and drives the overlay and refresh text.
     * codeParam and scopeParam mark the success redirect, and accessDeniedParam marks the cancel
     * redirect.
     */
    final class AlexaSignInWebViewClient extends WebViewClient {
        final String codeParam = "code";
        final String scopeParam = "scope";
        final String accessDeniedParam = "&error=access_denied";
        boolean handled = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay is hidden, and loading cleared, only after a redirect has been seen.
            if (redirecting) {
                loading = false;
                hideLoading();
            }
            try {
                Logger.e("AMAZON-ALEXA", "AlexaSignInFragment onPageFinished url : " + URLDecoder.decode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.e("AMAZON-ALEXA", "onPageStarted "+url);

            // Empty URLs are ignored, leaving the overlay and both flags unchanged.
            if(TextUtils.isEmpty(url)) return;

            showLoading();
            // A new page start hides any refresh text that onReceivedError showed earlier.
            refreshText.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            // A start while loading is false only sets loading; any start while loading is already
            // true marks a redirect.
            if (!loading) {
                loading = true;
            } else {
                redirecting = true;
            }
        }

        /**
         * On a load error the overlay is hidden and the refresh text is shown in its place, after
         * the decoded failing URL is logged.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                Logger.e("AMAZON-ALEXA","AlexaSignInFragment:onReceivedError：" + errorCode + ", description: " + description  + ", failingUrl : " + URLDecoder.decode(failingUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            hideLoading();
            refreshText.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The regex masks the code value before logging, so "...?code=abc123&scope=x" is
                // logged as "...?code=***&scope=x".
                Logger.e("AMAZON-ALEXA","AlexaSignInFragment:shouldOverrideUrlLoading：" + URLDecoder.decode(url.replaceAll("([?&]" + codeParam + "=)[^&#]*", "$1***"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            showLoading();
            // A success redirect needs both "code=" and "&scope=" in the URL. The code is then
            // read from the parsed query and passed on, and returning true keeps the WebView from
            // loading the redirect URI. If no query key is exactly "code", control falls through
            // to the default handling.
            if (url.contains(codeParam + "=") && url.contains("&" + scopeParam + "=")) {
                Uri uri = Uri.parse(url);
                for (String key : uri.getQueryParameterNames()) {
                    if (key.equals(codeParam)) {
                        String keyValue = uri.getQueryParameter(codeParam);
                        showLoggingWithCode(keyValue);
                        return true;
                    }
                }
            } else if (url.contains(accessDeniedParam)) {
                // access_denied counts as the user cancelling and is also kept out of the WebView.
                onUserCancel();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    /**
     * Decodes a percent-encoded value as UTF-8, returning the input unchanged if decoding throws.
     */
    String decodeUrl(String value) {
        try {
            value = URLDecoder.decode(value, "UTF-8");
        }catch (UnsupportedEncodingException ex)
        {
            ;
        }
        return value;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call. Later calls return the same rootView, so the WebView
        // keeps its page and the login URL is not requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);
            headerView = rootView.findViewById(R.id.id_header);
            loadingLayout = rootView.findViewById(R.id.vlayout);
            loadingImage = rootView.findViewById(R.id.iv_loading);
            titleText = rootView.findViewById(R.id.vtxt_title);
            loadingText = rootView.findViewById(R.id.txt_loading);
            prevButton = rootView.findViewById(R.id.veasy_link_prev);
            nextButton = rootView.findViewById(R.id.veasy_link_next);
            refreshText = rootView.findViewById(R.id.tv_refresh);
            webView = rootView.findViewById(R.id.id_webView);

            // The flags are reset before loadLoginPage, which relies on them starting false. Every
            // view field must be found first, because each setup call reads those fields.
            redirecting = false;
            loading = false;
            setupTitle();
            setupClickListeners();
            applyStyles();
            loadLoginPage();
        }
        return rootView;
    }
}
