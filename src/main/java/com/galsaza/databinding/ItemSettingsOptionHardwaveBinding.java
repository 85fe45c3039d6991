/*
 * Wraps the item_settings_option_hardwave layout: a Switch, an icon, a separator and a title under
 * a RelativeLayout root. inflate creates the views and hands the root to bind. bind looks up
 * switch_onOff first and then vicon, vspilt and vtitle, and it throws on the first absent one. The
 * binding only holds the views; reading or changing the switch state is left to the caller through
 * the switchOnOff field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSettingsOptionHardwaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the framework Switch, so the view under switch_onOff must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchOnOff;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vtitle;

  private ItemSettingsOptionHardwaveBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch switchOnOff, @NonNull ImageView vicon, @NonNull View vspilt,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOptionHardwaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has not been added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOptionHardwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result. The addView below is the only attachment and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_option_hardwave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOptionHardwaveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // This lookup runs first, so a layout without any of the four IDs produces an exception that
      // names switch_onOff.
      id = R.id.switch_onOff;
      Switch switchOnOff = rootView.findViewById(id);
      if (switchOnOff == null) {
        break missingId;
      }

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

      // All four lookups succeeded. The cast still requires the root to be a RelativeLayout.
      return new ItemSettingsOptionHardwaveBinding((RelativeLayout) rootView, switchOnOff, vicon,
          vspilt, vtitle);
    }
    // id is the first of switch_onOff, vicon, vspilt and vtitle whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
