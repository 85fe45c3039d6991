/*
 * Binds the frag_yz_link_config layout: a ProgressWheel, three text views and an included block
 * bound through EasyLinkStepBtmBinding. bind checks the children in a fixed order and returns a
 * binding only when all five lookups succeed. Otherwise it throws, naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;

public final class FragYzLinkConfigBinding implements ViewBinding {
    public final ProgressWheel devSearchProgressbar;
    /**
     * Nested binding for the included easy_link_step_btm subtree; the views inside it are reached
     * through this object, not through fields of this class.
     */
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    private final RelativeLayout rootView;
    public final TextView txtConfigNet;
    public final TextView txtDevLogo;
    public final TextView txtWait;

    private FragYzLinkConfigBinding(RelativeLayout rootView, ProgressWheel devSearchProgressbar, EasyLinkStepBtmBinding easyLinkStepBtm, TextView txtConfigNet, TextView txtDevLogo, TextView txtWait) {
        this.rootView = rootView;
        this.devSearchProgressbar = devSearchProgressbar;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.txtConfigNet = txtConfigNet;
        this.txtDevLogo = txtDevLogo;
        this.txtWait = txtWait;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragYzLinkConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static FragYzLinkConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_yz_link_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragYzLinkConfigBinding bind(View rootView) {
        int i = R.id.dev_search_progressbar;
        ProgressWheel devSearchProgressbar = (ProgressWheel) rootView.findViewById(R.id.dev_search_progressbar);
        if (devSearchProgressbar != null) {
            i = R.id.easy_link_step_btm;
            // Looked up as a plain View, because the included layout is bound by its own class
            // rather than cast to a widget type.
            View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
            if (easy_link_step_btm != null) {
                // The nested bind runs before the remaining checks; if one of them then fails,
                // this nested binding is discarded along with the rest.
                EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);
                i = R.id.txt_config_net;
                TextView txtConfigNet = (TextView) rootView.findViewById(R.id.txt_config_net);
                if (txtConfigNet != null) {
                    i = R.id.txt_dev_logo;
                    TextView txtDevLogo = (TextView) rootView.findViewById(R.id.txt_dev_logo);
                    if (txtDevLogo != null) {
                        i = R.id.txt_wait;
                        TextView txtWait = (TextView) rootView.findViewById(R.id.txt_wait);
                        if (txtWait != null) {
                            // The root cast happens last, after every child check has passed.
                            return new FragYzLinkConfigBinding((RelativeLayout) rootView, devSearchProgressbar, easyLinkStepBtm, txtConfigNet, txtDevLogo, txtWait);
                        }
                    }
                }
            }
        }
        // i names whichever lookup failed. For example, a missing txt_wait leaves i at
        // R.id.txt_wait after four successful checks, and getResourceName puts its full name in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
