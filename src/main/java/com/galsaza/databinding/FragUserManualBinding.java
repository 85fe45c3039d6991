/*
 * Binds frag_user_manual: an ImageView named image and a vheader include, under a RelativeLayout
 * root that getRoot returns. The include is wrapped in ItemNavigationBarMuzo2Binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.lzy.imagepicker.R;

public final class FragUserManualBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ItemNavigationBarMuzo2Binding vheader;

  private FragUserManualBinding(RelativeLayout rootView, ImageView image,
      ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.image = image;
    this.vheader = vheader;
  }

  public static FragUserManualBinding bind(View rootView) {
    int id;
    missingId: {
      // This id is read from the imported com.lzy.imagepicker R class. The header id and the
      // layout below use com.galsaza.Stream.R, fully qualified. Changing the import changes which
      // id is searched for.
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped in the Muzo2 navigation binding, not the ItemNavigationBarBinding
      // that the sibling screens use.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragUserManualBinding((RelativeLayout) rootView, image, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragUserManualBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragUserManualBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout resource comes from the app's R, not from the imported imagepicker R.
    View root = inflater.inflate(com.galsaza.Stream.R.layout.frag_user_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
