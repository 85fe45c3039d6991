/*
 * Connects the item_setting_layout layout to two typed fields, an image and a text view, under a
 * RelativeLayout root. inflate builds the views and forwards them to bind. bind checks the image
 * first, then the text, and throws with the name of whichever is missing first.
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

public final class ItemSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSettingImage;

  @NonNull
  public final TextView itemSettingText;

  private ItemSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSettingImage, @NonNull TextView itemSettingText) {
    this.rootView = rootView;
    this.itemSettingImage = itemSettingImage;
    this.itemSettingText = itemSettingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the bound view. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.item_setting_image;
      // The assignment checks the found view against ImageView, so a different widget under this
      // ID throws ClassCastException.
      ImageView itemSettingImage = rootView.findViewById(id);
      if (itemSettingImage == null) {
        break missingId;
      }

      id = R.id.item_setting_text;
      TextView itemSettingText = rootView.findViewById(id);
      if (itemSettingText == null) {
        break missingId;
      }

      // Both children were found. The cast additionally requires the root to be a RelativeLayout.
      return new ItemSettingLayoutBinding((RelativeLayout) rootView, itemSettingImage,
          itemSettingText);
    }
    // If item_setting_image is absent, id never advances to item_setting_text, so the message
    // names the image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
