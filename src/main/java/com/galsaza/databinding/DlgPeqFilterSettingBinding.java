/*
 * Gives typed access to the single RecyclerView in dlg_peq_filter_setting. inflate builds the tree
 * and hands the root to bind. bind throws a NullPointerException naming rv_peq_filter_setting when
 * that child is absent, and otherwise requires the root to be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgPeqFilterSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvPeqFilterSetting;

  private DlgPeqFilterSettingBinding(RelativeLayout rootView, RecyclerView rvPeqFilterSetting) {
    this.rootView = rootView;
    this.rvPeqFilterSetting = rvPeqFilterSetting;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgPeqFilterSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgPeqFilterSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here; parent is used only for layout params, and the add is done below
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_peq_filter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgPeqFilterSettingBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // There is only one lookup, so a break here always means rv_peq_filter_setting is missing.
    missingId: {
      id = R.id.rv_peq_filter_setting;
      RecyclerView rvPeqFilterSetting = rootView.findViewById(id);
      if (rvPeqFilterSetting == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a missing RecyclerView is reported before a wrong
      // root type can be.
      return new DlgPeqFilterSettingBinding((RelativeLayout) rootView, rvPeqFilterSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
