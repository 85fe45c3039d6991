/*
 * Collects the views of its LinearLayout-rooted layout into typed fields: a tips text, a speaker
 * RecyclerView with its title, a refresh image and a header binding. The inflate methods inflate
 * the layout and delegate to bind. bind checks each child in turn and throws at the first one
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAirplayCastBinding implements ViewBinding {
    public final TextView airplayTips;
    public final RecyclerView speakerList;
    public final TextView speakerListTitle;
    public final ImageView speakerRefresh;
    private final LinearLayout rootView;
    public final ItemNavigationBarMuzo2Binding vheader;

    private FragAirplayCastBinding(LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, TextView textView2, ImageView imageView, ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding) {
        this.rootView = linearLayout;
        this.airplayTips = textView;
        this.speakerList = recyclerView;
        this.speakerListTitle = textView2;
        this.speakerRefresh = imageView;
        this.vheader = itemNavigationBarMuzo2Binding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No-parent form: the root's XML layout parameters are not applied and the view is returned
     * unattached.
     */
    public static FragAirplayCastBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is attached here by hand rather than by the inflater, so viewGroup must be non-null
     * when z is true.
     */
    public static FragAirplayCastBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_airplay_cast, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if the previous one found its view; the root is cast to LinearLayout
     * only after all five succeed.
     */
    public static FragAirplayCastBinding bind(View view) {
        int i = R.id.airplayTips;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.speakerList;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
            if (recyclerView != null) {
                i = R.id.speakerListTitle;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = R.id.speakerRefresh;
                    ImageView imageView = (ImageView) view.findViewById(i);
                    if (imageView != null) {
                        i = R.id.vheader;
                        View findViewById = view.findViewById(i);
                        if (findViewById != null) {
                            // The header view is wrapped by ItemNavigationBarMuzo2Binding, not the
                            // ItemNavigationBarIotBinding used by the account layouts.
                            ItemNavigationBarMuzo2Binding bind = ItemNavigationBarMuzo2Binding.bind(findViewById);
                            return new FragAirplayCastBinding((LinearLayout) view, textView, recyclerView, textView2, imageView, bind);
                        }
                    }
                }
            }
        }
        // The failing ID, still held in i, is turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
