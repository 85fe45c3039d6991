/*
 * Binds the frag_xmly_new_fenlei_detail layout to typed fields. inflate creates the views,
 * optionally attaches them, and calls bind. bind finds id_emptylable, then vcontent, then vheader.
 * The two container children are wrapped in nested bindings, FragXmlyPagesearchBaseBinding and
 * ItemNavigationBarBinding, so the caller reaches their inner views through vcontent and vheader.
 * A missing view at either level throws NullPointerException, and no partial holder is returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewFenleiDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView idEmptylable;

    public final FragXmlyPagesearchBaseBinding vcontent;

    public final ItemNavigationBarBinding vheader;

    private FragXmlyNewFenleiDetailBinding(RelativeLayout rootView,
            TextView idEmptylable, FragXmlyPagesearchBaseBinding vcontent,
            ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylable = idEmptylable;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyNewFenleiDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewFenleiDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout parameters. Attachment happens just below, and
        // it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frag_xmly_new_fenlei_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewFenleiDetailBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before checking for null. Breaking out of the block
        // therefore leaves the failing id for the error message.
        missingId: {
            id = R.id.id_emptylable;
            TextView idEmptylable = rootView.findViewById(id);
            if (idEmptylable == null) {
                break missingId;
            }

            id = R.id.vcontent;
            View vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }
            // The nested bind checks vptr_hint_loading and vptr_hintbox inside vcontent and casts
            // vcontent to RelativeLayout. A fault there throws from the nested call with that
            // inner id, before vheader is ever looked up.
            FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            return new FragXmlyNewFenleiDetailBinding((RelativeLayout) rootView, idEmptylable,
                    binding_vcontent, binding_vheader);
        }
        // getResourceName turns the numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
