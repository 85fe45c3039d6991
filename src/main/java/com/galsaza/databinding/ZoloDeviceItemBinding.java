/*
 * Wraps the zolo_device_item layout, a LinearLayout holding two image views and a text view, in a
 * binding with direct field access. inflate builds the layout and calls bind. bind checks
 * check_img, dev_img and dev_name in that order and throws, naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ZoloDeviceItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires the root itself to be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * 勾选图片
   */
  public final ImageView checkImg;

  /**
   * 设备图片
   */
  public final ImageView devImg;

  /**
   * 设备名称
   */
  public final TextView devName;

  private ZoloDeviceItemBinding(LinearLayout rootView, ImageView checkImg, ImageView devImg,
      TextView devName) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.devImg = devImg;
    this.devName = devName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If check_img is missing, the message names check_img even when the other two are also missing,
   * because the block exits at the first null.
   */
  public static ZoloDeviceItemBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.dev_img;
      ImageView devImg = rootView.findViewById(id);
      if (devImg == null) {
        break missingId;
      }

      id = R.id.dev_name;
      TextView devName = rootView.findViewById(id);
      if (devName == null) {
        break missingId;
      }

      return new ZoloDeviceItemBinding((LinearLayout) rootView, checkImg, devImg, devName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ZoloDeviceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZoloDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root. Adding it
    // to parent happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.zolo_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
