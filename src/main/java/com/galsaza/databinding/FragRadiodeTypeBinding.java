/*
 * Binds a layout holding two radio buttons, a radio group, a SideBar from the app's custom views,
 * a title row with a text view, and an included header wrapped in ItemNavigationBarBinding. Either
 * inflate overload inflates the layout and ends in bind, which looks up each view by id in a fixed
 * order and throws at the first one missing. The private constructor just stores the results.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.SideBar;

/**
 * Built only by bind, so every field is non-null and stays fixed for the life of the object.
 */
public final class FragRadiodeTypeBinding implements ViewBinding {
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioGroup rgTab;
    private final RelativeLayout rootView;
    public final SideBar sidrbar;
    public final LinearLayout titleLayout;
    public final TextView titleLayoutCatalog;
    public final ItemNavigationBarBinding vheader;

    private FragRadiodeTypeBinding(RelativeLayout rootView, RadioButton radioOne, RadioButton radioTwo, RadioGroup rgTab, SideBar sidrbar, LinearLayout titleLayout, TextView titleLayoutCatalog, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.rgTab = rgTab;
        this.sidrbar = sidrbar;
        this.titleLayout = titleLayout;
        this.titleLayoutCatalog = titleLayoutCatalog;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragRadiodeTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The root is added to parent before bind
     * runs, so a failing bind leaves it attached.
     */
    public static FragRadiodeTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_radiode_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so the exception names the first missing view. For
     * instance, if sidrbar is absent, id still holds R.id.sidrbar and the message ends in
     * id/sidrbar. A view of the wrong class gives a ClassCastException instead.
     */
    public static FragRadiodeTypeBinding bind(View rootView) {
        int id = R.id.radio_one;
        RadioButton radioOne = (RadioButton) rootView.findViewById(id);
        if (radioOne != null) {
            id = R.id.radio_two;
            RadioButton radioTwo = (RadioButton) rootView.findViewById(id);
            if (radioTwo != null) {
                id = R.id.rg_tab;
                RadioGroup rgTab = (RadioGroup) rootView.findViewById(id);
                if (rgTab != null) {
                    id = R.id.sidrbar;
                    SideBar sidrbar = (SideBar) rootView.findViewById(id);
                    if (sidrbar != null) {
                        id = R.id.title_layout;
                        LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
                        if (titleLayout != null) {
                            id = R.id.title_layout_catalog;
                            TextView titleLayoutCatalog = (TextView) rootView.findViewById(id);
                            if (titleLayoutCatalog != null) {
                                id = R.id.vheader;
                                View vheaderView = rootView.findViewById(id);
                                if (vheaderView != null) {
                                    // The header binding is built only here, after every other
                                    // lookup has passed. rootView must be a RelativeLayout for the
                                    // final cast.
                                    return new FragRadiodeTypeBinding((RelativeLayout) rootView, radioOne, radioTwo, rgTab, sidrbar, titleLayout, titleLayoutCatalog, ItemNavigationBarBinding.bind(vheaderView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
