/*
 * Gives typed access to the frag_yz_link_success layout: a success image, two text lines and the
 * embedded step-bottom section. inflate builds the tree from the layout resource and hands the
 * root to bind. bind looks up the four required children in a fixed order and, at the first
 * missing id, throws with that id's resource name. Only a fully resolved tree reaches the private
 * constructor, so every field is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragYzLinkSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Created by EasyLinkStepBtmBinding.bind from the view under easy_link_step_btm; callers reach
   * that section's children through this nested binding.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txtDevAddSuccess;

  @NonNull
  public final TextView txtDevHint;

  private FragYzLinkSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView imgSuccess,
      @NonNull TextView txtDevAddSuccess, @NonNull TextView txtDevHint) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgSuccess = imgSuccess;
    this.txtDevAddSuccess = txtDevAddSuccess;
    this.txtDevHint = txtDevHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, and attaching is left to the addView step,
    // so both inflate overloads share one path into bind.
    View root = inflater.inflate(R.layout.frag_yz_link_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      // This lookup runs first, so if both this view and img_success are absent, the error names
      // easy_link_step_btm.
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.img_success;
      ImageView imgSuccess = rootView.findViewById(id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_success;
      TextView txtDevAddSuccess = rootView.findViewById(id);
      if (txtDevAddSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_hint;
      TextView txtDevHint = rootView.findViewById(id);
      if (txtDevHint == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a RelativeLayout, or bind throws
      // ClassCastException instead of returning.
      return new FragYzLinkSuccessBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgSuccess, txtDevAddSuccess, txtDevHint);
    }
    // The thrown message carries the resource name of the id that failed, so a missing
    // txt_dev_hint is reported as "...:id/txt_dev_hint" rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
