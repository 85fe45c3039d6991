/*
 * Binds a layout holding a next button, a label and a nested step-footer binding to typed final
 * fields. inflate creates the tree and passes it to bind. bind finds each view by ID in order,
 * builds the footer's own binding from its subtree, and passes all of them to the private
 * constructor. A missing view ends binding with an exception naming its resource ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink3IndicatorNotOnElipsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Built by EasyLinkBle3StepBtmBinding.bind from the view under easy_link_step_btm, so the
   * footer's own children are reached through this object.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView tvLabel;

  private FragBlelink3IndicatorNotOnElipsonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3IndicatorNotOnElipsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3IndicatorNotOnElipsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while the parent still supplies
    // layout parameters; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_blelink3_indicator_not_on_elipson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3IndicatorNotOnElipsonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // The three lookups run in this order. If easy_link_step_btm is absent, id names it in the
    // thrown message and tv_label is never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragBlelink3IndicatorNotOnElipsonBinding((LinearLayout) rootView, btnNext,
          binding_easyLinkStepBtm, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
