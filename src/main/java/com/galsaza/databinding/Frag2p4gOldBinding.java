/*
 * Binds the frag_2p4g_old layout, whose root is a LinearLayout, to typed fields. One of them is
 * itself a binding for an included layout rather than a single view. bind finds the included root
 * by id, delegates its children to EasyLinkStepBtmBinding.bind, and then looks up the remaining
 * views, throwing on the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class Frag2p4gOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, so the included layout's own children are reached through this field's
   * fields rather than as fields of this class.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final Button vnext;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private Frag2p4gOldBinding(@NonNull LinearLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView vimg,
      @NonNull Button vnext, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vimg = vimg;
    this.vnext = vnext;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Frag2p4gOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Frag2p4gOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself. Adding to parent happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.frag_2p4g_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Frag2p4gOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout's root is checked here like any other view, so its absence is reported
      // under this id.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Delegating to the nested bind means a missing child of the included layout throws from
      // there, naming that child's id, before vimg is ever looked up.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vnext;
      Button vnext = rootView.findViewById(id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new Frag2p4gOldBinding((LinearLayout) rootView, binding_easyLinkStepBtm, vimg, vnext,
          vtxt1, vtxt2);
    }
    // Reached only by a break, with id still holding the id of the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
