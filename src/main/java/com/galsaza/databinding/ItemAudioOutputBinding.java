/*
 * Binds the item_audio_output layout, a ConstraintLayout root with a RelativeLayout container, a
 * check icon, a type icon and a title, to typed fields. bind looks up the four children in a fixed
 * order, and the first missing one is named in a NullPointerException. inflate builds the tree,
 * attaches it only on request, and returns bind's result.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAudioOutputBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final RelativeLayout containerLayout;

  public final ImageView ivChecked;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  private ItemAudioOutputBinding(ConstraintLayout rootView, RelativeLayout containerLayout,
      ImageView ivChecked, ImageView ivIcon, TextView tvTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  public static ItemAudioOutputBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_layout;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException even after every child was found.
      return new ItemAudioOutputBinding((ConstraintLayout) rootView, containerLayout, ivChecked,
          ivIcon, tvTitle);
    }
    // id holds whichever of the four ids failed first, and getResourceName turns it into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAudioOutputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAudioOutputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through addView, so the
    // root is already in the parent before bind runs.
    View root = inflater.inflate(R.layout.item_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
