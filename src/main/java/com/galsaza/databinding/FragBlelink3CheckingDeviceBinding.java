/*
 * Inflates or binds the frag_blelink3_checking_device layout and holds typed references to its
 * SimpleProgressBar, cancel button, three labels and a nested step-bar binding. The inflate
 * overloads create the view and pass it to bind, and bind can also wrap a view made elsewhere.
 * bind finds each child in a fixed order, and the constructor runs only if all six are present.
 * Otherwise bind throws, so an instance never holds a null field.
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
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragBlelink3CheckingDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The progress bar is typed as the app's SimpleProgressBar, so the view under anim_load must be
   * that class or a subclass.
   */
  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final Button btnCancel;

  /**
   * Built by bind from the easy_link_step_btm child and kept as a binding, not a raw view.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  private FragBlelink3CheckingDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull Button btnCancel,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCancel = btnCancel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3CheckingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3CheckingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below attaches
    // when asked.
    View root = inflater.inflate(R.layout.frag_blelink3_checking_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3CheckingDeviceBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block with id still set to the failed ID, so only the
    // first missing view in this order is named.
    missingId: {
      id = R.id.anim_load;
      // If the view found under anim_load is some other class, the generic findViewById cast
      // throws ClassCastException instead of breaking out.
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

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
      // Created before the three labels are checked, and discarded if any of them is missing.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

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

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new FragBlelink3CheckingDeviceBinding((RelativeLayout) rootView, animLoad, btnCancel,
          binding_easyLinkStepBtm, tvLabel1, tvLabel2, tvLabel3);
    }
    // Builds a readable name for the message, for example "com.galsaza.Stream:id/tv_label2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
