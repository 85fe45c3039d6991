/*
 * Holds typed references to the views of the frag_blelink3_indicator layout, whose root is a
 * LinearLayout. Inflating ends in bind, which requires seven views, among them a GifView and two
 * Buttons. It wraps the nested step view in an EasyLinkBle3StepBtmBinding and passes everything to
 * the private constructor. A missing view stops construction with a NullPointerException naming
 * its id.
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
import com.galsaza.view.custom_view.GifView;

public final class FragBlelink3IndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIndicatorBlinking;

  @NonNull
  public final Button btnIndicatorNot;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final GifView gif;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  private FragBlelink3IndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIndicatorBlinking, @NonNull Button btnIndicatorNot,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull GifView gif,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnIndicatorBlinking = btnIndicatorBlinking;
    this.btnIndicatorNot = btnIndicatorNot;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.gif = gif;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3IndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3IndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only shapes its layout params, and
    // attaching is done in the next step.
    View root = inflater.inflate(R.layout.frag_blelink3_indicator, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
    // root is attached before bind inspects it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3IndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_indicator_blinking;
      Button btnIndicatorBlinking = rootView.findViewById(id);
      if (btnIndicatorBlinking == null) {
        break missingId;
      }

      id = R.id.btn_indicator_not;
      Button btnIndicatorNot = rootView.findViewById(id);
      if (btnIndicatorNot == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is built before gif, iv_icon and the labels are checked, so it runs
      // even if one of those is missing.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.gif;
      GifView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The id here is tv_label_2, with an underscore before the digit, unlike the tv_label2 id
      // bound in other classes of this package. The two must not be confused when editing layouts.
      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all seven lookups pass. Any other root type
      // throws ClassCastException.
      return new FragBlelink3IndicatorBinding((LinearLayout) rootView, btnIndicatorBlinking,
          btnIndicatorNot, binding_easyLinkStepBtm, gif, ivIcon, tvLabel, tvLabel2);
    }
    // For example, if btn_indicator_blinking exists but btn_indicator_not does not, the message
    // names btn_indicator_not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
