/*
 * Binds deezer_main_header, rooted in a RelativeLayout, to two TextViews, an ImageView and an
 * ImageButton. inflate creates the tree and hands it to bind, and bind can also wrap a view
 * inflated elsewhere. Lookups run in field order, and the first missing id aborts with a
 * NullPointerException. Because of that, no partially filled binding is ever returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DeezerMainHeaderBinding implements ViewBinding {
    /**
     * The root is typed as RelativeLayout, so getRoot returns that type rather than a plain View
     * or LinearLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView flow;

    @NonNull
    public final TextView tvHeaderLablel1;

    @NonNull
    public final ImageView vimg;

    /**
     * vplay is stored as an ImageButton. If the view found at that id is some other View type,
     * assigning it throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ImageButton vplay;

    private DeezerMainHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView flow,
            @NonNull TextView tvHeaderLablel1, @NonNull ImageView vimg, @NonNull ImageButton vplay) {
        this.rootView = rootView;
        this.flow = flow;
        this.tvHeaderLablel1 = tvHeaderLablel1;
        this.vimg = vimg;
        this.vplay = vplay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent and does not attach, so the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerMainHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout params. Attaching, when requested, happens in
        // the next step.
        View root = inflater.inflate(R.layout.deezer_main_header, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerMainHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Example: if flow and tv_header_lablel1 are found but vimg is not, id still holds
        // R.id.vimg when the block exits, and vplay is never looked up.
        missingId: {
            id = R.id.flow;
            TextView flow = rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.tv_header_lablel1;
            TextView tvHeaderLablel1 = rootView.findViewById(id);
            if (tvHeaderLablel1 == null) {
                break missingId;
            }

            id = R.id.vimg;
            ImageView vimg = rootView.findViewById(id);
            if (vimg == null) {
                break missingId;
            }

            id = R.id.vplay;
            ImageButton vplay = rootView.findViewById(id);
            if (vplay == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. It happens
            // only after all four children were found.
            return new DeezerMainHeaderBinding((RelativeLayout) rootView, flow, tvHeaderLablel1, vimg, vplay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
