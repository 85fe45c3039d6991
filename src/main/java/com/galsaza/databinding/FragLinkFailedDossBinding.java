/*
 * Binds the frag_link_failed_doss layout, plus the RelativeLayout root. The layout holds an image,
 * three text views and the included bottom step layout, which is wrapped in
 * EasyLinkStepBtmBinding. Callers inflate through either overload or call bind on an existing
 * tree. bind is the only path to the private constructor, and it returns a binding only when all
 * five ids resolve to views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkFailedDossBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final TextView txtAlternativeLabel;

  public final TextView txtDevAddFailed;

  public final TextView txtDevWifiname;

  /**
   * Every argument arrives non-null from bind, so callers can use the public fields without
   * checks.
   */
  private FragLinkFailedDossBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, ImageView imgFailed,
      TextView txtAlternativeLabel, TextView txtDevAddFailed,
      TextView txtDevWifiname) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.txtAlternativeLabel = txtAlternativeLabel;
    this.txtDevAddFailed = txtDevAddFailed;
    this.txtDevWifiname = txtDevWifiname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkFailedDossBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, which requires
   * parent to be non-null.
   */
  public static FragLinkFailedDossBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_failed_doss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkFailedDossBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_alternative_label;
      TextView txtAlternativeLabel = rootView.findViewById(id);
      if (txtAlternativeLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = rootView.findViewById(id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      // This is the last lookup; when it succeeds, the root is cast and the binding is created.
      id = R.id.txt_dev_wifiname;
      TextView txtDevWifiname = rootView.findViewById(id);
      if (txtDevWifiname == null) {
        break missingId;
      }

      return new FragLinkFailedDossBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
    }
    // Only reached via break. For example, a layout lacking txt_alternative_label yields a message
    // ending in id/txt_alternative_label, since getResourceName gives the full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
