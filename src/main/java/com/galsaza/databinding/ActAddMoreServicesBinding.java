/*
 * Binds the act_add_more_services layout: bind looks up seven required children of the root in a
 * fixed order, wraps the header subtree with ItemNavigationBarBinding, and builds the holder only
 * when every lookup succeeds. inflate creates the tree from the layout resource and delegates to
 * bind. The holder keeps only view references, with the root reachable through getRoot and also as
 * vparentview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActAddMoreServicesBinding implements ViewBinding {
    public final RelativeLayout feedbackItem;
    public final TextView feedbackName;
    public final LinearLayout linearLayout1;
    private final RelativeLayout rootView;
    public final RelativeLayout vbglayout;
    public final FrameLayout vcontent;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;
    public final RelativeLayout vparentview;

    private ActAddMoreServicesBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, LinearLayout linearLayout, RelativeLayout relativeLayout3, FrameLayout frameLayout, ItemNavigationBarBinding itemNavigationBarBinding, ListView listView, RelativeLayout relativeLayout4) {
        this.rootView = relativeLayout;
        this.feedbackItem = relativeLayout2;
        this.feedbackName = textView;
        this.linearLayout1 = linearLayout;
        this.vbglayout = relativeLayout3;
        this.vcontent = frameLayout;
        this.vheader = itemNavigationBarBinding;
        this.vlist = listView;
        this.vparentview = relativeLayout4;
    }

    public static ActAddMoreServicesBinding bind(View view) {
        View findViewById;
        // Each id is stored in i before its lookup, so the throw at the end names the first absent
        // view; if linearLayout1 and vbglayout both exist but vcontent does not, the message names
        // vcontent.
        int i = R.id.feedback_item;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.feedback_item);
        if (relativeLayout != null) {
            i = R.id.feedback_name;
            TextView textView = (TextView) view.findViewById(R.id.feedback_name);
            if (textView != null) {
                i = R.id.linearLayout1;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
                if (linearLayout != null) {
                    i = R.id.vbglayout;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vbglayout);
                    if (relativeLayout2 != null) {
                        i = R.id.vcontent;
                        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.vcontent);
                        // Once frameLayout is found, i becomes R.id.vheader inside the condition,
                        // so a missing header is reported by its own id.
                        if (frameLayout != null && (findViewById = view.findViewById((i = R.id.vheader))) != null) {
                            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                            i = R.id.vlist;
                            ListView listView = (ListView) view.findViewById(R.id.vlist);
                            if (listView != null) {
                                // The root is cast once and passed twice, making rootView and
                                // vparentview the same object; a root that is not a RelativeLayout
                                // throws ClassCastException here.
                                RelativeLayout relativeLayout3 = (RelativeLayout) view;
                                return new ActAddMoreServicesBinding(relativeLayout3, relativeLayout, textView, linearLayout, relativeLayout2, frameLayout, bind, listView, relativeLayout3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With a null parent, the layout attributes on the layout's root element are not turned into
     * layout parameters.
     */
    public static ActAddMoreServicesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActAddMoreServicesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters; the view is added
        // by addView only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.act_add_more_services, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
