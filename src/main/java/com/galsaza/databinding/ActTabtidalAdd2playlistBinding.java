/*
 * Binds the act_tabtidal_add2playlist layout: bind takes the RelativeLayout root as vcontent and
 * looks up an empty-state text, the included header and a list. It throws a NullPointerException
 * naming the first ID it fails to find. Both inflate overloads route through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActTabtidalAdd2playlistBinding implements ViewBinding {
    /**
     * The root view itself, identical to rootView.
     */
    public final RelativeLayout vcontent;
    public final TextView vempty;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;
    private final RelativeLayout rootView;

    private ActTabtidalAdd2playlistBinding(RelativeLayout rootView, RelativeLayout vcontent, TextView vempty, ItemNavigationBarBinding vheader, ListView vlist) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vempty = vempty;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActTabtidalAdd2playlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActTabtidalAdd2playlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached here so the returned view is the layout root; attaching happens below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_tabtidal_add2playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActTabtidalAdd2playlistBinding bind(View rootView) {
        RelativeLayout vcontent = (RelativeLayout) rootView;
        // i follows the lookup order vempty, vheader, vlist; if vempty exists but vheader does
        // not, i stays R.id.vheader and the exception names it.
        int i = R.id.vempty;
        TextView vempty = (TextView) rootView.findViewById(R.id.vempty);
        if (vempty != null) {
            i = R.id.vheader;
            View vheader = rootView.findViewById(R.id.vheader);
            if (vheader != null) {
                // The included header is wrapped in its own ItemNavigationBarBinding before vlist
                // is looked up.
                ItemNavigationBarBinding vheader2 = ItemNavigationBarBinding.bind(vheader);
                i = R.id.vlist;
                ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
                if (vlist != null) {
                    return new ActTabtidalAdd2playlistBinding((RelativeLayout) rootView, vcontent, vempty, vheader2, vlist);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
