/*
 * Holds typed references to the views of the frag_menu_content_left_energysystem layout: a
 * RelativeLayout root with an LPRecyclerView list, a header LinearLayout, a TextView, a Button and
 * a settings-bar RelativeLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by ID in a fixed order, then either returns a filled instance or
 * throws, naming the first ID it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

public final class FragMenuContentLeftEnergysystemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose RelativeLayout return type narrows the View
     * that ViewBinding declares.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field is non-null once bind returns, because bind throws rather than build an
     * instance with a missing view.
     */
    public final LPRecyclerView vlist;
    public final LinearLayout vmenuHeaderbox;
    public final TextView vmenuInternet;
    public final Button vsetLocal;
    public final RelativeLayout vsettingsBar;

    private FragMenuContentLeftEnergysystemBinding(RelativeLayout rootView, LPRecyclerView vlist,
            LinearLayout vmenuHeaderbox, TextView vmenuInternet, Button vsetLocal,
            RelativeLayout vsettingsBar) {
        this.rootView = rootView;
        this.vlist = vlist;
        this.vmenuHeaderbox = vmenuHeaderbox;
        this.vmenuInternet = vmenuInternet;
        this.vsetLocal = vsetLocal;
        this.vsettingsBar = vsettingsBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragMenuContentLeftEnergysystemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is never
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FragMenuContentLeftEnergysystemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and is done by hand below, so the value returned is the
        // root and never the parent.
        View root = inflater.inflate(R.layout.frag_menu_content_left_energysystem, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMenuContentLeftEnergysystemBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this labeled block
        // leaves id holding the ID of the first missing view.
        missingId: {
            id = R.id.vlist;
            LPRecyclerView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            id = R.id.vmenu_headerbox;
            LinearLayout vmenuHeaderbox = rootView.findViewById(id);
            if (vmenuHeaderbox == null) {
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

            // The cast expects the layout's root to be a RelativeLayout; any other root type fails
            // with ClassCastException.
            return new FragMenuContentLeftEnergysystemBinding((RelativeLayout) rootView, vlist,
                    vmenuHeaderbox, vmenuInternet, vsetLocal, vsettingsBar);
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // vlist and vmenu_headerbox are found but vmenu_internet is not, id still holds
        // R.id.vmenu_internet and the message ends with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
