/*
 * Binds the item_search_history layout, whose root is a ConstraintLayout, to an object with a
 * field for the root, a Guideline and six image and text children. inflate builds the tree and
 * hands it to bind. bind looks each child up once, stops at the first id that yields null and
 * throws with its resource name; otherwise it passes everything to the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  /**
   * Refers to the same object as getRoot(); bind assigns it from the root itself.
   */
  public final ConstraintLayout itemContainer;

  public final ImageView ivAlbum;

  /**
   * The view with id iv_circle must be a CircleImageView or a subclass, since the generic result
   * of findViewById is cast on assignment and a wrong type throws ClassCastException.
   */
  public final CircleImageView ivCircle;

  public final ImageView ivDelete;

  public final ImageView ivSource;

  public final TextView tvAlbum;

  public final TextView tvSinger;

  private ItemSearchHistoryBinding(ConstraintLayout rootView, Guideline guideline,
      ConstraintLayout itemContainer, ImageView ivAlbum,
      CircleImageView ivCircle, ImageView ivDelete, ImageView ivSource,
      TextView tvAlbum, TextView tvSinger) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemContainer = itemContainer;
    this.ivAlbum = ivAlbum;
    this.ivCircle = ivCircle;
    this.ivDelete = ivDelete;
    this.ivSource = ivSource;
    this.tvAlbum = tvAlbum;
    this.tvSinger = tvSinger;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout parameters but does not attach; addView attaches only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchHistoryBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run guideline first, then the images, then the texts; this order decides which
      // id is named when several views are absent.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The root cast comes after the guideline check, so a missing guideline is reported even
      // when the root is not a ConstraintLayout.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      CircleImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = rootView.findViewById(id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = rootView.findViewById(id);
      if (tvSinger == null) {
        break missingId;
      }

      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, guideline, itemContainer,
          ivAlbum, ivCircle, ivDelete, ivSource, tvAlbum, tvSinger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
