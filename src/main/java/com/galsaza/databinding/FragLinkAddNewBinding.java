/*
 * Binds the frag_link_add_new layout, whose root is a RelativeLayout, to a holder with sixteen
 * typed view fields, counting the nested layouts vlayout and vlayout1 as well as buttons, images,
 * text views and a Radar. Callers get a holder from inflate, which inflates the layout and then
 * delegates to bind, or from bind alone when they already have the root. bind checks the ids one
 * after another in a fixed order, and the first one it cannot find ends the method with an
 * exception. Every field of a holder that is returned is therefore non-null.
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

/**
 * Holds no state beyond the final view references set in the private constructor, which only bind
 * calls.
 */
public final class FragLinkAddNewBinding implements ViewBinding {
    public final Button btnConfirm;
    public final Button btnDevAdd;
    public final Button btnDevWifiSetting;
    public final Button btnDirect;
    public final ImageView easyLinkPwdWarnLabel;
    public final Radar radar;
    /**
     * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it under
     * the same narrowed type.
     */
    private final RelativeLayout rootView;
    public final TextView tvDevAddFaq;
    public final TextView tvVaroWifiHint;
    public final TextView txtDevAddTitle;
    public final TextView txtHintDevNoInternet;
    public final TextView txtHintDevStatus;
    public final TextView txtSearchHint;
    public final TextView txtSearchResults;
    public final ImageView vimgWifiIcon;
    public final RelativeLayout vlayout;
    public final LinearLayout vlayout1;

    /**
     * Parameters arrive in the same order as the lookups in bind, so a view that is added or
     * removed has to change bind, this signature and the new call together.
     */
    private FragLinkAddNewBinding(RelativeLayout rootView, Button btnConfirm, Button btnDevAdd, Button btnDevWifiSetting, Button btnDirect, ImageView easyLinkPwdWarnLabel, Radar radar, TextView tvDevAddFaq, TextView tvVaroWifiHint, TextView txtDevAddTitle, TextView txtHintDevNoInternet, TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults, ImageView vimgWifiIcon, RelativeLayout vlayout, LinearLayout vlayout1) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.btnDirect = btnDirect;
        this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
        this.radar = radar;
        this.tvDevAddFaq = tvDevAddFaq;
        this.tvVaroWifiHint = tvVaroWifiHint;
        this.txtDevAddTitle = txtDevAddTitle;
        this.txtHintDevNoInternet = txtHintDevNoInternet;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
        this.vimgWifiIcon = vimgWifiIcon;
        this.vlayout = vlayout;
        this.vlayout1 = vlayout1;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root is detached and
     * has no layout parameters taken from a container.
     */
    public static FragLinkAddNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkAddNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the parent only provides layout
        // parameters, and the view is attached below only on request, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.frag_link_add_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the root was attached, a layout missing any of the sixteen ids makes bind
        // throw at this point.
        return bind(root);
    }

    /**
     * Each found view is cast to its field type, so an id that belongs to a view of another class
     * throws ClassCastException rather than reaching the missing-view path.
     */
    public static FragLinkAddNewBinding bind(View rootView) {
        // id always holds the resource id of the lookup in progress; the null-check chain falls
        // through to the throw with that value.
        int id = R.id.btn_confirm;
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) {
            id = R.id.btn_dev_add;
            Button btnDevAdd = (Button) rootView.findViewById(R.id.btn_dev_add);
            if (btnDevAdd != null) {
                id = R.id.btn_dev_wifi_setting;
                Button btnDevWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
                if (btnDevWifiSetting != null) {
                    id = R.id.btn_direct;
                    Button btnDirect = (Button) rootView.findViewById(R.id.btn_direct);
                    if (btnDirect != null) {
                        id = R.id.easy_link_pwd_warn_label;
                        ImageView easyLinkPwdWarnLabel = (ImageView) rootView.findViewById(R.id.easy_link_pwd_warn_label);
                        if (easyLinkPwdWarnLabel != null) {
                            id = R.id.radar;
                            Radar radar = (Radar) rootView.findViewById(R.id.radar);
                            if (radar != null) {
                                // Example: if every lookup up to radar succeeds and tv_dev_add_faq
                                // is absent, this check fails, id stays at tv_dev_add_faq, and the
                                // exception message carries that resource name.
                                id = R.id.tv_dev_add_faq;
                                TextView tvDevAddFaq = (TextView) rootView.findViewById(R.id.tv_dev_add_faq);
                                if (tvDevAddFaq != null) {
                                    id = R.id.tv_varo_wifi_hint;
                                    TextView tvVaroWifiHint = (TextView) rootView.findViewById(R.id.tv_varo_wifi_hint);
                                    if (tvVaroWifiHint != null) {
                                        id = R.id.txt_dev_add_title;
                                        TextView txtDevAddTitle = (TextView) rootView.findViewById(R.id.txt_dev_add_title);
                                        if (txtDevAddTitle != null) {
                                            id = R.id.txt_hint_dev_no_internet;
                                            TextView txtHintDevNoInternet = (TextView) rootView.findViewById(R.id.txt_hint_dev_no_internet);
                                            if (txtHintDevNoInternet != null) {
                                                id = R.id.txt_hint_dev_status;
                                                TextView txtHintDevStatus = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
                                                if (txtHintDevStatus != null) {
                                                    id = R.id.txt_search_hint;
                                                    TextView txtSearchHint = (TextView) rootView.findViewById(R.id.txt_search_hint);
                                                    if (txtSearchHint != null) {
                                                        id = R.id.txt_search_results;
                                                        TextView txtSearchResults = (TextView) rootView.findViewById(R.id.txt_search_results);
                                                        if (txtSearchResults != null) {
                                                            id = R.id.vimg_wifi_icon;
                                                            ImageView vimgWifiIcon = (ImageView) rootView.findViewById(R.id.vimg_wifi_icon);
                                                            if (vimgWifiIcon != null) {
                                                                // vlayout and vlayout1 are containers, yet they are
                                                                // treated like the other views: each must be present
                                                                // and must match its declared layout class.
                                                                id = R.id.vlayout;
                                                                RelativeLayout vlayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
                                                                if (vlayout != null) {
                                                                    id = R.id.vlayout1;
                                                                    LinearLayout vlayout1 = (LinearLayout) rootView.findViewById(R.id.vlayout1);
                                                                    if (vlayout1 != null) {
                                                                        // Runs only after all sixteen views are found; if
                                                                        // the root is not a RelativeLayout, the cast here
                                                                        // still throws ClassCastException.
                                                                        return new FragLinkAddNewBinding((RelativeLayout) rootView, btnConfirm, btnDevAdd, btnDevWifiSetting, btnDirect, easyLinkPwdWarnLabel, radar, tvDevAddFaq, tvVaroWifiHint, txtDevAddTitle, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults, vimgWifiIcon, vlayout, vlayout1);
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
            }
        }
        // A required view is missing; id holds the one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
