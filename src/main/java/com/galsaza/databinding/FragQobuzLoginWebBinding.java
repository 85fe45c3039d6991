/*
 * Binds a layout with a LinearLayout root that holds a back icon, a header title, a progress bar,
 * a refresh icon and a WebView. bind looks up these five children by id and throws on the first
 * one that is absent. The container field is not looked up at all: it is set to the root itself.
 * inflate creates the tree and passes it to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQobuzLoginWebBinding implements ViewBinding {

    public final ImageView qobuzWebBack;

    /**
     * Same object as rootView, because bind passes the root for both constructor arguments.
     */
    public final LinearLayout qobuzWebContiner;

    public final TextView qobuzWebHeaderTitle;

    public final ProgressBar qobuzWebPb;

    public final ImageView qobuzWebRefresh;

    public final WebView qobuzWebView;

    private final LinearLayout rootView;

    private FragQobuzLoginWebBinding(LinearLayout rootView, ImageView qobuzWebBack, LinearLayout qobuzWebContiner, TextView qobuzWebHeaderTitle, ProgressBar qobuzWebPb, ImageView qobuzWebRefresh, WebView qobuzWebView) {
        this.rootView = rootView;
        this.qobuzWebBack = qobuzWebBack;
        this.qobuzWebContiner = qobuzWebContiner;
        this.qobuzWebHeaderTitle = qobuzWebHeaderTitle;
        this.qobuzWebPb = qobuzWebPb;
        this.qobuzWebRefresh = qobuzWebRefresh;
        this.qobuzWebView = qobuzWebView;
    }

    public static FragQobuzLoginWebBinding bind(View view) {
        int id = R.id.qobuz_web_back;
        ImageView imageView = (ImageView) view.findViewById(R.id.qobuz_web_back);
        if (imageView != null) {
            // The root is cast once the first lookup succeeds and reused as both rootView and the
            // container argument. A root that is not a LinearLayout therefore fails here with
            // ClassCastException, not with the missing-view message.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.qobuz_web_header_title;
            TextView textView = (TextView) view.findViewById(R.id.qobuz_web_header_title);
            if (textView != null) {
                id = R.id.qobuz_web_pb;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.qobuz_web_pb);
                if (progressBar != null) {
                    id = R.id.qobuz_web_refresh;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.qobuz_web_refresh);
                    if (imageView2 != null) {
                        // Example: if the WebView is absent, id still holds this WebView id when
                        // the throw runs, so the message names it through getResourceName.
                        id = R.id.qobuz_webView;
                        WebView webView = (WebView) view.findViewById(R.id.qobuz_webView);
                        if (webView != null) {
                            return new FragQobuzLoginWebBinding(linearLayout, imageView, linearLayout, textView, progressBar, imageView2, webView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzLoginWebBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the inflated view is attached by addView, which requires a non-null viewGroup;
     * with z false it is returned detached.
     */
    public static FragQobuzLoginWebBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_login_web, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
