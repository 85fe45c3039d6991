/*
 * Gives typed access to the single TextView of the item_iperf_network_info layout, whose root is a
 * RelativeLayout. inflate creates the tree and bind resolves tv_info once, returning a holder or
 * throwing if that view is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIperfNetworkInfoBinding implements ViewBinding {
  public final TextView tvInfo;

  private final RelativeLayout rootView;

  private ItemIperfNetworkInfoBinding(RelativeLayout rootView, TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  public static ItemIperfNetworkInfoBinding bind(View rootView) {
    int id;
    // With only one required view, the labeled block has a single exit, and the message then
    // always names tv_info.
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemIperfNetworkInfoBinding((RelativeLayout) rootView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemIperfNetworkInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemIperfNetworkInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iperf_network_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same root view that bind received and cast, on every call.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
