/*
 * Holds the nineteen views of dlg_set_eq_item so callers can reach them without their own lookups.
 * The layout has three parallel groups named Freq, Gain and Q. Each group has an EditText, an up
 * ImageView, a down ImageView, a RelativeLayout and a title TextView. There is also a close
 * ImageView, a top RelativeLayout, a LinearLayout and an overall title. inflate builds the tree
 * and passes it to bind, which looks up every child in alphabetical order of field name and stops
 * at the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSetEqItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three EditText fields are the only editable views here. No listeners are attached in this
   * class, so any reaction to the up and down ImageViews must be wired by the caller.
   */
  @NonNull
  public final EditText edValueFreq;

  @NonNull
  public final EditText edValueGain;

  @NonNull
  public final EditText edValueQ;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownFreq;

  @NonNull
  public final ImageView ivDownGain;

  @NonNull
  public final ImageView ivDownQ;

  @NonNull
  public final ImageView ivUpFreq;

  @NonNull
  public final ImageView ivUpGain;

  @NonNull
  public final ImageView ivUpQ;

  @NonNull
  public final LinearLayout llUpAndDown;

  @NonNull
  public final RelativeLayout rlFreq;

  @NonNull
  public final RelativeLayout rlGain;

  @NonNull
  public final RelativeLayout rlQ;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFreq;

  @NonNull
  public final TextView tvTitleGain;

  @NonNull
  public final TextView tvTitleQ;

  /**
   * Takes twenty arguments, the root followed by the nineteen children in field order. bind is its
   * only caller, which is what backs the non-null mark on each field.
   */
  private DlgSetEqItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText edValueFreq,
      @NonNull EditText edValueGain, @NonNull EditText edValueQ, @NonNull ImageView ivClose,
      @NonNull ImageView ivDownFreq, @NonNull ImageView ivDownGain, @NonNull ImageView ivDownQ,
      @NonNull ImageView ivUpFreq, @NonNull ImageView ivUpGain, @NonNull ImageView ivUpQ,
      @NonNull LinearLayout llUpAndDown, @NonNull RelativeLayout rlFreq,
      @NonNull RelativeLayout rlGain, @NonNull RelativeLayout rlQ, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleFreq, @NonNull TextView tvTitleGain,
      @NonNull TextView tvTitleQ) {
    this.rootView = rootView;
    this.edValueFreq = edValueFreq;
    this.edValueGain = edValueGain;
    this.edValueQ = edValueQ;
    this.ivClose = ivClose;
    this.ivDownFreq = ivDownFreq;
    this.ivDownGain = ivDownGain;
    this.ivDownQ = ivDownQ;
    this.ivUpFreq = ivUpFreq;
    this.ivUpGain = ivUpGain;
    this.ivUpQ = ivUpQ;
    this.llUpAndDown = llUpAndDown;
    this.rlFreq = rlFreq;
    this.rlGain = rlGain;
    this.rlQ = rlQ;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.tvTitleFreq = tvTitleFreq;
    this.tvTitleGain = tvTitleGain;
    this.tvTitleQ = tvTitleQ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSetEqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is created detached and without
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSetEqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns this layout's root and not the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.dlg_set_eq_item, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSetEqItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow alphabetical field order rather than grouping by Freq, Gain and Q. So when
    // several IDs are missing, the one reported is the alphabetically first.
    missingId: {
      id = R.id.ed_value_freq;
      // findViewById searches the root and its descendants. The assignment also checks the type,
      // so a view with this ID that is not an EditText throws ClassCastException instead of
      // breaking out.
      EditText edValueFreq = rootView.findViewById(id);
      if (edValueFreq == null) {
        break missingId;
      }

      id = R.id.ed_value_gain;
      EditText edValueGain = rootView.findViewById(id);
      if (edValueGain == null) {
        break missingId;
      }

      id = R.id.ed_value_q;
      EditText edValueQ = rootView.findViewById(id);
      if (edValueQ == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_down_freq;
      ImageView ivDownFreq = rootView.findViewById(id);
      if (ivDownFreq == null) {
        break missingId;
      }

      id = R.id.iv_down_gain;
      ImageView ivDownGain = rootView.findViewById(id);
      if (ivDownGain == null) {
        break missingId;
      }

      id = R.id.iv_down_q;
      ImageView ivDownQ = rootView.findViewById(id);
      if (ivDownQ == null) {
        break missingId;
      }

      id = R.id.iv_up_freq;
      ImageView ivUpFreq = rootView.findViewById(id);
      if (ivUpFreq == null) {
        break missingId;
      }

      id = R.id.iv_up_gain;
      ImageView ivUpGain = rootView.findViewById(id);
      if (ivUpGain == null) {
        break missingId;
      }

      id = R.id.iv_up_q;
      ImageView ivUpQ = rootView.findViewById(id);
      if (ivUpQ == null) {
        break missingId;
      }

      // The only LinearLayout child; all the other containers here are RelativeLayouts.
      id = R.id.ll_up_and_down;
      LinearLayout llUpAndDown = rootView.findViewById(id);
      if (llUpAndDown == null) {
        break missingId;
      }

      id = R.id.rl_freq;
      RelativeLayout rlFreq = rootView.findViewById(id);
      if (rlFreq == null) {
        break missingId;
      }

      id = R.id.rl_gain;
      RelativeLayout rlGain = rootView.findViewById(id);
      if (rlGain == null) {
        break missingId;
      }

      id = R.id.rl_q;
      RelativeLayout rlQ = rootView.findViewById(id);
      if (rlQ == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_freq;
      TextView tvTitleFreq = rootView.findViewById(id);
      if (tvTitleFreq == null) {
        break missingId;
      }

      id = R.id.tv_title_gain;
      TextView tvTitleGain = rootView.findViewById(id);
      if (tvTitleGain == null) {
        break missingId;
      }

      id = R.id.tv_title_q;
      TextView tvTitleQ = rootView.findViewById(id);
      if (tvTitleQ == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed, which is why every field can be non-null.
      // The cast requires a RelativeLayout root.
      return new DlgSetEqItemBinding((RelativeLayout) rootView, edValueFreq, edValueGain, edValueQ,
          ivClose, ivDownFreq, ivDownGain, ivDownQ, ivUpFreq, ivUpGain, ivUpQ, llUpAndDown, rlFreq,
          rlGain, rlQ, rlTop, tvTitle, tvTitleFreq, tvTitleGain, tvTitleQ);
    }
    // Worked case: if rl_gain is missing, the twelve lookups before it succeed and id equals
    // R.id.rl_gain at the break. The exception text is then the fixed prefix followed by that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so any binding object that exists always has every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
