/*
 * Keeps references to the six child views of the frag_yz_link_add layout: two buttons and four
 * text views. inflate builds the tree and passes its root to bind. bind looks up each child by ID
 * in a fixed order and throws on the first one absent, so a constructed instance never has a null
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragYzLinkAddBinding implements ViewBinding {
    public final Button btnDevAdd;
    public final Button btnDevWifiSetting;
    private final RelativeLayout rootView;
    public final TextView txtDevAddTitle;
    public final TextView txtHintDevStatus;
    public final TextView txtSearchHint;
    public final TextView txtSearchResults;

    /**
     * Private, so instances come only from bind, which checks every argument before calling it.
     */
    private FragYzLinkAddBinding(RelativeLayout rootView, Button btnDevAdd, Button btnDevWifiSetting, TextView txtDevAddTitle, TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults) {
        this.rootView = rootView;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.txtDevAddTitle = txtDevAddTitle;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragYzLinkAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is inflated against parent to
     * get its LayoutParams and is added afterwards by addView, so bind always receives the
     * layout's root rather than parent.
     */
    public static FragYzLinkAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_yz_link_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragYzLinkAddBinding bind(View rootView) {
        // i tracks the ID currently being checked. If only txt_search_hint is missing, the four
        // earlier checks pass, i becomes R.id.txt_search_hint, and the exception names that
        // resource.
        int i = R.id.btn_dev_add;
        Button btnDevAdd = (Button) rootView.findViewById(R.id.btn_dev_add);
        if (btnDevAdd != null) {
            i = R.id.btn_dev_wifi_setting;
            Button btnDevWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
            if (btnDevWifiSetting != null) {
                i = R.id.txt_dev_add_title;
                TextView txtDevAddTitle = (TextView) rootView.findViewById(R.id.txt_dev_add_title);
                if (txtDevAddTitle != null) {
                    i = R.id.txt_hint_dev_status;
                    TextView txtHintDevStatus = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
                    if (txtHintDevStatus != null) {
                        i = R.id.txt_search_hint;
                        TextView txtSearchHint = (TextView) rootView.findViewById(R.id.txt_search_hint);
                        if (txtSearchHint != null) {
                            i = R.id.txt_search_results;
                            TextView txtSearchResults = (TextView) rootView.findViewById(R.id.txt_search_results);
                            if (txtSearchResults != null) {
                                // The root is cast only here, after all lookups. A root that is
                                // not a RelativeLayout therefore fails with ClassCastException
                                // only once every child has been found.
                                return new FragYzLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting, txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
                            }
                        }
                    }
                }
            }
        }
        // A NullPointerException reports the missing view, with the resource name resolved from i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
