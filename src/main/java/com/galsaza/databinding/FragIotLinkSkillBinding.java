/*
 * Holds typed references to the views of the frag_iot_link_skill layout. Both inflate overloads
 * build the layout and pass its root to bind. bind finds a button, three text labels, an inner
 * RelativeLayout and the included header, then stores them through the private constructor. The
 * fields are final, so a holder always points at the one view tree it was bound to, and getRoot
 * returns that tree's root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLinkSkillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final RelativeLayout tvLayout1;

  /**
   * This is not a raw view. bind hands the included header view to
   * ItemNavigationBarIotBinding.bind and keeps the object that call returns.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotLinkSkillBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLink,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull RelativeLayout tvLayout1, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLayout1 = tvLayout1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotLinkSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent. The root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotLinkSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. Here parent only supplies the root's layout params, and
    // the attach is done separately by addView below. A caller asking to attach must therefore
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_link_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotLinkSkillBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the view that failed,
    // and later views are not searched. For example, if tv_label2 and tv_layout1 are both absent,
    // only tv_label2 is reported.
    missingId: {
      id = R.id.btn_link;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_layout1;
      RelativeLayout tvLayout1 = rootView.findViewById(id);
      if (tvLayout1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast needs the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragIotLinkSkillBinding((RelativeLayout) rootView, btnLink, tvLabel1, tvLabel2,
          tvLabel3, tvLayout1, binding_vheader);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
