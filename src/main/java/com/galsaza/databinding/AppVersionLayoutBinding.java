/*
 * Ties the app_version_layout layout to a holder exposing a line View, an image and a name text.
 * bind resolves line, vimg and vname in that order. It returns a holder once all three are
 * present, and otherwise throws with the resource name of the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class AppVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so a view of any class with this id is accepted without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vname;

  private AppVersionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ImageView vimg, @NonNull TextView vname) {
    this.rootView = rootView;
    this.line = line;
    this.vimg = vimg;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning the parent in place of the layout's root. When
    // attachToParent is true, the root is added to the parent by hand, so the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.app_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if line is present but vimg is absent, the break leaves id at R.id.vimg. vname is
    // never looked up, and the message names vimg.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = (TextView) rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      return new AppVersionLayoutBinding((RelativeLayout) rootView, line, vimg, vname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
