/*
 * Binds the frag_direct_research_android_o layout, whose root is a LinearLayout holding an
 * animation image, an icon, three text views, a hint container and the nested easy_link_step_btm
 * binding. Either inflate method loads the layout and calls bind, or callers pass an existing root
 * straight to bind. bind checks ids in a fixed order, starting with anim_load, and throws a
 * NullPointerException naming the first view it cannot find.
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

public final class FragDirectResearchAndroidOBinding implements ViewBinding {
  /**
   * A LinearLayout here, so getRoot returns that type and bind casts to it.
   */
  private final LinearLayout rootView;

  public final ImageView animLoad;

  /**
   * Nested binding for the included bottom section rather than a plain view.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtLabel1;

  public final RelativeLayout vrelayoutHint;

  private FragDirectResearchAndroidOBinding(LinearLayout rootView, ImageView animLoad,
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

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  public static FragDirectResearchAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectResearchAndroidOBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; the explicit false keeps the inflater from
    // attaching, and addView does it below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_direct_research_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectResearchAndroidOBinding bind(View rootView) {
    int id;
    // id always holds the latest looked-up id, so after a break it names the absent view; with
    // anim_load found and easy_link_step_btm missing, the message names easy_link_step_btm.
    missingId: {
      id = R.id.anim_load;
      ImageView animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built right after its view is found, before iv_icon is checked.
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

      // Throws ClassCastException if the supplied root is not a LinearLayout, even after all
      // lookups succeed.
      return new FragDirectResearchAndroidOBinding((LinearLayout) rootView, animLoad,
          binding_easyLinkStepBtm, ivIcon, tvLabel0, txtConnecting, txtLabel1, vrelayoutHint);
    }
    // getResourceName gives the id's package:type/entry name so the error points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
