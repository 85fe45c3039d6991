/*
 * Gives typed access to the views of frag_iot_before_login_default, which adds an info image and
 * info text to the two buttons, title, header and image found in the plain before-login binding.
 * inflate builds the tree, bind checks the seven required views in a fixed order and fails fast on
 * the first one absent, and the constructor only stores what bind found.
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

import com.galsaza.Stream.R;

public final class FragIotBeforeLoginDefaultBinding
    implements ViewBinding {

  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the root to it.
   */
  private final RelativeLayout rootView;
  public final Button btIotCancel;
  public final Button btIotLogin;
  public final ImageView ivInfo;
  public final TextView tvHintTitle;
  public final TextView tvInfo;

  /**
   * Header views are reached through this nested binding, not by ids looked up here.
   */
  public final ItemNavigationBarIotBinding vheader;

  public final ImageView vsplash;

  private FragIotBeforeLoginDefaultBinding(RelativeLayout rootView,
      Button btIotCancel, Button btIotLogin,
      ImageView ivInfo, TextView tvHintTitle, TextView tvInfo,
      ItemNavigationBarIotBinding vheader, ImageView vsplash) {
    this.rootView = rootView;
    this.btIotCancel = btIotCancel;
    this.btIotLogin = btIotLogin;
    this.ivInfo = ivInfo;
    this.tvHintTitle = tvHintTitle;
    this.tvInfo = tvInfo;
    this.vheader = vheader;
    this.vsplash = vsplash;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotBeforeLoginDefaultBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragIotBeforeLoginDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; parent still supplies layout params for the
    // root, and attaching happens below.
    View root = inflater.inflate(R.layout.frag_iot_before_login_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotBeforeLoginDefaultBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block lets every failed lookup jump to the single error path after it, skipping
    // the return.
    missingId: {
      id = R.id.bt_iot_cancel;
      Button btIotCancel = rootView.findViewById(id);
      if (btIotCancel == null) {
        break missingId;
      }

      id = R.id.bt_iot_login;
      Button btIotLogin = rootView.findViewById(id);
      if (btIotLogin == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Only the header root's presence is checked here before it is passed to the nested binding.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vsplash;
      ImageView vsplash = rootView.findViewById(id);
      if (vsplash == null) {
        break missingId;
      }

      return new FragIotBeforeLoginDefaultBinding((RelativeLayout) rootView, btIotCancel, btIotLogin,
          ivInfo, tvHintTitle, tvInfo, binding_vheader, vsplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the full resource name, so a renamed or deleted id in the
    // layout shows up here on first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
