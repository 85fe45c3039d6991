/*
 * Wraps the view tree of the item_recently_played_normal layout in an object whose final fields
 * hold direct references to its nine child views, so callers look each view up once instead of
 * calling findViewById again. Either inflate overload builds the tree and hands it to bind. bind
 * finds every child by id, throws as soon as one is absent, and only then calls the private
 * constructor. bind can also be used on its own for a tree that was inflated elsewhere. The root
 * must be a LinearLayout, and the binding keeps no state beyond these references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemRecentlyPlayedNormalBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires; it is the
   * same object that bind received.
   */
  private final LinearLayout rootView;

  public final RelativeLayout itemRecentlyPlayedContainer;

  public final ImageView itemRecentlyPlayedIcon;

  public final CircleImageView itemRecentlyPlayedIconCircle;

  public final TextView itemRecentlyPlayedMixDate;

  public final ImageView itemRecentlyPlayedMore;

  public final ImageView itemRecentlyPlayedRemoveIcon;

  public final ImageView itemRecentlyPlayedSourceIcon;

  public final TextView itemRecentlyPlayedSubtitle;

  public final TextView itemRecentlyPlayedTitle;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemRecentlyPlayedNormalBinding(LinearLayout rootView,
      RelativeLayout itemRecentlyPlayedContainer, ImageView itemRecentlyPlayedIcon,
      CircleImageView itemRecentlyPlayedIconCircle,
      TextView itemRecentlyPlayedMixDate, ImageView itemRecentlyPlayedMore,
      ImageView itemRecentlyPlayedRemoveIcon,
      ImageView itemRecentlyPlayedSourceIcon,
      TextView itemRecentlyPlayedSubtitle, TextView itemRecentlyPlayedTitle) {
    this.rootView = rootView;
    this.itemRecentlyPlayedContainer = itemRecentlyPlayedContainer;
    this.itemRecentlyPlayedIcon = itemRecentlyPlayedIcon;
    this.itemRecentlyPlayedIconCircle = itemRecentlyPlayedIconCircle;
    this.itemRecentlyPlayedMixDate = itemRecentlyPlayedMixDate;
    this.itemRecentlyPlayedMore = itemRecentlyPlayedMore;
    this.itemRecentlyPlayedRemoveIcon = itemRecentlyPlayedRemoveIcon;
    this.itemRecentlyPlayedSourceIcon = itemRecentlyPlayedSourceIcon;
    this.itemRecentlyPlayedSubtitle = itemRecentlyPlayedSubtitle;
    this.itemRecentlyPlayedTitle = itemRecentlyPlayedTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left detached and the root's layout_ attributes are
   * not turned into layout parameters.
   */
  public static ItemRecentlyPlayedNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecentlyPlayedNormalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent while
    // leaving the view unattached, so attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.item_recently_played_normal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine required children in a fixed order; the first missing one stops the search,
   * so when several are absent only the first in this order is named in the error.
   */
  public static ItemRecentlyPlayedNormalBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that just failed;
      // for example, if the container is found but the icon is not, id equals
      // R.id.item_recently_played_icon when control reaches the throw.
      id = R.id.item_recently_played_container;
      RelativeLayout itemRecentlyPlayedContainer = rootView.findViewById(id);
      if (itemRecentlyPlayedContainer == null) {
        break missingId;
      }

      id = R.id.item_recently_played_icon;
      ImageView itemRecentlyPlayedIcon = rootView.findViewById(id);
      if (itemRecentlyPlayedIcon == null) {
        break missingId;
      }

      id = R.id.item_recently_played_icon_circle;
      CircleImageView itemRecentlyPlayedIconCircle = rootView.findViewById(id);
      if (itemRecentlyPlayedIconCircle == null) {
        break missingId;
      }

      id = R.id.item_recently_played_mix_date;
      TextView itemRecentlyPlayedMixDate = rootView.findViewById(id);
      if (itemRecentlyPlayedMixDate == null) {
        break missingId;
      }

      id = R.id.item_recently_played_more;
      ImageView itemRecentlyPlayedMore = rootView.findViewById(id);
      if (itemRecentlyPlayedMore == null) {
        break missingId;
      }

      id = R.id.item_recently_played_remove_icon;
      ImageView itemRecentlyPlayedRemoveIcon = rootView.findViewById(id);
      if (itemRecentlyPlayedRemoveIcon == null) {
        break missingId;
      }

      id = R.id.item_recently_played_source_icon;
      ImageView itemRecentlyPlayedSourceIcon = rootView.findViewById(id);
      if (itemRecentlyPlayedSourceIcon == null) {
        break missingId;
      }

      id = R.id.item_recently_played_subtitle;
      TextView itemRecentlyPlayedSubtitle = rootView.findViewById(id);
      if (itemRecentlyPlayedSubtitle == null) {
        break missingId;
      }

      id = R.id.item_recently_played_title;
      TextView itemRecentlyPlayedTitle = rootView.findViewById(id);
      if (itemRecentlyPlayedTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemRecentlyPlayedNormalBinding((LinearLayout) rootView,
          itemRecentlyPlayedContainer, itemRecentlyPlayedIcon, itemRecentlyPlayedIconCircle,
          itemRecentlyPlayedMixDate, itemRecentlyPlayedMore, itemRecentlyPlayedRemoveIcon,
          itemRecentlyPlayedSourceIcon, itemRecentlyPlayedSubtitle, itemRecentlyPlayedTitle);
    }
    // Turns the numeric id into its resource name in package:id/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException; nothing is returned, so a caller never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
