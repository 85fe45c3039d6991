/*
 * Help page that shows a localized web page in a WebView inside the account-login flow. The view
 * is built once and cached, with the back button hidden and the "more" button restyled as a close
 * icon. The page loads on the first onResume only. Pressing close finishes the host activity after
 * a short delay.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FragIOTInstructionH5EDGE extends FragIOTAccountLoginBase {
    private View rootView = null;

    private TextView titleText = null;
    private Button backButton = null;
    private Button moreButton = null;
    private WebView webView;
    /**
     * Guards against reloading the page on later resumes, since the cached view keeps the loaded
     * page.
     */
    boolean pageLoaded = false;

    public void findViews() {
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        webView = (WebView) rootView.findViewById(R.id.webview_instruction);

        // The raw title is cleared, then setTitleText puts in the localized "Help" title in upper
        // case.
        titleText.setText("");
        backButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);

        setTitleText(rootView, SkinUtils.localize("Help").toUpperCase());
    }

    public void setupListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only on the first call; later calls return the same view with
        // its WebView state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_instruction_h5, null);
            findViews();
            setupListeners();
            applyMoreIcon();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before loading, so a resume during loading does not start a second load.
        if (pageLoaded == false) {
            pageLoaded = true;
            loadHelpPage();
        }
    }

    public void applyMoreIcon() {
        // Builds a selector from two named icons: white for the normal state and light grey for
        // the pressed state. The button keeps its layout background if this returns null.
        Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_close_f", getResources().getColor(R.color.white), "icon_close_p", getResources().getColor(R.color.color_BBBBBB));
        if (drawable != null) {
            moreButton.setBackground(drawable);
        }
    }


    @Override
    public void onMoreClick() {
        super.onMoreClick();
        // Finishing is skipped entirely when there is no host activity at click time.
        if(getHostActivity() != null){
            // Finishing is delayed 500 ms on the io scheduler and then done on the main thread.
            // The activity is checked at click time and again when the delay ends.
            Flowable.just(Boolean.TRUE)
                    .delay(500, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((b) -> finishActivity(b));
        }
    }

    private void finishActivity(Boolean b){
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }

    /**
     * The help URL comes from a localized string key, so each language can point to its own page.
     * A loading indicator is requested with 10000 passed as its delay.
     */
    private void loadHelpPage()
    {
        showLoadingDelayed(10000);
        String localizedHelpUrl = SkinUtils.localize("http_iot_general_helpter_h5");


        // A plain WebViewClient makes the WebView follow links itself instead of handing them to
        // an outside browser.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(localizedHelpUrl);
    }
}
