/*
 * Exposes the frag_new_link_config layout through typed fields: three RelativeLayouts, an image,
 * four text views, and a nested EasyLinkStepBtmBinding for the easy_link_step_btm subtree. inflate
 * creates the views and hands the root to bind. bind resolves each child in a fixed order and
 * throws a NullPointerException with the resource name of the first one missing. A binding is
 * created only when every lookup succeeds and the root is a RelativeLayout.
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

public final class FragNewLinkConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the easy_link_step_btm view in its own binding instead of storing the view, so its
   * children are reached through this object.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView vimg21;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final TextView vtxt11;

  @NonNull
  public final TextView vtxt12;

  @NonNull
  public final TextView vtxt31;

  @NonNull
  public final TextView vtxt32;

  private FragNewLinkConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView vimg21,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull TextView vtxt11, @NonNull TextView vtxt12,
      @NonNull TextView vtxt31, @NonNull TextView vtxt32) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vimg21 = vimg21;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vtxt11 = vtxt11;
    this.vtxt12 = vtxt12;
    this.vtxt31 = vtxt31;
    this.vtxt32 = vtxt32;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters. With attachToParent
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.frag_new_link_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break, id identifies the view that was null.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is made before vimg21 and the rest are looked up, so any failure from
      // EasyLinkStepBtmBinding.bind surfaces before the later lookups run.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.vimg21;
      ImageView vimg21 = (ImageView) rootView.findViewById(id);
      if (vimg21 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vtxt11;
      TextView vtxt11 = (TextView) rootView.findViewById(id);
      if (vtxt11 == null) {
        break missingId;
      }

      id = R.id.vtxt12;
      TextView vtxt12 = (TextView) rootView.findViewById(id);
      if (vtxt12 == null) {
        break missingId;
      }

      id = R.id.vtxt31;
      TextView vtxt31 = (TextView) rootView.findViewById(id);
      if (vtxt31 == null) {
        break missingId;
      }

      id = R.id.vtxt32;
      TextView vtxt32 = (TextView) rootView.findViewById(id);
      if (vtxt32 == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another class raises ClassCastException here.
      return new FragNewLinkConfigBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          vimg21, vlayout1, vlayout2, vlayout3, vtxt11, vtxt12, vtxt31, vtxt32);
    }
    // Example: if vtxt31 is absent, the seven lookups before it pass and id is left at the vtxt31
    // id. The message then gets its name in the form package:id/vtxt31.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
