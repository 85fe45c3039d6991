/*
 * Binds the dlg_device_dragholder layout, exposing its header container, its back, more and
 * drag-holder images and its title text as final fields. Callers either get an instance from
 * inflate, which builds the tree and passes it to bind, or call bind directly on a view already
 * inflated from this layout; getRoot then returns that same RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgDeviceDragholderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView vback;
    public final ImageView vdevDragHolder;
    public final RelativeLayout vheader;
    public final ImageView vmore;
    public final TextView vtitle;

    private DlgDeviceDragholderBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, ImageView imageView3, TextView textView) {
        this.rootView = relativeLayout;
        this.vback = imageView;
        this.vdevDragHolder = imageView2;
        this.vheader = relativeLayout2;
        this.vmore = imageView3;
        this.vtitle = textView;
    }

    /**
     * The five lookups run in a fixed sequence and stop at the first null; i is updated just
     * before each one, so a missing vmore, for example, leaves i at R.id.vmore, the exception
     * message carries that name, and vtitle is never searched.
     */
    public static DlgDeviceDragholderBinding bind(View view) {
        int i = R.id.vback;
        ImageView imageView = (ImageView) view.findViewById(R.id.vback);
        if (imageView != null) {
            i = R.id.vdev_drag_holder;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.vdev_drag_holder);
            if (imageView2 != null) {
                i = R.id.vheader;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vheader);
                if (relativeLayout != null) {
                    i = R.id.vmore;
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.vmore);
                    if (imageView3 != null) {
                        i = R.id.vtitle;
                        TextView textView = (TextView) view.findViewById(R.id.vtitle);
                        if (textView != null) {
                            return new DlgDeviceDragholderBinding((RelativeLayout) view, imageView, imageView2, relativeLayout, imageView3, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DlgDeviceDragholderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is given attachToRoot false so that bind receives the layout's own root rather
     * than the parent; the view is added to viewGroup afterwards only when z is true, which then
     * requires a non-null viewGroup.
     */
    public static DlgDeviceDragholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_device_dragholder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
