/*
 * Holds typed references to the views of the frag_blelink3_connecting layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which requires five views, wraps the nested
 * step view in an EasyLinkBle3StepBtmBinding and builds the instance. The race_wave view must be a
 * RaceLamp for the typed field to hold it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragBlelink3ConnectingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final RaceLamp raceWave;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragBlelink3ConnectingBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull RaceLamp raceWave,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.raceWave = raceWave;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3ConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3ConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. The parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_connecting, parent, false);
    // This path needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3ConnectingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before race_wave, tv_label1 and tv_label2 are checked.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.race_wave;
      RaceLamp raceWave = rootView.findViewById(id);
      if (raceWave == null) {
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

      // The FrameLayout cast is reached only when all five lookups have passed. Any other root
      // type throws ClassCastException.
      return new FragBlelink3ConnectingBinding((FrameLayout) rootView, btnCancel,
          binding_easyLinkStepBtm, raceWave, tvLabel1, tvLabel2);
    }
    // For example, if btn_cancel is found but race_wave is not, the message names race_wave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
