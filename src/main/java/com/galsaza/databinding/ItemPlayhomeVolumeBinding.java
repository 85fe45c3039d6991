/*
 * Binds the item_playhome_volume layout: a RelativeLayout root with two ImageViews, a nested
 * RelativeLayout, a TextView and a SeekBar. inflate builds the tree from that layout and passes it
 * to bind. bind resolves the five children in order, returning a binding only when every one
 * exists and otherwise throwing NullPointerException with the missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPlayhomeVolumeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivIcon;

  public final RelativeLayout relayout1;

  public final TextView vdevName;

  public final SeekBar vseekVol;

  /**
   * Private; bind is the only caller, so every field is non-null once a binding exists.
   */
  private ItemPlayhomeVolumeBinding(RelativeLayout rootView, ImageView ivClose, ImageView ivIcon,
      RelativeLayout relayout1, TextView vdevName, SeekBar vseekVol) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.relayout1 = relayout1;
    this.vdevName = vdevName;
    this.vseekVol = vseekVol;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayhomeVolumeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayhomeVolumeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; the explicit addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playhome_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayhomeVolumeBinding bind(View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this lookup could return the root
      // itself if the root carried this id.
      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = rootView.findViewById(id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new ItemPlayhomeVolumeBinding((RelativeLayout) rootView, ivClose, ivIcon, relayout1,
          vdevName, vseekVol);
    }
    // id is whichever lookup broke out, e.g. R.id.vseek_vol when only the SeekBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
