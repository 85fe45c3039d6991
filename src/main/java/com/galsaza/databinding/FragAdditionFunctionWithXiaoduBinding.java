/*
 * Exposes the views of its RelativeLayout-rooted layout as typed fields: two container layouts, a
 * RecyclerView and a header wrapped in a navigation-bar binding. The inflate methods always route
 * through bind. bind finds the four children in order and throws at the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAdditionFunctionWithXiaoduBinding implements ViewBinding {
    public final RelativeLayout btnLayout;
    public final RecyclerView list;
    private final RelativeLayout rootView;
    public final ItemNavigationBarBinding vheader;
    public final RelativeLayout webLayout;

    private FragAdditionFunctionWithXiaoduBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, ItemNavigationBarBinding itemNavigationBarBinding, RelativeLayout relativeLayout3) {
        this.rootView = relativeLayout;
        this.btnLayout = relativeLayout2;
        this.list = recyclerView;
        this.vheader = itemNavigationBarBinding;
        this.webLayout = relativeLayout3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and leaves the view unattached.
     */
    public static FragAdditionFunctionWithXiaoduBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, since addView is called on it.
     */
    public static FragAdditionFunctionWithXiaoduBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_addition_function_with_xiaodu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragAdditionFunctionWithXiaoduBinding bind(View view) {
        // The lookup order is btn_layout, list, vheader, web_layout; the first absent one is the
        // one named in the exception.
        int i = R.id.btn_layout;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
        if (relativeLayout != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
            if (recyclerView != null) {
                i = R.id.vheader;
                View findViewById = view.findViewById(i);
                if (findViewById != null) {
                    // The header is wrapped before web_layout is looked up, so a missing
                    // web_layout discards this header binding and throws.
                    ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                    i = R.id.web_layout;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(i);
                    if (relativeLayout2 != null) {
                        return new FragAdditionFunctionWithXiaoduBinding((RelativeLayout) view, relativeLayout, recyclerView, bind, relativeLayout2);
                    }
                }
            }
        }
        // Carries the resource name of the ID that i held when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
