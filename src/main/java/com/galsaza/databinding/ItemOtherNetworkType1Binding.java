/*
 * Binds the first row type of the other-network list: a RelativeLayout with a nested layout, two
 * label text views and a trailing image. Both inflate overloads load the layout and pass the root
 * to bind, which resolves all four children or throws naming the first absent id. The binding
 * keeps only these final references and exposes the root through getRoot.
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

public final class ItemOtherNetworkType1Binding implements ViewBinding {
    public final ImageView ivMore;
    public final RelativeLayout layout1;
    /**
     * Private and returned by getRoot; it is the root passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView tvLabel1;
    public final TextView tvLabel2;

    /**
     * Private; instances exist only after bind has found every child.
     */
    private ItemOtherNetworkType1Binding(RelativeLayout rootView, ImageView ivMore, RelativeLayout layout1, TextView tvLabel1, TextView tvLabel2) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.layout1 = layout1;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemOtherNetworkType1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is done without attaching, so the layout parameters come from parent while
     * attachment stays under this method's control. addView runs only for attachToParent true and
     * needs a non-null parent.
     */
    public static ItemOtherNetworkType1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_other_network_type1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks iv_more, layout_1, tv_label_1 and tv_label_2 in order. For example, if only
     * tv_label_2 is missing, the first three succeed and the message names tv_label_2.
     */
    public static ItemOtherNetworkType1Binding bind(View rootView) {
        int missingId;
        ImageView ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        if (ivMore != null) {
            RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(R.id.layout_1);
            if (layout1 != null) {
                TextView tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label_1);
                if (tvLabel1 != null) {
                    TextView tvLabel2 = (TextView) rootView.findViewById(R.id.tv_label_2);
                    if (tvLabel2 != null) {
                        // The root must be a RelativeLayout for this cast to succeed.
                        return new ItemOtherNetworkType1Binding((RelativeLayout) rootView, ivMore, layout1, tvLabel1, tvLabel2);
                    }
                    missingId = R.id.tv_label_2;
                } else {
                    missingId = R.id.tv_label_1;
                }
            } else {
                missingId = R.id.layout_1;
            }
        } else {
            missingId = R.id.iv_more;
        }
        // Converts the failing id into its "package:type/entry" name for the exception text.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
