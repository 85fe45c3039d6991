/*
 * Binds the views of the frag_link_success_varo layout, including two buttons and a nested binding
 * for the included bottom view, to final fields. Both inflate overloads end in bind, which looks
 * up each id in the order of the fields. bind builds the nested binding from the included view and
 * then calls the private constructor. A missing view stops the lookups at once and is reported by
 * resource name in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSuccessVaroBinding implements ViewBinding {
  public final Button btnAddAnother;

  public final Button btnNotNow;

  /**
   * On this layout easy_link_step_btm is bound through EasyLinkVaroBtnBinding rather than a plain
   * View.
   */
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  public final TextView tvSuccess;

  public final RelativeLayout vcontentLayoutModeB;

  public final FrameLayout vezlinkSuccessBox;

  public final TextView vezlinkSuccessHintb;

  public final ImageView vezlinkSuccessImgb;

  /**
   * Both leading parameters are Buttons, so swapping the arguments in bind's final call would
   * compile and silently exchange btnAddAnother and btnNotNow.
   */
  private FragLinkSuccessVaroBinding(RelativeLayout rootView,
      Button btnAddAnother, Button btnNotNow,
      EasyLinkVaroBtnBinding easyLinkStepBtm, TextView tvSuccess,
      RelativeLayout vcontentLayoutModeB, FrameLayout vezlinkSuccessBox,
      TextView vezlinkSuccessHintb, ImageView vezlinkSuccessImgb) {
    this.rootView = rootView;
    this.btnAddAnother = btnAddAnother;
    this.btnNotNow = btnNotNow;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tvSuccess = tvSuccess;
    this.vcontentLayoutModeB = vcontentLayoutModeB;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHintb = vezlinkSuccessHintb;
    this.vezlinkSuccessImgb = vezlinkSuccessImgb;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  /**
   * Forwards a null parent and false, so the root is neither sized by a container nor attached.
   */
  public static FragLinkSuccessVaroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessVaroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind expects;
    // attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_success_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessVaroBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_another;
      Button btnAddAnother = rootView.findViewById(id);
      if (btnAddAnother == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      Button btnNotNow = rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; an exception
      // thrown inside it leaves this bind before the remaining views are checked.
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = rootView.findViewById(id);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hintb;
      TextView vezlinkSuccessHintb = rootView.findViewById(id);
      if (vezlinkSuccessHintb == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imgb;
      ImageView vezlinkSuccessImgb = rootView.findViewById(id);
      if (vezlinkSuccessImgb == null) {
        break missingId;
      }

      return new FragLinkSuccessVaroBinding((RelativeLayout) rootView, btnAddAnother, btnNotNow,
          binding_easyLinkStepBtm, tvSuccess, vcontentLayoutModeB, vezlinkSuccessBox,
          vezlinkSuccessHintb, vezlinkSuccessImgb);
    }
    // The resource name here is the first absent id in lookup order, for example tv_success when
    // both it and vezlink_success_hintb are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
