/*
 * Binds the grid variant of a situational mode item: a RelativeLayout root with a background
 * layout, a mode image and a mode label. bind looks up three children by id and reuses the root
 * itself as content, then passes both root and content to the constructor.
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

public final class FragIotLightSituationalModeItemGridBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout background;

  /**
   * Same view as the root; it is taken by casting rootView, not by an id lookup.
   */
  public final RelativeLayout content;

  public final ImageView imgMode;

  public final TextView txtMode;

  private FragIotLightSituationalModeItemGridBinding(RelativeLayout rootView,
      RelativeLayout background, RelativeLayout content, ImageView imgMode, TextView txtMode) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.imgMode = imgMode;
    this.txtMode = txtMode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSituationalModeItemGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSituationalModeItemGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSituationalModeItemGridBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // background must be found under the root; findViewById also matches the root itself if it
      // carries that id.
      id = R.id.background;
      RelativeLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // Skips the id bookkeeping because there is no lookup, so a later break reports img_mode or
      // txt_mode, never content.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.img_mode;
      ImageView imgMode = rootView.findViewById(id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = rootView.findViewById(id);
      if (txtMode == null) {
        break missingId;
      }

      return new FragIotLightSituationalModeItemGridBinding((RelativeLayout) rootView, background,
          content, imgMode, txtMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
