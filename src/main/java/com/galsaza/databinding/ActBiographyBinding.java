/*
 * Binds the act_biography layout: bind resolves the header, the PTRScrollView and a text view
 * under the given root and stores them with the root in a holder, while inflate builds the tree
 * from the layout resource and calls bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class ActBiographyBinding implements ViewBinding {
    public final RelativeLayout vcontent;
    public final ItemNavigationBarBinding vheader;
    private final RelativeLayout rootView;
    public final PTRScrollView vscroller;
    public final TextView vtxt1;

    private ActBiographyBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ItemNavigationBarBinding itemNavigationBarBinding, PTRScrollView pTRScrollView, TextView textView) {
        this.rootView = relativeLayout;
        this.vcontent = relativeLayout2;
        this.vheader = itemNavigationBarBinding;
        this.vscroller = pTRScrollView;
        this.vtxt1 = textView;
    }

    public static ActBiographyBinding bind(View view) {
        // Unlike a set-before-lookup scheme, i is assigned only on a failing branch, to the id
        // whose lookup came back null, so the throw names that first missing view.
        int i;
        // vcontent is not looked up by id: the root itself, cast to RelativeLayout, is stored as
        // both vcontent and rootView, and this cast runs before any lookup, so a wrong root type
        // fails before any missing view is reported.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        View findViewById = view.findViewById(R.id.vheader);
        if (findViewById != null) {
            // The header view is wrapped by ItemNavigationBarBinding.bind before the scroller is
            // checked, and any exception from that call propagates out of this bind.
            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
            PTRScrollView pTRScrollView = (PTRScrollView) view.findViewById(R.id.vscroller);
            if (pTRScrollView != null) {
                TextView textView = (TextView) view.findViewById(R.id.vtxt1);
                if (textView != null) {
                    return new ActBiographyBinding((RelativeLayout) view, relativeLayout, bind, pTRScrollView, textView);
                }
                i = R.id.vtxt1;
            } else {
                i = R.id.vscroller;
            }
        } else {
            i = R.id.vheader;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActBiographyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActBiographyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.act_biography, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
