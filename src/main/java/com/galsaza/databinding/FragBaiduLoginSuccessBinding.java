/*
 * Exposes the views of frag_baidu_login_success: a hint TextView, a RelativeLayout box, an
 * ImageView and the included easy_link_step_btm block wrapped in EasyLinkStepBtmNewBinding, all
 * under a RelativeLayout root. Inflation always funnels into bind, which checks each required id
 * in order and throws NullPointerException naming the first one it cannot find.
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

public final class FragBaiduLoginSuccessBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included view; its own children are resolved by
   * EasyLinkStepBtmNewBinding.bind when this binding is built.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final TextView txtHint;

  public final RelativeLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  private FragBaiduLoginSuccessBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView txtHint,
      RelativeLayout vezlinkSuccessBox, ImageView vezlinkSuccessImga) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtHint = txtHint;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBaiduLoginSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBaiduLoginSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached by the inflater; the addView below does it only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.frag_baidu_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduLoginSuccessBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // The include is checked first, then txt_hint, vezlink_success_box and vezlink_success_imga.
    // For example, a layout missing only vezlink_success_imga still runs the nested bind on the
    // include before failing.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before the later ids here are checked.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      RelativeLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = rootView.findViewById(id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type fails here rather
      // than at lookup time.
      return new FragBaiduLoginSuccessBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          txtHint, vezlinkSuccessBox, vezlinkSuccessImga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
