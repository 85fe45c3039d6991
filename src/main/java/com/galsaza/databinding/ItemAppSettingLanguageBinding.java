/*
 * Binds the item_app_setting_language layout, a RelativeLayout root with a selection icon and a
 * label, to typed fields. inflate builds the tree and calls bind, which checks iv_selected before
 * tv_label. The first absent child is reported by name in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAppSettingLanguageBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivSelected;

  public final TextView tvLabel;

  private ItemAppSettingLanguageBinding(RelativeLayout rootView, ImageView ivSelected,
      TextView tvLabel) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvLabel = tvLabel;
  }

  public static ItemAppSettingLanguageBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast throws ClassCastException for a root type other than
      // RelativeLayout.
      return new ItemAppSettingLanguageBinding((RelativeLayout) rootView, ivSelected, tvLabel);
    }
    // If both children are missing, id still holds R.id.iv_selected because the block stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAppSettingLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAppSettingLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_app_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
