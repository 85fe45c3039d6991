/*
 * Holds typed references to five views found by ID under an inflated LinearLayout root. Both
 * inflate overloads end in bind, which tries each ID in a fixed order and throws a
 * NullPointerException naming the first one absent, so an instance only exists with every field
 * non-null.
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

public final class FragStation2Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView empty2;
    public final TextView grounpTracks2;
    public final ExpendListView listviewStation2;
    public final TextView seeall2;
    public final RelativeLayout vtitleTracks;

    private FragStation2Binding(LinearLayout linearLayout, TextView textView, TextView textView2, ExpendListView expendListView, TextView textView3, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.empty2 = textView;
        this.grounpTracks2 = textView2;
        this.listviewStation2 = expendListView;
        this.seeall2 = textView3;
        this.vtitleTracks = relativeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragStation2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater gets viewGroup for LayoutParams but attachToRoot false, so it returns the new
     * root; adding happens only when z is true, and z true with a null viewGroup throws
     * NullPointerException at addView.
     */
    public static FragStation2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_station2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragStation2Binding bind(View view) {
        // i is reassigned before every lookup so the message names whichever ID failed first.
        // Example: only seeall2 is missing, so the first three lookups pass, i becomes
        // R.id.seeall2, and the throw names seeall2.
        int i = R.id.empty_2;
        TextView textView = (TextView) view.findViewById(R.id.empty_2);
        if (textView != null) {
            i = R.id.grounp_tracks2;
            TextView textView2 = (TextView) view.findViewById(R.id.grounp_tracks2);
            if (textView2 != null) {
                i = R.id.listview_station2;
                ExpendListView expendListView = (ExpendListView) view.findViewById(R.id.listview_station2);
                if (expendListView != null) {
                    i = R.id.seeall2;
                    TextView textView3 = (TextView) view.findViewById(R.id.seeall2);
                    if (textView3 != null) {
                        i = R.id.vtitle_tracks;
                        // The search is limited to view's subtree, so the vtitle_tracks ID used by
                        // other bindings causes no clash as long as this layout holds one view
                        // with it.
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vtitle_tracks);
                        if (relativeLayout != null) {
                            // Only reached with all five lookups non-null; the root cast requires
                            // the layout's top element to be a LinearLayout.
                            return new FragStation2Binding((LinearLayout) view, textView, textView2, expendListView, textView3, relativeLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
