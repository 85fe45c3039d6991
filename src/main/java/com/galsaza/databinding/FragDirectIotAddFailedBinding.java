/*
 * Gives typed access to the views of the frag_direct_iot_add_failed layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id in a fixed
 * order. It throws on the first one that is absent, or else hands them all to the private
 * constructor. The included bottom section is wrapped in its own EasyLinkStepBtmNewBinding instead
 * of being stored as a plain View.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectIotAddFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRetry;

  public final Button btnSkip;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivLoading;

  public final TextView txtHint;

  public final TextView txtLabel1;

  private FragDirectIotAddFailedBinding(LinearLayout rootView, Button btnRetry, Button btnSkip,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivLoading, TextView txtHint,
      TextView txtLabel1) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSkip = btnSkip;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivLoading = ivLoading;
    this.txtHint = txtHint;
    this.txtLabel1 = txtLabel1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectIotAddFailedBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is left
    // unattached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static FragDirectIotAddFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by addView below, which throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.frag_direct_iot_add_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotAddFailedBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a check breaks out of this block it still
    // holds the id of the missing view. For example, if btn_skip is absent, the message names
    // btn_skip, not btn_retry.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      return new FragDirectIotAddFailedBinding((LinearLayout) rootView, btnRetry, btnSkip,
          binding_easyLinkStepBtm, ivLoading, txtHint, txtLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
