/*
 * Binds the frag_link_direct_failed layout, giving typed access to its seven required children,
 * among them the included bottom step layout as an EasyLinkStepBtmNewBinding. Both inflate
 * overloads build the view tree and delegate to bind. bind looks up each id under the root in
 * declaration order and constructs the binding only once all seven are found. A failed lookup ends
 * the labeled block early and becomes a NullPointerException carrying the resource name, so an
 * incomplete binding is never returned.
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

public final class FragLinkDirectFailedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView cancelAll;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final TextView help;

  public final ImageView imgFailed;

  public final TextView tvfailed;

  public final RelativeLayout vezlinkFailedLayoutA;

  public final TextView vtxtRetry;

  /**
   * Only bind calls this, after every argument has been null-checked, so all fields are non-null
   * for the binding's lifetime.
   */
  private FragLinkDirectFailedBinding(RelativeLayout rootView,
      TextView cancelAll, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      TextView help, ImageView imgFailed, TextView tvfailed,
      RelativeLayout vezlinkFailedLayoutA, TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.help = help;
    this.imgFailed = imgFailed;
    this.tvfailed = tvfailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtRetry = vtxtRetry;
  }

  /**
   * Returns the same view that was passed to bind, cast to RelativeLayout.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkDirectFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkDirectFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_direct_failed, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the return value the layout
    // root. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkDirectFailedBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tvfailed;
      TextView tvfailed = rootView.findViewById(id);
      if (tvfailed == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = rootView.findViewById(id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was handed a root of another
      // type, even though every child lookup succeeded.
      return new FragLinkDirectFailedBinding((RelativeLayout) rootView, cancelAll,
          binding_easyLinkStepBtm, help, imgFailed, tvfailed, vezlinkFailedLayoutA, vtxtRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
