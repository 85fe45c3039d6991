/*
 * Holds typed references to the views of the frag_blelink3_connect_success layout, whose root is a
 * LinearLayout. Inflating goes through bind, which looks up eight required views in a fixed order
 * and passes them to the private constructor. The nested step view is wrapped in an
 * EasyLinkBle3StepBtmBinding. Callers change the views, including the vseekStrength SeekBar,
 * through these final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink3ConnectSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabelDes;

  @NonNull
  public final SeekBar vseekStrength;

  private FragBlelink3ConnectSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull ImageView ivIcon,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabelDes, @NonNull SeekBar vseekStrength) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabelDes = tvLabelDes;
    this.vseekStrength = vseekStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3ConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3ConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.frag_blelink3_connect_success, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3ConnectSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wrapping happens before iv_icon and the later ids are checked, so the nested bind still
      // runs when one of those is missing.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_des;
      TextView tvLabelDes = rootView.findViewById(id);
      if (tvLabelDes == null) {
        break missingId;
      }

      // vseek_strength is checked last, so it is reported only when all seven earlier views were
      // found.
      id = R.id.vseek_strength;
      SeekBar vseekStrength = rootView.findViewById(id);
      if (vseekStrength == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new FragBlelink3ConnectSuccessBinding((LinearLayout) rootView, btnOk,
          binding_easyLinkStepBtm, ivIcon, tvLabel1, tvLabel2, tvLabel3, tvLabelDes, vseekStrength);
    }
    // For example, if only tv_label3 is missing, the block is left at that check with id set to
    // the tv_label3 id, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
