/*
 * Binds the three views of the xmly_web_device_active layout, an image view, a progress bar and a
 * web view, under a LinearLayout root. The inflate overloads build the layout and defer to bind.
 * bind finds each id in turn and throws, naming the first one absent; otherwise it wraps the views
 * and the root in a holder with final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class XmlyWebDeviceActiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that type.
   */
  private final LinearLayout rootView;

  public final ImageView xmlyWebDeviceActiveBack;

  public final ProgressBar xmlyWebDeviceActivePb;

  public final WebView xmlyWebDeviceActiveWv;

  private XmlyWebDeviceActiveBinding(LinearLayout rootView, ImageView xmlyWebDeviceActiveBack,
      ProgressBar xmlyWebDeviceActivePb, WebView xmlyWebDeviceActiveWv) {
    this.rootView = rootView;
    this.xmlyWebDeviceActiveBack = xmlyWebDeviceActiveBack;
    this.xmlyWebDeviceActivePb = xmlyWebDeviceActivePb;
    this.xmlyWebDeviceActiveWv = xmlyWebDeviceActiveWv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run back button, then progress bar, then web view, and only the first missing one is
   * reported. A root that is not a LinearLayout passes the lookups but fails the cast with
   * ClassCastException.
   */
  public static XmlyWebDeviceActiveBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.xmly_web_device_active_back;
      ImageView xmlyWebDeviceActiveBack = rootView.findViewById(id);
      if (xmlyWebDeviceActiveBack == null) {
        break missingId;
      }

      id = R.id.xmly_web_device_active_pb;
      ProgressBar xmlyWebDeviceActivePb = rootView.findViewById(id);
      if (xmlyWebDeviceActivePb == null) {
        break missingId;
      }

      id = R.id.xmly_web_device_active_wv;
      WebView xmlyWebDeviceActiveWv = rootView.findViewById(id);
      if (xmlyWebDeviceActiveWv == null) {
        break missingId;
      }

      return new XmlyWebDeviceActiveBinding((LinearLayout) rootView, xmlyWebDeviceActiveBack,
          xmlyWebDeviceActivePb, xmlyWebDeviceActiveWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static XmlyWebDeviceActiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static XmlyWebDeviceActiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached automatically; it
    // is added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.xmly_web_device_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
