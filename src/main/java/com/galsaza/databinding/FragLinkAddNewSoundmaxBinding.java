/*
 * Gives typed access to fourteen views of the frag_link_add_new_soundmax layout, so screen code
 * can use fields instead of repeated findViewById calls. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required view in a fixed order and calls the
 * private constructor only when all of them were found. When one is absent, bind stops at it and
 * throws with that view's resource name, so a layout lacking one of these ids fails at binding
 * time rather than at first use.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.Radar;

public final class FragLinkAddNewSoundmaxBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. bind casts the passed view to RelativeLayout,
     * so a root of any other type fails there with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final Button btnConfirm;

    public final Button btnDevAdd;

    public final Button btnDevWifiSetting;

    public final ImageView easyLinkPwdWarnLabel;

    /**
     * Declared as the project's Radar view. bind casts the lookup result for R.id.radar to this
     * type, so the layout must place a Radar or a subclass under that id.
     */
    public final Radar radar;

    public final TextView tvVaroWifiHint;

    public final TextView txtButtonHint;

    public final TextView txtDevAddTitle;

    public final TextView txtHintDevNoInternet;

    public final TextView txtHintDevStatus;

    public final TextView txtSearchHint;

    public final TextView txtSearchResults;

    public final ImageView vimgWifiIcon;

    public final LinearLayout vlayout1;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * each public field is therefore non-null for the binding's whole life.
     */
    private FragLinkAddNewSoundmaxBinding(RelativeLayout rootView, Button btnConfirm,
            Button btnDevAdd, Button btnDevWifiSetting, ImageView easyLinkPwdWarnLabel, Radar radar,
            TextView tvVaroWifiHint, TextView txtButtonHint, TextView txtDevAddTitle,
            TextView txtHintDevNoInternet, TextView txtHintDevStatus, TextView txtSearchHint,
            TextView txtSearchResults, ImageView vimgWifiIcon, LinearLayout vlayout1) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
        this.radar = radar;
        this.tvVaroWifiHint = tvVaroWifiHint;
        this.txtButtonHint = txtButtonHint;
        this.txtDevAddTitle = txtDevAddTitle;
        this.txtHintDevNoInternet = txtHintDevNoInternet;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
        this.vimgWifiIcon = vimgWifiIcon;
        this.vlayout1 = vlayout1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkAddNewSoundmaxBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragLinkAddNewSoundmaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // stays false because LayoutInflater would then return the parent instead of the layout
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.frag_link_add_new_soundmax, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, so callers
            // must supply a container whenever they ask for attachment.
            parent.addView(root);
        }
        // Binding happens after attaching, so if a view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    public static FragLinkAddNewSoundmaxBinding bind(View rootView) {
        // Holds the id being checked. It is assigned before each lookup, so after a failed check
        // it names the first view that was not found. For example, if btn_confirm exists but
        // btn_dev_add does not, id ends as R.id.btn_dev_add and the remaining twelve lookups never
        // run.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) rootView.findViewById(id);
            if (btnConfirm != null) {
                id = R.id.btn_dev_add;
                Button btnDevAdd = (Button) rootView.findViewById(id);
                if (btnDevAdd != null) {
                    id = R.id.btn_dev_wifi_setting;
                    Button btnDevWifiSetting = (Button) rootView.findViewById(id);
                    if (btnDevWifiSetting != null) {
                        id = R.id.easy_link_pwd_warn_label;
                        ImageView easyLinkPwdWarnLabel = (ImageView) rootView.findViewById(id);
                        if (easyLinkPwdWarnLabel != null) {
                            id = R.id.radar;
                            Radar radar = (Radar) rootView.findViewById(id);
                            if (radar != null) {
                                id = R.id.tv_varo_wifi_hint;
                                TextView tvVaroWifiHint = (TextView) rootView.findViewById(id);
                                if (tvVaroWifiHint != null) {
                                    id = R.id.txt_button_hint;
                                    TextView txtButtonHint = (TextView) rootView.findViewById(id);
                                    if (txtButtonHint != null) {
                                        id = R.id.txt_dev_add_title;
                                        TextView txtDevAddTitle = (TextView) rootView.findViewById(id);
                                        if (txtDevAddTitle != null) {
                                            id = R.id.txt_hint_dev_no_internet;
                                            TextView txtHintDevNoInternet = (TextView) rootView.findViewById(id);
                                            if (txtHintDevNoInternet != null) {
                                                id = R.id.txt_hint_dev_status;
                                                TextView txtHintDevStatus = (TextView) rootView.findViewById(id);
                                                if (txtHintDevStatus != null) {
                                                    id = R.id.txt_search_hint;
                                                    TextView txtSearchHint = (TextView) rootView.findViewById(id);
                                                    if (txtSearchHint != null) {
                                                        id = R.id.txt_search_results;
                                                        TextView txtSearchResults = (TextView) rootView.findViewById(id);
                                                        if (txtSearchResults != null) {
                                                            id = R.id.vimg_wifi_icon;
                                                            ImageView vimgWifiIcon = (ImageView) rootView.findViewById(id);
                                                            if (vimgWifiIcon != null) {
                                                                id = R.id.vlayout1;
                                                                LinearLayout vlayout1 = (LinearLayout) rootView.findViewById(id);
                                                                if (vlayout1 != null) {
                                                                    // Reached only when all fourteen lookups returned a
                                                                    // view.
                                                                    return new FragLinkAddNewSoundmaxBinding((RelativeLayout) rootView, btnConfirm, btnDevAdd, btnDevWifiSetting, easyLinkPwdWarnLabel, radar, tvVaroWifiHint, txtButtonHint, txtDevAddTitle, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults, vimgWifiIcon, vlayout1);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed null check falls through to here; the break leaves the labeled block
            // and goes straight to building the error message.
            break missingId;
        }
        // Converts the numeric id into its full resource name, of the form package:id/entry, for a
        // readable message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
