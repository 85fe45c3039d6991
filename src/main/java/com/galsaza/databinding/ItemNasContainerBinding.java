/*
 * Binds the views of the item_nas_container layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds five child views by ID and stores them with
 * the root in one instance whose fields are final. bind can also be called on a tree inflated
 * elsewhere.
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

public final class ItemNasContainerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemNasDetailMore;

  public final TextView itemNasDetailSubtitle;

  public final TextView itemNasDetailTitle;

  public final ImageView itemNasNormalIcon;

  public final CircleImageView itemNasNormalIconCircle;

  private ItemNasContainerBinding(RelativeLayout rootView, ImageView itemNasDetailMore,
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

  /**
   * Inflates with no parent, so the root stays detached and gets no parent-derived layout
   * parameters.
   */
  public static ItemNasContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNasContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here and is done by addView below instead, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nas_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in order. If item_nas_detail_title is absent, id still holds that ID at the
   * break, so the message names it and the two icon lookups are skipped.
   */
  public static ItemNasContainerBinding bind(View rootView) {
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

      // The cast requires the bound view to be a RelativeLayout; otherwise it throws
      // ClassCastException even when every child was found.
      return new ItemNasContainerBinding((RelativeLayout) rootView, itemNasDetailMore,
          itemNasDetailSubtitle, itemNasDetailTitle, itemNasNormalIcon, itemNasNormalIconCircle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
