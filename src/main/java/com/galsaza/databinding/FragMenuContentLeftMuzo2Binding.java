/*
 * Wraps the frag_menu_content_left_muzo2 layout, a RelativeLayout root with ten required children.
 * These are a nested title row exposed as an ItemMenuSlideTopTitleBinding, content and fragment
 * containers, an LPRecyclerView list, a header box with an image and text, a button, a settings
 * bar and a source frame. inflate creates the tree and hands it to bind. bind resolves the
 * children one at a time in field order, then returns an instance holding all of them or throws
 * NullPointerException naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

public final class FragMenuContentLeftMuzo2Binding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Unlike the other fields, this one holds a second binding over the included title row rather
     * than a plain view.
     */
    public final ItemMenuSlideTopTitleBinding topTitle;
    public final RelativeLayout vcontent;
    /**
     * Every field below is non-null after construction, since bind checks each lookup before
     * calling the private constructor.
     */
    public final FrameLayout vfrag;
    public final LPRecyclerView vlist;
    public final LinearLayout vmenuHeaderbox;
    public final ImageView vmenuImg;
    public final TextView vmenuInternet;
    public final Button vsetLocal;
    public final RelativeLayout vsettingsBar;
    public final FrameLayout vsourceFrame;

    private FragMenuContentLeftMuzo2Binding(RelativeLayout rootView,
            ItemMenuSlideTopTitleBinding topTitle, RelativeLayout vcontent, FrameLayout vfrag,
            LPRecyclerView vlist, LinearLayout vmenuHeaderbox, ImageView vmenuImg,
            TextView vmenuInternet, Button vsetLocal, RelativeLayout vsettingsBar,
            FrameLayout vsourceFrame) {
        this.rootView = rootView;
        this.topTitle = topTitle;
        this.vcontent = vcontent;
        this.vfrag = vfrag;
        this.vlist = vlist;
        this.vmenuHeaderbox = vmenuHeaderbox;
        this.vmenuImg = vmenuImg;
        this.vmenuInternet = vmenuInternet;
        this.vsetLocal = vsetLocal;
        this.vsettingsBar = vsettingsBar;
        this.vsourceFrame = vsourceFrame;
    }

    @Override
    public RelativeLayout getRoot() {
        // The root is the same view bind received, cast to RelativeLayout.
        return rootView;
    }

    public static FragMenuContentLeftMuzo2Binding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static FragMenuContentLeftMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachment off so that the root, not the parent, comes back, while a
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.frag_menu_content_left_muzo2, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation. A true flag with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMenuContentLeftMuzo2Binding bind(View rootView) {
        int id;
        // Each ID is written to id before its lookup, so a break out of this labeled block leaves
        // id pointing at the view that was not found.
        missingId: {
            id = R.id.top_title;
            // Fetched as a plain View because it is wrapped in its own binding class right after
            // the null check.
            View topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }
            // The wrapped binding is built before the remaining lookups. If a later view is
            // missing, this object is created and then dropped when bind throws.
            ItemMenuSlideTopTitleBinding binding_topTitle = ItemMenuSlideTopTitleBinding.bind(topTitle);

            id = R.id.vcontent;
            RelativeLayout vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vfrag;
            FrameLayout vfrag = rootView.findViewById(id);
            if (vfrag == null) {
                break missingId;
            }

            id = R.id.vlist;
            // findViewById is generic. A view carrying this ID but of another class fails with
            // ClassCastException at this assignment, not with the missing-ID exception.
            LPRecyclerView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            id = R.id.vmenu_headerbox;
            LinearLayout vmenuHeaderbox = rootView.findViewById(id);
            if (vmenuHeaderbox == null) {
                break missingId;
            }

            id = R.id.vmenu_img;
            ImageView vmenuImg = rootView.findViewById(id);
            if (vmenuImg == null) {
                break missingId;
            }

            id = R.id.vmenu_internet;
            TextView vmenuInternet = rootView.findViewById(id);
            if (vmenuInternet == null) {
                break missingId;
            }

            id = R.id.vset_local;
            Button vsetLocal = rootView.findViewById(id);
            if (vsetLocal == null) {
                break missingId;
            }

            id = R.id.vsettings_bar;
            RelativeLayout vsettingsBar = rootView.findViewById(id);
            if (vsettingsBar == null) {
                break missingId;
            }

            id = R.id.vsource_frame;
            FrameLayout vsourceFrame = rootView.findViewById(id);
            if (vsourceFrame == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The cast expects the layout root to be a
            // RelativeLayout.
            return new FragMenuContentLeftMuzo2Binding((RelativeLayout) rootView,
                    binding_topTitle, vcontent, vfrag, vlist, vmenuHeaderbox, vmenuImg,
                    vmenuInternet, vsetLocal, vsettingsBar, vsourceFrame);
        }
        // For example, if the title row and vcontent exist but vfrag does not, id still holds
        // R.id.vfrag, and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
