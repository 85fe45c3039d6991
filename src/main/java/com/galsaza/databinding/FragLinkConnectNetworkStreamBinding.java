/*
 * Binds the frag_link_connect_network_stream layout's ten required children to typed fields: five
 * ImageViews, a header, a LinearLayout, a label, a ListView and the step subtree. The inflate
 * overloads inflate the layout and give its root to bind. bind looks up and casts each id in
 * order, and throws naming the first one missing. Unlike the bigmo binding, it has no refresh,
 * logo or wifi_midbox view. The step subtree uses EasyLinkStepBtmBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkConnectNetworkStreamBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested EasyLinkStepBtmBinding, created from the easy_link_step_btm subtree before any other
   * child is checked.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final ImageView ivDevIcon;

  public final ImageView ivLine;

  public final ImageView ivLine2;

  public final ImageView ivPhoneIcon;

  public final ImageView ivWifiIcon;

  /**
   * Only this binding has layout_connect_device; it is cast to LinearLayout in bind.
   */
  public final LinearLayout layoutConnectDevice;

  public final TextView txtNetworkLabelHead;

  /**
   * Cast to RelativeLayout, as in the plain binding; the bigmo layout's vheader is a LinearLayout.
   */
  public final RelativeLayout vheader;

  public final ListView vlist;

  private FragLinkConnectNetworkStreamBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, ImageView ivDevIcon,
      ImageView ivLine, ImageView ivLine2, ImageView ivPhoneIcon,
      ImageView ivWifiIcon, LinearLayout layoutConnectDevice, TextView txtNetworkLabelHead,
      RelativeLayout vheader, ListView vlist) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutConnectDevice = layoutConnectDevice;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  /**
   * The ids are checked in the order of the fields above. Each lookup runs only after the previous
   * one succeeded, and the passed view must be a RelativeLayout for the final cast.
   */
  public static FragLinkConnectNetworkStreamBinding bind(View view) {
    // id holds the view currently looked up, so the error names the missing one
    int id = R.id.easy_link_step_btm;
    View easyLinkStepBtmView = view.findViewById(R.id.easy_link_step_btm);
    if (easyLinkStepBtmView != null) {
      // Bound first; if any of the nine later lookups fails, this nested binding is discarded with
      // the exception.
      EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtmView);
      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = (ImageView) view.findViewById(R.id.iv_dev_icon);
      if (ivDevIcon != null) {
        id = R.id.iv_line;
        ImageView ivLine = (ImageView) view.findViewById(R.id.iv_line);
        if (ivLine != null) {
          id = R.id.iv_line2;
          ImageView ivLine2 = (ImageView) view.findViewById(R.id.iv_line2);
          if (ivLine2 != null) {
            id = R.id.iv_phone_icon;
            ImageView ivPhoneIcon = (ImageView) view.findViewById(R.id.iv_phone_icon);
            if (ivPhoneIcon != null) {
              id = R.id.iv_wifi_icon;
              ImageView ivWifiIcon = (ImageView) view.findViewById(R.id.iv_wifi_icon);
              if (ivWifiIcon != null) {
                id = R.id.layout_connect_device;
                LinearLayout layoutConnectDevice = (LinearLayout) view.findViewById(R.id.layout_connect_device);
                if (layoutConnectDevice != null) {
                  id = R.id.txt_network_label_head;
                  TextView txtNetworkLabelHead = (TextView) view.findViewById(R.id.txt_network_label_head);
                  if (txtNetworkLabelHead != null) {
                    id = R.id.vheader;
                    RelativeLayout vheader = (RelativeLayout) view.findViewById(R.id.vheader);
                    if (vheader != null) {
                      id = R.id.vlist;
                      ListView vlist = (ListView) view.findViewById(R.id.vlist);
                      if (vlist != null) {
                        // Runs only when all ten lookups returned views, so the result has no null
                        // field.
                        return new FragLinkConnectNetworkStreamBinding((RelativeLayout) view,
                            easyLinkStepBtm, ivDevIcon, ivLine, ivLine2, ivPhoneIcon, ivWifiIcon,
                            layoutConnectDevice, txtNetworkLabelHead, vheader, vlist);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, with layout_connect_device absent, id was last set to
    // R.id.layout_connect_device, so the message names that view and not txt_network_label_head or
    // anything after it.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragLinkConnectNetworkStreamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkStreamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false means the return value is the new root rather than the parent; a given parent
    // only supplies layout params.
    View view = inflater.inflate(R.layout.frag_link_connect_network_stream, parent, false);
    // The manual add keeps the attach request; a null parent here throws a NullPointerException.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
