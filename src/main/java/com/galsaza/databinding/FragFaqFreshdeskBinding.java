/*
 * Binds the frag_faq_freshdesk layout and holds its views as final fields: a RelativeLayout root
 * with a ticket-submission row, two text views and a WebView. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves every child by ID and throws if one is absent. The
 * constructor is private and called only after every lookup succeeds, so a binding never holds a
 * null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFaqFreshdeskBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout submitATicketRl;
    public final TextView tvLabel1;
    public final TextView tvSubmitATicket;
    public final WebView webview;

    private FragFaqFreshdeskBinding(RelativeLayout rootView, RelativeLayout submitATicketRl, TextView tvLabel1, TextView tvSubmitATicket, WebView webview) {
        this.rootView = rootView;
        this.submitATicketRl = submitATicketRl;
        this.tvLabel1 = tvLabel1;
        this.tvSubmitATicket = tvSubmitATicket;
        this.webview = webview;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragFaqFreshdeskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params and is told not to attach. The view is added
     * here only when asked, so parent must be non-null whenever attachToParent is true.
     */
    public static FragFaqFreshdeskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_faq_freshdesk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFaqFreshdeskBinding bind(View rootView) {
        // i always holds the ID being looked up, so when a lookup returns null the throw below
        // names that ID. For example, a missing tv_label_1 leaves i at R.id.tv_label_1, and the
        // message ends with that resource name.
        int i = R.id.submit_a_ticket_rl;
        RelativeLayout submitATicketRl = (RelativeLayout) rootView.findViewById(i);
        if (submitATicketRl != null) {
            i = R.id.tv_label_1;
            TextView tvLabel1 = (TextView) rootView.findViewById(i);
            if (tvLabel1 != null) {
                i = R.id.tv_submit_a_ticket;
                TextView tvSubmitATicket = (TextView) rootView.findViewById(i);
                if (tvSubmitATicket != null) {
                    i = R.id.webview;
                    WebView webview = (WebView) rootView.findViewById(i);
                    if (webview != null) {
                        return new FragFaqFreshdeskBinding((RelativeLayout) rootView, submitATicketRl, tvLabel1, tvSubmitATicket, webview);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
