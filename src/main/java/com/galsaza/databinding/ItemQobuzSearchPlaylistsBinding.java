/*
 * Inflates one fixed layout resource and exposes its root and seven child views as typed final
 * fields, so callers reach them without repeated ID lookups. Both inflate overloads funnel into
 * bind, which looks up each required child ID in a fixed order and either builds the object
 * through the private constructor or throws naming the first ID it could not find. The constructor
 * is reachable only from bind after every check passes, so no field of an instance is null.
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

public final class ItemQobuzSearchPlaylistsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView vicon;
    public final RelativeLayout vinfolayout;
    public final TextView vtxt1;
    public final TextView vtxt2;
    public final TextView vtxt3;
    public final TextView vtxt4;
    public final RelativeLayout vtxtInfoLayout;


    /**
     * Arguments are matched by position and four are TextViews, so the order used in bind must
     * follow this list exactly or the text fields are silently swapped.
     */
    private ItemQobuzSearchPlaylistsBinding(RelativeLayout rootView, ImageView vicon, RelativeLayout vinfolayout, TextView vtxt1, TextView vtxt2, TextView vtxt3, TextView vtxt4, RelativeLayout vtxtInfoLayout) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vinfolayout = vinfolayout;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
        this.vtxtInfoLayout = vtxtInfoLayout;
    }

    public static ItemQobuzSearchPlaylistsBinding bind(View rootView) {
        // i tracks the ID being searched at each step so the throw can report it; if vtxt1 and
        // vtxt3 are both absent, the message names only vtxt1, since the chain stops at the first
        // miss.
        int i = R.id.vicon;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.vicon);
        if (imageView != null) {
            i = R.id.vinfolayout;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vinfolayout);
            if (relativeLayout != null) {
                i = R.id.vtxt1;
                TextView textView = (TextView) rootView.findViewById(R.id.vtxt1);
                if (textView != null) {
                    i = R.id.vtxt2;
                    TextView textView2 = (TextView) rootView.findViewById(R.id.vtxt2);
                    if (textView2 != null) {
                        i = R.id.vtxt3;
                        TextView textView3 = (TextView) rootView.findViewById(R.id.vtxt3);
                        if (textView3 != null) {
                            i = R.id.vtxt4;
                            TextView textView4 = (TextView) rootView.findViewById(R.id.vtxt4);
                            if (textView4 != null) {
                                i = R.id.vtxt_info_layout;
                                RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.vtxt_info_layout);
                                if (relativeLayout2 != null) {
                                    return new ItemQobuzSearchPlaylistsBinding((RelativeLayout) rootView, imageView, relativeLayout, textView, textView2, textView3, textView4, relativeLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message ends with the full resource name of i, in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemQobuzSearchPlaylistsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false and the view is added by hand so that inflate returns the
     * layout's root, not the parent; a true flag with a null parent fails at addView.
     */
    public static ItemQobuzSearchPlaylistsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_qobuz_search_playlists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
