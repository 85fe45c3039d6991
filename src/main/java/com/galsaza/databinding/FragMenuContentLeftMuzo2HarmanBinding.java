/*
 * Binds the frag_menu_content_left_muzo2_harman layout, a RelativeLayout root with eleven required
 * children. Among them are a pull-to-refresh PTRScrollView, a TitleTextView, a nested
 * ViewSearchFavoriteBinding and an LPRecyclerView list, alongside the header, button, settings-bar
 * and frame views. Either inflate overload builds the tree and passes it to bind. bind looks the
 * children up one at a time in field order, returning a complete instance or throwing
 * NullPointerException with the name of the first ID it could not find.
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
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class FragMenuContentLeftMuzo2HarmanBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Each public field is set once by the private constructor, and bind never passes null for any
     * of them.
     */
    public final PTRScrollView scrollviewContent;
    public final TitleTextView tvBrowse;
    public final FrameLayout vfrag;
    /**
     * A nested binding for the included favorite section rather than a raw view, so callers reach
     * its children through this object.
     */
    public final ViewSearchFavoriteBinding viewFavorite;
    public final LPRecyclerView vlist;
    public final LinearLayout vmenuHeaderbox;
    public final ImageView vmenuImg;
    public final TextView vmenuInternet;
    public final Button vsetLocal;
    public final RelativeLayout vsettingsBar;
    public final FrameLayout vsourceFrame;

    private FragMenuContentLeftMuzo2HarmanBinding(RelativeLayout rootView,
            PTRScrollView scrollviewContent, TitleTextView tvBrowse, FrameLayout vfrag,
            ViewSearchFavoriteBinding viewFavorite, LPRecyclerView vlist,
            LinearLayout vmenuHeaderbox, ImageView vmenuImg, TextView vmenuInternet, Button vsetLocal,
            RelativeLayout vsettingsBar, FrameLayout vsourceFrame) {
        this.rootView = rootView;
        this.scrollviewContent = scrollviewContent;
        this.tvBrowse = tvBrowse;
        this.vfrag = vfrag;
        this.viewFavorite = viewFavorite;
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
        // Returns the root exactly as bind received it, typed as RelativeLayout instead of
        // ViewBinding's View.
        return rootView;
    }

    public static FragMenuContentLeftMuzo2HarmanBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragMenuContentLeftMuzo2HarmanBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is always off at inflation so that the root itself is returned; a non-null
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.frag_menu_content_left_muzo2_harman, parent, false);
        if (attachToParent) {
            // Manual attach after inflation. A true flag with a null parent fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMenuContentLeftMuzo2HarmanBinding bind(View rootView) {
        int id;
        // id is assigned before every lookup, so when a null check breaks out of this labeled
        // block, id still names the view that was missing.
        missingId: {
            id = R.id.scrollview_content;
            // findViewById also matches the root itself, and its generic return means a view of
            // the wrong class throws ClassCastException here.
            PTRScrollView scrollviewContent = rootView.findViewById(id);
            if (scrollviewContent == null) {
                break missingId;
            }

            id = R.id.tv_browse;
            TitleTextView tvBrowse = rootView.findViewById(id);
            if (tvBrowse == null) {
                break missingId;
            }

            id = R.id.vfrag;
            FrameLayout vfrag = rootView.findViewById(id);
            if (vfrag == null) {
                break missingId;
            }

            id = R.id.view_favorite;
            // Kept as a plain View until the null check passes, then handed to
            // ViewSearchFavoriteBinding.bind.
            View viewFavorite = rootView.findViewById(id);
            if (viewFavorite == null) {
                break missingId;
            }
            // The nested binding is built before the later lookups. If one of those fails, this
            // object is discarded along with the exception.
            ViewSearchFavoriteBinding binding_viewFavorite = ViewSearchFavoriteBinding.bind(viewFavorite);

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

            // Reached only after all eleven lookups succeed. A root that is not a RelativeLayout
            // fails this cast with ClassCastException.
            return new FragMenuContentLeftMuzo2HarmanBinding((RelativeLayout) rootView,
                    scrollviewContent, tvBrowse, vfrag, binding_viewFavorite, vlist,
                    vmenuHeaderbox, vmenuImg, vmenuInternet, vsetLocal, vsettingsBar,
                    vsourceFrame);
        }
        // For example, if scrollview_content, tv_browse and vfrag are found but view_favorite is
        // not, id holds R.id.view_favorite, and the message ends with that entry's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
