/*
 * Binds the view_favorite_header layout, a RelativeLayout root with a back image and two text
 * views, to final fields. The inflate methods build the tree and call bind, which checks the three
 * children in order and throws naming the first missing one. The container field is not looked up
 * at all: it is set to the root view itself.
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

public final class ViewFavoriteHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteHeaderBack;

  @NonNull
  public final TextView favoriteHeaderMore;

  @NonNull
  public final TextView favoriteHeaderTitle;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout spotifyHeaderContainer;

  private ViewFavoriteHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteHeaderBack, @NonNull TextView favoriteHeaderMore,
      @NonNull TextView favoriteHeaderTitle, @NonNull RelativeLayout spotifyHeaderContainer) {
    this.rootView = rootView;
    this.favoriteHeaderBack = favoriteHeaderBack;
    this.favoriteHeaderMore = favoriteHeaderMore;
    this.favoriteHeaderTitle = favoriteHeaderTitle;
    this.spotifyHeaderContainer = spotifyHeaderContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so addView below is the only way the root joins the parent.
    View root = inflater.inflate(R.layout.view_favorite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Trace: if favorite_header_more is missing, id holds that id at the break, and
    // favorite_header_title is never searched.
    missingId: {
      id = R.id.favorite_header_back;
      ImageView favoriteHeaderBack = rootView.findViewById(id);
      if (favoriteHeaderBack == null) {
        break missingId;
      }

      id = R.id.favorite_header_more;
      TextView favoriteHeaderMore = rootView.findViewById(id);
      if (favoriteHeaderMore == null) {
        break missingId;
      }

      id = R.id.favorite_header_title;
      TextView favoriteHeaderTitle = rootView.findViewById(id);
      if (favoriteHeaderTitle == null) {
        break missingId;
      }

      // The container is the root itself, so it cannot be missing and has no id check; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout spotifyHeaderContainer = (RelativeLayout) rootView;

      return new ViewFavoriteHeaderBinding((RelativeLayout) rootView, favoriteHeaderBack,
          favoriteHeaderMore, favoriteHeaderTitle, spotifyHeaderContainer);
    }
    // Reached only from a break, so id always names the child lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
