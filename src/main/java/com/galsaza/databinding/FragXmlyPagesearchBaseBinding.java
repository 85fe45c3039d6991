/*
 * Binds the frag_xmly_pagesearch_base layout to typed fields. Besides standalone inflation, other
 * holders call its bind on an included view, the vcontent or vgridview_layout child. bind requires
 * two views inside the given root: vptr_hint_loading and vptr_hintbox. It returns a holder only
 * when both exist and the root is a RelativeLayout. Otherwise it throws, and that failure
 * propagates up through the outer binding's bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyPagesearchBaseBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView vptrHintLoading;

    public final RelativeLayout vptrHintbox;

    private FragXmlyPagesearchBaseBinding(RelativeLayout rootView,
            TextView vptrHintLoading, RelativeLayout vptrHintbox) {
        this.rootView = rootView;
        this.vptrHintLoading = vptrHintLoading;
        this.vptrHintbox = vptrHintbox;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyPagesearchBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyPagesearchBaseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent gives layout parameters only. Attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_xmly_pagesearch_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyPagesearchBaseBinding bind(View rootView) {
        int id;
        // When bind is called from an outer binding, rootView is the included container, so these
        // lookups search only that subtree.
        missingId: {
            id = R.id.vptr_hint_loading;
            TextView vptrHintLoading = rootView.findViewById(id);
            if (vptrHintLoading == null) {
                break missingId;
            }

            id = R.id.vptr_hintbox;
            RelativeLayout vptrHintbox = rootView.findViewById(id);
            if (vptrHintbox == null) {
                break missingId;
            }

            // Outer bindings pass their child view in here, so that child, not just a standalone
            // root, must be a RelativeLayout.
            return new FragXmlyPagesearchBaseBinding((RelativeLayout) rootView, vptrHintLoading,
                    vptrHintbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
