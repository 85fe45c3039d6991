/*
 * Binds the single VolumeView of the volume_controller_muzo2 layout under a LinearLayout root. The
 * child id volumeView is the same one VolumeControllerBinding looks up in its own layout, so both
 * bindings expose the same field name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.VolumeView;
import com.galsaza.Stream.R;

public final class VolumeControllerMuzo2Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final VolumeView volumeView;

    private VolumeControllerMuzo2Binding(LinearLayout rootView, VolumeView volumeView) {
        this.rootView = rootView;
        this.volumeView = volumeView;
    }

    /**
     * The one lookup either succeeds and wraps the root, or throws naming R.id.volumeView. The
     * root must be a LinearLayout for the cast.
     */
    public static VolumeControllerMuzo2Binding bind(View view) {
        VolumeView volumeView = (VolumeView) view.findViewById(R.id.volumeView);
        if (volumeView != null) {
            return new VolumeControllerMuzo2Binding((LinearLayout) view, volumeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.volumeView)));
    }

    public static VolumeControllerMuzo2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and added to viewGroup only when z is true, which then needs a
     * non-null viewGroup.
     */
    public static VolumeControllerMuzo2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.volume_controller_muzo2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
