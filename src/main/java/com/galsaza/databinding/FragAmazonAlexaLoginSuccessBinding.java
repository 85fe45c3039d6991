/*
 * Wraps a view tree inflated from the frag_amazon_alexa_login_success layout and exposes its
 * required children as typed final fields. inflate builds the tree and passes it to bind, which
 * finds each child by ID in a fixed order and hands them all to the private constructor. bind also
 * accepts a tree inflated elsewhere, and if any required child is absent it throws rather than
 * returning a partial binding.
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
import com.galsaza.view.custom_view.GifView;

public final class FragAmazonAlexaLoginSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the result of LayoutAlexaDeviceNameBinding.bind on the view found under
   * device_name_header, not that view itself.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final GifView gif;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final ImageView vimg4;

  public final RelativeLayout vlayout1;

  public final LinearLayout vlayout2;

  public final TextView vtxt1;

  public final TextView vtxt2;

  /**
   * Private, so every instance comes from bind, and each view argument has already been checked
   * for null.
   */
  private FragAmazonAlexaLoginSuccessBinding(LinearLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, GifView gif,
      Button vbtn1, ImageView vimg1, ImageView vimg2,
      ImageView vimg3, ImageView vimg4, RelativeLayout vlayout1,
      LinearLayout vlayout2, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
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

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaLoginSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, which is what bind needs. The parent, when given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessBinding bind(View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // This block ends in a return, so code after it runs only after a break, and id then holds the
    // ID that was not found. For example, if device_name_header and gif exist but vbtn1 does not,
    // id equals R.id.vbtn1 and later IDs are never checked.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      GifView gif = rootView.findViewById(id);
      if (gif == null) {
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
      LinearLayout vlayout2 = rootView.findViewById(id);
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

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new FragAmazonAlexaLoginSuccessBinding((LinearLayout) rootView,
          binding_deviceNameHeader, gif, vbtn1, vimg1, vimg2, vimg3, vimg4, vlayout1, vlayout2,
          vtxt1, vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
