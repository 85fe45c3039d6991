/*
 * Inflates or binds the frag_blelink3_checking_fw_version layout and keeps typed references to a
 * nested step-bar binding, a SimpleProgressBar and three text views. Both inflate overloads create
 * the view and route it through bind. bind looks up each child in a fixed order and builds the
 * object only when all of them are found. It throws otherwise, so every field of an instance is
 * set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragBlelink3CheckingFwVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  /**
   * Requires the pb_loading view to be a SimpleProgressBar; a view of another class found there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final SimpleProgressBar pbLoading;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvToast;

  private FragBlelink3CheckingFwVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull SimpleProgressBar pbLoading,
      @NonNull TextView tvCheck, @NonNull TextView tvHint, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.pbLoading = pbLoading;
    this.tvCheck = tvCheck;
    this.tvHint = tvHint;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3CheckingFwVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3CheckingFwVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a non-null parent only supplies layout params to the
    // inflater.
    View root = inflater.inflate(R.layout.frag_blelink3_checking_fw_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3CheckingFwVersionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this block with id holding the ID just searched. The step bar is
    // checked first here, so if it is missing, it is the view reported.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is built before the progress bar and texts are checked, and discarded
      // if a later lookup fails.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.pb_loading;
      SimpleProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for a root of any other class.
      return new FragBlelink3CheckingFwVersionBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, pbLoading, tvCheck, tvHint, tvToast);
    }
    // Gives the message the resource name, for example "com.galsaza.Stream:id/tv_toast".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
