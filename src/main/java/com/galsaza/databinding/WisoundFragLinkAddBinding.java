/*
 * Binds the views of the wisound_frag_link_add layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind, which can also be called on a tree inflated elsewhere. bind looks up seventeen
 * child views by ID in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that ID. Only when every lookup succeeds does it construct the
 * binding, which then holds nothing but those final view references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class WisoundFragLinkAddBinding implements ViewBinding {
    /**
     * The view bind was given, cast to RelativeLayout; getRoot returns this same object.
     */
    private final RelativeLayout rootView;

    /**
     * Like every public view field here, set once and never null, since bind constructs the
     * binding only after each lookup has been checked.
     */
    public final Button btnDevAdd;

    public final Button btnDevWifiSetting;

    public final ImageView imgBrand;

    public final ImageView minuSkullBrand;

    public final TextView txtHintDevStatus;

    public final TextView txtHintDevStatus001;

    public final TextView txtHintDevStatus002;

    public final TextView txtHintDevStatus003;

    public final TextView txtSearchHint;

    public final TextView txtSearchResults;

    public final ImageView vimgPoint001;

    public final ImageView vimgPoint002;

    public final ImageView vimgPoint003;

    public final RelativeLayout vrootStatusLayout;

    public final RelativeLayout vstatusLayout001;

    public final RelativeLayout vstatusLayout002;

    public final RelativeLayout vstatusLayout003;

    /**
     * Private so instances come only from bind; arguments are stored as given, in the same order
     * as the lookups there.
     */
    private WisoundFragLinkAddBinding(RelativeLayout rootView, Button btnDevAdd,
                                      Button btnDevWifiSetting, ImageView imgBrand,
                                      ImageView minuSkullBrand, TextView txtHintDevStatus,
                                      TextView txtHintDevStatus001, TextView txtHintDevStatus002,
                                      TextView txtHintDevStatus003, TextView txtSearchHint,
                                      TextView txtSearchResults, ImageView vimgPoint001,
                                      ImageView vimgPoint002, ImageView vimgPoint003,
                                      RelativeLayout vrootStatusLayout,
                                      RelativeLayout vstatusLayout001,
                                      RelativeLayout vstatusLayout002,
                                      RelativeLayout vstatusLayout003) {
        this.rootView = rootView;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.imgBrand = imgBrand;
        this.minuSkullBrand = minuSkullBrand;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtHintDevStatus001 = txtHintDevStatus001;
        this.txtHintDevStatus002 = txtHintDevStatus002;
        this.txtHintDevStatus003 = txtHintDevStatus003;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
        this.vimgPoint001 = vimgPoint001;
        this.vimgPoint002 = vimgPoint002;
        this.vimgPoint003 = vimgPoint003;
        this.vrootStatusLayout = vrootStatusLayout;
        this.vstatusLayout001 = vstatusLayout001;
        this.vstatusLayout002 = vstatusLayout002;
        this.vstatusLayout003 = vstatusLayout003;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the layout's root element produce no
     * LayoutParams until the caller adds the view somewhere.
     */
    public static WisoundFragLinkAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WisoundFragLinkAddBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build matching LayoutParams, but attachToRoot stays false
        // so the call returns the layout's own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.wisound_frag_link_add, parent, false);
        // A true attachToParent requires a non-null parent, or addView below throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws after the root may already have been added
        // to parent.
        return bind(root);
    }

    public static WisoundFragLinkAddBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first view not
        // found.
        int id;
        // Each break leaves this labeled block, skipping the remaining lookups and the return, and
        // lands on the exception below.
        missingId: {
            id = R.id.btn_dev_add;
            // findViewById adopts the variable's type, so a view under this ID of another class
            // throws ClassCastException instead of taking the missing-view path.
            Button btnDevAdd = rootView.findViewById(id);
            if (btnDevAdd == null) {
                break missingId;
            }

            id = R.id.btn_dev_wifi_setting;
            Button btnDevWifiSetting = rootView.findViewById(id);
            if (btnDevWifiSetting == null) {
                break missingId;
            }

            id = R.id.img_brand;
            ImageView imgBrand = rootView.findViewById(id);
            if (imgBrand == null) {
                break missingId;
            }

            id = R.id.minuSkull_brand;
            ImageView minuSkullBrand = rootView.findViewById(id);
            if (minuSkullBrand == null) {
                break missingId;
            }

            id = R.id.txt_hint_dev_status;
            TextView txtHintDevStatus = rootView.findViewById(id);
            if (txtHintDevStatus == null) {
                break missingId;
            }

            id = R.id.txt_hint_dev_status_001;
            TextView txtHintDevStatus001 = rootView.findViewById(id);
            if (txtHintDevStatus001 == null) {
                break missingId;
            }

            id = R.id.txt_hint_dev_status_002;
            TextView txtHintDevStatus002 = rootView.findViewById(id);
            if (txtHintDevStatus002 == null) {
                break missingId;
            }

            id = R.id.txt_hint_dev_status_003;
            TextView txtHintDevStatus003 = rootView.findViewById(id);
            if (txtHintDevStatus003 == null) {
                break missingId;
            }

            id = R.id.txt_search_hint;
            TextView txtSearchHint = rootView.findViewById(id);
            if (txtSearchHint == null) {
                break missingId;
            }

            id = R.id.txt_search_results;
            TextView txtSearchResults = rootView.findViewById(id);
            if (txtSearchResults == null) {
                break missingId;
            }

            id = R.id.vimg_point001;
            ImageView vimgPoint001 = rootView.findViewById(id);
            if (vimgPoint001 == null) {
                break missingId;
            }

            id = R.id.vimg_point002;
            ImageView vimgPoint002 = rootView.findViewById(id);
            if (vimgPoint002 == null) {
                break missingId;
            }

            id = R.id.vimg_point003;
            ImageView vimgPoint003 = rootView.findViewById(id);
            if (vimgPoint003 == null) {
                break missingId;
            }

            id = R.id.vroot_status_layout;
            RelativeLayout vrootStatusLayout = rootView.findViewById(id);
            if (vrootStatusLayout == null) {
                break missingId;
            }

            id = R.id.vstatus_layout001;
            RelativeLayout vstatusLayout001 = rootView.findViewById(id);
            if (vstatusLayout001 == null) {
                break missingId;
            }

            id = R.id.vstatus_layout002;
            RelativeLayout vstatusLayout002 = rootView.findViewById(id);
            if (vstatusLayout002 == null) {
                break missingId;
            }

            id = R.id.vstatus_layout003;
            RelativeLayout vstatusLayout003 = rootView.findViewById(id);
            if (vstatusLayout003 == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a RelativeLayout; it runs
            // only after all seventeen lookups succeed.
            return new WisoundFragLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
                    imgBrand, minuSkullBrand, txtHintDevStatus, txtHintDevStatus001, txtHintDevStatus002,
                    txtHintDevStatus003, txtSearchHint, txtSearchResults, vimgPoint001, vimgPoint002,
                    vimgPoint003, vrootStatusLayout, vstatusLayout001, vstatusLayout002, vstatusLayout003);
        }
        // Example: if btn_dev_add is found but btn_dev_wifi_setting is not, id still holds
        // R.id.btn_dev_wifi_setting and getResourceName turns it into that ID's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing name is reported; views after it were never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
