/*
 * Binds a LinearLayout-rooted footer with a title and a divider view to final fields. inflate
 * turns the layout resource into a view tree and hands it to bind, which finds tv_title and then
 * v_divider and builds the binding only when both exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPresetContentFooterLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final View vDivider;

  private ItemPresetContentFooterLayoutBinding(LinearLayout rootView, TextView tvTitle,
      View vDivider) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPresetContentFooterLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPresetContentFooterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preset_content_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPresetContentFooterLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The divider is held as a plain View, so any view type with this id is accepted; only its
      // absence stops the bind.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Unlike the RelativeLayout rows, this binding needs a LinearLayout root; a root of another
      // type throws a ClassCastException.
      return new ItemPresetContentFooterLayoutBinding((LinearLayout) rootView, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
