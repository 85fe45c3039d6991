/*
 * Binds the views of the frag_amazon_alexa_login_failed layout, whose root is a RelativeLayout.
 * inflate creates the layout and hands its root to bind. bind first resolves the included
 * device_name_header layout into a nested LayoutAlexaDeviceNameBinding. It then looks up six plain
 * views by ID and passes them all, with the root, to the private constructor. The first ID that
 * findViewById cannot find ends bind with a NullPointerException that names it, so a constructed
 * binding holds no null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonAlexaLoginFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included header layout; its inner views are read through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final RelativeLayout layoutRotate;

  @NonNull
  public final Button vbtnNext;

  @NonNull
  public final Button vbtnPrev;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final TextView vtxt1;

  private FragAmazonAlexaLoginFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader, @NonNull RelativeLayout layoutBtn,
      @NonNull RelativeLayout layoutRotate, @NonNull Button vbtnNext, @NonNull Button vbtnPrev,
      @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull TextView vtxt1) {
    // Assignments simply copy the arguments checked in bind. The order of the constructor's
    // parameters must match the call in bind, because several share a type: two Buttons, two
    // ImageViews and two RelativeLayouts could be swapped without a compile error.
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.layoutBtn = layoutBtn;
    this.layoutRotate = layoutRotate;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonAlexaLoginFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonAlexaLoginFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; the parent only supplies
    // layout params and is attached to below.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_failed, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonAlexaLoginFailedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break exits with id holding the failed ID. If only vimg2 is missing, id is R.id.vimg2
    // at the break and the message names vimg2.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header is bound before any plain view is searched, so its nested bind has already run
      // even if a later lookup fails.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.layout_btn;
      RelativeLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_rotate;
      RelativeLayout layoutRotate = rootView.findViewById(id);
      if (layoutRotate == null) {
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

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed; any other root type
      // throws ClassCastException here.
      return new FragAmazonAlexaLoginFailedBinding((RelativeLayout) rootView, binding_deviceNameHeader,
          layoutBtn, layoutRotate, vbtnNext, vbtnPrev, vimg1, vimg2, vtxt1);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
