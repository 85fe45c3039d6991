/*
 * Wraps the cloud device list screen: a RecyclerView, an unbind button, an empty-list text and a
 * navigation header from an included layout. inflate builds cloud_device_list_layout and calls
 * bind, which checks each required id in order and throws naming the first missing one. The header
 * is bound in a second step by passing its view to ItemNavigationBarBinding.bind, so this holder
 * nests another binding rather than keeping a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class CloudDeviceListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cloudRecycleView;

  /**
   * It is not looked up by id; it is the root itself, so content and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatButton deviceUnbindBtn;

  @NonNull
  public final TextView noDeviceText;

  /**
   * This field holds the nested binding for the included header, not the header view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private CloudDeviceListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cloudRecycleView, @NonNull RelativeLayout content,
      @NonNull AppCompatButton deviceUnbindBtn, @NonNull TextView noDeviceText,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.cloudRecycleView = cloudRecycleView;
    this.content = content;
    this.deviceUnbindBtn = deviceUnbindBtn;
    this.noDeviceText = noDeviceText;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.cloud_device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDeviceListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cloud_recycle_view;
      RecyclerView cloudRecycleView = rootView.findViewById(id);
      if (cloudRecycleView == null) {
        break missingId;
      }

      // The cast happens between lookups, so once cloud_recycle_view is found, a root that is not
      // a RelativeLayout throws a ClassCastException here, whether or not the later ids exist.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.device_unbind_btn;
      AppCompatButton deviceUnbindBtn = rootView.findViewById(id);
      if (deviceUnbindBtn == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = rootView.findViewById(id);
      if (noDeviceText == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is fetched as a plain View, and its type is left to
      // ItemNavigationBarBinding.bind.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // This runs only after the vheader id was found, and any exception from this call is not
      // turned into the missing-view message below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new CloudDeviceListLayoutBinding((RelativeLayout) rootView, cloudRecycleView, content,
          deviceUnbindBtn, noDeviceText, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
