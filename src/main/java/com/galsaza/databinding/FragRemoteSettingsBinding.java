/*
 * Maps the frag_remote_settings layout, rooted in a LinearLayout, to fields for battery and
 * version rows, their value and label text views, a grouping LinearLayout, a plain View, and a
 * header held as an ItemNavigationBarMuzo2Binding. bind checks nine ids in order and fails on the
 * first one absent. The header is the only entry wrapped in another binding instead of being
 * stored as found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRemoteSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout batteryLevelRl;

  @NonNull
  public final LinearLayout groupLl;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvBatteryLevelLabel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionLabel;

  @NonNull
  public final RelativeLayout versionRl;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View vline;

  private FragRemoteSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout batteryLevelRl, @NonNull LinearLayout groupLl,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvBatteryLevelLabel,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionLabel,
      @NonNull RelativeLayout versionRl, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull View vline) {
    this.rootView = rootView;
    this.batteryLevelRl = batteryLevelRl;
    this.groupLl = groupLl;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryLevelLabel = tvBatteryLevelLabel;
    this.tvVersion = tvVersion;
    this.tvVersionLabel = tvVersionLabel;
    this.versionRl = versionRl;
    this.vheader = vheader;
    this.vline = vline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_remote_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.battery_level_rl;
      RelativeLayout batteryLevelRl = rootView.findViewById(id);
      if (batteryLevelRl == null) {
        break missingId;
      }

      id = R.id.group_ll;
      LinearLayout groupLl = rootView.findViewById(id);
      if (groupLl == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = rootView.findViewById(id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_battery_level_label;
      TextView tvBatteryLevelLabel = rootView.findViewById(id);
      if (tvBatteryLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_label;
      TextView tvVersionLabel = rootView.findViewById(id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      id = R.id.version_rl;
      RelativeLayout versionRl = rootView.findViewById(id);
      if (versionRl == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is not stored; only the nested binding built from it
      // is kept.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception from ItemNavigationBarMuzo2Binding.bind propagates from here before vline is
      // checked.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the header argument is the nested
      // binding, not the raw view found for vheader.
      return new FragRemoteSettingsBinding((LinearLayout) rootView, batteryLevelRl, groupLl,
          tvBatteryLevel, tvBatteryLevelLabel, tvVersion, tvVersionLabel, versionRl,
          binding_vheader, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named; with both version_rl and vline absent, the message cites
    // version_rl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
