/*
 * Holds typed references to five views found by ID under an inflated LinearLayout root. Both
 * inflate overloads end in bind, which looks up the IDs in a fixed order and throws a
 * NullPointerException naming the first absent one; a returned instance has every field non-null
 * and never changes them.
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

public final class FragStationForYou1Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyRecently;
    public final TextView foryouSeeall1;
    public final TextView grounpTracks;
    public final ExpendListView listviewStation1;
    public final RelativeLayout vtitleTracks;

    private FragStationForYou1Binding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, ExpendListView expendListView, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.emptyRecently = textView;
        this.foryouSeeall1 = textView2;
        this.grounpTracks = textView3;
        this.listviewStation1 = expendListView;
        this.vtitleTracks = relativeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragStationForYou1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so inflate returns the new root, not viewGroup; viewGroup only
     * provides LayoutParams, and the root is added to it by hand when z is true, which requires a
     * non-null viewGroup.
     */
    public static FragStationForYou1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_station_for_you1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragStationForYou1Binding bind(View view) {
        // i holds the ID being sought, so the message names the first one missing. Example:
        // empty_recently, foryou_seeall1 and grounp_tracks are found but listview_station1 is not,
        // so i holds R.id.listview_station1 and vtitle_tracks is never checked.
        int i = R.id.empty_recently;
        TextView textView = (TextView) view.findViewById(R.id.empty_recently);
        if (textView != null) {
            i = R.id.foryou_seeall1;
            TextView textView2 = (TextView) view.findViewById(R.id.foryou_seeall1);
            if (textView2 != null) {
                i = R.id.grounp_tracks;
                TextView textView3 = (TextView) view.findViewById(R.id.grounp_tracks);
                if (textView3 != null) {
                    i = R.id.listview_station1;
                    // ExpendListView is a project class; a non-null view of another type under
                    // this ID throws ClassCastException here rather than the NullPointerException
                    // below.
                    ExpendListView expendListView = (ExpendListView) view.findViewById(R.id.listview_station1);
                    if (expendListView != null) {
                        i = R.id.vtitle_tracks;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vtitle_tracks);
                        if (relativeLayout != null) {
                            // Reached only when all five lookups succeed; the root must be a
                            // LinearLayout for this cast to pass.
                            return new FragStationForYou1Binding((LinearLayout) view, textView, textView2, textView3, expendListView, relativeLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
