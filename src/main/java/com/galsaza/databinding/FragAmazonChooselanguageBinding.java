/*
 * Holds typed references to the views of frag_amazon_chooselanguage. bind finds the included
 * header and wraps it in LayoutAlexaDeviceNameBinding, then finds two text views and a ListView,
 * in that order. The inflate overloads only build the tree and hand it to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonChooselanguageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included header rather than a View.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final TextView txtHint;

  public final TextView txtHint2;

  /**
   * Only the reference is kept; nothing in this class sets an adapter on the list.
   */
  public final ListView vlistLan;

  private FragAmazonChooselanguageBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, TextView txtHint, TextView txtHint2,
      ListView vlistLan) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.txtHint = txtHint;
    this.txtHint2 = txtHint2;
    this.vlistLan = vlistLan;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonChooselanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonChooselanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, when given, only
    // supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.frag_amazon_chooselanguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonChooselanguageBinding bind(View rootView) {
    int id;
    // A failed lookup exits this block with id naming that view; when several are absent, the
    // lookup order decides which one is reported.
    missingId: {
      View deviceNameHeader;
      id = R.id.device_name_header;
      deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      TextView txtHint;
      id = R.id.txt_hint;
      txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      TextView txtHint2;
      id = R.id.txt_hint_2;
      txtHint2 = rootView.findViewById(id);
      if (txtHint2 == null) {
        break missingId;
      }

      ListView vlistLan;
      id = R.id.vlist_lan;
      vlistLan = rootView.findViewById(id);
      if (vlistLan == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new FragAmazonChooselanguageBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, txtHint, txtHint2, vlistLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
