/*
 * Binds the frag_direct_iot_add_failed_default layout to the same six field names and types that
 * FragDirectIotAddFailedBinding uses, so code written against one failure screen reads the other
 * the same way. inflate creates the tree from this layout and delegates to bind. bind resolves the
 * two buttons, the included bottom section, the image and the two text views in that order, and
 * throws on the first one it cannot find.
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

public final class FragDirectIotAddFailedDefaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRetry;

  public final Button btnSkip;

  /**
   * Nested binding for the view with id easy_link_step_btm. It is built only after that view has
   * been found non-null.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivLoading;

  public final TextView txtHint;

  public final TextView txtLabel1;

  private FragDirectIotAddFailedDefaultBinding(LinearLayout rootView, Button btnRetry,
      Button btnSkip, EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivLoading,
      TextView txtHint, TextView txtLabel1) {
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

  public static FragDirectIotAddFailedDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectIotAddFailedDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_iot_add_failed_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotAddFailedDefaultBinding bind(View rootView) {
    int id;
    // Each failed check breaks to the code after this block, which turns the last id tried into a
    // readable resource name for the exception message.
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

      // Casting rootView means this layout's root must be a LinearLayout. A different root type
      // makes bind fail with a ClassCastException after every child was found.
      return new FragDirectIotAddFailedDefaultBinding((LinearLayout) rootView, btnRetry, btnSkip,
          binding_easyLinkStepBtm, ivLoading, txtHint, txtLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
