/*
 * Binds the frag_link_alexa_skill layout: five plain views plus an included header, which is
 * wrapped in its own ItemNavigationBarIotBinding. bind finds each view in order and builds the
 * nested binding from the header view only after all earlier checks passed. It throws naming the
 * first id that returned null.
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

public final class FragLinkAlexaSkillBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnLink;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final TextView tvLabel3;

    public final RelativeLayout tvLayout1;

    /**
     * Nested binding for the included header. bind creates it from the view found at R.id.vheader,
     * so the header's own views are reached through this field.
     */
    public final ItemNavigationBarIotBinding vheader;

    /**
     * Reached only from bind, after every lookup succeeded.
     */
    private FragLinkAlexaSkillBinding(RelativeLayout rootView, Button btnLink, TextView tvLabel1,
            TextView tvLabel2, TextView tvLabel3, RelativeLayout tvLayout1,
            ItemNavigationBarIotBinding vheader) {
        this.rootView = rootView;
        this.btnLink = btnLink;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLayout1 = tvLayout1;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkAlexaSkillBinding inflate(LayoutInflater inflater) {
        // No container: the root's layout params are not resolved, and the caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static FragLinkAlexaSkillBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Kept unattached so the return value is the layout root that bind needs.
        View root = inflater.inflate(R.layout.frag_link_alexa_skill, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkAlexaSkillBinding bind(View rootView) {
        // Set before each lookup, so after a failed check it holds the missing id; if only vheader
        // is missing, the message names vheader.
        int id;
        missingId: {
            id = R.id.btn_link;
            Button btnLink = (Button) rootView.findViewById(id);
            if (btnLink != null) {
                id = R.id.tv_label1;
                TextView tvLabel1 = (TextView) rootView.findViewById(id);
                if (tvLabel1 != null) {
                    id = R.id.tv_label2;
                    TextView tvLabel2 = (TextView) rootView.findViewById(id);
                    if (tvLabel2 != null) {
                        id = R.id.tv_label3;
                        TextView tvLabel3 = (TextView) rootView.findViewById(id);
                        if (tvLabel3 != null) {
                            id = R.id.tv_layout1;
                            RelativeLayout tvLayout1 = (RelativeLayout) rootView.findViewById(id);
                            if (tvLayout1 != null) {
                                id = R.id.vheader;
                                // Looked up as a plain View because it is the root of an included
                                // layout that gets its own binding below.
                                View vheader = rootView.findViewById(id);
                                if (vheader != null) {
                                    ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);
                                    return new FragLinkAlexaSkillBinding((RelativeLayout) rootView, btnLink, tvLabel1, tvLabel2, tvLabel3, tvLayout1, binding_vheader);
                                }
                            }
                        }
                    }
                }
            }
            // Every null lookup exits here toward the exception.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
