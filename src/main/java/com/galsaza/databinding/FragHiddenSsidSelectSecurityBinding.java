/*
 * Holds final references to the frag_hidden_ssid_select_security layout's RecyclerView and its
 * easy_link_step_btm view, which is wrapped in an EasyLinkStepBtmNewBinding. inflate builds the
 * tree and hands it to bind. bind finds and binds the easy_link_step_btm view first, then looks up
 * the RecyclerView. It builds the object only when both exist, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHiddenSsidSelectSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, produced by EasyLinkStepBtmNewBinding.bind from the view with id
   * easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final RecyclerView recycleView;

  private FragHiddenSsidSelectSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view comes back detached.
   */
  @NonNull
  public static FragHiddenSsidSelectSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here. addView attaches the view afterwards and needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_hidden_ssid_select_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // id keeps the current lookup. If both views are absent, only easy_link_step_btm is reported.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs before recycleView is checked. If that view is missing, this nested binding is
      // discarded when the exception is thrown, and any exception from the nested bind propagates
      // unchanged.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast, so it must be a RelativeLayout or ClassCastException is thrown.
      return new FragHiddenSsidSelectSecurityBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          recycleView);
    }
    // The id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
