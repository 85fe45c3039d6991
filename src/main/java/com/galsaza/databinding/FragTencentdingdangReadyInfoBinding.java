/*
 * Binds the frag_tencentdingdang_ready_info layout. inflate builds the tree and passes its root to
 * bind, which finds five plain views and one included header, and wraps the header in an
 * ItemNavigationBarBinding. All fields are final and filled once by the private constructor, so
 * the only ways in are inflate and bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragTencentdingdangReadyInfoBinding implements ViewBinding {
  private final PercentRelativeLayout rootView;

  public final ImageView ivLogo;

  public final TextView tvLabel0;

  public final TextView tvLabel1;

  public final Button vbtn1;

  public final Button vbtn2;

  /**
   * Holds the binding built from the view with id vheader, not that view itself; this class keeps
   * no reference to the raw header view.
   */
  public final ItemNavigationBarBinding vheader;

  private FragTencentdingdangReadyInfoBinding(PercentRelativeLayout rootView,
      ImageView ivLogo, TextView tvLabel0, TextView tvLabel1,
      Button vbtn1, Button vbtn2, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  public static FragTencentdingdangReadyInfoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  public static FragTencentdingdangReadyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_tencentdingdang_ready_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTencentdingdangReadyInfoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The wrapper is built only after the null check above, so ItemNavigationBarBinding.bind
      // never receives null here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTencentdingdangReadyInfoBinding((PercentRelativeLayout) rootView, ivLogo,
          tvLabel0, tvLabel1, vbtn1, vbtn2, binding_vheader);
    }
    // Reached only through a break, when id names the first missing view. For example, it is
    // R.id.vbtn1 when both buttons are absent, since vbtn1 is checked before vbtn2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
