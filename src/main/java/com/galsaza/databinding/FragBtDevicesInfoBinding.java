/*
 * Connects the frag_bt_devices_info layout to typed references. inflate builds the tree and passes
 * its root to bind, which finds twelve required views, wraps the included vheader layout in an
 * ItemNavigationBarBinding and keeps everything in final fields. The layout and all ids but one
 * are named through com.galsaza.Stream.R written out in full. bottom alone comes from the imported
 * R class, so its id is whatever value that class holds.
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

import com.lzy.imagepicker.R;

public final class FragBtDevicesInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout bottom;

  public final ImageView ivClose;

  public final RelativeLayout relayout2;

  public final RelativeLayout relayout3;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tvPairDev;

  /**
   * Kept as a plain View, so bind accepts any view type under v_header_line.
   */
  public final View vHeaderLine;

  public final RelativeLayout vcontent;

  /**
   * Built by ItemNavigationBarBinding.bind from the view found under the vheader id, not the raw
   * view itself.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragBtDevicesInfoBinding(RelativeLayout rootView, RelativeLayout bottom, ImageView ivClose,
      RelativeLayout relayout2, RelativeLayout relayout3, TextView tv1, TextView tv2, TextView tv3,
      TextView tvPairDev, View vHeaderLine, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivClose = ivClose;
    this.relayout2 = relayout2;
    this.relayout3 = relayout3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvPairDev = tvPairDev;
    this.vHeaderLine = vHeaderLine;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBtDevicesInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because addView is called on it
   * otherwise; the inflater is never asked to attach.
   */
  public static FragBtDevicesInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.galsaza.Stream.R.layout.frag_bt_devices_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order starting with bottom, and id tracks the current lookup, so
   * a missing view ends the labeled block and the exception names it. Example: with every view
   * present except vlist, the vheader binding is still built first, then id is left at vlist and
   * the throw follows.
   */
  public static FragBtDevicesInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.relayout2;
      RelativeLayout relayout2 = rootView.findViewById(id);
      if (relayout2 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.relayout3;
      RelativeLayout relayout3 = rootView.findViewById(id);
      if (relayout3 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_pair_dev;
      TextView tvPairDev = rootView.findViewById(id);
      if (tvPairDev == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.v_header_line;
      View vHeaderLine = rootView.findViewById(id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binvheader = ItemNavigationBarBinding.bind(vheader);

      id = com.galsaza.Stream.R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root.
      return new FragBtDevicesInfoBinding((RelativeLayout) rootView, bottom, ivClose, relayout2,
          relayout3, tv1, tv2, tv3, tvPairDev, vHeaderLine, vcontent, binvheader, vlist);
    }
    // Only a break reaches here; getResourceName turns id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
