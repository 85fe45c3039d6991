/*
 * Binds the frag_menu_content_left_audiopro layout, a RelativeLayout root with seven required
 * children, including the custom ExpendGridView and ExpendListView types. Either inflate overload
 * builds the tree and passes it to bind, which checks each child in turn and calls the private
 * constructor only when all are found. A missing child ends in a NullPointerException that names
 * its id.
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

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragMenuContentLeftAudioproBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ExpendGridView gview;

    public final TextView selectTip;

    public final ExpendListView vlist;

    public final LinearLayout vmenuHeaderbox;

    public final TextView vmenuInternet;

    public final Button vsetLocal;

    public final RelativeLayout vsettingsBar;

    private FragMenuContentLeftAudioproBinding(RelativeLayout rootView, ExpendGridView gview,
            TextView selectTip, ExpendListView vlist, LinearLayout vmenuHeaderbox,
            TextView vmenuInternet, Button vsetLocal, RelativeLayout vsettingsBar) {
        this.rootView = rootView;
        this.gview = gview;
        this.selectTip = selectTip;
        this.vlist = vlist;
        this.vmenuHeaderbox = vmenuHeaderbox;
        this.vmenuInternet = vmenuInternet;
        this.vsetLocal = vsetLocal;
        this.vsettingsBar = vsettingsBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root is not attached and gets no container LayoutParams.
     */
    public static FragMenuContentLeftAudioproBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragMenuContentLeftAudioproBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root while still using
        // parent for LayoutParams; attaching is done by addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_menu_content_left_audiopro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven ids in alphabetical order, each null check nested in the last, and sets id
     * before every lookup so the first missing view is the one reported. For example, if
     * vmenu_internet is absent, the four lookups before it succeed and the throw names
     * vmenu_internet.
     */
    public static FragMenuContentLeftAudioproBinding bind(View rootView) {
        int id = R.id.gview;
        ExpendGridView gview = (ExpendGridView) rootView.findViewById(R.id.gview);
        if (gview != null) {
            id = R.id.select_tip;
            TextView selectTip = (TextView) rootView.findViewById(R.id.select_tip);
            if (selectTip != null) {
                id = R.id.vlist;
                ExpendListView vlist = (ExpendListView) rootView.findViewById(R.id.vlist);
                if (vlist != null) {
                    id = R.id.vmenu_headerbox;
                    LinearLayout vmenuHeaderbox = (LinearLayout) rootView.findViewById(R.id.vmenu_headerbox);
                    if (vmenuHeaderbox != null) {
                        id = R.id.vmenu_internet;
                        TextView vmenuInternet = (TextView) rootView.findViewById(R.id.vmenu_internet);
                        if (vmenuInternet != null) {
                            id = R.id.vset_local;
                            Button vsetLocal = (Button) rootView.findViewById(R.id.vset_local);
                            if (vsetLocal != null) {
                                id = R.id.vsettings_bar;
                                RelativeLayout vsettingsBar = (RelativeLayout) rootView.findViewById(R.id.vsettings_bar);
                                if (vsettingsBar != null) {
                                    // Reached only after all seven lookups succeed; casting
                                    // rootView throws ClassCastException if the root is not a
                                    // RelativeLayout.
                                    return new FragMenuContentLeftAudioproBinding((RelativeLayout)rootView, gview, selectTip, vlist, vmenuHeaderbox, vmenuInternet, vsetLocal, vsettingsBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last attempted id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
