/*
 * Binds a layout with a RelativeLayout root whose only required child is a ColorFullDiskView under
 * id vimg_color. inflate feeds bind, which returns an instance only when that view is found and
 * otherwise throws, naming the id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ColorFullDiskView;

public final class FragIot4normalColorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ColorFullDiskView vimgColor;

  /**
   * Private, with bind as its only caller, so vimgColor is never null in a built instance.
   */
  private FragIot4normalColorBinding(RelativeLayout rootView,
      ColorFullDiskView vimgColor) {
    this.rootView = rootView;
    this.vimgColor = vimgColor;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIot4normalColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIot4normalColorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from the parent. Attaching
    // happens in the next step, if requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot4normal_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIot4normalColorBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vimg_color;
      ColorFullDiskView vimgColor = rootView.findViewById(id);
      if (vimgColor == null) {
        break missingId;
      }

      return new FragIot4normalColorBinding((RelativeLayout) rootView, vimgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
