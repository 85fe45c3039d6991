/*
 * Binds one row of the setting list: a RelativeLayout root with a content area, a Switch, a
 * description, a content label, a more icon and a name label. bind looks up each child by id in
 * order and builds the instance. The root itself is also exposed as rlContainer, so that field
 * needs no lookup.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightSettingListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout lineContent;

  public final Switch onOff;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root, not by searching
   * for an id.
   */
  public final RelativeLayout rlContainer;

  public final TextView tvDesc1;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  private FragIotLightSettingListItemBinding(RelativeLayout rootView, LinearLayout lineContent,
      Switch onOff, RelativeLayout rlContainer, TextView tvDesc1, TextView vContent,
      ImageView vMore, TextView vName) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.tvDesc1 = tvDesc1;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSettingListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSettingListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the row detached; it is added to parent only on request.
    View root = inflater.inflate(R.layout.frag_iot_light_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSettingListItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_content;
      LinearLayout lineContent = rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      // No id is set here because nothing is looked up, so a later break never reports this entry;
      // the cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.vContent;
      TextView vContent = rootView.findViewById(id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = rootView.findViewById(id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = rootView.findViewById(id);
      if (vName == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as rlContainer, so both fields share one
      // view.
      return new FragIotLightSettingListItemBinding((RelativeLayout) rootView, lineContent, onOff,
          rlContainer, tvDesc1, vContent, vMore, vName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
