/*
 * Gives typed access to the rhapsody_genres_item layout: a RelativeLayout root with one ImageView
 * and one TextView. Both inflate variants end in bind, which finds the two children by id. It then
 * returns the binding or throws NullPointerException naming the missing id.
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

public final class RhapsodyGenresItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allGenresImg;

  @NonNull
  public final TextView allGenresTitle;

  private RhapsodyGenresItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView allGenresImg, @NonNull TextView allGenresTitle) {
    this.rootView = rootView;
    this.allGenresImg = allGenresImg;
    this.allGenresTitle = allGenresTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyGenresItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyGenresItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_genres_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyGenresItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. If all_genres_img is absent, the title
      // lookup is skipped and the error names all_genres_img.
      id = R.id.all_genres_img;
      ImageView allGenresImg = rootView.findViewById(id);
      if (allGenresImg == null) {
        break missingId;
      }

      id = R.id.all_genres_title;
      TextView allGenresTitle = rootView.findViewById(id);
      if (allGenresTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new RhapsodyGenresItemBinding((RelativeLayout) rootView, allGenresImg, allGenresTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
