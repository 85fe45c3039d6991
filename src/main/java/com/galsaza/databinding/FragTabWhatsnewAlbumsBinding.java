/*
 * Maps the frag_tab_whatsnew_albums layout to typed fields: a label text view, an ExpendGridView,
 * a "more" text view and a title RelativeLayout inside a LinearLayout root. inflate creates the
 * view tree and passes it to bind, which resolves the four IDs in sequence. The binding is
 * returned only when every view is present; the first missing ID is named in a
 * NullPointerException.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class FragTabWhatsnewAlbumsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView grounpAlbums;
    public final ExpendGridView vgridAlbums;
    public final TextView vmoreAlbums;
    public final RelativeLayout vtitleAlbums;

    private FragTabWhatsnewAlbumsBinding(LinearLayout rootView, TextView grounpAlbums, ExpendGridView vgridAlbums, TextView vmoreAlbums, RelativeLayout vtitleAlbums) {
        this.rootView = rootView;
        this.grounpAlbums = grounpAlbums;
        this.vgridAlbums = vgridAlbums;
        this.vmoreAlbums = vmoreAlbums;
        this.vtitleAlbums = vtitleAlbums;
    }

    public static FragTabWhatsnewAlbumsBinding bind(View view) {
        // The current ID is kept in i so the throw after the nested checks can name it; a missing
        // title layout leaves i at vtitle_albums after the other three are found.
        int i = R.id.grounp_albums;
        TextView groupView = (TextView) view.findViewById(R.id.grounp_albums);
        if (groupView != null) {
            i = R.id.vgrid_albums;
            ExpendGridView gridView = (ExpendGridView) view.findViewById(R.id.vgrid_albums);
            if (gridView != null) {
                i = R.id.vmore_albums;
                TextView moreView = (TextView) view.findViewById(R.id.vmore_albums);
                if (moreView != null) {
                    i = R.id.vtitle_albums;
                    RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.vtitle_albums);
                    if (titleLayout != null) {
                        // Every required view was found; the view given to bind is cast to
                        // LinearLayout and becomes the root returned by getRoot.
                        return new FragTabWhatsnewAlbumsBinding((LinearLayout) view, groupView, gridView, moreView, titleLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabWhatsnewAlbumsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragTabWhatsnewAlbumsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation uses the parent for layout params without attaching; addView runs only for
        // attachToParent true, which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.frag_tab_whatsnew_albums, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
