/*
 * Binds the frag_new_link_failed layout to typed fields: an image, three text views, a
 * RelativeLayout and a nested EasyLinkStepBtmBinding. inflate builds the view tree and passes its
 * root to bind. bind looks up each child in turn, wraps easy_link_step_btm in its own binding, and
 * hands everything to the private constructor. The first absent ID ends bind with a
 * NullPointerException naming it, so a returned instance has every field set, and the root is cast
 * to RelativeLayout for getRoot.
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

public final class FragNewLinkFailedBinding implements ViewBinding {
  /**
   * Nested binding over the easy_link_step_btm container rather than the plain view.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  /**
   * Private root, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private FragNewLinkFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView txtDevAddFailed, @NonNull RelativeLayout vezlinkFailedLayoutA,
      @NonNull TextView vtxtConnect, @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container LayoutParams are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attach stays false so the returned view is the layout
    // root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.frag_new_link_failed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkFailedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Any null lookup breaks to the code after this block, where id still identifies the absent
    // view; since lookups run in order, if vtxt_connect and vtxt_retry are both absent,
    // vtxt_connect is reported.
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // Made as soon as its container is found; discarded if any later lookup fails.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = rootView.findViewById(id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = rootView.findViewById(id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root element is not a RelativeLayout.
      return new FragNewLinkFailedBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, txtDevAddFailed, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // Converts the numeric ID to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
