/*
 * Binds the frag_new_link_connect_network_es layout to typed fields, including a swipe_layout
 * child of the RefreshLayout class. inflate creates the view tree and passes its root to bind.
 * bind finds nine required children in a fixed order, turns easy_link_step_btm into an
 * EasyLinkStepBtmBinding, and builds the instance through the private constructor. If any lookup
 * returns null, bind throws and no instance is made. The root is cast to RelativeLayout and
 * returned by getRoot.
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
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragNewLinkConnectNetworkEsBinding implements ViewBinding {
  /**
   * Holds a nested binding over the easy_link_step_btm subtree instead of the raw container view.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  /**
   * If the view with ID swipe_layout is not a RefreshLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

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
   * Private, so callers get the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wifiMidbox;

  private FragNewLinkConnectNetworkEsBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull RefreshLayout swipeLayout,
      @NonNull TextView txtNetworkLabelHead, @NonNull RelativeLayout vconnetImgFlag,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.swipeLayout = swipeLayout;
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
  public static FragNewLinkConnectNetworkEsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkConnectNetworkEsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root; with true, inflate
    // would hand back the parent and bind would look for children in the wrong place.
    View root = inflater.inflate(R.layout.frag_new_link_connect_network_es, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkConnectNetworkEsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Every null result breaks to just after this block, where id still holds the ID of the view
    // just searched, so the first absent view in lookup order is the one named in the exception.
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // Built right after its container is found; if a later lookup fails, this binding is
      // dropped.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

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

      // The cast fails with ClassCastException if the root element is not a RelativeLayout.
      return new FragNewLinkConnectNetworkEsBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, swipeLayout, txtNetworkLabelHead, vconnetImgFlag, vcontent,
          vheader, vlist, wifiMidbox);
    }
    // Turns the numeric ID into its package:type/name string so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
