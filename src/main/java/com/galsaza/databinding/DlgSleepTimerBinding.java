/*
 * Binds the views of the dlg_sleep_timer layout into one holder of final references. Both inflate
 * methods lead into bind, which looks up twelve child views by id in a fixed order and passes them
 * to the private constructor. As a result, an instance is built only after every lookup has
 * succeeded. The root and the fields stay tied to that one view tree for the holder's whole life.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivBackgroundPop;

  @NonNull
  public final LinearLayout llSleepTitle;

  @NonNull
  public final TextView topTitleSubTv;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RecyclerView vlist;

  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final RelativeLayout vtopRl;

  /**
   * Private, so the only way to get an instance is through bind, whose null checks back the
   * NonNull annotations on the public fields.
   */
  private DlgSleepTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView ivBackgroundPop, @NonNull LinearLayout llSleepTitle,
      @NonNull TextView topTitleSubTv, @NonNull TextView topTitleTv,
      @NonNull TextView tvDurationTitle, @NonNull LinearLayout vbottom,
      @NonNull RelativeLayout vcontent, @NonNull RecyclerView vlist, @NonNull View vspilt,
      @NonNull View vspilt1, @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackgroundPop = ivBackgroundPop;
    this.llSleepTitle = llSleepTitle;
    this.topTitleSubTv = topTitleSubTv;
    this.topTitleTv = topTitleTv;
    this.tvDurationTitle = tvDurationTitle;
    this.vbottom = vbottom;
    this.vcontent = vcontent;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent. The parent is still passed so the root's layout params are generated for it, and any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dlg_sleep_timer, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSleepTimerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the block exits with id still
    // naming that view, and the error path below reports it.
    int id;
    // The first null lookup breaks out, so only the first missing view is reported even if several
    // are absent. For example, if btn_cancel is found but iv_background_pop is not, id stays
    // R.id.iv_background_pop and no later lookup runs.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background_pop;
      ImageView ivBackgroundPop = rootView.findViewById(id);
      if (ivBackgroundPop == null) {
        break missingId;
      }

      id = R.id.ll_sleep_title;
      LinearLayout llSleepTitle = rootView.findViewById(id);
      if (llSleepTitle == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = rootView.findViewById(id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = rootView.findViewById(id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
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

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast expects the layout root to be a
      // LinearLayout, and any other root type fails here with ClassCastException instead of the
      // missing-view error.
      return new DlgSleepTimerBinding((LinearLayout) rootView, btnCancel, ivBackgroundPop,
          llSleepTitle, topTitleSubTv, topTitleTv, tvDurationTitle, vbottom, vcontent, vlist,
          vspilt, vspilt1, vtopRl);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
