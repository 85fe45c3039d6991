/*
 * Shows a web-based skills store in a fragment, with a back button, a looping loading animation
 * and a WebView whose client controls the loading overlay. onCreateView inflates the layout and
 * then runs onLayoutReady, onViewsReady and showContent in that order. The first onResume loads
 * the store URL, and every resume attaches the back-key listener again. updateScrollLock writes a
 * static flag on RUDY_ViewPagerCompat whenever visibility, pause, back or page-finished events
 * occur, so the host pager's swipe state follows the page being shown. Leaving goes through
 * exitPage, which uses dataInfo.fromAddr to decide how to close.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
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
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import config.ThemeColors;

public class FragDuerosSkillWebView extends FragDuerosBase {
    private WebView webView;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingIcon = null;
    private TextView loadingText = null;
    WebSettings webSettings = null;

    private boolean keepOpen = false;
    /**
     * Starts empty so that updateScrollLock sets the flag to true until the first onPageFinished
     * records a real URL.
     */
    private String currentUrl = "";

    private boolean firstResume = true;
    Button closeButton;
    Button backButton;
    TextView titleView;

    /**
     * Both buttons lead to exitPage, but while applyColors keeps the close button GONE only the
     * back button can be clicked.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View source) {
            if (source == backButton) {
                exitPage();
            } else if (source == closeButton) {
                exitPage();
            }
        }
    };

    /**
     * Sets the scroll flag to true before leaving, even when the fragment has no activity and
     * returns early. Assumes dataInfo is set. With fromAddr 0 and a MusicContentPagersActivity
     * host, the main page is shown and the activity stays open; any other value finishes the
     * activity.
     */
    private void exitPage() {
        updateScrollLock(true);
        Activity activity = getActivity();
        if (activity == null)
            return;
        int fromAddr = dataInfo.fromAddr;
        if (fromAddr == 0) {
            if (activity instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) getActivity()).showMainPage(true);
            }
        } else if (fromAddr == 1) {
            activity.finish();
        } else {
            activity.finish();
        }
    }

    // region Key events

    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed and returns true; its ACTION_UP and every
        // other key return false and pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                updateScrollLock(true);
                // Web history is walked first, so the page is left only once canGoBack returns
                // false.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitPage();
                }
                return true;
            }
        }
        return false;
    }

    // endregion

    private synchronized void loadSkillsStore() {
        // Nothing loads without a device item, and since onResume clears firstResume regardless,
        // later resumes do not try again.
        if (dataInfo == null || dataInfo.deviceItem == null) {
            return;
        }

        // Set before loadUrl so that onPageStarted for this load takes its else branch and sets
        // pageStarted, which lets onPageFinished hide the overlay.
        initialLoadStarted = true;
        String url = SkinUtils.localize("dueros_skills_store_url");
        Logger.e("DUEROS_TAG", "Dueros skills url:  " + url);
        webView.loadUrl(url);
        setLoadingVisible (true);
    }

    private void enableKeyListener() {
        // Focus is needed for the WebView to get key events; this runs on every resume and setting
        // the listener again replaces the earlier one.
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.requestFocus();
        webView.setOnKeyListener((v, keyCode, event) -> onBackKey(v, keyCode, event));
    }


    private void updateScrollLock(boolean force) {
        String baseUrl = SkinUtils.localize("dueros_skills_store_url");
        boolean bShouldLock = false;
        // The flag becomes true when forced, when no URL has finished yet, or when the current URL
        // lacks either the store URL or the "#/?_k=" marker. Example: force false and currentUrl
        // equal to the store URL followed by "#/?_k=x" gives false; any other page gives true.
        if (force || StringUtils2.isEmpty(currentUrl) || !currentUrl.contains(baseUrl) || !currentUrl.contains("#/?_k=")) {
            bShouldLock = true;
        }

        RUDY_ViewPagerCompat.bScrollLeftRight = bShouldLock;
    }

    private void setLoadingVisible (boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * pageStarted tells onPageFinished that onPageStarted ran for the current navigation;
     * initialLoadStarted records whether the first load has begun.
     */
    public boolean pageStarted = false;
    public boolean initialLoadStarted = false;

    @Override
    public void onLayoutReady() {
        webView = contentView4.findViewById(R.id.id_webView);
        loadingLayout = contentView4.findViewById(R.id.vlayout);
        loadingIcon = contentView4.findViewById(R.id.iv_loading);
        loadingText = contentView4.findViewById(R.id.txt_loading);
        titleView = contentView4.findViewById(R.id.vtitle);
        backButton = contentView4.findViewById(R.id.vback);
        closeButton = contentView4.findViewById(R.id.vclose);
        loadingText.setText(SkinUtils.localize("adddevice_Please_wait"));

        // The loading icon's background must be an AnimationDrawable or this cast throws;
        // setOneShot(false) makes it loop until the overlay is hidden.
        AnimationDrawable drawable = (AnimationDrawable) loadingIcon.getBackground();
        drawable.setOneShot(false);
        drawable.start();

        // Reset so that a recreated view starts a fresh load cycle.
        pageStarted = false;
        initialLoadStarted = false;


        initPageView(contentView4);

        webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page; the client set below handles
        // navigation, the overlay and errors.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient (new DuerosSkillWebClient());

        applyColors();
    }

    public void applyColors() {
        // The close icon is mutated and tinted with the theme colors, then used as the back
        // button's background only when both the drawable and the color list exist.
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_close);
        drawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
        if (colorStateList != null && drawable != null) {
            drawable = SkinUtils.tintDrawable(drawable, colorStateList);
            backButton.setBackground(drawable);
        }

        backButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);

        if (titleView != null) {
            // The localized title goes through slot 0 of SkinTextHelper.
            SkinTextHelper.setTextWithSlot(titleView, SkinUtils.localize("dueros_skills_store"), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before onLayoutReady, which looks up all child views in
        // contentView4.
        contentView4 = inflater.inflate(R.layout.frag_dueros_skills, container, false);
        this.onLayoutReady();
        this.onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whatever URL is shown, a paused fragment always leaves the flag set to true.
        updateScrollLock(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads the store, so returning to the fragment keeps the current
        // web page and its history.
        if (firstResume) {
            loadSkillsStore();
            firstResume = false;
        }
        enableKeyListener();
    }


    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden forces the flag to true; when visible, the current URL rules decide.
        boolean bShouldLock = !isVisibleToUser;
        updateScrollLock(bShouldLock);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(backClickListener);
        closeButton.setOnClickListener(backClickListener);
    }


    final class DuerosSkillWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView. pageStarted is cleared so that the next
            // onPageFinished hides the overlay only after onPageStarted has run for the new URL.
            view.loadUrl(url);
            pageStarted = false;
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // If loadSkillsStore has not run, this start shows the overlay and leaves pageStarted
            // false, so this load's onPageFinished does not hide it; every later start sets
            // pageStarted.
            if (!initialLoadStarted) {
                initialLoadStarted = true;
                setLoadingVisible (true);
            } else {
                pageStarted = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pageStarted) {
                setLoadingVisible (false);
            }
            // The URL is recorded before the flag is updated, and the visibility hint keeps a
            // hidden fragment forced to true.
            currentUrl = url;
            updateScrollLock(!getUserVisibleHint());

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e("DUEROS_TAG", "Dueros onReceivedError:");
            // The overlay is hidden on any load error so the animation does not stay on screen.
            setLoadingVisible (false);

        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The dialog is built on the fragment's activity, and the handler is settled only from
            // the button callbacks.
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setMessage(SkinUtils.localize("Need_to_verify_certificate_information"));
            alert.setPositiveButton(SkinUtils.localize("Continue"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alert.setNegativeButton(SkinUtils.localize("content_Cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            final AlertDialog dialog = alert.create();
            dialog.show();
        }
    }
}
