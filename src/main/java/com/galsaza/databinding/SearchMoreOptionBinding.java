/*
 * Binds a ScrollView-rooted layout and exposes one button, two image views and four text views.
 * The inflate overloads inflate the layout and call bind. bind performs seven lookups in a fixed
 * order and stops at the first null, throwing with that id's name; the holder is built only when
 * all seven succeed. Instances hold the found views and nothing else.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SearchMoreOptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWiim;

  /**
   * Private, so only bind creates instances, after checking every argument for null.
   */
  private SearchMoreOptionBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivFavorite, @NonNull TextView tvDesc,
      @NonNull TextView tvFavorite, @NonNull TextView tvTitle, @NonNull TextView tvWiim) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAlbum = ivAlbum;
    this.ivFavorite = ivFavorite;
    this.tvDesc = tvDesc;
    this.tvFavorite = tvFavorite;
    this.tvTitle = tvTitle;
    this.tvWiim = tvWiim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true, addView is called on
    // it, so it must be non-null.
    View root = inflater.inflate(R.layout.search_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMoreOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: if both btn_cancel and tv_wiim are absent, only
      // btn_cancel is named because the block exits at its check.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wiim;
      TextView tvWiim = rootView.findViewById(id);
      if (tvWiim == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new SearchMoreOptionBinding((ScrollView) rootView, btnCancel, ivAlbum, ivFavorite,
          tvDesc, tvFavorite, tvTitle, tvWiim);
    }
    // For example, if the first five lookups succeed and tv_title fails, id holds R.id.tv_title
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
