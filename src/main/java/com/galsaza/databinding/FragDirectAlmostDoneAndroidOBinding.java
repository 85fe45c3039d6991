/*
 * Binds the frag_direct_almost_done_android_o layout, whose root is a LinearLayout. The layout
 * holds a loading image, an icon, three text views, a hint container and an included section
 * wrapped in an EasyLinkStepBtmNewBinding. inflate builds the tree and passes it to bind. bind
 * checks each view in a fixed order and throws a NullPointerException naming the first missing ID.
 * The fields are final and point into that one tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectAlmostDoneAndroidOBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView animLoad;

  /**
   * Holds the nested binding built from the included view, not the raw View itself.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtLabel1;

  public final RelativeLayout vrelayoutHint;

  /**
   * Private; instances exist only after bind has found every required view.
   */
  private FragDirectAlmostDoneAndroidOBinding(LinearLayout rootView, ImageView animLoad,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivIcon, TextView tvLabel0,
      TextView txtConnecting, TextView txtLabel1, RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel0 = tvLabel0;
    this.txtConnecting = txtConnecting;
    this.txtLabel1 = txtLabel1;
    this.vrelayoutHint = vrelayoutHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectAlmostDoneAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectAlmostDoneAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Attaching, when requested, is done by addView, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_direct_almost_done_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectAlmostDoneAndroidOBinding bind(View rootView) {
    int id;
    // Setting id before each findViewById is what lets the code after the labelled block name the
    // view that was missing.
    missingId: {
      id = R.id.anim_load;
      ImageView animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Found as a plain View so that a null result is caught by this check before the nested bind
      // runs.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Called in the middle of the sequence. Anything thrown here surfaces before iv_icon and the
      // later IDs are checked.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_connecting;
      TextView txtConnecting = rootView.findViewById(id);
      if (txtConnecting == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.vrelayout_hint;
      RelativeLayout vrelayoutHint = rootView.findViewById(id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragDirectAlmostDoneAndroidOBinding((LinearLayout) rootView, animLoad,
          binding_easyLinkStepBtm, ivIcon, tvLabel0, txtConnecting, txtLabel1, vrelayoutHint);
    }
    // For example, if anim_load through tv_label0 are present but txt_connecting is missing, the
    // message ends in id/txt_connecting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
