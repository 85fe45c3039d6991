/*
 * Holds typed references to the views of the frag_blelink3_connect_failed layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up each required view by id and
 * hands them to the private constructor. The nested step view is wrapped in its own
 * EasyLinkBle3StepBtmBinding, so its children are reached through easyLinkStepBtm. If any required
 * view is absent, no instance is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Every field is final and set once in the private constructor, so bind is the only way to get an
 * instance.
 */
public final class FragBlelink3ConnectFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAlternative;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3ConnectFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAlternative, @NonNull Button btnRetry,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView tvCancel, @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnAlternative = btnAlternative;
    this.btnRetry = btnRetry;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.tvCancel = tvCancel;
    this.tvFailed = tvFailed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3ConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3ConnectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. A non-null parent is still passed so the root
    // gets layout params built for that parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_blelink3_connect_failed, parent, false);
    // When attachToParent is true, parent must not be null, because addView would throw
    // NullPointerException. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3ConnectFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_alternative;
      Button btnAlternative = rootView.findViewById(id);
      if (btnAlternative == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so this nested bind runs even when a
      // later view, such as img_failed, turns out to be missing.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new FragBlelink3ConnectFailedBinding((RelativeLayout) rootView, btnAlternative,
          btnRetry, binding_easyLinkStepBtm, imgFailed, tvCancel, tvFailed, tvMessage);
    }
    // For example, if btn_alternative is found but btn_retry is not, id still holds the btn_retry
    // id, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
