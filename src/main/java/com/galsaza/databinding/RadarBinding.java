/*
 * Gives typed access to the radar layout: a RelativeLayout root with a KernelRelativeLayout and
 * three ImageViews. Either inflate overload builds the tree and hands it to bind. bind looks up
 * each child by id in a fixed order and returns a holder with final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.KernelRelativeLayout;

public final class RadarBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final KernelRelativeLayout kernel;

  public final ImageView radarBttomImg;

  public final ImageView radarImageing;

  public final ImageView radarTopImg;

  private RadarBinding(RelativeLayout rootView, KernelRelativeLayout kernel,
      ImageView radarBttomImg, ImageView radarImageing, ImageView radarTopImg) {
    this.rootView = rootView;
    this.kernel = kernel;
    this.radarBttomImg = radarBttomImg;
    this.radarImageing = radarImageing;
    this.radarTopImg = radarTopImg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RadarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadarBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below. Only the first missing id in
    // the order kernel, radar_bttom_img, radar_imageing, radar_top_img is reported, even if later
    // ones are also absent.
    missingId: {
      id = R.id.kernel;
      KernelRelativeLayout kernel = rootView.findViewById(id);
      if (kernel == null) {
        break missingId;
      }

      id = R.id.radar_bttom_img;
      ImageView radarBttomImg = rootView.findViewById(id);
      if (radarBttomImg == null) {
        break missingId;
      }

      id = R.id.radar_imageing;
      ImageView radarImageing = rootView.findViewById(id);
      if (radarImageing == null) {
        break missingId;
      }

      id = R.id.radar_top_img;
      ImageView radarTopImg = rootView.findViewById(id);
      if (radarTopImg == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout. Any other type throws
      // ClassCastException after all four lookups have already succeeded.
      return new RadarBinding((RelativeLayout) rootView, kernel, radarBttomImg, radarImageing,
          radarTopImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
