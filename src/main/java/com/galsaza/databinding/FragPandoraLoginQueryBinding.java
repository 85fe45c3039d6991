/*
 * Gives typed access to the three required children of the frag_pandora_login_query layout: a
 * header wrapped in ItemNavigationBarBinding, the vpandoraLabel TextView and a PTRScrollView. The
 * inflate overloads build the view tree and pass it to bind, which resolves the IDs in order and
 * throws for the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragPandoraLoginQueryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ItemNavigationBarBinding vheader;
    public final TextView vpandoraLabel;
    public final PTRScrollView vscroller;

    private FragPandoraLoginQueryBinding(LinearLayout linearLayout, ItemNavigationBarBinding itemNavigationBarBinding, TextView textView, PTRScrollView pTRScrollView) {
        this.rootView = linearLayout;
        this.vheader = itemNavigationBarBinding;
        this.vpandoraLabel = textView;
        this.vscroller = pTRScrollView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragPandoraLoginQueryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly. With z true, addView attaches the root to viewGroup,
     * which must then be non-null.
     */
    public static FragPandoraLoginQueryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_pandora_login_query, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragPandoraLoginQueryBinding bind(View view) {
        // i follows the lookups. For example, if the header and label are found but vscroller is
        // not, the message names vscroller.
        int i = R.id.vheader;
        View findViewById = view.findViewById(R.id.vheader);
        if (findViewById != null) {
            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
            i = R.id.vpandora_label;
            TextView textView = (TextView) view.findViewById(R.id.vpandora_label);
            if (textView != null) {
                i = R.id.vscroller;
                PTRScrollView pTRScrollView = (PTRScrollView) view.findViewById(R.id.vscroller);
                if (pTRScrollView != null) {
                    // The root is cast to LinearLayout, so a layout whose top element is another
                    // class fails here with ClassCastException.
                    return new FragPandoraLoginQueryBinding((LinearLayout) view, bind, textView, pTRScrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
