/*
 * Exposes the views of a screen rooted in a PercentRelativeLayout: a logo image, a bottom
 * RelativeLayout, a label, two buttons and an included navigation header. bind checks the six ids
 * in order and either returns a holder with every field set or throws a NullPointerException
 * naming the missing id. inflate builds the tree and calls bind, so the layout and this class must
 * keep the same ids and view types.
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

public final class FragDuerosLoginFailedBinding implements ViewBinding {
  /**
   * Typed as PercentRelativeLayout, matching the cast in bind, so callers of getRoot need no cast.
   */
  private final PercentRelativeLayout rootView;

  public final ImageView ivLogo;

  public final RelativeLayout rvBottom;

  public final TextView tvLabel0;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ItemNavigationBarBinding vheader;

  private FragDuerosLoginFailedBinding(PercentRelativeLayout rootView, ImageView ivLogo,
      RelativeLayout rvBottom, TextView tvLabel0, Button vbtn1, Button vbtn2,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rvBottom = rvBottom;
    this.tvLabel0 = tvLabel0;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  public static FragDuerosLoginFailedBinding bind(View rootView) {
    int id;
    // A missing view never reaches the constructor: the break skips past the return straight to
    // the throw.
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // If the tree passed in is rooted in anything but a PercentRelativeLayout, this cast throws
      // ClassCastException even though every child was found.
      return new FragDuerosLoginFailedBinding((PercentRelativeLayout) rootView, ivLogo, rvBottom,
          tvLabel0, vbtn1, vbtn2, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDuerosLoginFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Third argument false: the inflater uses parent only for layout params, and attaching is
    // decided by attachToParent.
    View root = inflater.inflate(R.layout.frag_dueros_login_failed, parent, false);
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
