/*
 * Shows a web page inside a WebView, with a title chosen by type: 0 gives the service agreement
 * title and 1 the privacy policy title. The view is inflated once. initViews configures the
 * WebView and loads url only when it is non-empty. The back button clears the keep-screen-on
 * window flag before finishing the host activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;

public class PrivacyDetail extends Fragment{
    private WebView webView;

    private View rootView=null;

    Button backButton;
    TextView titleView;

    private int type;

    private String url = "";

    private String pageTitle = "";

    private void bindListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity()!=null){
                    // The flag is cleared before finish so the window no longer keeps the screen
                    // on.
                    getActivity().getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getActivity().finish();
                }
            }
        });
    }


    private void initViews(){
        webView = rootView.findViewById(R.id.webview);
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);

        if (type ==0){
            titleView.setText("服务协议");
        }else if (type==1){
            titleView.setText("隐私政策");
        }


        // Setting a plain WebViewClient makes links load inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that script-driven pages can run and keep
        // local storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);

        // The progress callback only forwards to the default, so no progress is shown.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_privacy_details, null);
            initViews();
            bindListeners();
            onViewReady();
        }
        return rootView;
    }


    private void onViewReady() {

    }
}
