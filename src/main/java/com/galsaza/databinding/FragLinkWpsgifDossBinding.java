/*
 * Gives typed, non-null access to the three required views of R.layout.frag_link_wpsgif_doss: the
 * shared bottom-step binding, a single image and the prompt text. inflate builds the tree, and
 * bind looks up each view in turn, throwing on the first one absent.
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

public final class FragLinkWpsgifDossBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  /**
   * This layout offers one ImageView in place of the mode containers found in
   * FragLinkWpsgifBinding.
   */
  public final ImageView imgWPSGifpic;

  public final TextView txtPressWps;

  private FragLinkWpsgifDossBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, ImageView imgWPSGifpic, TextView txtPressWps) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgWPSGifpic = imgWPSGifpic;
    this.txtPressWps = txtPressWps;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifDossBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifDossBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_doss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifDossBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID;
    // success returns from inside.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding easyLinkStepBtmBinding = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.img_WPS_gifpic;
      ImageView imgWPSGifpic = (ImageView) rootView.findViewById(id);
      if (imgWPSGifpic == null) {
        break missingId;
      }

      id = R.id.txt_press_wps;
      TextView txtPressWps = (TextView) rootView.findViewById(id);
      if (txtPressWps == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new FragLinkWpsgifDossBinding((RelativeLayout) rootView, easyLinkStepBtmBinding,
          imgWPSGifpic, txtPressWps);
    }
    // Reached only after a break; it reports the missing view by resource name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
