/*
 * Binds the frag_faq_muzo2 layout, whose LinearLayout root holds a PDFView, a label and a WebView.
 * inflate produces the tree, and bind fetches the three children by ID in order. If one is
 * missing, bind throws with that ID's resource name, so a returned binding has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.galsaza.Stream.R;

public final class FragFaqMuzo2Binding implements ViewBinding {
    /**
     * PDF rendering view kept alongside the WebView below; the layout must contain both.
     */
    public final PDFView pdfWebview;
    private final LinearLayout rootView;
    public final TextView tvLabel1;
    public final WebView webview;

    private FragFaqMuzo2Binding(LinearLayout rootView, PDFView pdfWebview, TextView tvLabel1, WebView webview) {
        this.rootView = rootView;
        this.pdfWebview = pdfWebview;
        this.tvLabel1 = tvLabel1;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragFaqMuzo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFaqMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the optional addView below does it
        // instead.
        View root = inflater.inflate(R.layout.frag_faq_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFaqMuzo2Binding bind(View rootView) {
        int i = R.id.pdf_webview;
        PDFView pdfWebview = (PDFView) rootView.findViewById(i);
        if (pdfWebview != null) {
            i = R.id.tv_label_1;
            TextView tvLabel1 = (TextView) rootView.findViewById(i);
            if (tvLabel1 != null) {
                i = R.id.webview;
                WebView webView = (WebView) rootView.findViewById(i);
                if (webView != null) {
                    // rootView is cast to LinearLayout here, so passing a root of another type
                    // fails with ClassCastException.
                    return new FragFaqMuzo2Binding((LinearLayout) rootView, pdfWebview, tvLabel1, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
