/*
 * Binds the dlg_standby_timer layout, under a LinearLayout root, to a holder of ten child views,
 * including a RecyclerView and four plain View references. Every instance comes from bind, called
 * directly or through inflate. bind looks the views up by id in a fixed order and throws on the
 * first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgStandbyTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * In this layout pop_layout is a RelativeLayout, while the song option bindings look it up as a
   * LinearLayout. Each lookup's type follows its own layout.
   */
  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final TextView topTitleSubTv;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final View vbottomSpilt;

  @NonNull
  public final RecyclerView vlist;

  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final View vspilt2;

  @NonNull
  public final RelativeLayout vtopRl;

  /**
   * Private; only bind builds instances, once each of the ten lookups has returned a view.
   */
  private DlgStandbyTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull RelativeLayout popLayout, @NonNull TextView topTitleSubTv,
      @NonNull LinearLayout vbottom, @NonNull View vbottomSpilt, @NonNull RecyclerView vlist,
      @NonNull View vspilt, @NonNull View vspilt1, @NonNull View vspilt2,
      @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.popLayout = popLayout;
    this.topTitleSubTv = topTitleSubTv;
    this.vbottom = vbottom;
    this.vbottomSpilt = vbottomSpilt;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vspilt2 = vspilt2;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStandbyTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStandbyTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own LinearLayout. The parent only shapes its
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dlg_standby_timer, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgStandbyTimerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup wins. For example, if vspilt1 is missing, id stays R.id.vspilt1,
    // vspilt2 and vtop_rl are never searched, and the exception names only vspilt1.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = rootView.findViewById(id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vbottom_spilt;
      View vbottomSpilt = rootView.findViewById(id);
      if (vbottomSpilt == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = rootView.findViewById(id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vspilt2;
      View vspilt2 = rootView.findViewById(id);
      if (vspilt2 == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      // Runs only when all ten views are found. A root other than LinearLayout fails the cast with
      // ClassCastException.
      return new DlgStandbyTimerBinding((LinearLayout) rootView, btnCancel, popLayout,
          topTitleSubTv, vbottom, vbottomSpilt, vlist, vspilt, vspilt1, vspilt2, vtopRl);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
