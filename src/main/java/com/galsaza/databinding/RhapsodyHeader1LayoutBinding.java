/*
 * Collects the six required views of the rhapsody_header1_layout resource, five TextViews and one
 * ImageButton under a RelativeLayout root, into a single object. inflate creates the tree,
 * optionally adds it to a parent, and delegates to bind. bind performs one id lookup per field in
 * a fixed order. It stops at the first lookup that returns null and throws, rather than building a
 * partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyHeader1LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageButton viewMore;

  /**
   * Takes the views in the same order bind finds them; code outside this class cannot construct
   * one.
   */
  private RhapsodyHeader1LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView label, @NonNull TextView name,
      @NonNull TextView releaseDate, @NonNull TextView tag, @NonNull ImageButton viewMore) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.label = label;
    this.name = name;
    this.releaseDate = releaseDate;
    this.tag = tag;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created standalone, with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_header1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      // These ids are looked up only under this root, so another layout reusing names such as
      // label or name does not interfere.
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = rootView.findViewById(id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all six views were found.
      // For example, a tree lacking only view_more fails here with that id in the message.
      id = R.id.view_more;
      ImageButton viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      return new RhapsodyHeader1LayoutBinding((RelativeLayout) rootView, artistName, label, name,
          releaseDate, tag, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
