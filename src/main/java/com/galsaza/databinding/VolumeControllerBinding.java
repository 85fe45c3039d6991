/*
 * Binds the single VolumeView of the volume_controller layout under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which either wraps the VolumeView or throws, naming its
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.VolumeView;
import com.galsaza.Stream.R;

public final class VolumeControllerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final VolumeView volumeView;

    private VolumeControllerBinding(LinearLayout rootView, VolumeView volumeView) {
        this.rootView = rootView;
        this.volumeView = volumeView;
    }

    /**
     * With only one child there is no running id variable: the exception message uses
     * R.id.volumeView directly. The passed view must be a LinearLayout.
     */
    public static VolumeControllerBinding bind(View view) {
        VolumeView volumeView = (VolumeView) view.findViewById(R.id.volumeView);
        if (volumeView != null) {
            return new VolumeControllerBinding((LinearLayout) view, volumeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.volumeView)));
    }

    public static VolumeControllerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the root is added to viewGroup after inflation, so viewGroup must be non-null
     * then.
     */
    public static VolumeControllerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.volume_controller, viewGroup, false);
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
