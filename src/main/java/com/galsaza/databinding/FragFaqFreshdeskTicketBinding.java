/*
 * Binds the frag_faq_freshdesk_ticket layout: a RelativeLayout root with a ticket RecyclerView, an
 * empty-state group (icon, text and their LinearLayout) and an included header. bind checks the
 * five children in a fixed order and stops at the first missing one. The view found under vheader
 * is wrapped in a MenuLightBlueHeaderBinding, so callers reach the header's children through
 * vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFaqFreshdeskTicketBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivEmpty;
    public final LinearLayout llEmpty;
    public final RecyclerView rvMyticket;
    public final TextView tvEmpty;
    /**
     * Nested binding built from the view with ID vheader, rather than a plain view field.
     */
    public final MenuLightBlueHeaderBinding vheader;

    private FragFaqFreshdeskTicketBinding(RelativeLayout rootView, ImageView ivEmpty, LinearLayout llEmpty, RecyclerView rvMyticket, TextView tvEmpty, MenuLightBlueHeaderBinding vheader) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.rvMyticket = rvMyticket;
        this.tvEmpty = tvEmpty;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragFaqFreshdeskTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFaqFreshdeskTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root. attachToParent decides whether it is added to
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.frag_faq_freshdesk_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFaqFreshdeskTicketBinding bind(View rootView) {
        // Lookups run iv_empty, ll_empty, rv_myticket, tv_empty, then vheader, and i tracks the
        // current one. If rv_myticket is absent, the exception names rv_myticket even when later
        // views are missing too.
        int i = R.id.iv_empty;
        ImageView ivEmpty = (ImageView) rootView.findViewById(i);
        if (ivEmpty != null) {
            i = R.id.ll_empty;
            LinearLayout llEmpty = (LinearLayout) rootView.findViewById(i);
            if (llEmpty != null) {
                i = R.id.rv_myticket;
                RecyclerView rvMyticket = (RecyclerView) rootView.findViewById(i);
                if (rvMyticket != null) {
                    i = R.id.tv_empty;
                    TextView tvEmpty = (TextView) rootView.findViewById(i);
                    if (tvEmpty != null) {
                        i = R.id.vheader;
                        View vheader = rootView.findViewById(i);
                        if (vheader != null) {
                            // rootView is cast to RelativeLayout here, so a root of any other type
                            // fails with ClassCastException.
                            return new FragFaqFreshdeskTicketBinding((RelativeLayout) rootView, ivEmpty, llEmpty, rvMyticket, tvEmpty, MenuLightBlueHeaderBinding.bind(vheader));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
