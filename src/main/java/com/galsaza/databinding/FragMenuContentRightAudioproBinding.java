/*
 * Holds typed references to the fourteen required children of the frag_menu_content_right_audiopro
 * layout, all under a RelativeLayout root. They include a DragSortListView with a companion
 * DragLineView, header buttons, text labels, an image hint and a loading section exposed as a
 * nested DlgCustomLoadingBinding. inflate builds the tree and passes it to bind. bind looks up
 * each child in field order, then either returns a complete instance through the private
 * constructor or throws NullPointerException with the name of the first ID not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.galsaza.Stream.R;

public final class FragMenuContentRightAudioproBinding implements ViewBinding {
    /**
     * Private and reached through getRoot. The public fields below are all non-null, because bind
     * checks each lookup before constructing.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout loadingLayout;
    public final Button vadd;
    public final Button vback;
    public final RelativeLayout vcontent;
    /**
     * A DragSortListView, found under ID vdslv. Its companion DragLineView is found separately
     * under vdslv_lines.
     */
    public final DragSortListView vdslv;
    public final DragLineView vdslvLines;
    public final RelativeLayout vfirstStartLayout;
    public final RelativeLayout vheader;
    public final ImageView vimgHint;
    /**
     * Declared and looked up as a TextView. A view of another class with this ID would fail the
     * assignment in bind.
     */
    public final TextView vimgKnow;
    /**
     * A nested binding over the included loading view rather than the view itself.
     */
    public final DlgCustomLoadingBinding vloading;
    public final Button vmore;
    public final TextView vpauseall;
    public final TextView vtitle;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * checked for null.
     */
    private FragMenuContentRightAudioproBinding(RelativeLayout rootView,
            RelativeLayout loadingLayout, Button vadd, Button vback, RelativeLayout vcontent,
            DragSortListView vdslv, DragLineView vdslvLines, RelativeLayout vfirstStartLayout,
            RelativeLayout vheader, ImageView vimgHint, TextView vimgKnow,
            DlgCustomLoadingBinding vloading, Button vmore, TextView vpauseall, TextView vtitle) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.vadd = vadd;
        this.vback = vback;
        this.vcontent = vcontent;
        this.vdslv = vdslv;
        this.vdslvLines = vdslvLines;
        this.vfirstStartLayout = vfirstStartLayout;
        this.vheader = vheader;
        this.vimgHint = vimgHint;
        this.vimgKnow = vimgKnow;
        this.vloading = vloading;
        this.vmore = vmore;
        this.vpauseall = vpauseall;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragMenuContentRightAudioproBinding inflate(LayoutInflater inflater) {
        // Calls the three-argument overload with no parent, so the root gets no container layout
        // params and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragMenuContentRightAudioproBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so that the root is what is returned. A non-null parent
        // still lets the inflater build layout params for it.
        View root = inflater.inflate(R.layout.frag_menu_content_right_audiopro, parent, false);
        if (attachToParent) {
            // Manual attach after inflation. If attachToParent is true and parent is null, this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMenuContentRightAudioproBinding bind(View rootView) {
        int id;
        // id is written before each lookup, so a break out of this labeled block leaves the ID of
        // the first missing view in id for the message below.
        missingId: {
            id = R.id.loading_layout;
            // findViewById is generic and also matches the root itself. A view with this ID but a
            // different class throws ClassCastException here.
            RelativeLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.vadd;
            Button vadd = rootView.findViewById(id);
            if (vadd == null) {
                break missingId;
            }

            id = R.id.vback;
            Button vback = rootView.findViewById(id);
            if (vback == null) {
                break missingId;
            }

            id = R.id.vcontent;
            RelativeLayout vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vdslv;
            // The drag-sort list and the line view after it are separate lookups, so a layout with
            // only one of the two still fails bind.
            DragSortListView vdslv = rootView.findViewById(id);
            if (vdslv == null) {
                break missingId;
            }

            id = R.id.vdslv_lines;
            DragLineView vdslvLines = rootView.findViewById(id);
            if (vdslvLines == null) {
                break missingId;
            }

            id = R.id.vfirst_start_layout;
            RelativeLayout vfirstStartLayout = rootView.findViewById(id);
            if (vfirstStartLayout == null) {
                break missingId;
            }

            id = R.id.vheader;
            RelativeLayout vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }

            id = R.id.vimg_hint;
            ImageView vimgHint = rootView.findViewById(id);
            if (vimgHint == null) {
                break missingId;
            }

            id = R.id.vimg_know;
            TextView vimgKnow = rootView.findViewById(id);
            if (vimgKnow == null) {
                break missingId;
            }

            id = R.id.vloading;
            // Kept as a plain View until the null check passes, then wrapped by
            // DlgCustomLoadingBinding.bind.
            View vloading = rootView.findViewById(id);
            if (vloading == null) {
                break missingId;
            }
            // Created before vmore, vpauseall and vtitle are checked, so it is built and then
            // discarded if any of those three is missing.
            DlgCustomLoadingBinding binding_vloading = DlgCustomLoadingBinding.bind(vloading);

            id = R.id.vmore;
            Button vmore = rootView.findViewById(id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vpauseall;
            TextView vpauseall = rootView.findViewById(id);
            if (vpauseall == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The cast expects the layout's root
            // to be a RelativeLayout and throws ClassCastException otherwise.
            return new FragMenuContentRightAudioproBinding((RelativeLayout) rootView, loadingLayout,
                    vadd, vback, vcontent, vdslv, vdslvLines, vfirstStartLayout, vheader, vimgHint,
                    vimgKnow, binding_vloading, vmore, vpauseall, vtitle);
        }
        // getResourceName yields the package:type/entry name. For example, if everything through
        // vheader is found but vimg_hint is not, id holds R.id.vimg_hint, and the message ends
        // with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
