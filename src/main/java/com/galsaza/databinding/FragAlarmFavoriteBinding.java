/*
 * Holds typed references to the views of the frag_alarm_favorite layout, which is rooted in a
 * RelativeLayout. The fields are the root again as rlContainer, two content RelativeLayouts, a
 * ListView and a header binding. The inflate methods feed the inflated root to bind, which looks
 * up the children in order and throws at the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAlarmFavoriteBinding implements ViewBinding {
    /**
     * The root itself, not a child, so it and getRoot() return the same view.
     */
    public final RelativeLayout rlContainer;
    private final RelativeLayout rootView;
    public final RelativeLayout vcontent1;
    public final RelativeLayout vcontent2;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist1;

    private FragAlarmFavoriteBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, ItemNavigationBarBinding itemNavigationBarBinding, ListView listView) {
        this.rootView = relativeLayout;
        this.rlContainer = relativeLayout2;
        this.vcontent1 = relativeLayout3;
        this.vcontent2 = relativeLayout4;
        this.vheader = itemNavigationBarBinding;
        this.vlist1 = listView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragAlarmFavoriteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragAlarmFavoriteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alarm_favorite, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragAlarmFavoriteBinding bind(View view) {
        // Casting first means a root that is not a RelativeLayout fails with ClassCastException
        // before any lookup.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // Lookups run vcontent1, vcontent2, vheader, vlist1; i names whichever one returned null.
        int i = R.id.vcontent1;
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(i);
        if (relativeLayout2 != null) {
            i = R.id.vcontent2;
            RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(i);
            if (relativeLayout3 != null) {
                i = R.id.vheader;
                View findViewById = view.findViewById(i);
                if (findViewById != null) {
                    // Built before vlist1 is checked, so a missing list discards this header
                    // binding.
                    ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                    i = R.id.vlist1;
                    ListView listView = (ListView) view.findViewById(i);
                    if (listView != null) {
                        // The root is passed both as rootView and, through relativeLayout, as
                        // rlContainer.
                        return new FragAlarmFavoriteBinding((RelativeLayout) view, relativeLayout, relativeLayout2, relativeLayout3, bind, listView);
                    }
                }
            }
        }
        // The message uses the resource name of the ID held in i at the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
