/*
 * Ties the baidu_select_speaker_item layout to a holder with an inner background layout, an image,
 * the device text, and the root itself under the name container. bind finds three children by id
 * in order and takes container from the root without a lookup. If any lookup returns null, it
 * throws with that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class BaiduSelectSpeakerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView centreImg;

  /**
   * Same object that getRoot returns; it is filled from rootView, not found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtDevice;

  private BaiduSelectSpeakerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView centreImg,
      @NonNull RelativeLayout container, @NonNull TextView txtDevice) {
    this.rootView = rootView;
    this.background = background;
    this.centreImg = centreImg;
    this.container = container;
    this.txtDevice = txtDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because attach is false, the returned view is
    // the item's own root, and addView below attaches it when asked; that step fails on a null
    // parent.
    View root = inflater.inflate(R.layout.baidu_select_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.background;
      RelativeLayout background = (RelativeLayout) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.centre_img;
      ImageView centreImg = (ImageView) rootView.findViewById(id);
      if (centreImg == null) {
        break missingId;
      }

      // No null check is needed because rootView is annotated non-null. id still holds
      // R.id.centre_img at this point, but the next step overwrites it before any break can occur.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txt_device;
      TextView txtDevice = (TextView) rootView.findViewById(id);
      if (txtDevice == null) {
        break missingId;
      }

      // rootView is passed once as the root and once as container, so both fields hold the same
      // RelativeLayout.
      return new BaiduSelectSpeakerItemBinding((RelativeLayout) rootView, background, centreImg,
          container, txtDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
