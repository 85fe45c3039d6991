/*
 * Gives typed access to the item_browse_search layout: a RelativeLayout root with an ImageView, a
 * nested RelativeLayout and a TextView. The inflate overloads build the tree and pass it to bind.
 * bind verifies the three ids in order and returns a binding holding them all, or throws naming
 * the first one absent.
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

public final class ItemBrowseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSearch;

  /**
   * Found by id with findViewById, which also matches the view it is called on. So this field is
   * the root itself if the root carries item_menu_slide_search, and otherwise a descendant.
   */
  @NonNull
  public final RelativeLayout itemMenuSlideSearch;

  @NonNull
  public final TextView itemSlideSearchTv;

  private ItemBrowseSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSearch,
      @NonNull RelativeLayout itemMenuSlideSearch, @NonNull TextView itemSlideSearchTv) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.itemMenuSlideSearch = itemMenuSlideSearch;
    this.itemSlideSearchTv = itemSlideSearchTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent is only consulted for layout params, and
    // addView runs when attachToParent is true, needing a non-null parent.
    View root = inflater.inflate(R.layout.item_browse_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run icon, container, then text. If icon_search exists but both later ids are
      // missing, item_menu_slide_search is reported.
      id = R.id.icon_search;
      ImageView iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.item_menu_slide_search;
      RelativeLayout itemMenuSlideSearch = rootView.findViewById(id);
      if (itemMenuSlideSearch == null) {
        break missingId;
      }

      id = R.id.item_slide_search_tv;
      TextView itemSlideSearchTv = rootView.findViewById(id);
      if (itemSlideSearchTv == null) {
        break missingId;
      }

      // The root cast happens after all three lookups. A root of another type fails here with
      // ClassCastException.
      return new ItemBrowseSearchBinding((RelativeLayout) rootView, iconSearch, itemMenuSlideSearch,
          itemSlideSearchTv);
    }
    // The message uses the full resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
