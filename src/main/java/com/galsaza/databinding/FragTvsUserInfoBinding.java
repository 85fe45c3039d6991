/*
 * Holds direct references to the views of frag_tvs_user_info: a logout button, a RoundImageView
 * avatar, a RecyclerView, a user-name TextView and the vheader include, which is wrapped in an
 * ItemNavigationBarBinding. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves the views one by one and returns a binding whose getRoot yields the
 * LinearLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class FragTvsUserInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnLogout;

  public final RoundImageView ivAvatar;

  public final RecyclerView rvContent;

  public final TextView tvUserName;

  public final ItemNavigationBarBinding vheader;

  private FragTvsUserInfoBinding(LinearLayout rootView, Button btnLogout, RoundImageView ivAvatar,
      RecyclerView rvContent, TextView tvUserName, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivAvatar = ivAvatar;
    this.rvContent = rvContent;
    this.tvUserName = tvUserName;
    this.vheader = vheader;
  }

  public static FragTvsUserInfoBinding bind(View rootView) {
    int id;
    // Lookups run in field order, starting with btn_logout. On the first null, control leaves the
    // block with id set to that view's id. getResourceName then turns it into a package:type/entry
    // name for the exception.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = (Button) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = (RoundImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The include's root view is passed to ItemNavigationBarBinding.bind, so the header's own
      // children are resolved there rather than here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTvsUserInfoBinding((LinearLayout) rootView, btnLogout, ivAvatar, rvContent,
          tvUserName, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragTvsUserInfoBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragTvsUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true. This way bind always
    // gets the layout root, never the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.frag_tvs_user_info, parent, false);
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
