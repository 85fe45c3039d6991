/*
 * Wraps the item_sortview_unknown_scroller layout and keeps references to four of its child views,
 * one of them a SwipeLayout. Inflating or binding both end in bind, which resolves the four ids in
 * order and throws on the first one that is missing. getRoot returns the RelativeLayout root that
 * contains them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;

public final class ItemSortviewUnknownScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dragHandleMenu;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView vdevAlias;

  /**
   * A Button here, so the view under vmenu_setting in this layout must be a Button for the cast in
   * bind to succeed.
   */
  @NonNull
  public final Button vmenuSetting;

  private ItemSortviewUnknownScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dragHandleMenu, @NonNull SwipeLayout swipe, @NonNull TextView vdevAlias,
      @NonNull Button vmenuSetting) {
    this.rootView = rootView;
    this.dragHandleMenu = dragHandleMenu;
    this.swipe = swipe;
    this.vdevAlias = vdevAlias;
    this.vmenuSetting = vmenuSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView rather than by inflate, so the returned root is always this
   * layout's own and never the parent; a true flag requires a non-null parent.
   */
  @NonNull
  public static ItemSortviewUnknownScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sortview_unknown_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that lookup; if swipe is missing, the message
    // names swipe and vdev_alias and vmenu_setting are not searched.
    missingId: {
      id = R.id.drag_handle_menu;
      TextView dragHandleMenu = rootView.findViewById(id);
      if (dragHandleMenu == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.vdev_alias;
      TextView vdevAlias = rootView.findViewById(id);
      if (vdevAlias == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      Button vmenuSetting = rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // four lookups succeed.
      return new ItemSortviewUnknownScrollerBinding((RelativeLayout) rootView, dragHandleMenu, swipe,
          vdevAlias, vmenuSetting);
    }
    // The resource name in package:id/entry form is what ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
