/*
 * Binds a layout with a next button, a GifView, an icon, a label and a nested step-footer binding
 * under a LinearLayout root to typed final fields. inflate creates the view tree and hands it to
 * bind. bind looks up the five IDs in order, wraps the footer subtree in its own binding, and
 * calls the private constructor only when all are present. The first missing ID stops binding with
 * a NullPointerException naming it.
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

public final class FragBlelink3PoweronBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  /**
   * The custom GifView class from com.galsaza.view.custom_view; bind casts the view under gif to
   * it.
   */
  @NonNull
  public final GifView gif;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  private FragBlelink3PoweronBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull GifView gif,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.gif = gif;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3PoweronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3PoweronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still provides layout
    // parameters; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_blelink3_poweron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3PoweronBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Order is btn_next, easy_link_step_btm, gif, iv_icon, tv_label. If gif is missing, the footer
    // binding has already been built, id holds R.id.gif, and iv_icon and tv_label are never
    // searched.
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
      // The footer view is wrapped immediately, so its nested binding exists before the remaining
      // lookups run.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.gif;
      GifView gif = (GifView) rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragBlelink3PoweronBinding((LinearLayout) rootView, btnNext,
          binding_easyLinkStepBtm, gif, ivIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
