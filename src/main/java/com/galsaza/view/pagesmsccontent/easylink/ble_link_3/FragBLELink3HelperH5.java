/*
 * Shows a help web page inside a setup flow, with a loading overlay covering the page until
 * loading finishes or fails. onCreateView inflates the root view once and reuses it afterwards.
 * initViews then sets up the WebView, its page and chrome clients and a JavaScript bridge, and
 * sets the header. setUrl and setTitle must run before the view is created, because initViews
 * reads the title and onResume reads the URL and starts the single load. Page callbacks and bridge
 * calls switch the overlay through showLoading, and the bridge's feedbackFinish leaves the page
 * through onPrevClicked.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

public class FragBLELink3HelperH5 extends FragDirectLinkBase {

    View rootView = null;
    WebView webView;
    WebSettings webSettings = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;
    Resources resources;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment. showLoading posts through it so that callers on other threads can change the
     * overlay.
     */
    Handler handler = new Handler();
    String url = "";
    String title = SkinUtils.localize("adddevice_Help").toUpperCase();
    /**
     * Stays true once a load has begun, so later resumes of the same fragment instance do not
     * reload the page, even after its view is recreated.
     */
    boolean loadStarted = false;
    /**
     * Reset by initViews and set by onResume and H5PageClient.onPageStarted; see the trace in
     * onResume.
     */
    public boolean secondPageStarted = false;
    public boolean firstPageStarted = false;

    private void loadUrl() {
        webView.loadUrl(this.url);
    }

    /**
     * The visibility change is posted rather than applied directly because WebView callbacks and
     * bridge methods call this. GONE also removes the overlay from layout.
     */
    private void showLoading(final boolean bShow) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout relativeLayout = loadingLayout;
                relativeLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void initRootView() {
        applyStepStyle(this.rootView);
    }

    public void initViews() {
        // All views are looked up from rootView, so onCreateView must have inflated it first.
        this.webView = (WebView) rootView.findViewById(R.id.webview_help);
        this.loadingLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
        this.loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        this.loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setDomStorageEnabled(true);
        this.webView.requestFocus();
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setSupportZoom(true);
        this.webSettings.setBuiltInZoomControls(true);
        this.webView.setWebViewClient(new H5PageClient());
        this.webView.setWebChromeClient(new H5ChromeClient());
        // Page scripts reach the annotated methods of H5JsBridge through the global name
        // "Android", for example Android.feedbackFinish(...).
        this.webView.addJavascriptInterface(new H5JsBridge(getHostActivity()), "Android");

        //title text
        setTitleText(rootView, title);
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, true);

        // The loading image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException. setOneShot(false) makes it loop until the overlay is hidden.
        AnimationDrawable progressAnim = (AnimationDrawable) this.loadingImage.getBackground();
        progressAnim.setOneShot(false);
        progressAnim.start();

        // Both flags are reset each time the view is built, so page-start tracking begins fresh
        // for the new WebView.
        secondPageStarted = false;
        firstPageStarted = false;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = WAApplication.applicationInstance.getResources();
        // Keeps one root view for the fragment's lifetime. When the view is recreated while the
        // root still has its earlier parent, it is detached first, because adding a view that
        // already has a parent throws IllegalStateException.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_blelink3_helperh5, (ViewGroup) null);
        } else {
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
        }
        // Views and clients are set up before bindButtons and initRootView work on the same root.
        this.initViews();
        this.initExtra();
        this.bindButtons(rootView);
        this.initRootView();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty URL nothing loads and loadStarted stays false, so a later resume after
        // setUrl still starts the load.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (loadStarted == false) {
            loadStarted = true;
            // firstPageStarted is set before the load begins, so the first onPageStarted for this
            // load takes the else branch. For example, resume followed by a page start leaves both
            // flags true, with the overlay shown by the line below.
            firstPageStarted = true;
            showLoading(true);
            loadUrl();
        }
    }

    public void initExtra() {

    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Returns when the fragment is no longer attached, since popping needs the host activity.
        if (getHostActivity() == null) {
            return;
        }

        FragmentUtils.popBackStack(getHostActivity());
    }


    final class H5PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("FragBLELink3HelperH5  onPageFinished:" + url);
            showLoading(false);
            if (secondPageStarted) {

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("FragBLELink3HelperH5  onPageStarted:" + url);
            // A page start shows the overlay here only when onResume has started no load since the
            // view was built. Every later start only marks secondPageStarted.
            if (firstPageStarted == false) {
                firstPageStarted = true;
                showLoading(true);
            } else {
                secondPageStarted = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("FragBLELink3HelperH5  shouldOverrideUrlLoading:" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("FragBLELink3HelperH5  onReceivedError:" + description);
            // Hides the overlay on a load error so the spinner does not stay over a failed page.
            showLoading(false);
        }
    }

    public class H5JsBridge {

        Context context;


        public H5JsBridge(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void showHud(boolean show) {
            Logger.d("FragBLELink3HelperH5  JavaScript showHud:" + show);
        }

        @JavascriptInterface
        public void getFeedbackType(Object params) {
            Logger.d("FragBLELink3HelperH5  JavaScript getFeedbackType");
            if (getHostActivity() == null) {
                return;
            }

            // Hides the loading overlay when the page calls getFeedbackType.
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading(false);
                }
            });
        }

        @JavascriptInterface
        public void send(String json) {
            Logger.d("FragBLELink3HelperH5  JavaScript Send data:" + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }

            if (getHostActivity() == null) {
                return;
            }

            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @JavascriptInterface
        public void feedbackFinish(Object params) {
            Logger.d("FragBLELink3HelperH5  JavaScript feedbackFinish");
            if (getHostActivity() == null) {
                return;
            }
            // Leaves the help page the same way the header's back button does, popping this
            // fragment off the back stack.
            getHostActivity().runOnUiThread(new Runnable() {
                public void run() {
                    onPrevClicked();
                }
            });
        }
    }

    class H5ChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback uploadMsgs, String acceptType) {
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }
}
