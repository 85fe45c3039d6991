/*
 * Binds the frag_amazon_alexa_login_success_muzo layout. inflate creates the tree from that
 * layout, and bind looks up ten IDs in a fixed order, wrapping device_name_header in a
 * LayoutAlexaDeviceNameBinding and keeping the rest as typed views. The shared id variable carries
 * the current lookup out of the labelled block, so a failure names exactly one missing view. The
 * finished object keeps final references to the bound tree and does no lookups afterwards.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonAlexaLoginSuccessMuzoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final ImageView vimg4;

  /**
   * vlayout1 and vlayout2 are both looked up as RelativeLayouts. If the layout puts either ID on
   * another view class, the assignment in bind throws ClassCastException.
   */
  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragAmazonAlexaLoginSuccessMuzoBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, Button vbtn1,
      ImageView vimg1, ImageView vimg2, ImageView vimg3,
      ImageView vimg4, RelativeLayout vlayout1,
      RelativeLayout vlayout2, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  /**
   * Returns the same view that was passed to bind, which for inflate is the freshly inflated
   * layout root.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaLoginSuccessMuzoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessMuzoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success_muzo, parent, false);
    // The root is added to parent before bind runs, so a bind that throws still leaves the view
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessMuzoBinding bind(View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Each step sets id before its lookup, so at a break id names the view just found to be null,
    // and IDs after it are not looked up.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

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

      id = R.id.vimg3;
      ImageView vimg3 = rootView.findViewById(id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      ImageView vimg4 = rootView.findViewById(id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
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

      // Arguments must follow the constructor's order. Several share a type (four ImageViews, two
      // RelativeLayouts, two TextViews), so swapping two would still compile but bind the wrong
      // views.
      return new FragAmazonAlexaLoginSuccessMuzoBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, vbtn1, vimg1, vimg2, vimg3, vimg4, vlayout1, vlayout2, vtxt1,
          vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
