/*
 * Binds the views of the item_nas_normal layout to typed fields, using the same five IDs and
 * widget types as the container binding but a different layout. inflate builds the tree and passes
 * the root to bind. bind finds each child by ID and keeps them all with the root in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemNasNormalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemNasDetailMore;

  public final TextView itemNasDetailSubtitle;

  public final TextView itemNasDetailTitle;

  public final ImageView itemNasNormalIcon;

  public final CircleImageView itemNasNormalIconCircle;

  /**
   * Private, so the only way to get an instance is through bind, after all five views were found
   * non-null.
   */
  private ItemNasNormalBinding(RelativeLayout rootView, ImageView itemNasDetailMore,
      TextView itemNasDetailSubtitle, TextView itemNasDetailTitle, ImageView itemNasNormalIcon,
      CircleImageView itemNasNormalIconCircle) {
    this.rootView = rootView;
    this.itemNasDetailMore = itemNasDetailMore;
    this.itemNasDetailSubtitle = itemNasDetailSubtitle;
    this.itemNasDetailTitle = itemNasDetailTitle;
    this.itemNasNormalIcon = itemNasNormalIcon;
    this.itemNasNormalIconCircle = itemNasNormalIconCircle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNasNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNasNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation itself never attaches, and addView does so only when asked; attachToParent true
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_nas_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root holding every ID except item_nas_normal_icon_circle passes the first four
   * lookups. It then breaks at the fifth with id set to that ID, and the exception names that
   * resource.
   */
  public static ItemNasNormalBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.item_nas_detail_more;
      ImageView itemNasDetailMore = rootView.findViewById(id);
      if (itemNasDetailMore == null) {
        break missingId;
      }

      id = R.id.item_nas_detail_subtitle;
      TextView itemNasDetailSubtitle = rootView.findViewById(id);
      if (itemNasDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.item_nas_detail_title;
      TextView itemNasDetailTitle = rootView.findViewById(id);
      if (itemNasDetailTitle == null) {
        break missingId;
      }

      id = R.id.item_nas_normal_icon;
      ImageView itemNasNormalIcon = rootView.findViewById(id);
      if (itemNasNormalIcon == null) {
        break missingId;
      }

      id = R.id.item_nas_normal_icon_circle;
      CircleImageView itemNasNormalIconCircle = rootView.findViewById(id);
      if (itemNasNormalIconCircle == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; this cast is checked only after every child
      // lookup succeeds.
      return new ItemNasNormalBinding((RelativeLayout) rootView, itemNasDetailMore,
          itemNasDetailSubtitle, itemNasDetailTitle, itemNasNormalIcon, itemNasNormalIconCircle);
    }
    // id is always the one assigned just before the failing lookup, so getResourceName describes
    // the view that is actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
