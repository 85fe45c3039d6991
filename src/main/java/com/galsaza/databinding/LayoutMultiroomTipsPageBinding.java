/*
 * Binds the views of the layout_multiroom_tips_page layout to typed final fields, under a
 * ConstraintLayout root rather than a LinearLayout. These are two ImageViews, a RadioGroup with
 * two RadioButtons, and a TextView. The inflate methods create the root and pass it to bind, which
 * looks up the six IDs in order and throws if any is missing. The binding only holds the
 * references, so listeners and checked state are left to the code that uses it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutMultiroomTipsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RadioButton rbGroup;

  @NonNull
  public final RadioButton rbUngroup;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so that the only way to build an instance is through bind's checked lookups.
   */
  private LayoutMultiroomTipsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull RadioButton rbGroup,
      @NonNull RadioButton rbUngroup, @NonNull RadioGroup rgGroup, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.rbGroup = rbGroup;
    this.rbUngroup = rbUngroup;
    this.rgGroup = rgGroup;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, so callers get the layout's root type without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutMultiroomTipsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stays outside any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiroomTipsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent still provides layout params, and addView
    // attaches only on request. A null parent with attachToParent true causes a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_multiroom_tips_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiroomTipsPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The RadioButtons are checked before their RadioGroup, so if rb_group and rg_group were both
    // missing, the message would name rb_group, the first one in lookup order.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioButton rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_ungroup;
      RadioButton rbUngroup = rootView.findViewById(id);
      if (rbUngroup == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutMultiroomTipsPageBinding((ConstraintLayout) rootView, ivClose, ivContent,
          rbGroup, rbUngroup, rgGroup, tvTips);
    }
    // The exception shows the resource name looked up from the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
