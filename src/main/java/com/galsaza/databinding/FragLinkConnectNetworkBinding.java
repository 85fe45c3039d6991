/*
 * Binds the frag_link_connect_network layout's six required children to typed fields. inflate
 * creates the root without attaching it, adds it to the parent itself if asked, and passes the
 * root to bind. bind checks each id in order, casting as it goes, and throws naming the first
 * absent id. The step subtree is wrapped in an EasyLinkStepBtmBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkConnectNetworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final TextView txtNetworkLabelHead;

  public final RelativeLayout vconnetImgFlag;

  /**
   * Cast to RelativeLayout here; the bigmo layout binds the same id name as a LinearLayout, so the
   * two bindings are not interchangeable.
   */
  public final RelativeLayout vheader;

  public final ListView vlist;

  public final ImageView wifiMidbox;

  private FragLinkConnectNetworkBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, TextView txtNetworkLabelHead,
      RelativeLayout vconnetImgFlag, RelativeLayout vheader,
      ListView vlist, ImageView wifiMidbox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  /**
   * The view must be a RelativeLayout whose subtree holds all six ids; any mismatch in the widget
   * classes throws ClassCastException at that cast.
   */
  public static FragLinkConnectNetworkBinding bind(View view) {
    // id holds the view currently looked up, so the error names the missing one
    int id = R.id.easy_link_step_btm;
    View easyLinkStepBtmView = view.findViewById(R.id.easy_link_step_btm);
    if (easyLinkStepBtmView != null) {
      EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtmView);
      id = R.id.txt_network_label_head;
      TextView txtNetworkLabelHead = (TextView) view.findViewById(R.id.txt_network_label_head);
      if (txtNetworkLabelHead != null) {
        id = R.id.vconnet_img_flag;
        RelativeLayout vconnetImgFlag = (RelativeLayout) view.findViewById(R.id.vconnet_img_flag);
        if (vconnetImgFlag != null) {
          id = R.id.vheader;
          RelativeLayout vheader = (RelativeLayout) view.findViewById(R.id.vheader);
          if (vheader != null) {
            id = R.id.vlist;
            ListView vlist = (ListView) view.findViewById(R.id.vlist);
            if (vlist != null) {
              id = R.id.wifi_midbox;
              ImageView wifiMidbox = (ImageView) view.findViewById(R.id.wifi_midbox);
              if (wifiMidbox != null) {
                // Runs only after all six lookups are non-null, so no field of the result is null.
                return new FragLinkConnectNetworkBinding((RelativeLayout) view, easyLinkStepBtm,
                    txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
              }
            }
          }
        }
      }
    }
    // For example, with vheader absent, id is R.id.vheader when the chain stops, so the message
    // names vheader and not any later view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragLinkConnectNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which is what
    // bind needs.
    View view = inflater.inflate(R.layout.frag_link_connect_network, parent, false);
    // Calling with a null parent and attachToParent true throws a NullPointerException here.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
