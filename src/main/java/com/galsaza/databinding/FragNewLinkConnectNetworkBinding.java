/*
 * Binds the frag_new_link_connect_network layout to typed, non-null fields. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by ID, wraps the
 * easy_link_step_btm child in its own EasyLinkStepBtmBinding, and passes the results to the
 * private constructor. Any missing ID aborts with an exception, so an instance only exists when
 * every listed view was found, and the root must be a RelativeLayout because bind casts it before
 * getRoot can return it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNewLinkConnectNetworkBinding implements ViewBinding {
  /**
   * Nested binding for the easy_link_step_btm child, built by EasyLinkStepBtmBinding.bind rather
   * than held as a plain View.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Root of the inflated tree, reachable only through getRoot; its type is fixed by the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wifiMidbox;

  private FragNewLinkConnectNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull TextView txtNetworkLabelHead,
      @NonNull RelativeLayout vconnetImgFlag, @NonNull RelativeLayout vcontent,
      @NonNull RelativeLayout vheader, @NonNull ListView vlist, @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are generated for the root, but attach is always
    // false: with true, inflate would return the parent itself and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.frag_new_link_connect_network, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkConnectNetworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw with
    // id still naming the absent view; lookups run in order, so if both vheader and vlist are
    // absent, vheader is reported.
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // The nested binding is made as soon as its container is found, before the remaining
      // lookups; a later failure discards it.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.txt_network_label_head;
      TextView txtNetworkLabelHead = rootView.findViewById(id);
      if (txtNetworkLabelHead == null) {
        break missingId;
      }

      id = R.id.vconnet_img_flag;
      RelativeLayout vconnetImgFlag = rootView.findViewById(id);
      if (vconnetImgFlag == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.wifi_midbox;
      ImageView wifiMidbox = rootView.findViewById(id);
      if (wifiMidbox == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragNewLinkConnectNetworkBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, txtNetworkLabelHead, vconnetImgFlag, vcontent, vheader, vlist,
          wifiMidbox);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
