/*
 * Exposes the views of item_settings_option_2: an icon, a separator view, a second image, a title
 * and a right-hand text, inside a RelativeLayout root. inflate creates the tree, and bind looks up
 * the five IDs in the order vicon, vspilt, vtips, vtitle, vtxt_right. The binding is built only if
 * none of the lookups returns null, and the constructor just stores the references.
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

public final class ItemSettingsOption2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  /**
   * Declared as plain View, so any view class placed under vspilt passes bind.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final ImageView vtips;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtRight;

  private ItemSettingsOption2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull View vspilt, @NonNull ImageView vtips, @NonNull TextView vtitle,
      @NonNull TextView vtxtRight) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtips = vtips;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOption2Binding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent until the caller adds its root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the bound view. parent must be non-null for the
    // addView that follows when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_option_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOption2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtips;
      ImageView vtips = rootView.findViewById(id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_right;
      TextView vtxtRight = rootView.findViewById(id);
      if (vtxtRight == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The cast requires the root to be a RelativeLayout,
      // or ClassCastException is thrown.
      return new ItemSettingsOption2Binding((RelativeLayout) rootView, vicon, vspilt, vtips, vtitle,
          vtxtRight);
    }
    // For instance, a layout with vicon, vspilt and vtips but no vtitle leaves id at vtitle, and
    // the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
