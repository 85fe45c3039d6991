/*
 * Gives typed access to a layout's feedback and two help TextViews plus the included bottom step
 * row, bound through EasyLinkStepBtmNewBinding. inflate produces the view tree and passes it to
 * bind. bind checks the four ids in turn and either builds the binding or throws, naming the first
 * missing one.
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

public final class FragLinkHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView helpTxt01;

  @NonNull
  public final TextView helpTxt02;

  private FragLinkHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull TextView feedback,
      @NonNull TextView helpTxt01, @NonNull TextView helpTxt02) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.feedback = feedback;
    this.helpTxt01 = helpTxt01;
    this.helpTxt02 = helpTxt02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.frag_link_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // A failure inside EasyLinkStepBtmNewBinding.bind propagates from here, before feedback or
      // either help text is looked up.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.help_txt_01;
      TextView helpTxt01 = rootView.findViewById(id);
      if (helpTxt01 == null) {
        break missingId;
      }

      id = R.id.help_txt_02;
      TextView helpTxt02 = rootView.findViewById(id);
      if (helpTxt02 == null) {
        break missingId;
      }

      // All four lookups succeeded, so the cast of rootView to RelativeLayout is the last step
      // that can fail.
      return new FragLinkHelpBinding((RelativeLayout) rootView, binding_easyLinkStepBtm, feedback,
          helpTxt01, helpTxt02);
    }
    // getResourceName turns the stored int id back into a readable name such as
    // package:id/help_txt_02 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
