/*
 * Wraps item_menu_slide_switchmode, a RelativeLayout root with two ImageViews (vicon and
 * vswitchmode), a vlayout container and a vtitle TextView. Both inflate overloads lead to bind,
 * which resolves the four ids in field order and throws a NullPointerException naming the first
 * one absent. Otherwise it hands all four, plus the cast root, to the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideSwitchmodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vswitchmode;

  @NonNull
  public final TextView vtitle;

  /**
   * The constructor is private so that instances come only from bind, which guarantees each
   * argument was found and non-null.
   */
  private ItemMenuSlideSwitchmodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout, @NonNull ImageView vswitchmode, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vswitchmode = vswitchmode;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without parent layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_slide_switchmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding bind(@NonNull View rootView) {
    final ImageView vicon;
    vicon = rootView.findViewById(R.id.vicon);
    if (vicon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vicon)));
    }

    final RelativeLayout vlayout;
    vlayout = rootView.findViewById(R.id.vlayout);
    if (vlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlayout)));
    }

    final ImageView vswitchmode;
    // vswitchmode is the one id of these four found only in this layout; the others reuse names
    // that appear in several holders here. Within one tree, findViewById returns the first match
    // in traversal order.
    vswitchmode = rootView.findViewById(R.id.vswitchmode);
    if (vswitchmode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vswitchmode)));
    }

    final TextView vtitle;
    vtitle = rootView.findViewById(R.id.vtitle);
    if (vtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vtitle)));
    }

    return new ItemMenuSlideSwitchmodeBinding((RelativeLayout) rootView, vicon, vlayout, vswitchmode,
        vtitle);
  }
}
