/*
 * Connects the act_device_blelink3_upgrade layout to one typed field, the container under
 * rl_ota_container. inflate creates the tree and passes its root to bind. bind looks up that
 * container, checks that it exists and stores it with the root in an immutable object. If the
 * container is absent, bind throws and names the id. The root must be a RelativeLayout for the
 * final cast to succeed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceBlelink3UpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById searches the root and all its descendants, so this container may sit at any depth
   * in the layout.
   */
  @NonNull
  public final RelativeLayout rlOtaContainer;

  private ActDeviceBlelink3UpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlOtaContainer) {
    this.rootView = rootView;
    this.rlOtaContainer = rlOtaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Whether the root joins the parent is decided by
    // attachToParent just below.
    View root = inflater.inflate(R.layout.act_device_blelink3_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_ota_container;
      RelativeLayout rlOtaContainer = rootView.findViewById(id);
      if (rlOtaContainer == null) {
        break missingId;
      }

      return new ActDeviceBlelink3UpgradeBinding((RelativeLayout) rootView, rlOtaContainer);
    }
    // This is reached only when the single lookup returns null, so id still holds
    // rl_ota_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
