/*
 * Binds a RelativeLayout screen's image and text views, an inner RelativeLayout and a nested
 * binding for the bottom button row to final fields set once in the private constructor. inflate
 * creates the tree and calls bind, while bind alone can wrap a tree built elsewhere. Either path
 * ends with a fully filled binding or an exception naming the first absent id.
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

public final class FragLinkFailedVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same easy_link_step_btm id that other screens use, but here it is bound through
   * EasyLinkVaroBtnBinding, so the included layout must suit that class.
   */
  @NonNull
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtDevAddFailed;

  /**
   * A RelativeLayout found inside the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  private FragLinkFailedVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkVaroBtnBinding easyLinkStepBtm, @NonNull ImageView imgFailed,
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
  public static FragLinkFailedVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The root is attached later only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.frag_link_failed_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedVaroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out, so with both img_failed and
      // vtxt_retry absent only img_failed is reported.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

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
      // findViewById searches rootView and its descendants, and the result is cast to
      // RelativeLayout. A view of another type under this id throws ClassCastException instead of
      // the missing-view error.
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

      // Reaching this line means all six lookups succeeded, so every public field is non-null as
      // its annotation states.
      return new FragLinkFailedVaroBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, txtDevAddFailed, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
