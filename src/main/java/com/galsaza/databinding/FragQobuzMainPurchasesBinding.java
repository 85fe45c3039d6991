/*
 * Binds the purchases layout, whose four required children mirror those of the favorites binding
 * except that the frame is purchases_container. bind resolves them in a fixed order and binds
 * vheader as an ItemNavigationBarBinding. It constructs the instance only after every lookup
 * succeeds, and the inflate overloads inflate the layout and delegate to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQobuzMainPurchasesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout purchasesContainer;
    public final RelativeLayout tabhostLayout;
    public final TextView vgenreCount;
    public final ItemNavigationBarBinding vheader;

    /**
     * Reached only from bind, so every argument is non-null and the root argument is the same view
     * bind received.
     */
    private FragQobuzMainPurchasesBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, RelativeLayout relativeLayout2, TextView textView, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = relativeLayout;
        this.purchasesContainer = frameLayout;
        this.tabhostLayout = relativeLayout2;
        this.vgenreCount = textView;
        this.vheader = itemNavigationBarBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzMainPurchasesBinding bind(View view) {
        // Each lookup first stores its ID here; if purchases_container is missing, for example,
        // the message reports that name and no later lookup runs.
        int id = R.id.purchases_container;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.purchases_container);
        if (frameLayout != null) {
            id = R.id.tabhost_layout;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.tabhost_layout);
            if (relativeLayout != null) {
                id = R.id.vgenre_count;
                TextView textView = (TextView) view.findViewById(R.id.vgenre_count);
                if (textView != null) {
                    id = R.id.vheader;
                    View findViewById = view.findViewById(R.id.vheader);
                    if (findViewById != null) {
                        return new FragQobuzMainPurchasesBinding((RelativeLayout) view, frameLayout, relativeLayout, textView, ItemNavigationBarBinding.bind(findViewById));
                    }
                }
            }
        }
        // Thrown as NullPointerException carrying the full resource name of the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzMainPurchasesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzMainPurchasesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, if any, is used only for layout params here; with z true it must be non-null
        // for addView below.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_main_purchases, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
