/*
 * Wraps the view tree of layout frag_fabriq_link_add_wifi_notice, keeping its required views and
 * one nested binding in final fields. Both inflate methods end in bind, which looks up every id
 * and builds the object through the private constructor, or fails on the first view it cannot
 * find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkAddWifiNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Built by EasyLinkFabriqStepBtmBinding.bind over the view found under id
   * easy_link_fabriq_step_btm, before any other lookup runs.
   */
  public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final LinearLayout vlayout1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragFabriqLinkAddWifiNoticeBinding(RelativeLayout rootView,
      EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, Button vbtn1, ImageView vimg1,
      ImageView vimg2, LinearLayout vlayout1, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkAddWifiNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkAddWifiNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, a parent only supplies layout params and the add below does
    // the attaching; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.frag_fabriq_link_add_wifi_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFabriqLinkAddWifiNoticeBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id at the first missing view; when
    // several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.easy_link_fabriq_step_btm;
      View easyLinkFabriqStepBtm = rootView.findViewById(id);
      if (easyLinkFabriqStepBtm == null) {
        break missingId;
      }
      EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = rootView.findViewById(id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      LinearLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new FragFabriqLinkAddWifiNoticeBinding((RelativeLayout) rootView,
          binding_easyLinkFabriqStepBtm, vbtn1, vimg1, vimg2, vlayout1, vtxt1, vtxt2);
    }
    // Converts the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
