/*
 * Binds the five views of the frag_link_success_telefunken layout, two images, two texts and a
 * button, to final fields. inflate creates the layout and hands its root to bind, which checks
 * each id in turn and builds the instance only when all five exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSuccessTelefunkenBinding implements ViewBinding {
  public final ImageView globalLogo;

  public final ImageView imgSuccess;

  public final TextView txtDevAddSuccess;

  public final TextView txtDevHint;

  public final Button veasyLinkNext;

  private FragLinkSuccessTelefunkenBinding(RelativeLayout rootView,
      ImageView globalLogo, ImageView imgSuccess,
      TextView txtDevAddSuccess, TextView txtDevHint,
      Button veasyLinkNext) {
    this.rootView = rootView;
    this.globalLogo = globalLogo;
    this.imgSuccess = imgSuccess;
    this.txtDevAddSuccess = txtDevAddSuccess;
    this.txtDevHint = txtDevHint;
    this.veasyLinkNext = veasyLinkNext;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  /**
   * Leaves the root without a parent and unattached; the caller places getRoot() into a container.
   */
  public static FragLinkSuccessTelefunkenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessTelefunkenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_success_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessTelefunkenBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so with global_logo and img_success both absent the message
      // names only global_logo.
      id = R.id.global_logo;
      ImageView globalLogo = rootView.findViewById(id);
      if (globalLogo == null) {
        break missingId;
      }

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

      id = R.id.veasy_link_next;
      Button veasyLinkNext = rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      // The root's type is not checked until here: a root that is not a RelativeLayout passes
      // every lookup and then fails with ClassCastException.
      return new FragLinkSuccessTelefunkenBinding((RelativeLayout) rootView, globalLogo, imgSuccess,
          txtDevAddSuccess, txtDevHint, veasyLinkNext);
    }
    // getResourceName gives the package-qualified entry name of the id that broke out of the
    // block, so the exception message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
