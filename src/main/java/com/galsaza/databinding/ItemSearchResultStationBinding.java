/*
 * Turns the item_search_result_station layout into an object with direct fields for its icon, two
 * further image views, a title and a description. inflate creates the view tree and then delegates
 * to bind. bind checks that each of the five IDs resolves under the root before it builds the
 * binding through the private constructor. The view set matches the song result binding, but the
 * layout resource differs, so each class inflates its own layout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSearchResultStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreOpts;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchResultStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull ImageView ivMoreOpts,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivMoreOpts = ivMoreOpts;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent, for callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so the layout root is what gets bound, not
    // the parent. The explicit addView below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultStationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById searches rootView and its descendants. The assignment checks the declared
      // type, so a view with this ID that is not an ImageView throws ClassCastException rather
      // than breaking out.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_opts;
      ImageView ivMoreOpts = rootView.findViewById(id);
      if (ivMoreOpts == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchResultStationBinding((ConstraintLayout) rootView, ivIcon, ivMore,
          ivMoreOpts, tvDesc, tvTitle);
    }
    // Reached only through a break, and id then names the first of the five lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
