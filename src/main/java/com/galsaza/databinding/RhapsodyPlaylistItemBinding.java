/*
 * Binds the rhapsody_playlist_item layout: three TextViews and one ImageView are found by id under
 * a RelativeLayout root and exposed as final fields. inflate produces the tree from the layout and
 * hands it to bind. bind can also be called directly on a view inflated elsewhere. Any missing
 * view stops binding with an exception that names it.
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

public final class RhapsodyPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIncluding;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final ImageView vimg;

  private RhapsodyPlaylistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIncluding, @NonNull TextView tvName, @NonNull TextView tvTags,
      @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.tvIncluding = tvIncluding;
    this.tvName = tvName;
    this.tvTags = tvTags;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent, if given, still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.rhapsody_playlist_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyPlaylistItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Views are checked in the order tv_including, tv_name, tv_tags, vimg. If tv_tags and vimg
      // are both absent, the message names tv_tags because the search stops there.
      id = R.id.tv_including;
      TextView tvIncluding = rootView.findViewById(id);
      if (tvIncluding == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root of another type throws
      // ClassCastException instead of a missing-id error.
      return new RhapsodyPlaylistItemBinding((RelativeLayout) rootView, tvIncluding, tvName, tvTags,
          vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
