/*
 * Binds frag_baidu_login_ready, a RelativeLayout root with a header RelativeLayout, a device name
 * TextView, three Buttons, an ImageView and two further TextViews, into public final fields.
 * inflate builds the view tree detached, optionally adds it to a parent, and then hands it to
 * bind; bind can also be called directly on a tree inflated elsewhere. Lookups stop at the first
 * absent id, whose resource name becomes the exception message.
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

public final class FragBaiduLoginReadyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView deviceNameHeader;

  public final RelativeLayout header;

  public final Button vbtnNext;

  public final Button vbtnPrev;

  public final Button veasyLinkPrev;

  public final ImageView vimg1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragBaiduLoginReadyBinding(RelativeLayout rootView, TextView deviceNameHeader,
      RelativeLayout header, Button vbtnNext, Button vbtnPrev, Button veasyLinkPrev,
      ImageView vimg1, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.header = header;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vimg1 = vimg1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBaiduLoginReadyBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragBaiduLoginReadyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given it only supplies layout parameters to the root here; the actual
    // attach, if requested, happens through addView.
    View root = inflater.inflate(R.layout.frag_baidu_login_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduLoginReadyBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order: device_name_header, header, vbtn_next, vbtn_prev,
    // veasy_link_prev, vimg1, vtxt1, vtxt2. If both vbtn_prev and vtxt2 are absent, the break at
    // vbtn_prev leaves id at vbtn_prev, so only that name is reported.
    missingId: {
      id = R.id.device_name_header;
      TextView deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.vbtn_next;
      Button vbtnNext = rootView.findViewById(id);
      if (vbtnNext == null) {
        break missingId;
      }

      id = R.id.vbtn_prev;
      Button vbtnPrev = rootView.findViewById(id);
      if (vbtnPrev == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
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

      // Reached only when all eight lookups succeed; the root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new FragBaiduLoginReadyBinding((RelativeLayout) rootView, deviceNameHeader, header,
          vbtnNext, vbtnPrev, veasyLinkPrev, vimg1, vtxt1, vtxt2);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
