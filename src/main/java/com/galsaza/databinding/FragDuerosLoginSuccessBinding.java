/*
 * Gives typed access to a PercentRelativeLayout-rooted screen with a logo, a bottom container, a
 * label, one button and an included navigation header. bind verifies the five ids in a fixed order
 * and returns an immutable holder, or throws naming the first missing id. The inflate overloads
 * build the tree and hand its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragDuerosLoginSuccessBinding implements ViewBinding {
  private final PercentRelativeLayout rootView;

  public final ImageView ivLogo;

  public final RelativeLayout rvBottom;

  public final TextView tvLabel0;

  public final Button vbtn1;

  public final ItemNavigationBarBinding vheader;

  private FragDuerosLoginSuccessBinding(PercentRelativeLayout rootView, ImageView ivLogo,
      RelativeLayout rvBottom, TextView tvLabel0, Button vbtn1, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rvBottom = rvBottom;
    this.tvLabel0 = tvLabel0;
    this.vbtn1 = vbtn1;
    this.vheader = vheader;
  }

  public static FragDuerosLoginSuccessBinding bind(View rootView) {
    int id;
    // Checks run in the order written, so if both iv_logo and vbtn1 are absent the exception names
    // iv_logo only.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RelativeLayout rvBottom = rootView.findViewById(id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The include is located as a plain View and then bound, so its children are reached through
      // the nested binding's fields.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragDuerosLoginSuccessBinding((PercentRelativeLayout) rootView, ivLogo, rvBottom,
          tvLabel0, vbtn1, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDuerosLoginSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true it is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_dueros_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }
}
