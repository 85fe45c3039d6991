/*
 * Holds typed references to five views found by ID under an inflated LinearLayout root. Both
 * inflate overloads end in bind, which checks the IDs in a fixed order and throws a
 * NullPointerException naming the first absent one, so no instance is built with a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragStationForYou2Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyRecommended;
    public final TextView foryouSeeall2;
    public final TextView grounpTracks2;
    public final ExpendListView listviewStation2;
    public final RelativeLayout vtitleTracks;

    private FragStationForYou2Binding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, ExpendListView expendListView, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.emptyRecommended = textView;
        this.foryouSeeall2 = textView2;
        this.grounpTracks2 = textView3;
        this.listviewStation2 = expendListView;
        this.vtitleTracks = relativeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragStationForYou2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater returns the new root because attachToRoot is false, using viewGroup only to
     * build LayoutParams; the root is added to viewGroup when z is true, so z true needs a
     * non-null viewGroup.
     */
    public static FragStationForYou2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_station_for_you2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragStationForYou2Binding bind(View view) {
        // i is set to each ID just before its lookup so the throw can name it. Example:
        // emptyRecommended's view exists but foryou_seeall2 does not, so i holds
        // R.id.foryou_seeall2 and the last three IDs are never looked up.
        int i = R.id.empty_recommended;
        TextView textView = (TextView) view.findViewById(R.id.empty_recommended);
        if (textView != null) {
            i = R.id.foryou_seeall2;
            TextView textView2 = (TextView) view.findViewById(R.id.foryou_seeall2);
            if (textView2 != null) {
                i = R.id.grounp_tracks2;
                TextView textView3 = (TextView) view.findViewById(R.id.grounp_tracks2);
                if (textView3 != null) {
                    i = R.id.listview_station2;
                    ExpendListView expendListView = (ExpendListView) view.findViewById(R.id.listview_station2);
                    if (expendListView != null) {
                        i = R.id.vtitle_tracks;
                        // The search stays inside view's subtree, so the vtitle_tracks ID shared
                        // with other bindings resolves only within this layout.
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vtitle_tracks);
                        if (relativeLayout != null) {
                            // The root cast to LinearLayout runs only after all five children were
                            // found, so a wrong top element type throws ClassCastException here.
                            return new FragStationForYou2Binding((LinearLayout) view, textView, textView2, textView3, expendListView, relativeLayout);
                        }
                    }
                }
            }
        }
        // Every failed null check lands on this line, where getResourceName turns i into the full
        // resource name of the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
