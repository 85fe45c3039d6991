/*
 * Binds the select_speaker_item layout, a RelativeLayout holding an arrow image and a name label,
 * to typed fields. inflate builds the view tree, and bind resolves the two child views by id,
 * throwing if either is absent. The root is exposed both through getRoot and as container.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SelectSpeakerItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  public final RelativeLayout container;

  public final ImageView ivArrow;

  public final TextView tvName;

  private SelectSpeakerItemBinding(RelativeLayout rootView,
      RelativeLayout container, ImageView ivArrow, TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SelectSpeakerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectSpeakerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectSpeakerItemBinding bind(View rootView) {
    int id;
    missingId: {
      // There is no lookup and no null check here. A null root passes this line and fails at the
      // next findViewById, while a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new SelectSpeakerItemBinding((RelativeLayout) rootView, container, ivArrow, tvName);
    }
    // Reached only by a break, with id still holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
