/*
 * Collects the device-name header views (three ImageViews, a TextView and a LinearLayout) from an
 * inflated RelativeLayout into final fields. inflate creates the tree detached, optionally adds it
 * to a parent, then calls bind, which looks up each view by id in a fixed order and fails on the
 * first one absent. Callers reach the views through the fields and the root through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutAlexaDeviceNameBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView alexaBack;

  public final ImageView alexaSetting;

  public final TextView deviceName;

  public final ImageView dot;

  public final LinearLayout llDevname;

  private LayoutAlexaDeviceNameBinding(RelativeLayout rootView, ImageView alexaBack,
      ImageView alexaSetting, TextView deviceName, ImageView dot, LinearLayout llDevname) {
    this.rootView = rootView;
    this.alexaBack = alexaBack;
    this.alexaSetting = alexaSetting;
    this.deviceName = deviceName;
    this.dot = dot;
    this.llDevname = llDevname;
  }

  public static LayoutAlexaDeviceNameBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block when findViewById returns null, so only the first
    // missing id reaches the error path; for example, if dot is absent, id holds R.id.dot and
    // ll_devname is never searched.
    missingId: {
      id = R.id.alexa_back;
      ImageView alexaBack = (ImageView) rootView.findViewById(id);
      if (alexaBack == null) {
        break missingId;
      }

      id = R.id.alexa_setting;
      ImageView alexaSetting = (ImageView) rootView.findViewById(id);
      if (alexaSetting == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = (TextView) rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = (ImageView) rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ll_devname;
      LinearLayout llDevname = (LinearLayout) rootView.findViewById(id);
      if (llDevname == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root itself must be a RelativeLayout or
      // the cast throws a ClassCastException.
      return new LayoutAlexaDeviceNameBinding((RelativeLayout) rootView, alexaBack, alexaSetting,
          deviceName, dot, llDevname);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutAlexaDeviceNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAlexaDeviceNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alexa_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
