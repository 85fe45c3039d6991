/*
 * Gives typed access to the views of the frag_blelink2_trouble_shooting layout: a Button, five
 * TextViews, four plain Views and the easy_link_step_btm view, which is wrapped in
 * EasyLinkStepBtmNewBinding. inflate builds the tree and passes its root to bind. bind checks ten
 * ids in field order after the step bar, keeping the current id in one variable. The first null
 * result throws a NullPointerException naming it. When all are present, bind casts the root to
 * RelativeLayout and calls the private constructor.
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

/**
 * Has the most fields of the bindings in this package; all are final and set once in the
 * constructor.
 */
public final class FragBlelink2TroubleShootingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * A nested binding object, built by bind from the easy_link_step_btm view.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  /**
   * vNum1 to vNum4 are typed as plain View, so any view class under these ids is accepted without
   * a cast failure.
   */
  @NonNull
  public final View vNum1;

  @NonNull
  public final View vNum2;

  @NonNull
  public final View vNum3;

  @NonNull
  public final View vNum4;

  /**
   * Private; stores the root and the eleven child references handed over by bind.
   */
  private FragBlelink2TroubleShootingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3,
      @NonNull TextView tvInfo4, @NonNull TextView tvInfo5, @NonNull View vNum1, @NonNull View vNum2,
      @NonNull View vNum3, @NonNull View vNum4) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.vNum1 = vNum1;
    this.vNum2 = vNum2;
    this.vNum3 = vNum3;
    this.vNum4 = vNum4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2TroubleShootingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2TroubleShootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters, while attach stays false so inflate returns this
    // layout's root.
    View root = inflater.inflate(R.layout.frag_blelink2_trouble_shooting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever the flag is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2TroubleShootingBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block at once; the return inside it runs only when every check passes.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Created only after the null check; if a later id is missing, this nested binding is
      // discarded.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_info4;
      TextView tvInfo4 = rootView.findViewById(id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_info5;
      TextView tvInfo5 = rootView.findViewById(id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = R.id.v_num1;
      // Plain View lookup; only a null result can stop it, never the view's class.
      View vNum1 = rootView.findViewById(id);
      if (vNum1 == null) {
        break missingId;
      }

      id = R.id.v_num2;
      View vNum2 = rootView.findViewById(id);
      if (vNum2 == null) {
        break missingId;
      }

      id = R.id.v_num3;
      View vNum3 = rootView.findViewById(id);
      if (vNum3 == null) {
        break missingId;
      }

      id = R.id.v_num4;
      View vNum4 = rootView.findViewById(id);
      if (vNum4 == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameters; the root must be a
      // RelativeLayout.
      return new FragBlelink2TroubleShootingBinding((RelativeLayout) rootView, btnContinue,
          binding_easyLinkStepBtm, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5, vNum1, vNum2, vNum3,
          vNum4);
    }
    // Example: if only v_num4 is absent, the final break leaves id at R.id.v_num4, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
