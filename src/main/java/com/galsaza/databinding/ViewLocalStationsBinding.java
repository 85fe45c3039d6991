/*
 * Ties the five required children of the view_local_stations layout to final fields, among them an
 * ExpendListView, an empty-state text and a see-all text. inflate builds the view tree and passes
 * it to bind. bind either returns a binding holding every child or throws, naming the first id it
 * could not find. The outer LinearLayout is kept as the root for callers to attach or display.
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

public final class ViewLocalStationsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyLocal;
    public final ExpendListView gridLocalStations;
    public final TextView grounpAlbums2;
    public final TextView seeAllLocalstation;
    public final RelativeLayout vtitleAlbums;

    private ViewLocalStationsBinding(LinearLayout rootView, TextView emptyLocal, ExpendListView gridLocalStations, TextView grounpAlbums2, TextView seeAllLocalstation, RelativeLayout vtitleAlbums) {
        this.rootView = rootView;
        this.emptyLocal = emptyLocal;
        this.gridLocalStations = gridLocalStations;
        this.grounpAlbums2 = grounpAlbums2;
        this.seeAllLocalstation = seeAllLocalstation;
        this.vtitleAlbums = vtitleAlbums;
    }

    /**
     * Each lookup runs only after the one before it succeeds, and i is updated just before each
     * lookup so it names the view being sought. For example, if empty_local and
     * grid_local_stations are found but grounp_albums2 is missing, the throw reports
     * R.id.grounp_albums2, and see_all_localstation and vtitle_albums are never looked up. The
     * passed view is cast to LinearLayout, so it must be that type.
     */
    public static ViewLocalStationsBinding bind(View view) {
        int i = R.id.empty_local;
        TextView emptyLocal = (TextView) view.findViewById(i);
        if (emptyLocal != null) {
            i = R.id.grid_local_stations;
            ExpendListView gridLocalStations = (ExpendListView) view.findViewById(i);
            if (gridLocalStations != null) {
                i = R.id.grounp_albums2;
                TextView grounpAlbums2 = (TextView) view.findViewById(i);
                if (grounpAlbums2 != null) {
                    i = R.id.see_all_localstation;
                    TextView seeAllLocalstation = (TextView) view.findViewById(i);
                    if (seeAllLocalstation != null) {
                        i = R.id.vtitle_albums;
                        RelativeLayout vtitleAlbums = (RelativeLayout) view.findViewById(i);
                        if (vtitleAlbums != null) {
                            return new ViewLocalStationsBinding((LinearLayout) view, emptyLocal, gridLocalStations, grounpAlbums2, seeAllLocalstation, vtitleAlbums);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and is attached
     * nowhere.
     */
    public static ViewLocalStationsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false at inflation; when z is true the root is added to viewGroup
     * here, so viewGroup must then be non-null.
     */
    public static ViewLocalStationsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_local_stations, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same view passed to bind, not a copy or a new lookup.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
