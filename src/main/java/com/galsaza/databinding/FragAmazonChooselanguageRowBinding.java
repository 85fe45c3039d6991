/*
 * Wraps frag_amazon_chooselanguage_row, whose root is a FrameLayout, holding the included header's
 * binding and a ListView. bind looks up both in that order and throws a NullPointerException
 * naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonChooselanguageRowBinding implements ViewBinding {
  /**
   * Typed FrameLayout, and getRoot returns it as that type, so bind requires the layout root to be
   * a FrameLayout.
   */
  private final FrameLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final ListView vlistLan;

  private FragAmazonChooselanguageRowBinding(FrameLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, ListView vlistLan) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.vlistLan = vlistLan;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragAmazonChooselanguageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonChooselanguageRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; if attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.frag_amazon_chooselanguage_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonChooselanguageRowBinding bind(View rootView) {
    int id;
    // A missing header stops the search before the ListView is checked, so only the header's ID
    // appears in the message.
    missingId: {
      View deviceNameHeader;
      id = R.id.device_name_header;
      deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      ListView vlistLan;
      id = R.id.vlist_lan;
      vlistLan = rootView.findViewById(id);
      if (vlistLan == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragAmazonChooselanguageRowBinding((FrameLayout) rootView,
          binding_deviceNameHeader, vlistLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
