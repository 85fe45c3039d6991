/*
 * Binds the single-image frag_iot_light_lightmode_item layout, whose root is a LinearLayout
 * holding an ImageView with id img_mode. The inflate overloads build the tree, and bind checks for
 * that one child before creating the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightLightmodeItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgMode;

  private FragIotLightLightmodeItemBinding(LinearLayout rootView, ImageView imgMode) {
    this.rootView = rootView;
    this.imgMode = imgMode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the item is returned detached and not attached to anything.
   */
  public static FragIotLightLightmodeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightLightmodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_light_lightmode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightLightmodeItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_mode;
      ImageView imgMode = rootView.findViewById(id);
      if (imgMode == null) {
        break missingId;
      }

      // Only img_mode is looked up, so this point is reached whenever it exists; the cast still
      // requires the root to be a LinearLayout.
      return new FragIotLightLightmodeItemBinding((LinearLayout) rootView, imgMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
