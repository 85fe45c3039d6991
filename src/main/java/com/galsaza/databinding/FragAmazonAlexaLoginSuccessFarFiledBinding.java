/*
 * Binds the frag_amazon_alexa_login_success_far_filed layout, including two nested layouts.
 * inflate creates the tree, and bind looks up eleven IDs in order, turning device_name_header and
 * dialogue into their own binding objects before checking the remaining plain views. Only when
 * every lookup succeeds is the private constructor called with the RelativeLayout root.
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

public final class FragAmazonAlexaLoginSuccessFarFiledBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Binding for the view at device_name_header rather than the view itself. It is built before any
   * later lookup.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * Holds the binding that AlexaCommunicationSampleBinding.bind returns for the view at dialogue.
   */
  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rl1;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final RelativeLayout vlayout1;

  /**
   * Typed as a plain View, so any view class under vline satisfies the lookup.
   */
  public final View vline;

  public final TextView vtxt5;

  public final TextView vtxt6;

  public final TextView vtxt7;

  /**
   * Only bind calls this, after each view argument has been found. The two binding arguments are
   * whatever the nested bind calls returned.
   */
  private FragAmazonAlexaLoginSuccessFarFiledBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader,
      AlexaCommunicationSampleBinding dialogue, RelativeLayout rl1,
      Button vbtn1, ImageView vimg1, ImageView vimg2,
      RelativeLayout vlayout1, View vline, TextView vtxt5,
      TextView vtxt6, TextView vtxt7) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rl1 = rl1;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vlayout1 = vlayout1;
    this.vline = vline;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxt7 = vtxt7;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment.
   */
  public static FragAmazonAlexaLoginSuccessFarFiledBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessFarFiledBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. A non-null
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success_far_filed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessFarFiledBinding bind(View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so it executes even when a later ID
      // such as vline turns out to be missing.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = rootView.findViewById(id);
      if (dialogue == null) {
        break missingId;
      }
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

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
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = rootView.findViewById(id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = rootView.findViewById(id);
      if (vtxt6 == null) {
        break missingId;
      }

      id = R.id.vtxt7;
      TextView vtxt7 = rootView.findViewById(id);
      if (vtxt7 == null) {
        break missingId;
      }

      return new FragAmazonAlexaLoginSuccessFarFiledBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, binding_dialogue, rl1, vbtn1, vimg1, vimg2, vlayout1, vline,
          vtxt5, vtxt6, vtxt7);
    }
    // Reached only through a break. id holds the first ID in lookup order whose view was null, for
    // example R.id.dialogue when the header exists but dialogue does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
