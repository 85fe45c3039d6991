/*
 * Binds the rhapsody_homepage_newforyou_popular layout to typed fields, with a LinearLayout as the
 * root. inflate creates the tree and hands its root to bind. bind searches that tree by id for two
 * RelativeLayouts, two ImageViews and two TextViews. Every field is resolved by a lookup, and the
 * root is cast only when the binding is constructed. All six lookups must succeed before the
 * constructor runs. The first failure stops the search and raises an exception that names the
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyHomepageNewforyouPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout newForYou;

  @NonNull
  public final ImageView newForYouImg;

  @NonNull
  public final RelativeLayout popular;

  @NonNull
  public final ImageView popularImg;

  @NonNull
  public final TextView tvNewforyou;

  @NonNull
  public final TextView tvPopular;

  private RhapsodyHomepageNewforyouPopularBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout newForYou, @NonNull ImageView newForYouImg,
      @NonNull RelativeLayout popular, @NonNull ImageView popularImg,
      @NonNull TextView tvNewforyou, @NonNull TextView tvPopular) {
    this.rootView = rootView;
    this.newForYou = newForYou;
    this.newForYouImg = newForYouImg;
    this.popular = popular;
    this.popularImg = popularImg;
    this.tvNewforyou = tvNewforyou;
    this.tvPopular = tvPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageNewforyouPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageNewforyouPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so only attachToParent decides attachment, while
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.rhapsody_homepage_newforyou_popular, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageNewforyouPopularBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; for example, new_for_you is named before popular.
      id = R.id.new_for_you;
      RelativeLayout newForYou = rootView.findViewById(id);
      if (newForYou == null) {
        break missingId;
      }

      id = R.id.new_for_you_img;
      ImageView newForYouImg = rootView.findViewById(id);
      if (newForYouImg == null) {
        break missingId;
      }

      id = R.id.popular;
      RelativeLayout popular = rootView.findViewById(id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.popular_img;
      ImageView popularImg = rootView.findViewById(id);
      if (popularImg == null) {
        break missingId;
      }

      id = R.id.tv_newforyou;
      TextView tvNewforyou = rootView.findViewById(id);
      if (tvNewforyou == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = rootView.findViewById(id);
      if (tvPopular == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups succeed, so a root of another
      // type throws ClassCastException here rather than a missing-id error.
      return new RhapsodyHomepageNewforyouPopularBinding((LinearLayout) rootView, newForYou,
          newForYouImg, popular, popularImg, tvNewforyou, tvPopular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
