/*
 * Binds the silence_upgrade_settings_layout layout, a RelativeLayout root with a ListView and a
 * header wrapped in ItemNavigationBarBinding. bind checks the list and then the header, and throws
 * naming the first one missing. The root is exposed both through getRoot and as content.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SilenceUpgradeSettingsLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  public final RelativeLayout content;

  public final ListView timeList;

  public final ItemNavigationBarBinding vheader;

  private SilenceUpgradeSettingsLayoutBinding(RelativeLayout rootView,
      RelativeLayout content, ListView timeList,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.timeList = timeList;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SilenceUpgradeSettingsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only provides layout params, then attaches manually
   * when requested; parent must be non-null in that case.
   */
  public static SilenceUpgradeSettingsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.silence_upgrade_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SilenceUpgradeSettingsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.time_list;
      ListView timeList = rootView.findViewById(id);
      if (timeList == null) {
        break missingId;
      }

      // Null-checked as a plain view before being handed to ItemNavigationBarBinding.bind, so a
      // missing header is reported under this id.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SilenceUpgradeSettingsLayoutBinding((RelativeLayout) rootView, content, timeList,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
