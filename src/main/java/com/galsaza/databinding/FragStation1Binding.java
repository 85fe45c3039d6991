/*
 * Holds typed references to five views found by ID under an inflated LinearLayout root. Both
 * inflate overloads end in bind, which checks the IDs in a fixed order and throws a
 * NullPointerException naming the first absent one, so every field is non-null once an instance
 * exists.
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

public final class FragStation1Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView empty1;
    public final TextView grounpTracks1;
    public final ExpendListView listviewStation1;
    public final TextView seeAll1;
    public final RelativeLayout vtitleTracks;

    private FragStation1Binding(LinearLayout linearLayout, TextView textView, TextView textView2, ExpendListView expendListView, TextView textView3, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.empty1 = textView;
        this.grounpTracks1 = textView2;
        this.listviewStation1 = expendListView;
        this.seeAll1 = textView3;
        this.vtitleTracks = relativeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragStation1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflater returns the new root and uses viewGroup only to build
     * its LayoutParams; the view is added to viewGroup by hand when z is true, and that case
     * requires a non-null viewGroup.
     */
    public static FragStation1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_station1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragStation1Binding bind(View view) {
        // i tracks the ID under lookup so the throw can name it. Example: empty_1 and
        // grounp_tracks1 are found but listview_station1 is not, so i holds R.id.listview_station1
        // and see_all_1 is never checked.
        int i = R.id.empty_1;
        TextView textView = (TextView) view.findViewById(R.id.empty_1);
        if (textView != null) {
            i = R.id.grounp_tracks1;
            TextView textView2 = (TextView) view.findViewById(R.id.grounp_tracks1);
            if (textView2 != null) {
                i = R.id.listview_station1;
                // ExpendListView is a project class; the cast requires the layout's view under
                // this ID to be one, otherwise it throws ClassCastException.
                ExpendListView expendListView = (ExpendListView) view.findViewById(R.id.listview_station1);
                if (expendListView != null) {
                    i = R.id.see_all_1;
                    TextView textView3 = (TextView) view.findViewById(R.id.see_all_1);
                    if (textView3 != null) {
                        i = R.id.vtitle_tracks;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vtitle_tracks);
                        if (relativeLayout != null) {
                            // The root is cast to LinearLayout, so a layout whose top element is
                            // another type fails here after all five children were found.
                            return new FragStation1Binding((LinearLayout) view, textView, textView2, expendListView, textView3, relativeLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
