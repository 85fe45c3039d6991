/*
 * Binds the frag_music_remote_details_multix layout, a RelativeLayout holding an empty label, a
 * selection image, a content block and a navigation header. bind checks the four children one
 * after another and stops at the first absent one. The content and header views are wrapped in
 * their own binding classes instead of being stored directly. inflate creates the tree and passes
 * it to bind, and getRoot hands back the root.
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

public final class FragMusicRemoteDetailsMultixBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView idEmptylabel;
    public final ImageView tvSelectLine;
    public final FragXmlyPagesearchBaseBinding vcontent;
    public final ItemNavigationBarBinding vheader;

    private FragMusicRemoteDetailsMultixBinding(RelativeLayout rootView, TextView idEmptylabel, ImageView tvSelectLine, FragXmlyPagesearchBaseBinding vcontent, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylabel = idEmptylabel;
        this.tvSelectLine = tvSelectLine;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    public static FragMusicRemoteDetailsMultixBinding bind(View view) {
        // Each step sets missingId before its lookup, so when a lookup returns null the exception
        // at the end names that exact id. For example, a missing tv_select_line leaves missingId
        // at tv_select_line, and vcontent and vheader are never looked up.
        int missingId = R.id.id_emptylabel;
        TextView idEmptylabel = (TextView) view.findViewById(R.id.id_emptylabel);
        if (idEmptylabel != null) {
            missingId = R.id.tv_select_line;
            ImageView tvSelectLine = (ImageView) view.findViewById(R.id.tv_select_line);
            if (tvSelectLine != null) {
                missingId = R.id.vcontent;
                View vcontentView = view.findViewById(R.id.vcontent);
                if (vcontentView != null) {
                    FragXmlyPagesearchBaseBinding vcontent = FragXmlyPagesearchBaseBinding.bind(vcontentView);
                    missingId = R.id.vheader;
                    View vheaderView = view.findViewById(R.id.vheader);
                    if (vheaderView != null) {
                        // The header binding is built inside the constructor call, only after all
                        // four lookups have succeeded.
                        return new FragMusicRemoteDetailsMultixBinding((RelativeLayout) view, idEmptylabel, tvSelectLine, vcontent, ItemNavigationBarBinding.bind(vheaderView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragMusicRemoteDetailsMultixBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragMusicRemoteDetailsMultixBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.frag_music_remote_details_multix, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
