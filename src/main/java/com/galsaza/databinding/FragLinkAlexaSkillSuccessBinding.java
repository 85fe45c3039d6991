/*
 * Gives field access to seven views of the frag_link_alexa_skill_success layout; the last is an
 * included header exposed as an ItemNavigationBarIotBinding. inflate produces the tree and calls
 * bind. bind walks the ids in a fixed order and wraps the header view in its nested binding once
 * found. It either returns a fully populated binding or throws on the first missing view.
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

public final class FragLinkAlexaSkillSuccessBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnLink;

    public final ImageView ivIcon;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final RelativeLayout tvLayout1;

    public final LinearLayout tvLayout2;

    /**
     * Built by bind from the view at R.id.vheader; the header's views are reached through this
     * nested binding.
     */
    public final ItemNavigationBarIotBinding vheader;

    /**
     * Only bind invokes this, with every argument already null-checked.
     */
    private FragLinkAlexaSkillSuccessBinding(RelativeLayout rootView, Button btnLink,
            ImageView ivIcon, TextView tvLabel1, TextView tvLabel2, RelativeLayout tvLayout1,
            LinearLayout tvLayout2, ItemNavigationBarIotBinding vheader) {
        this.rootView = rootView;
        this.btnLink = btnLink;
        this.ivIcon = ivIcon;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLayout1 = tvLayout1;
        this.tvLayout2 = tvLayout2;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkAlexaSkillSuccessBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the root's layout params stay
        // unresolved.
        return inflate(inflater, null, false);
    }

    public static FragLinkAlexaSkillSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false yields the layout root plus params suited to
        // parent; attaching comes next if requested.
        View root = inflater.inflate(R.layout.frag_link_alexa_skill_success, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkAlexaSkillSuccessBinding bind(View rootView) {
        // Receives each id just before its lookup, so the error path reports the first one that
        // returned null; with iv_icon absent, the message names iv_icon.
        int id;
        missingId: {
            id = R.id.btn_link;
            Button btnLink = (Button) rootView.findViewById(id);
            if (btnLink != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = (ImageView) rootView.findViewById(id);
                if (ivIcon != null) {
                    id = R.id.tv_label1;
                    TextView tvLabel1 = (TextView) rootView.findViewById(id);
                    if (tvLabel1 != null) {
                        id = R.id.tv_label2;
                        TextView tvLabel2 = (TextView) rootView.findViewById(id);
                        if (tvLabel2 != null) {
                            id = R.id.tv_layout1;
                            RelativeLayout tvLayout1 = (RelativeLayout) rootView.findViewById(id);
                            if (tvLayout1 != null) {
                                id = R.id.tv_layout2;
                                LinearLayout tvLayout2 = (LinearLayout) rootView.findViewById(id);
                                if (tvLayout2 != null) {
                                    id = R.id.vheader;
                                    // Kept as a View because it is the root of the included
                                    // header, which ItemNavigationBarIotBinding.bind wraps next.
                                    View vheader = rootView.findViewById(id);
                                    if (vheader != null) {
                                        ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);
                                        return new FragLinkAlexaSkillSuccessBinding((RelativeLayout) rootView, btnLink, ivIcon, tvLabel1, tvLabel2, tvLayout1, tvLayout2, binding_vheader);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Taken whenever any required view was null.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
