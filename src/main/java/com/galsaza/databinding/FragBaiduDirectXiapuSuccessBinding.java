/*
 * Binds the frag_baidu_direct_xiapu_success layout, with its RelativeLayout root, to typed fields:
 * a hint TextView, a RelativeLayout box, an ImageView, and the included easy_link_step_btm block
 * held as its own EasyLinkStepBtmNewBinding. Callers either inflate through the overloads or bind
 * a view tree inflated elsewhere. Both paths end in bind, which resolves each id in turn and
 * throws on the first one missing, so no returned field is null.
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

public final class FragBaiduDirectXiapuSuccessBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included block rather than the raw view, so its children are
   * reached through this object.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final TextView txtHint;

  public final RelativeLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  private FragBaiduDirectXiapuSuccessBinding(RelativeLayout rootView,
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

  public static FragBaiduDirectXiapuSuccessBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout parameters from a
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectXiapuSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_baidu_direct_xiapu_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduDirectXiapuSuccessBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // For example, with easy_link_step_btm found but txt_hint missing, the message names txt_hint
    // even if later ids are missing too.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The include's root is wrapped only after its null check, so EasyLinkStepBtmNewBinding.bind
      // never receives null here.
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

      return new FragBaiduDirectXiapuSuccessBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, txtHint, vezlinkSuccessBox, vezlinkSuccessImga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
