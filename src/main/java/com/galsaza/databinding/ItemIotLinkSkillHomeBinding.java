/*
 * Wraps the item_iot_link_skill_home layout, a LinearLayout root with a TextView and an ImageView,
 * in an object whose final fields are filled once by bind. Both inflate overloads end in bind, so
 * a layout missing either child fails when the holder is created rather than on first use.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIotLinkSkillHomeBinding implements ViewBinding {
  public final TextView tvInfoLabel;

  public final ImageView vmore;

  private final LinearLayout rootView;

  private ItemIotLinkSkillHomeBinding(LinearLayout rootView, TextView tvInfoLabel,
      ImageView vmore) {
    this.rootView = rootView;
    this.tvInfoLabel = tvInfoLabel;
    this.vmore = vmore;
  }

  public static ItemIotLinkSkillHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      return new ItemIotLinkSkillHomeBinding((LinearLayout) rootView, tvInfoLabel, vmore);
    }
    // Converts the failing numeric id into its resource name, so the thrown message names the
    // absent view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the root gets no parent-derived layout params and is never attached.
   */
  public static ItemIotLinkSkillHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemIotLinkSkillHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iot_link_skill_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
