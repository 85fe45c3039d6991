/*
 * Gives typed, final references to six children of the frag_fabriq_link_search layout under a
 * RelativeLayout root: two images, two RelativeLayout sections and two text views. Instances are
 * built only by bind, called directly or through the inflate overloads, and only when every
 * required ID is present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkSearchBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * The field is named ivBg while its resource ID is iv_bg. bind maps the underscored ID to this
     * camel-case field.
     */
    public final ImageView ivBg;
    public final RelativeLayout vlayout1;
    public final RelativeLayout vlayout2;
    public final ImageView vlogo;
    public final TextView vtxt1;
    public final TextView vtxt4;

    private FragFabriqLinkSearchBinding(RelativeLayout rootView, ImageView ivBg, RelativeLayout vlayout1, RelativeLayout vlayout2, ImageView vlogo, TextView vtxt1, TextView vtxt4) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.vlayout1 = vlayout1;
        this.vlayout2 = vlayout2;
        this.vlogo = vlogo;
        this.vtxt1 = vtxt1;
        this.vtxt4 = vtxt4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up iv_bg, vlayout1, vlayout2, vlogo, vtxt1 and vtxt4 in that order, and the first null
     * stops the search and is the ID reported. Example: if vlogo is missing, missingId is
     * R.id.vlogo, and vtxt1 and vtxt4 are never searched.
     */
    public static FragFabriqLinkSearchBinding bind(View rootView) {
        int missingId;
        ImageView ivBg = (ImageView) rootView.findViewById(R.id.iv_bg);
        if (ivBg != null) {
            RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
            if (vlayout1 != null) {
                RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(R.id.vlayout2);
                if (vlayout2 != null) {
                    ImageView vlogo = (ImageView) rootView.findViewById(R.id.vlogo);
                    if (vlogo != null) {
                        TextView vtxt1 = (TextView) rootView.findViewById(R.id.vtxt1);
                        if (vtxt1 != null) {
                            TextView vtxt4 = (TextView) rootView.findViewById(R.id.vtxt4);
                            if (vtxt4 != null) {
                                // rootView is cast to RelativeLayout only here, after every child
                                // has been found.
                                return new FragFabriqLinkSearchBinding((RelativeLayout) rootView, ivBg, vlayout1, vlayout2, vlogo, vtxt1, vtxt4);
                            }
                            missingId = R.id.vtxt4;
                        } else {
                            missingId = R.id.vtxt1;
                        }
                    } else {
                        missingId = R.id.vlogo;
                    }
                } else {
                    missingId = R.id.vlayout2;
                }
            } else {
                missingId = R.id.vlayout1;
            }
        } else {
            missingId = R.id.iv_bg;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Thrown explicitly as a NullPointerException whose message carries the missing view's
        // resource name rather than its integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragFabriqLinkSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches here. addView attaches when attachToParent is true, which requires
     * a non-null parent.
     */
    public static FragFabriqLinkSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_link_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
