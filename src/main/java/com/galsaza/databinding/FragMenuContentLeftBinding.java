/*
 * Binds the frag_menu_content_left layout, a RelativeLayout root with six required children, one
 * of them an LPRecyclerView. Either inflate overload creates the tree and calls bind, which looks
 * up each child by id and builds the instance through the private constructor. If any child is
 * absent, bind throws a NullPointerException naming the first missing id.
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

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

public final class FragMenuContentLeftBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as LPRecyclerView, so the view under the vlist id must be that class, or the cast in
     * bind fails with ClassCastException.
     */
    public final LPRecyclerView vlist;

    public final LinearLayout vmenuHeaderbox;

    public final ImageView vmenuImg;

    public final TextView vmenuInternet;

    public final Button vsetLocal;

    public final RelativeLayout vsettingsBar;

    private FragMenuContentLeftBinding(RelativeLayout rootView, LPRecyclerView vlist,
            LinearLayout vmenuHeaderbox, ImageView vmenuImg, TextView vmenuInternet,
            Button vsetLocal, RelativeLayout vsettingsBar) {
        this.rootView = rootView;
        this.vlist = vlist;
        this.vmenuHeaderbox = vmenuHeaderbox;
        this.vmenuImg = vmenuImg;
        this.vmenuInternet = vmenuInternet;
        this.vsetLocal = vsetLocal;
        this.vsettingsBar = vsettingsBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent, so no container LayoutParams are created and the caller attaches
     * getRoot() itself.
     */
    public static FragMenuContentLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragMenuContentLeftBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back rather than parent; addView
        // below attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_menu_content_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the six ids in alphabetical order, each null check nested in the previous one; id is
     * set before each lookup, so if vmenu_img is missing, id still holds R.id.vmenu_img when the
     * throw is reached.
     */
    public static FragMenuContentLeftBinding bind(View rootView) {
        int id = R.id.vlist;
        LPRecyclerView vlist = (LPRecyclerView) rootView.findViewById(R.id.vlist);
        if (vlist != null) {
            id = R.id.vmenu_headerbox;
            LinearLayout vmenuHeaderbox = (LinearLayout) rootView.findViewById(R.id.vmenu_headerbox);
            if (vmenuHeaderbox != null) {
                id = R.id.vmenu_img;
                ImageView vmenuImg = (ImageView) rootView.findViewById(R.id.vmenu_img);
                if (vmenuImg != null) {
                    id = R.id.vmenu_internet;
                    TextView vmenuInternet = (TextView) rootView.findViewById(R.id.vmenu_internet);
                    if (vmenuInternet != null) {
                        id = R.id.vset_local;
                        Button vsetLocal = (Button) rootView.findViewById(R.id.vset_local);
                        if (vsetLocal != null) {
                            id = R.id.vsettings_bar;
                            RelativeLayout vsettingsBar = (RelativeLayout) rootView.findViewById(R.id.vsettings_bar);
                            if (vsettingsBar != null) {
                                // Reached only after all six lookups succeed; the cast throws
                                // ClassCastException if rootView is not a RelativeLayout.
                                return new FragMenuContentLeftBinding((RelativeLayout)rootView, vlist, vmenuHeaderbox, vmenuImg, vmenuInternet, vsetLocal, vsettingsBar);
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id into its package:id/entry name, so the message shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
