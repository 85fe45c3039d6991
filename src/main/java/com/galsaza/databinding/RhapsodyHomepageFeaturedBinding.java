/*
 * Exposes the views of the rhapsody_homepage_featured layout: a RelativeLayout root holding an
 * ImageView, an ImageButton and three TextViews. The root is stored twice, as rootView and as the
 * featured field. Each inflate overload creates the tree and calls bind. bind resolves five ids in
 * order under the root and either constructs the binding or throws NullPointerException naming the
 * first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyHomepageFeaturedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout featured;

  @NonNull
  public final ImageView featuredImg;

  @NonNull
  public final ImageButton featuredPlay;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final TextView featuredViewMore;

  @NonNull
  public final TextView tvFeatured;

  private RhapsodyHomepageFeaturedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout featured, @NonNull ImageView featuredImg,
      @NonNull ImageButton featuredPlay, @NonNull TextView featuredTitle,
      @NonNull TextView featuredViewMore, @NonNull TextView tvFeatured) {
    this.rootView = rootView;
    this.featured = featured;
    this.featuredImg = featuredImg;
    this.featuredPlay = featuredPlay;
    this.featuredTitle = featuredTitle;
    this.featuredViewMore = featuredViewMore;
    this.tvFeatured = tvFeatured;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the result to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false gives the root layout params generated by
    // parent. The separate addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.rhapsody_homepage_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Taken straight from the root by a cast, so there is no id check for it. A root of another
      // type throws ClassCastException before any lookup runs.
      RelativeLayout featured = (RelativeLayout) rootView;
      id = R.id.featured_img;
      ImageView featuredImg = rootView.findViewById(id);
      if (featuredImg == null) {
        break missingId;
      }

      id = R.id.featured_play;
      ImageButton featuredPlay = rootView.findViewById(id);
      if (featuredPlay == null) {
        break missingId;
      }

      id = R.id.featured_title;
      TextView featuredTitle = rootView.findViewById(id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.featured_view_more;
      TextView featuredViewMore = rootView.findViewById(id);
      if (featuredViewMore == null) {
        break missingId;
      }

      // The last of five lookups. A tree missing, say, both featured_title and tv_featured stops
      // at featured_title and never reaches this one.
      id = R.id.tv_featured;
      TextView tvFeatured = rootView.findViewById(id);
      if (tvFeatured == null) {
        break missingId;
      }

      return new RhapsodyHomepageFeaturedBinding((RelativeLayout) rootView, featured, featuredImg,
          featuredPlay, featuredTitle, featuredViewMore, tvFeatured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
