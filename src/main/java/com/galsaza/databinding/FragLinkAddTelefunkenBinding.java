/*
 * Binds seven views of the frag_link_add_telefunken layout to final fields. inflate builds the
 * tree and hands the root to bind. bind checks the ids one by one and returns a binding only when
 * none is missing; otherwise it throws a NullPointerException naming the first absent id.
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

public final class FragLinkAddTelefunkenBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot. bind requires it to be a RelativeLayout and casts it
     * without checking.
     */
    private final RelativeLayout rootView;

    public final Button btnDevAdd;

    public final Button btnDevWifiSetting;

    public final ImageView devSearchCache;

    public final ImageView txtDevAddTitleImg;

    public final TextView txtHintDevStatus;

    public final TextView txtSearchHint;

    public final TextView txtSearchResults;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private FragLinkAddTelefunkenBinding(RelativeLayout rootView, Button btnDevAdd,
            Button btnDevWifiSetting, ImageView devSearchCache, ImageView txtDevAddTitleImg,
            TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults) {
        this.rootView = rootView;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.devSearchCache = devSearchCache;
        this.txtDevAddTitleImg = txtDevAddTitleImg;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkAddTelefunkenBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static FragLinkAddTelefunkenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, so the returned view is the layout root. Attaching
        // afterwards keeps the parent-derived layout params while still giving bind the right
        // view.
        View root = inflater.inflate(R.layout.frag_link_add_telefunken, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkAddTelefunkenBinding bind(View rootView) {
        // Updated before each findViewById, so on failure it still holds the id that came back
        // null. With btn_dev_add missing, the message names btn_dev_add and no further lookups
        // run.
        int id;
        missingId: {
            id = R.id.btn_dev_add;
            Button btnDevAdd = (Button) rootView.findViewById(id);
            if (btnDevAdd != null) {
                id = R.id.btn_dev_wifi_setting;
                Button btnDevWifiSetting = (Button) rootView.findViewById(id);
                if (btnDevWifiSetting != null) {
                    id = R.id.dev_search_cache;
                    ImageView devSearchCache = (ImageView) rootView.findViewById(id);
                    if (devSearchCache != null) {
                        id = R.id.txt_dev_add_title_img;
                        ImageView txtDevAddTitleImg = (ImageView) rootView.findViewById(id);
                        if (txtDevAddTitleImg != null) {
                            id = R.id.txt_hint_dev_status;
                            TextView txtHintDevStatus = (TextView) rootView.findViewById(id);
                            if (txtHintDevStatus != null) {
                                id = R.id.txt_search_hint;
                                TextView txtSearchHint = (TextView) rootView.findViewById(id);
                                if (txtSearchHint != null) {
                                    id = R.id.txt_search_results;
                                    TextView txtSearchResults = (TextView) rootView.findViewById(id);
                                    if (txtSearchResults != null) {
                                        return new FragLinkAddTelefunkenBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting, devSearchCache, txtDevAddTitleImg, txtHintDevStatus, txtSearchHint, txtSearchResults);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null result lands here, skipping the return above.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        // Reports the missing view by name, for example a string ending in id/txt_search_hint when
        // only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
