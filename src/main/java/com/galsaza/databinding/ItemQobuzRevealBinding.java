/*
 * Holds typed references to the LinearLayout root of the layout inflated in inflate and to its ten
 * required children, which include a RecyclerView. Both inflate overloads end in bind, which can
 * also be called on its own with an existing tree. bind checks each id in a fixed order, throws at
 * the first one that is missing and builds the holder only when all ten are present. Only the
 * views are resolved here; nothing in this class configures them, so the RecyclerView gets no
 * adapter or layout manager from it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemQobuzRevealBinding implements ViewBinding {
  /**
   * Unlike the row bindings in this package, the root here is a LinearLayout, and getRoot returns
   * it as that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQobuzRevealBit;

  /**
   * bind only finds this view; a caller must give it a layout manager and an adapter before it can
   * show any items.
   */
  @NonNull
  public final RecyclerView itemQobuzRevealChildrenRv;

  @NonNull
  public final TextView itemQobuzRevealCopyright;

  @NonNull
  public final RelativeLayout itemQobuzRevealHeaderContainer;

  @NonNull
  public final TextView itemQobuzRevealHeaderTitle;

  @NonNull
  public final RelativeLayout itemQobuzRevealHiResContainer;

  @NonNull
  public final ImageView itemQobuzRevealHiResIcon;

  @NonNull
  public final TextView itemQobuzRevealKhz;

  @NonNull
  public final TextView itemQobuzRevealRelease;

  @NonNull
  public final TextView itemQobuzRevealSeeAll;

  /**
   * Private; the only caller is bind, which passes views it has already found, so none of them is
   * null.
   */
  private ItemQobuzRevealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemQobuzRevealBit, @NonNull RecyclerView itemQobuzRevealChildrenRv,
      @NonNull TextView itemQobuzRevealCopyright,
      @NonNull RelativeLayout itemQobuzRevealHeaderContainer,
      @NonNull TextView itemQobuzRevealHeaderTitle,
      @NonNull RelativeLayout itemQobuzRevealHiResContainer,
      @NonNull ImageView itemQobuzRevealHiResIcon, @NonNull TextView itemQobuzRevealKhz,
      @NonNull TextView itemQobuzRevealRelease, @NonNull TextView itemQobuzRevealSeeAll) {
    this.rootView = rootView;
    this.itemQobuzRevealBit = itemQobuzRevealBit;
    this.itemQobuzRevealChildrenRv = itemQobuzRevealChildrenRv;
    this.itemQobuzRevealCopyright = itemQobuzRevealCopyright;
    this.itemQobuzRevealHeaderContainer = itemQobuzRevealHeaderContainer;
    this.itemQobuzRevealHeaderTitle = itemQobuzRevealHeaderTitle;
    this.itemQobuzRevealHiResContainer = itemQobuzRevealHiResContainer;
    this.itemQobuzRevealHiResIcon = itemQobuzRevealHiResIcon;
    this.itemQobuzRevealKhz = itemQobuzRevealKhz;
    this.itemQobuzRevealRelease = itemQobuzRevealRelease;
    this.itemQobuzRevealSeeAll = itemQobuzRevealSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzRevealBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the XML root are dropped, so the caller provides
    // layout params when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflated root is returned; parent
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.item_qobuz_reveal, parent, false);
    // With attachToParent true and a null parent, the addView call fails, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzRevealBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break carries the failing id out of this labeled block to the single throw site; the block
    // is left normally only through the return.
    missingId: {
      id = R.id.item_qobuz_reveal_bit;
      TextView itemQobuzRevealBit = rootView.findViewById(id);
      if (itemQobuzRevealBit == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_children_rv;
      // findViewById is generic, so the cast to RecyclerView happens on this assignment; a view
      // with this id of another class throws ClassCastException here rather than being reported as
      // missing.
      RecyclerView itemQobuzRevealChildrenRv = rootView.findViewById(id);
      if (itemQobuzRevealChildrenRv == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_copyright;
      TextView itemQobuzRevealCopyright = rootView.findViewById(id);
      if (itemQobuzRevealCopyright == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_header_container;
      RelativeLayout itemQobuzRevealHeaderContainer = rootView.findViewById(id);
      if (itemQobuzRevealHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_header_title;
      TextView itemQobuzRevealHeaderTitle = rootView.findViewById(id);
      if (itemQobuzRevealHeaderTitle == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_hi_res_container;
      RelativeLayout itemQobuzRevealHiResContainer = rootView.findViewById(id);
      if (itemQobuzRevealHiResContainer == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_hi_res_icon;
      ImageView itemQobuzRevealHiResIcon = rootView.findViewById(id);
      if (itemQobuzRevealHiResIcon == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_khz;
      TextView itemQobuzRevealKhz = rootView.findViewById(id);
      if (itemQobuzRevealKhz == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_release;
      TextView itemQobuzRevealRelease = rootView.findViewById(id);
      if (itemQobuzRevealRelease == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_see_all;
      TextView itemQobuzRevealSeeAll = rootView.findViewById(id);
      if (itemQobuzRevealSeeAll == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the root of a different layout passed to
      // bind throws ClassCastException.
      return new ItemQobuzRevealBinding((LinearLayout) rootView, itemQobuzRevealBit,
          itemQobuzRevealChildrenRv, itemQobuzRevealCopyright, itemQobuzRevealHeaderContainer,
          itemQobuzRevealHeaderTitle, itemQobuzRevealHiResContainer, itemQobuzRevealHiResIcon,
          itemQobuzRevealKhz, itemQobuzRevealRelease, itemQobuzRevealSeeAll);
    }
    // The reported name is the full resource name, for example one ending in
    // id/item_qobuz_reveal_khz; an id unknown to the resources raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
