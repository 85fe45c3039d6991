/*
 * Binds the frag_directez3_select_intent_wifi layout to typed fields, following the same path as
 * the other bindings here. inflate creates the tree, bind checks six required views in order
 * beneath its root, and the private constructor stores them. A missing view stops bind with a
 * NullPointerException that names its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragDirectez3SelectIntentWifiBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given view to RelativeLayout, so the layout's top
     * element must have that type.
     */
    private final RelativeLayout rootView;

    public final Button btnContinue;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    /**
     * Typed as the app's RefreshLayout. bind casts the view under swipe_layout to it, so a layout
     * that declares another class there fails with ClassCastException.
     */
    public final RefreshLayout swipeLayout;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final ListView vlist;

    private FragDirectez3SelectIntentWifiBinding(RelativeLayout rootView, Button btnContinue,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, RefreshLayout swipeLayout, TextView tvLabel1,
            TextView tvLabel2, ListView vlist) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.swipeLayout = swipeLayout;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.vlist = vlist;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragDirectez3SelectIntentWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Even when attachToParent is false, a
     * non-null parent is used to build the root's LayoutParams.
     */
    public static FragDirectez3SelectIntentWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_directez3_select_intent_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez3SelectIntentWifiBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_continue;
            Button btnContinue = (Button) rootView.findViewById(id);
            if (btnContinue != null) {
                id = R.id.easy_link_step_btm;
                View easyLinkStepBtm = rootView.findViewById(id);
                if (easyLinkStepBtm != null) {
                    // Wrapped in its own binding only after the null check, so the nested bind
                    // never gets null.
                    EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                    id = R.id.swipe_layout;
                    RefreshLayout swipeLayout = (RefreshLayout) rootView.findViewById(id);
                    if (swipeLayout != null) {
                        id = R.id.tv_label1;
                        TextView tvLabel1 = (TextView) rootView.findViewById(id);
                        if (tvLabel1 != null) {
                            id = R.id.tv_label2;
                            TextView tvLabel2 = (TextView) rootView.findViewById(id);
                            if (tvLabel2 != null) {
                                id = R.id.vlist;
                                ListView vlist = (ListView) rootView.findViewById(id);
                                if (vlist != null) {
                                    // Reached only when all six lookups succeed, and the root must
                                    // be a RelativeLayout for this cast to pass.
                                    return new FragDirectez3SelectIntentWifiBinding((RelativeLayout) rootView, btnContinue, binding_easyLinkStepBtm, swipeLayout, tvLabel1, tvLabel2, vlist);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id is the first lookup that returned null; for example, it is R.id.vlist when only the
        // list is absent. getResourceName turns it into its qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
