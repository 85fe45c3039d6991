/*
 * Binds the views of the item_device_source_menu layout into one object whose fields are set once
 * and never change. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up six child views in a fixed order, then reuses the root as rootContainer, and returns
 * the holder. A missing child ends the lookup at once and throws with that child's resource name.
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

public final class ItemDeviceSourceMenuBinding implements ViewBinding {
  /**
   * rootView is reachable only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final ImageView menuChoose;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView menuShowInfo;

  @NonNull
  public final TextView menuSubTitle;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final RelativeLayout rootContainer;

  private ItemDeviceSourceMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftContainer, @NonNull ImageView menuChoose,
      @NonNull ImageView menuIcon, @NonNull ImageView menuShowInfo, @NonNull TextView menuSubTitle,
      @NonNull TextView menuTitle, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.menuChoose = menuChoose;
    this.menuIcon = menuIcon;
    this.menuShowInfo = menuShowInfo;
    this.menuSubTitle = menuSubTitle;
    this.menuTitle = menuTitle;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSourceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSourceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // addView afterwards, so the returned binding always wraps the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_device_source_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSourceMenuBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // Lookups run in the order leftContainer, menuChoose, menuIcon, menuShowInfo, menuSubTitle,
    // menuTitle. If menuIcon is absent, id still holds R.id.menuIcon when the break fires, so the
    // last three ids are never searched.
    missingId: {
      id = R.id.leftContainer;
      RelativeLayout leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.menuChoose;
      ImageView menuChoose = rootView.findViewById(id);
      if (menuChoose == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuShowInfo;
      ImageView menuShowInfo = rootView.findViewById(id);
      if (menuShowInfo == null) {
        break missingId;
      }

      id = R.id.menuSubTitle;
      TextView menuSubTitle = rootView.findViewById(id);
      if (menuSubTitle == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      // rootContainer needs no lookup because it is the root view itself. So rootContainer and
      // getRoot() refer to the same object, and a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ItemDeviceSourceMenuBinding((RelativeLayout) rootView, leftContainer, menuChoose,
          menuIcon, menuShowInfo, menuSubTitle, menuTitle, rootContainer);
    }
    // Reached only through a break. getResourceName turns the id into a readable name; an id the
    // resources cannot resolve would throw from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
