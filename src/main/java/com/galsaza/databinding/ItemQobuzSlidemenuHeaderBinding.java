/*
 * Inflates one layout resource and binds its RelativeLayout root and three children, two TextViews
 * and a plain View, to final fields. bind looks up the IDs in a fixed order, throwing with the
 * name of the first that is missing, and only then calls the private constructor; the inflate
 * overloads feed bind with the inflated root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemQobuzSlidemenuHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView vlableEmail;
    public final View vline;
    public final TextView vlogout;


    private ItemQobuzSlidemenuHeaderBinding(RelativeLayout rootView, TextView vlableEmail, View vline, TextView vlogout) {
        this.rootView = rootView;
        this.vlableEmail = vlableEmail;
        this.vline = vline;
        this.vlogout = vlogout;
    }

    public static ItemQobuzSlidemenuHeaderBinding bind(View rootView) {
        int i = R.id.vlable_email;
        TextView textView = (TextView) rootView.findViewById(R.id.vlable_email);
        if (textView != null) {
            i = R.id.vline;
            // Unlike the two TextView lookups, this one has no cast, so any widget type carrying
            // vline passes the check.
            View view = rootView.findViewById(R.id.vline);
            if (view != null) {
                i = R.id.vlogout;
                TextView textView2 = (TextView) rootView.findViewById(R.id.vlogout);
                if (textView2 != null) {
                    return new ItemQobuzSlidemenuHeaderBinding((RelativeLayout) rootView, textView, view, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemQobuzSlidemenuHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemQobuzSlidemenuHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate hands back the layout root for bind; the manual addView
        // then attaches it, and a true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.item_qobuz_slidemenu_header, parent, false);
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
