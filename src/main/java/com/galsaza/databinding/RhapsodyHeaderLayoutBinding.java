/*
 * Wraps the rhapsody_header_layout resource, a RelativeLayout holding two ImageViews and two
 * Buttons, so callers reach them through named fields. inflate creates the tree and hands the root
 * to bind. bind resolves the four ids in order and throws NullPointerException naming the first
 * absent one. bind can also be used on an existing tree with the same structure.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final Button voption;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final Button vpreset;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private RhapsodyHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vcontentHeaderImg, @NonNull Button voption, @NonNull ImageView vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.voption = voption;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, the tree is attached by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      // The result is assigned to a Button, so the view with this id must be a Button or a
      // subclass; otherwise the implicit cast throws ClassCastException.
      id = R.id.voption;
      Button voption = rootView.findViewById(id);
      if (voption == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      return new RhapsodyHeaderLayoutBinding((RelativeLayout) rootView, vcontentHeaderImg, voption,
          vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
