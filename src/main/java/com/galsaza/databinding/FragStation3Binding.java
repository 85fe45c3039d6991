/*
 * Holds typed references to five views found by ID under an inflated LinearLayout root. Both
 * inflate overloads end in bind, which checks each ID in a set order and throws a
 * NullPointerException naming the first one absent, so every field of a built instance is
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

public final class FragStation3Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView empty3;
    public final TextView grounpTracks3;
    public final ExpendListView listviewStation3;
    public final TextView seeall3;
    public final RelativeLayout vtitleTracks;

    private FragStation3Binding(LinearLayout linearLayout, TextView textView, TextView textView2, ExpendListView expendListView, TextView textView3, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.empty3 = textView;
        this.grounpTracks3 = textView2;
        this.listviewStation3 = expendListView;
        this.seeall3 = textView3;
        this.vtitleTracks = relativeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragStation3Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so the call returns the inflated root rather than viewGroup, which
     * bind needs; viewGroup still supplies LayoutParams, and is added to only when z is true,
     * which then needs a non-null viewGroup.
     */
    public static FragStation3Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_station3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragStation3Binding bind(View view) {
        // i follows the lookup order so the throw can name the failing ID. Example: empty_3 is
        // absent, so i still holds R.id.empty_3 from this line and none of the other four IDs are
        // looked up.
        int i = R.id.empty_3;
        TextView textView = (TextView) view.findViewById(R.id.empty_3);
        if (textView != null) {
            i = R.id.grounp_tracks3;
            TextView textView2 = (TextView) view.findViewById(R.id.grounp_tracks3);
            if (textView2 != null) {
                i = R.id.listview_station3;
                ExpendListView expendListView = (ExpendListView) view.findViewById(R.id.listview_station3);
                if (expendListView != null) {
                    i = R.id.seeall3;
                    TextView textView3 = (TextView) view.findViewById(R.id.seeall3);
                    if (textView3 != null) {
                        i = R.id.vtitle_tracks;
                        // findViewById searches only view and its descendants, so the
                        // vtitle_tracks ID, also looked up in other bindings, resolves inside this
                        // layout alone.
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vtitle_tracks);
                        if (relativeLayout != null) {
                            // The root is cast to LinearLayout here, so a different top element
                            // throws ClassCastException even though every child was found.
                            return new FragStation3Binding((LinearLayout) view, textView, textView2, expendListView, textView3, relativeLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
