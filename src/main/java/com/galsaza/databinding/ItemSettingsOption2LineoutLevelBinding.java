/*
 * Binds the item_settings_option_2_lineout_level layout: an icon, a separator, a title and a
 * right-hand text under a RelativeLayout root. It uses the same IDs as ItemSettingsOption2Binding
 * but has no vtips view and inflates its own layout resource. inflate builds the tree and calls
 * bind. bind checks vicon, vspilt, vtitle and vtxt_right in that order before constructing the
 * object.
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

public final class ItemSettingsOption2LineoutLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  /**
   * A plain View type, so bind accepts any view class under vspilt.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtRight;

  private ItemSettingsOption2LineoutLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vicon, @NonNull View vspilt, @NonNull TextView vtitle,
      @NonNull TextView vtxtRight) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOption2LineoutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOption2LineoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. parent serves for layout parameters and must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_option_2_lineout_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOption2LineoutLevelBinding bind(@NonNull View rootView) {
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

      // Reached only when all four views exist. The cast demands a RelativeLayout root.
      return new ItemSettingsOption2LineoutLevelBinding((RelativeLayout) rootView, vicon, vspilt,
          vtitle, vtxtRight);
    }
    // If vicon and vspilt exist but vtitle does not, id holds vtitle and vtxt_right is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
