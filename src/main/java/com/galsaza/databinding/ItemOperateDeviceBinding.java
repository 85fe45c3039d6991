/*
 * Binds a device row layout with a RelativeLayout root holding a ToggleButton, a nested
 * RelativeLayout and a TextView. Both inflate overloads create the tree and delegate to bind,
 * which can also take a view inflated elsewhere. bind resolves the three children in order and
 * builds the binding only when all exist; otherwise it throws, naming the first missing child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOperateDeviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ToggleButton btnCheck;

  public final RelativeLayout itemLayout;

  public final TextView tvTitle;

  private ItemOperateDeviceBinding(RelativeLayout rootView, ToggleButton btnCheck,
      RelativeLayout itemLayout, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the row is detached and has no container-derived layout params.
   */
  public static ItemOperateDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOperateDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params only; addView below attaches the row when requested and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.item_operate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOperateDeviceBinding bind(View rootView) {
    int id;
    // Because id changes before each lookup, breaking out at btn_check, item_layout or tv_title
    // leaves id set to that exact child.
    missingId: {
      id = R.id.btn_check;
      ToggleButton btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type makes this cast throw ClassCastException.
      return new ItemOperateDeviceBinding((RelativeLayout) rootView, btnCheck, itemLayout, tvTitle);
    }
    // The failing id is turned into its resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
