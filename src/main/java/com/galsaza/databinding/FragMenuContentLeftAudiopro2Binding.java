/*
 * Binds the frag_menu_content_left_audiopro_2 layout, a RelativeLayout root with nine required
 * children, including the custom ExpendGridView and ExpendListView types. Either inflate overload
 * creates the tree and calls bind, which checks each child by id and builds the instance through
 * the private constructor. Compared with FragMenuContentLeftAudioproBinding, this class also
 * requires the two FrameLayouts vfrag and vsourceFrame. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragMenuContentLeftAudiopro2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ExpendGridView gview;

    public final TextView selectTip;

    public final FrameLayout vfrag;

    public final ExpendListView vlist;

    public final LinearLayout vmenuHeaderbox;

    public final TextView vmenuInternet;

    public final Button vsetLocal;

    public final RelativeLayout vsettingsBar;

    public final FrameLayout vsourceFrame;

    private FragMenuContentLeftAudiopro2Binding(RelativeLayout rootView, ExpendGridView gview,
            TextView selectTip, FrameLayout vfrag, ExpendListView vlist,
            LinearLayout vmenuHeaderbox, TextView vmenuInternet, Button vsetLocal,
            RelativeLayout vsettingsBar, FrameLayout vsourceFrame) {
        this.rootView = rootView;
        this.gview = gview;
        this.selectTip = selectTip;
        this.vfrag = vfrag;
        this.vlist = vlist;
        this.vmenuHeaderbox = vmenuHeaderbox;
        this.vmenuInternet = vmenuInternet;
        this.vsetLocal = vsetLocal;
        this.vsettingsBar = vsettingsBar;
        this.vsourceFrame = vsourceFrame;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so nothing is attached and no container LayoutParams are made; the
     * caller adds getRoot() to a hierarchy itself.
     */
    public static FragMenuContentLeftAudiopro2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragMenuContentLeftAudiopro2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, not parent; addView
        // below attaches it when asked, and throws a NullPointerException if attachToParent is
        // true but parent is null.
        View root = inflater.inflate(R.layout.frag_menu_content_left_audiopro_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the nine children in alphabetical order of their id names, each null check nested
     * inside the previous one. id is set before every lookup, so the first null result reaches the
     * throw with id naming that view; if everything up to vsettings_bar is found but vsource_frame
     * is not, the message names vsource_frame.
     */
    public static FragMenuContentLeftAudiopro2Binding bind(View rootView) {
        int id = R.id.gview;
        ExpendGridView gview = (ExpendGridView) rootView.findViewById(R.id.gview);
        if (gview != null) {
            id = R.id.select_tip;
            TextView selectTip = (TextView) rootView.findViewById(R.id.select_tip);
            if (selectTip != null) {
                id = R.id.vfrag;
                FrameLayout vfrag = (FrameLayout) rootView.findViewById(R.id.vfrag);
                if (vfrag != null) {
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
                                        id = R.id.vsource_frame;
                                        FrameLayout vsourceFrame = (FrameLayout) rootView.findViewById(R.id.vsource_frame);
                                        if (vsourceFrame != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // cast throws ClassCastException if rootView is not a
                                            // RelativeLayout.
                                            return new FragMenuContentLeftAudiopro2Binding((RelativeLayout)rootView, gview, selectTip, vfrag, vlist, vmenuHeaderbox, vmenuInternet, vsetLocal, vsettingsBar, vsourceFrame);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable package:id/entry form of the failing id, so the
        // exception shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
