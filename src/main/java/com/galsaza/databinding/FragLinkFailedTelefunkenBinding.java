/*
 * Maps the views of one RelativeLayout screen to typed final fields. inflate builds the tree and
 * passes its root to bind. bind finds each required child by id, wraps the included bottom step
 * row in its own binding, and hands them all to the private constructor. Any missing child ends in
 * an exception, so a binding with null fields is never returned.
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

public final class FragLinkFailedTelefunkenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included layout under easy_link_step_btm rather than the raw
   * view, so its children are reached through this object.
   */
  @NonNull
  public final EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm;

  @NonNull
  public final ImageView globalLogo;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtAlternativeLabel;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final TextView txtDevWifiname;

  private FragLinkFailedTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm, @NonNull ImageView globalLogo,
      @NonNull ImageView imgFailed, @NonNull TextView txtAlternativeLabel,
      @NonNull TextView txtDevAddFailed, @NonNull TextView txtDevWifiname) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.globalLogo = globalLogo;
    this.imgFailed = imgFailed;
    this.txtAlternativeLabel = txtAlternativeLabel;
    this.txtDevAddFailed = txtDevAddFailed;
    this.txtDevWifiname = txtDevWifiname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkFailedTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching is done
    // by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_link_failed_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedTelefunkenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a child missing inside the included
      // layout throws from there before global_logo is checked.
      EasyLinkStepBtmTelefunkenBinding binding_easyLinkStepBtm = EasyLinkStepBtmTelefunkenBinding.bind(easyLinkStepBtm);

      id = R.id.global_logo;
      ImageView globalLogo = rootView.findViewById(id);
      if (globalLogo == null) {
        break missingId;
      }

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

      id = R.id.txt_dev_wifiname;
      TextView txtDevWifiname = rootView.findViewById(id);
      if (txtDevWifiname == null) {
        break missingId;
      }

      return new FragLinkFailedTelefunkenBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          globalLogo, imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
    }
    // If global_logo is found but img_failed is not, id still holds R.id.img_failed and the
    // message ends with its package:id/img_failed resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
