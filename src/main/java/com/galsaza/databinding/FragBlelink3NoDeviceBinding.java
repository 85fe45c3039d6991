/*
 * Binds a layout with cancel and retry buttons, an icon, two labels and a nested step-footer
 * binding to typed final fields. inflate creates the view tree and passes it to bind. bind looks
 * up the six IDs in a fixed order, wraps the footer subtree in its own binding, and calls the
 * private constructor once all are present. The first missing ID ends binding with a
 * NullPointerException that names it.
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

public final class FragBlelink3NoDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnRetry are separate Button views found by their own IDs; this class attaches
   * no listeners to either.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRetry;

  /**
   * Nested binding over the footer subtree found under easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragBlelink3NoDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRetry, @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using the parent's layout
    // parameters; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_blelink3_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3NoDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Order is btn_cancel, btn_retry, easy_link_step_btm, iv_icon, tv_label1, tv_label2. If only
    // tv_label2 is missing, five lookups succeed, the footer binding is already built, and the
    // message names tv_label2.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = (Button) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragBlelink3NoDeviceBinding((LinearLayout) rootView, btnCancel, btnRetry,
          binding_easyLinkStepBtm, ivIcon, tvLabel1, tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
