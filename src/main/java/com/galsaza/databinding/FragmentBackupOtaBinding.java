/*
 * Binds the views of one fragment layout, which holds a circular progress view, status texts and a
 * done button, to final public fields. inflate inflates the layout without attaching, adds it to
 * the parent if asked, and calls bind. bind searches for twelve ids in field order and fills
 * rlRoot by casting the root itself instead of searching. It returns an instance only when every
 * lookup succeeds. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.king.view.circleprogressview.CircleProgressView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentBackupOtaBinding implements ViewBinding {
  public final Button btnDone;

  /**
   * CircleProgressView comes from an external library; the view under id_progress must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  public final CircleProgressView idProgress;

  public final ImageView imgHint;

  public final LinearLayout layout1;

  public final LinearLayout remainLayout;

  public final FrameLayout rlPercent;

  /**
   * Refers to the same object as rootView, because bind sets it by casting the root and not by a
   * lookup, so no missing-id error can ever name it.
   */
  public final RelativeLayout rlRoot;

  public final TextView tvHint;

  public final TextView tvRemain;

  public final TextView tvRemainHint;

  public final TextView tvStageStatus;

  /**
   * The view under tv_state must be a MarqueeTextView, not a plain TextView, for the assignment in
   * bind to succeed.
   */
  public final MarqueeTextView tvState;

  public final RelativeLayout vtopHeader;

  /**
   * Kept separately from rlRoot even though both refer to one view; getRoot returns this field.
   */
  private final RelativeLayout rootView;

  /**
   * Only bind calls this, with every argument either checked for null or taken from the root
   * itself.
   */
  private FragmentBackupOtaBinding(RelativeLayout rootView, Button btnDone,
      CircleProgressView idProgress, ImageView imgHint, LinearLayout layout1,
      LinearLayout remainLayout, FrameLayout rlPercent, RelativeLayout rlRoot, TextView tvHint,
      TextView tvRemain, TextView tvRemainHint, TextView tvStageStatus, MarqueeTextView tvState,
      RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.idProgress = idProgress;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.remainLayout = remainLayout;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvStageStatus = tvStageStatus;
    this.tvState = tvState;
    this.vtopHeader = vtopHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same view as rlRoot.
    return rootView;
  }

  public static FragmentBackupOtaBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentBackupOtaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached even when a parent is given: with true, inflate would return the parent,
    // and the casts in bind would apply to the container.
    View root = inflater.inflate(R.layout.fragment_backup_ota, parent, false);
    if (attachToParent) {
      // The parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast for rlRoot runs partway through the lookups.
   */
  public static FragmentBackupOtaBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      Button btnDone = rootView.findViewById(R.id.btn_done);
      if (btnDone == null) {
        id = R.id.btn_done;
        break missingId;
      }

      CircleProgressView idProgress = rootView.findViewById(R.id.id_progress);
      if (idProgress == null) {
        id = R.id.id_progress;
        break missingId;
      }

      ImageView imgHint = rootView.findViewById(R.id.img_hint);
      if (imgHint == null) {
        id = R.id.img_hint;
        break missingId;
      }

      LinearLayout layout1 = rootView.findViewById(R.id.layout_1);
      if (layout1 == null) {
        id = R.id.layout_1;
        break missingId;
      }

      LinearLayout remainLayout = rootView.findViewById(R.id.remain_layout);
      if (remainLayout == null) {
        id = R.id.remain_layout;
        break missingId;
      }

      FrameLayout rlPercent = rootView.findViewById(R.id.rl_percent);
      if (rlPercent == null) {
        id = R.id.rl_percent;
        break missingId;
      }

      // The cast comes after the first six lookups, so a missing btn_done through rl_percent is
      // reported first, and a non-RelativeLayout root then throws ClassCastException before
      // tv_hint is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        id = R.id.tv_hint;
        break missingId;
      }

      TextView tvRemain = rootView.findViewById(R.id.tv_remain);
      if (tvRemain == null) {
        id = R.id.tv_remain;
        break missingId;
      }

      TextView tvRemainHint = rootView.findViewById(R.id.tv_remain_hint);
      if (tvRemainHint == null) {
        id = R.id.tv_remain_hint;
        break missingId;
      }

      TextView tvStageStatus = rootView.findViewById(R.id.tv_stage_status);
      if (tvStageStatus == null) {
        id = R.id.tv_stage_status;
        break missingId;
      }

      MarqueeTextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        id = R.id.tv_state;
        break missingId;
      }

      RelativeLayout vtopHeader = rootView.findViewById(R.id.vtop_header);
      if (vtopHeader == null) {
        id = R.id.vtop_header;
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView and rlRoot are passed as the same
      // object.
      return new FragmentBackupOtaBinding((RelativeLayout) rootView, btnDone, idProgress, imgHint, layout1, remainLayout, rlPercent, rlRoot, tvHint, tvRemain, tvRemainHint, tvStageStatus, tvState, vtopHeader);
    }
    // getResourceName gives the full resource name of the missing id, which becomes the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
