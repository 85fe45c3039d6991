/*
 * Binds the item_playlist_detail layout: a RelativeLayout root with a nested RelativeLayout, three
 * TextViews and two ImageViews. inflate builds the tree and passes it to bind. bind looks the six
 * children up in a fixed order and returns a populated binding, or throws NullPointerException
 * naming the first child that is missing. Callers then read the views through the public final
 * fields.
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

public final class ItemPlaylistDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontainer;

  public final TextView vextract;

  public final ImageView vicon;

  public final ImageView vmore;

  public final TextView vtxt1;

  public final TextView vtxt2;

  /**
   * Private constructor; bind supplies all six children only after each lookup returned non-null.
   */
  private ItemPlaylistDetailBinding(RelativeLayout rootView, RelativeLayout vcontainer,
      TextView vextract, ImageView vicon, ImageView vmore, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vextract = vextract;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlaylistDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlaylistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.item_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlaylistDetailBinding bind(View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vextract;
      TextView vextract = rootView.findViewById(id);
      if (vextract == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; any other type throws
      // ClassCastException after all six lookups pass.
      return new ItemPlaylistDetailBinding((RelativeLayout) rootView, vcontainer, vextract, vicon,
          vmore, vtxt1, vtxt2);
    }
    // Lookups stop at the first null, so when both vicon and vtxt2 are missing the message names
    // only vicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
