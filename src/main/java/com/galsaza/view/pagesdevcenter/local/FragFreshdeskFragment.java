/*
 * Displays a web page under a themed header, with optional submit, next and more controls. Callers
 * set the URL, title and flags through the setters before the view is created, because they are
 * read only once. onLayoutReady binds views, applies the flags and starts loading; onViewsReady
 * then wires clicks and showContent applies the skin. Link taps inside the page never navigate the
 * WebView directly: YouTube links go to an external viewer. Other links are tagged with
 * from_type=app and either loaded in place or opened in a fresh instance of this fragment. The
 * submit row opens SendDebugLogFragment in ticket mode and the next button opens FragMyTicket.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class FragFreshdeskFragment extends FragTabBackBase {

    private View rootView8 = null;

    private TextView titleView = null;
    ImageView backButton = null;
    private RelativeLayout submitRow = null;
    private ImageView nextButton = null;
    private TextView moreButton = null;
    private TextView submitText = null;

    private String title = "";
    private String url = "";
    private WebView webView = null;
    private final String cacheDir = "/webcache";

    /**
     * Defaults: more button hidden, next button shown, submit row hidden; change them with the
     * setters before the view is created.
     */
    boolean showMore = false;
    boolean showNext = true;
    private boolean submitVisible = false;
    String moreText = "";

    private Resources resources2 = null;
    /**
     * When true, each intercepted link opens in a new instance of this fragment instead of
     * replacing the current page.
     */
    private boolean openInNewPage = true;

    /**
     * Set on instances opened from a link, so their back only pops themselves instead of finishing
     * the container activity.
     */
    private boolean finishOnBack = false;

    public FragFreshdeskFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept, so recreating the view reuses it and reruns binding, listener
        // and skin setup on it.
        if (rootView8 == null) {
            rootView8 = inflater.inflate(R.layout.frag_faq_freshdesk, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView8;
    }

    /**
     * Example: a top-level page hosted by ContainerActivity has finishOnBack false, so back
     * finishes the activity. A page opened from a link has finishOnBack true and only pops itself,
     * returning to the page below.
     */
    @Override
    public void onBack() {
        super.onBack();
        if (finishOnBack) {
            FragmentUtils.popBackStack(getActivity());
        } else {
            if (getActivity() instanceof ContainerActivity) {
                getActivity().finish();
            } else {
                FragmentUtils.popBackStack(getActivity());
            }
        }
    }

    @Override
    public void onLayoutReady() {
        resources2 = WAApplication.applicationInstance.getResources();
        titleView = (TextView) rootView8.findViewById(R.id.vtitle);
        backButton = (ImageView) rootView8.findViewById(R.id.vback);
        webView = (WebView) rootView8.findViewById(R.id.webview);
        submitRow = (RelativeLayout) rootView8.findViewById(R.id.submit_a_ticket_rl);

        nextButton = (ImageView) rootView8.findViewById(R.id.vnext);
        moreButton = (TextView) rootView8.findViewById(R.id.vmore);
        submitText = (TextView) rootView8.findViewById(R.id.tv_submit_a_ticket);

        titleView.setText(title);
        // The next and more buttons are only ever made VISIBLE here, so when their flags are false
        // they keep the visibility from the layout.
        if (showNext) {
            nextButton.setVisibility(View.VISIBLE);
        }
        if (showMore) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(moreText);
        }

        if (submitVisible) {
            submitRow.setVisibility(View.VISIBLE);
        } else {
            submitRow.setVisibility(View.GONE);
        }

        webView.getSettings().setJavaScriptEnabled(true);

        // Loading starts here, so url must already be set by setUrl when the view is created.
        loadWebPage();
    }

    @Override
    public void showContent() {
        applySkin();
        SkinStyleHelper.applyToView(rootView8, true);
        SkinStyleHelper.applyToActivity(getActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBack();
            }

        });

        submitRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SendDebugLogFragment frag = new SendDebugLogFragment();
                frag.setTicketMode(true);
                FragmentUtils.addFragmentConditional(getActivity(), R.id.activity_container, frag, true, true);
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                FragMyTicket frag = new FragMyTicket();
                FragmentUtils.addFragmentConditional(getActivity(), R.id.activity_container, frag, true, true);
            }

        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The more button closes the whole host activity rather than popping this
                // fragment.
                getActivity().finish();
            }

        });
    }

    /**
     * Under isFragmentNavigationDisabled the page gets a plain color or a launch-image background,
     * depending on useColorBackground, plus an alternate title color; the header color below also
     * depends on that flag.
     */
    private void applySkin() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bg;
            if (FeatureFlags.useColorBackground) {
                bg = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                bg = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }

            if (bg != null) {
                rootView8.setBackground(bg);
            }

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            }
        }

        Drawable backDraw = null;
        backDraw = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDraw = SkinUtils.mutateDrawable(backDraw);
        // The back icon is tinted with an inputColor/inputHintColor state list; if either the list
        // or the drawable is null, the icon from the layout stays.
        ColorStateList backTextColor = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (backTextColor != null && backDraw != null) {
            Drawable drawBack = SkinUtils.tintDrawable(backDraw,  backTextColor);
            backButton.setImageDrawable(drawBack);
        }

        Drawable nextDraw = SkinUtils.getDrawableWithTint("icon_my_ticket", ThemeColors.subtitleColor);
        nextButton.setImageDrawable(nextDraw);

        View header = rootView8.findViewById(R.id.vheader);
        if (header != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                header.setBackgroundColor(ThemeColors.toolbarColor);
            } else {
                header.setBackgroundColor(ThemeColors.buttonColor);
            }
        }

        // The submit row's background is replaced only when the tinted btn_background drawable is
        // found; its label is localized here rather than in onLayoutReady.
        Drawable buttonDrawable = SkinUtils.getTintedDrawable("btn_background", ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (buttonDrawable != null) {
            submitRow.setBackground(buttonDrawable);
        }
        submitText.setTextColor(ThemeColors.subtitleColor);
        submitText.setText(SkinUtils.localize("setting_Submit_a_ticket"));

        moreButton.setTextColor(ThemeColors.primaryColor);
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setOpenInNewPage(boolean openInNewPage) {
        this.openInNewPage = openInNewPage;
    }

    public void setSubmitVisible(boolean submitVisible) {
        this.submitVisible = submitVisible;
    }

    public void setMoreButton(boolean showMore, String moreText) {
        this.showMore = showMore;
        this.moreText = moreText;
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
    }

    public void setPageTitle(String title) {
        this.title = title;
    }

    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    /**
     * Both clients are installed before loadUrl, so link taps on the first page already go through
     * the interceptor.
     */
    public void loadWebPage() {

        if (this.webView != null) {
            this.webView.setVisibility(View.VISIBLE);
        }
        initWebSettings();
        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link by itself; every navigation
            // goes through one of the branches below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // YouTube links are handed to an external app
                if (url.contains("www.youtube.com") || url.contains("youtu.be/BlbOSxJ-6tI")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Needs the fragment to be attached; the link opens in whatever app handles
                    // ACTION_VIEW for it.
                    getActivity().startActivity(intent);
                } else {

                    // The marker parameter is added once, with the right separator. A link ending
                    // in /faq becomes /faq?from_type=app, one ending in ?id=3 becomes
                    // ?id=3&from_type=app, and a link already containing from_type=app is kept as
                    // is.
                    if (!url.contains(("from_type=app"))) {
                        if (url.contains("?")) {
                            url = url + "&from_type=app";
                        } else {
                            url = url + "?from_type=app";
                        }
                    }

                    // Logged at error level under MUZO-UI for every intercepted non-YouTube link.
                    LogManager.Logger.e("MUZO-UI", "url=" + url);

                    // The new instance keeps the default openInNewPage of true, so links inside it
                    // open yet another page; each page gets the FAQ title and is pushed into
                    // activity_container.
                    if (openInNewPage) {
                        FragFreshdeskFragment frag = new FragFreshdeskFragment();
                        frag.setPageTitle(SkinUtils.localize("setting_FAQ"));
                        frag.setUrl(url);
                        frag.setFinishOnBack(true);
                        FragmentUtils.addFragmentConditional(getActivity(), R.id.activity_container, frag, true, true);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       final String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView arg0, String arg1, String arg2,
                                      String arg3, final JsPromptResult arg4) {
                return super.onJsPrompt(arg0, arg1, arg2, arg3, arg4);
            }

        });

        webView.loadUrl(url);
    }

    /**
     * Scripts, DOM storage and the web database are enabled. LOAD_CACHE_ELSE_NETWORK serves cached
     * resources even when they have expired and goes to the network only for what is not cached.
     */
    public void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String cachePath = getActivity().getCacheDir().getPath() + cacheDir;

        // With isFragmentNavigationDisabled the WebView is transparent, so the background that
        // applySkin puts on rootView8 shows through.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
