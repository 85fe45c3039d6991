/*
 * Shows a help page with a themed header: either an asset shown in a PDF view, or a URL loaded in
 * a WebView with JavaScript enabled. Callers set the URL, title and flags through the setters
 * before the view is created, since onLayoutReady reads them. onCreateView runs onLayoutReady,
 * which finds the views, sets the title, adds an optional Feedback button and loads the content.
 * Then onViewsReady wires the back button and showContent applies the theme and status bar. Going
 * back goes through onPageShown, which either pops the fragment back stack or finishes a
 * ContainerActivity host.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.display.StatusBarUtil;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

/**
 *
 * FAQ (常见问题) 套壳页面
 *
 */
public class FAQFragment extends FragTabBackBase
{
    /**
     * Inflated once, with the layout chosen by the navigation flag at that time; later
     * onCreateView calls reuse it and run the whole setup again, including loading the content.
     */
    private View rootView;

    private String title = "";

    /**
     * Used as a web URL or as an asset name for the PDF view. It must not be null, because
     * loadContent lowercases it.
     */
    private String url = "";
    public void setUrl(String url) {
        this.url = url;
    }

    // FAQ标签
    private TextView titleView;

    // 返回
    ImageView backButton;

    /**
     * Subfolder name appended to the activity's cache directory in configureWebView.
     */
    private final String cacheDir = "/webcache";
    private Resources resources = null;
    /**
     * When true, going back always pops the back stack, even inside a ContainerActivity.
     */
    private boolean isStandalone = false;
    /**
     * Shows the Feedback action in the header, and is also passed to SendDebugLogFragment as its
     * pop-on-back setting.
     */
    private boolean showFeedback = false;
    public void setTitleText(String title) {
        this.title = title;
    }

    public void setStandalone(boolean standalone) {
        isStandalone = standalone;
    }

    public void setShowFeedback(boolean value) {
        showFeedback = value;
    }

    /** The url names a file bundled with the app (an asset, shown in the PDF view). */
    private boolean localFile = false;

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    private void applyTheme() {
        // With fragment navigation disabled, the root gets either a solid content colour or an
        // image, depending on useColorBackground, and the title takes the alternate surface
        // colour.
        if(config.FeatureFlags.isFragmentNavigationDisabled){
            Drawable bg = null;
            if(config.FeatureFlags.useColorBackground) {
                bg = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                bg = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if(bg != null) {
                rootView.setBackground(bg);
            }
            if(titleView != null) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            }
        }

        // The back icon is mutated before tinting, so the tint applies to this copy only. It is
        // replaced only when both the drawable and the colour list exist.
        Drawable backDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDrawable = com.zalsabex.SkinUtils.mutateDrawable(backDrawable);

        ColorStateList backTextColor = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if(backTextColor != null && backDrawable != null) {
            Drawable finalDrawable = com.zalsabex.SkinUtils.tintDrawable(backDrawable, backTextColor);
            backButton.setImageDrawable(finalDrawable);
        }

        // The header is looked up on every call, and its colour is chosen by the same navigation
        // flag.
        View headerView = rootView.findViewById(R.id.vheader);
        if(headerView != null) {
            if(config.FeatureFlags.isFragmentNavigationDisabled)  {
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            } else {
                headerView.setBackgroundColor(ThemeColors.buttonColor);
            }
        }

    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // A non-standalone page finishes its ContainerActivity host outright; hosted anywhere
        // else, it pops the back stack just as a standalone page does.
        if(isStandalone){
            FragmentUtils.popBackStack(getActivity());
        } else {
            // If we're in the container activity then close it.
            if (getActivity() instanceof ContainerActivity) {
                getActivity().finish();
            } else {
                FragmentUtils.popBackStack(getActivity());
            }
        }

    }

    @Override
    public void showContent() {
        // Theme first, then status bar padding on the root and the status bar colour.
        applyTheme();
        StatusBarUtil.applyStatusBarPadding(rootView, true);
        StatusBarUtil.setStatusBarColor(getActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (ImageView)rootView.findViewById(R.id.vback);
        webView = (WebView) rootView.findViewById(R.id.webview);
        pdfView = (PDFView) rootView.findViewById(R.id.pdf_webview);

        // The title must be set with setTitleText before the view is created; later calls do not
        // update this text.
        titleView.setText(title);

        // The Feedback action is wired only when showFeedback was set before the view was created.
        if (showFeedback) {
            TextView rightTextView = (TextView)rootView.findViewById(R.id.vmore);
            if (rightTextView != null) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(SkinUtils.localize("setting_Feedback"));
                rightTextView.setTextColor(ThemeColors.inputColor);
                TouchUtils.setPressAlpha(rightTextView);
                rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the H5 debug log flag on, the web-based log page opens only when
                        // Wi-Fi is connected, and a toast is shown otherwise. Without the flag,
                        // the native send-log page opens.
                        if (FeatureFlags.useH5DebugLog) {
                            if (WifiUtils.isWifiConnected()) {
                                FragSendDebugLogH5 fragSendDebugLogH5 = new FragSendDebugLogH5();
                                FragmentUtils.addFragment(
                                        getActivity(),
                                        R.id.activity_container,
                                        fragSendDebugLogH5,
                                        true);
                            } else {
                                WAApplication.applicationInstance.showToast(getActivity(),true,SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));
                            }

                        } else {
                            SendDebugLogFragment fragment = new SendDebugLogFragment();
                            fragment.setPopOnBack(showFeedback);
                            FragmentUtils.addFragment(
                                    getActivity(),
                                    R.id.activity_container,
                                    fragment,
                                    true);
                        }

                    }
                });
            }
        }

        // 开启js支持
        webView.getSettings().setJavaScriptEnabled(true);
        loadContent();
    }

    public void loadContent () {
        // Lowercasing makes the extension check case-insensitive: "Guide.PDF" becomes "guide.pdf"
        // and takes the PDF branch, as does any URL when localFile is set.
        String toLower = url.toLowerCase();
        if (localFile || toLower.endsWith(".pdf")) {
            if (pdfView != null) {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                pdfView.setVisibility(View.VISIBLE);
                // The URL is read as an asset name, and the document opens at its first page. If
                // the layout has no PDF view, this branch shows nothing.
                pdfView.fromAsset(url).defaultPage(0).load();
            }
        } else {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }
        // Configuring the WebView, setting its clients and calling loadUrl happen for both
        // branches.
        configureWebView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String newUrl = url;
                if (rewriteFileUrls && hasRemoteHost) {
                    if (!TextUtils.isEmpty(url) && !url.contains("file:///android_asset") && url.contains("file:///")) {
                        newUrl = url.replace("file:///", "https://www.company.example/");
                    }
                }
                // Every link is loaded in this same WebView, and returning true marks the
                // navigation as handled here.
                view.loadUrl(newUrl);
                return true;
            }

        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms the alert's result before the default handling runs, so the page's
                // script carries on past the alert.
                result.confirm();
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });
        webView.loadUrl(url);

    }

    private WebView webView;
    PDFView pdfView;
    boolean rewriteFileUrls = false;
    boolean hasRemoteHost = false;





    /**
     * Turns on JavaScript, DOM storage and database storage. Cache mode LOAD_CACHE_ELSE_NETWORK
     * uses any cached copy of a resource, even an expired one, and goes to the network only when
     * none exists.
     */
    public void configureWebView() {
        // 开启js支持
        webView.getSettings().setJavaScriptEnabled(true);
        // 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        String databasePath = getActivity().getCacheDir().getPath() + cacheDir;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            // Fully transparent, so the root background set in applyTheme shows
            // through.
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        if (rootView == null)
        {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                rootView = inflater.inflate(R.layout.frag_faq_muzo2, null);
            }
            else  {
                rootView = inflater.inflate(R.layout.frag_faq, null);
            }

        }


        // onLayoutReady has to run first, because it assigns backButton and the other views that
        // onViewsReady and showContent use.
        onLayoutReady();
        onViewsReady();
        showContent();


        return rootView;
    }

    @Override
    public void onViewsReady()
    {
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The header back button leaves through the same path as onPageShown, so it pops
                // or finishes according to isStandalone and the host activity.
                onPageShown();
            }
        });
    }




}
