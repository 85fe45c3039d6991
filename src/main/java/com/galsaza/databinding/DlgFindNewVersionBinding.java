/*
 * Holds typed references into the dlg_find_new_version layout, whose root is a LinearLayout: a
 * logo image, a nested two-button LinearLayout, two plain views, two text views and two buttons.
 * The inflate overloads build the view tree and pass its root to bind, which looks up each child
 * in a fixed order and builds the binding only when all eight are found. The first absent id stops
 * the search and is turned into a resource name for a NullPointerException. A layout that drops or
 * renames one of these ids therefore fails at bind time rather than on later use.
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

public final class DlgFindNewVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  /**
   * Typed as plain View, so any view class carrying the split id satisfies bind.
   */
  @NonNull
  public final View split;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final View vline1;

  @NonNull
  public final Button voption;

  private DlgFindNewVersionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutTwoBtn, @NonNull View split, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull Button vcancel, @NonNull View vline1,
      @NonNull Button voption) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutTwoBtn = layoutTwoBtn;
    this.split = split;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.vcancel = vcancel;
    this.vline1 = vline1;
    this.voption = voption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFindNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFindNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment fixed at false and adding the root afterwards gives the same
    // attached tree. It also means bind always receives the layout's own root instead of the
    // parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dlg_find_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFindNewVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = rootView.findViewById(id);
      if (voption == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new DlgFindNewVersionBinding((LinearLayout) rootView, ivLogo, layoutTwoBtn, split,
          tv1, tv3, vcancel, vline1, voption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
