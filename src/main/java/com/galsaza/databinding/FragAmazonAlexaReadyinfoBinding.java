/*
 * Collects the views of frag_amazon_alexa_readyinfo into typed fields. The inflate overloads build
 * the tree and delegate to bind. bind checks six IDs in turn, wraps the included header in its own
 * binding, and constructs the object; the first absent ID ends the search with a
 * NullPointerException naming it.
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

public final class FragAmazonAlexaReadyinfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included header rather than a View; the header's inner views
   * are reached through it.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * Both navigation fields are typed Button, so the elements with these IDs must be Buttons or
   * bind throws ClassCastException.
   */
  public final Button vbtnNext;

  public final Button vbtnPrev;

  public final ImageView vimg1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragAmazonAlexaReadyinfoBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, Button vbtnNext, Button vbtnPrev,
      ImageView vimg1, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.vimg1 = vimg1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaReadyinfoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaReadyinfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_readyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaReadyinfoBinding bind(View rootView) {
    int id;
    // Breaking from this block skips the return and leaves id set to the failed ID, which the code
    // after the block names in the exception.
    missingId: {
      View deviceNameHeader;
      id = R.id.device_name_header;
      deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      Button vbtnNext;
      id = R.id.vbtn_next;
      vbtnNext = rootView.findViewById(id);
      if (vbtnNext == null) {
        break missingId;
      }

      Button vbtnPrev;
      id = R.id.vbtn_prev;
      vbtnPrev = rootView.findViewById(id);
      if (vbtnPrev == null) {
        break missingId;
      }

      ImageView vimg1;
      id = R.id.vimg1;
      vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      TextView vtxt1;
      id = R.id.vtxt1;
      vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      TextView vtxt2;
      id = R.id.vtxt2;
      vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new FragAmazonAlexaReadyinfoBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, vbtnNext, vbtnPrev, vimg1, vtxt1, vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
