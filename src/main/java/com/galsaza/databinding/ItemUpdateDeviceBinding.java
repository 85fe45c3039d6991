/*
 * Binds the update-device item layout: a state button, a device name label, a progress bar, two
 * linear layouts and a version label. inflate builds the view tree and hands its root to bind.
 * bind looks up the six children by id in a fixed order and either returns a binding holding all
 * of them or throws, naming the first id it could not find. The root must be a RelativeLayout,
 * since bind casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemUpdateDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnState;

  @NonNull
  public final TextView devicename;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final TextView updateVersion;

  private ItemUpdateDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnState,
      @NonNull TextView devicename, @NonNull ProgressBar progressbar, @NonNull LinearLayout rl1,
      @NonNull LinearLayout rl2, @NonNull TextView updateVersion) {
    this.rootView = rootView;
    this.btnState = btnState;
    this.devicename = devicename;
    this.progressbar = progressbar;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root. Attaching separately keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.item_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each step stores its id in id before searching, so whichever check fails leaves id naming
    // the missing view. The search stops at the first miss, so later children are not looked up.
    missingId: {
      id = R.id.btn_state;
      Button btnState = rootView.findViewById(id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.devicename;
      TextView devicename = rootView.findViewById(id);
      if (devicename == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      LinearLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.update_version;
      TextView updateVersion = rootView.findViewById(id);
      if (updateVersion == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, this cast throws ClassCastException instead
      // of the NullPointerException below.
      return new ItemUpdateDeviceBinding((RelativeLayout) rootView, btnState, devicename,
          progressbar, rl1, rl2, updateVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
