/*
 * Binds the frag_faq_freshdesk_ticket_details layout: a reply Button, an included header wrapped
 * as a MenuLightBlueHeaderBinding, and a WebView under a RelativeLayout root. bind resolves them
 * in that order and throws, naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFaqFreshdeskTicketDetailsBinding implements ViewBinding {
    public final Button feedbackSendReply;
    private final RelativeLayout rootView;
    public final MenuLightBlueHeaderBinding vheader;
    public final WebView webview;

    private FragFaqFreshdeskTicketDetailsBinding(RelativeLayout rootView, Button feedbackSendReply, MenuLightBlueHeaderBinding vheader, WebView webview) {
        this.rootView = rootView;
        this.feedbackSendReply = feedbackSendReply;
        this.vheader = vheader;
        this.webview = webview;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragFaqFreshdeskTicketDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFaqFreshdeskTicketDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.frag_faq_freshdesk_ticket_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFaqFreshdeskTicketDetailsBinding bind(View rootView) {
        int i = R.id.feedback_send_reply;
        Button button = (Button) rootView.findViewById(i);
        if (button != null) {
            i = R.id.vheader;
            View vheader = rootView.findViewById(i);
            if (vheader != null) {
                // The header binding is built before the WebView is checked, so it is simply
                // dropped if the WebView turns out to be missing.
                MenuLightBlueHeaderBinding binding = MenuLightBlueHeaderBinding.bind(vheader);
                // This lookup uses the ID directly rather than through i. i is set to R.id.webview
                // afterwards, on the failure path only, so the exception still names webview.
                WebView webView = (WebView) rootView.findViewById(R.id.webview);
                if (webView != null) {
                    return new FragFaqFreshdeskTicketDetailsBinding((RelativeLayout) rootView, button, binding, webView);
                }
                i = R.id.webview;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
