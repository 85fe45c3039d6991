/*
 * Holds typed references to the frag_iot_link_skill_home layout: a RecyclerView and the included
 * header, both found under a root RelativeLayout. The inflate overloads create the layout and
 * defer to bind. bind checks the two views in order and either returns the holder or throws with
 * the ID of the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLinkSkillHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * bind passes the header view to ItemNavigationBarIotBinding.bind and keeps the nested holder
   * that call returns, not the raw view.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotLinkSkillHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotLinkSkillHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotLinkSkillHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout params. addView below does
    // the attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_link_skill_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotLinkSkillHomeBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    missingId: {
      // recycle_view is searched first, so if both views are absent the message names recycle_view
      // and never vheader.
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragIotLinkSkillHomeBinding((RelativeLayout) rootView, recycleView, binding_vheader
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
