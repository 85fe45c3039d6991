/*
 * Binds the station list item layout, whose root is a RelativeLayout, to typed fields for its two
 * images, two text views and an inner RelativeLayout. inflate creates the view tree and bind
 * resolves the five children by id, in the order the fields are declared. If any lookup fails,
 * bind throws with that view's resource name, so a returned binding has no null fields. Each
 * binding is fixed to one inflated item.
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

public final class RhapsodyStationItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final TextView tvArtist;

  public final TextView tvName;

  public final RelativeLayout txtContent;

  public final ImageView vimg;

  private RhapsodyStationItemBinding(RelativeLayout rootView, ImageView itemMore, TextView tvArtist,
      TextView tvName, RelativeLayout txtContent, ImageView vimg) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvArtist = tvArtist;
    this.tvName = tvName;
    this.txtContent = txtContent;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyStationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyStationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here, so the returned view is the item's own root
    // and can be passed to bind.
    View root = inflater.inflate(R.layout.rhapsody_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyStationItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any of the five checks below leaves the block before the constructor, so no
    // binding is built from a partial set.
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // txt_content is looked up as a RelativeLayout; the assignment casts whatever view has that
      // id, so a view of another type with this id throws ClassCastException.
      id = R.id.txt_content;
      RelativeLayout txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, matching the return type of getRoot.
      return new RhapsodyStationItemBinding((RelativeLayout) rootView, itemMore, tvArtist, tvName,
          txtContent, vimg);
    }
    // Example: if the first three views exist but txt_content does not, id holds R.id.txt_content
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
