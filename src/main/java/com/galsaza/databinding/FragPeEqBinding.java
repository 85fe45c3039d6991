/*
 * Gives typed access to the views of the frag_pe_eq layout: an onOff Switch, the rlSwitch
 * RelativeLayout, two RecyclerViews, the vtvswitch TextView and a WebView, all under a FrameLayout
 * root. Unlike the other bindings here it has no header sub-binding, so bind only checks six plain
 * view IDs in a fixed order and throws for the first one that is absent. The inflate overloads
 * create the tree and always finish through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragPeEqBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Switch onOff;
    public final RelativeLayout rlSwitch;
    /**
     * rvPeq and rvPeqCustomlist are separate RecyclerViews passed to the constructor as adjacent
     * arguments of the same type, so their order there decides which field gets which view.
     */
    public final RecyclerView rvPeq;
    public final RecyclerView rvPeqCustomlist;
    public final TextView vtvswitch;
    public final WebView web;

    private FragPeEqBinding(FrameLayout frameLayout, Switch switchR, RelativeLayout relativeLayout, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, WebView webView) {
        this.rootView = frameLayout;
        this.onOff = switchR;
        this.rlSwitch = relativeLayout;
        this.rvPeq = recyclerView;
        this.rvPeqCustomlist = recyclerView2;
        this.vtvswitch = textView;
        this.web = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragPeEqBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation. Attaching happens through
     * addView when z is true, which needs a non-null viewGroup.
     */
    public static FragPeEqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_pe_eq, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragPeEqBinding bind(View view) {
        // i is updated before each lookup. For example, if only web is missing, i ends as R.id.web
        // after five successful finds.
        int i = R.id.onOff;
        Switch switchR = (Switch) view.findViewById(R.id.onOff);
        if (switchR != null) {
            i = R.id.rl_switch;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_switch);
            if (relativeLayout != null) {
                i = R.id.rv_peq;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_peq);
                if (recyclerView != null) {
                    i = R.id.rv_peq_customlist;
                    RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rv_peq_customlist);
                    if (recyclerView2 != null) {
                        i = R.id.vtvswitch;
                        TextView textView = (TextView) view.findViewById(R.id.vtvswitch);
                        if (textView != null) {
                            i = R.id.web;
                            WebView webView = (WebView) view.findViewById(R.id.web);
                            if (webView != null) {
                                // The root cast to FrameLayout throws ClassCastException if the
                                // layout's top element is another class.
                                return new FragPeEqBinding((FrameLayout) view, switchR, relativeLayout, recyclerView, recyclerView2, textView, webView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
