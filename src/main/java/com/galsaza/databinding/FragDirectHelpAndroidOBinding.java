/*
 * Binds the frag_direct_help_android_o layout to a LinearLayout root, a nested binding for the
 * view under easy_link_step_btm, and eight TextViews. Inflating and binding share one path: both
 * inflate methods hand the new view tree to bind, which resolves every view once in a fixed order.
 * The first view found missing aborts binding with a NullPointerException naming it, so a returned
 * object has all fields set. The eight TextViews are two vtxt views plus six numbered vtxt_hint
 * views, each looked up under its own id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectHelpAndroidOBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under easy_link_step_btm; it is the first view bind looks up in
   * this layout.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxtHint1;

  @NonNull
  public final TextView vtxtHint2;

  @NonNull
  public final TextView vtxtHint3;

  @NonNull
  public final TextView vtxtHint4;

  @NonNull
  public final TextView vtxtHint5;

  @NonNull
  public final TextView vtxtHint6;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has passed.
   */
  private FragDirectHelpAndroidOBinding(@NonNull LinearLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxtHint1, @NonNull TextView vtxtHint2,
      @NonNull TextView vtxtHint3, @NonNull TextView vtxtHint4, @NonNull TextView vtxtHint5,
      @NonNull TextView vtxtHint6) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHint1 = vtxtHint1;
    this.vtxtHint2 = vtxtHint2;
    this.vtxtHint3 = vtxtHint3;
    this.vtxtHint4 = vtxtHint4;
    this.vtxtHint5 = vtxtHint5;
    this.vtxtHint6 = vtxtHint6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectHelpAndroidOBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectHelpAndroidOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a null parent with attachToParent true
    // throws a NullPointerException at addView below.
    View root = inflater.inflate(R.layout.frag_direct_help_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectHelpAndroidOBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in field order and stop at the first gap: if vtxt_hint3 is missing while
    // vtxt_hint4 to vtxt_hint6 exist, id holds vtxt_hint3 at the break and the message names it.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Created right after its view passes the null check, before any TextView is looked up.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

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

      id = R.id.vtxt_hint1;
      TextView vtxtHint1 = rootView.findViewById(id);
      if (vtxtHint1 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint2;
      TextView vtxtHint2 = rootView.findViewById(id);
      if (vtxtHint2 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint3;
      TextView vtxtHint3 = rootView.findViewById(id);
      if (vtxtHint3 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint4;
      TextView vtxtHint4 = rootView.findViewById(id);
      if (vtxtHint4 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint5;
      TextView vtxtHint5 = rootView.findViewById(id);
      if (vtxtHint5 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint6;
      TextView vtxtHint6 = rootView.findViewById(id);
      if (vtxtHint6 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragDirectHelpAndroidOBinding((LinearLayout) rootView, binding_easyLinkStepBtm,
          vtxt1, vtxt2, vtxtHint1, vtxtHint2, vtxtHint3, vtxtHint4, vtxtHint5, vtxtHint6);
    }
    // Runs only after a break, turning the id left in id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
