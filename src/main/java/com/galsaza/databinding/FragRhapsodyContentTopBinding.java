/*
 * Binds the top content strip, which holds a login username label and a slide menu image under a
 * RelativeLayout root. inflate creates the views and bind finds both ids in turn. A missing id
 * makes bind throw a NullPointerException naming the id that failed.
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

public final class FragRhapsodyContentTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginUsername;

  @NonNull
  public final ImageView slideMenu;

  private FragRhapsodyContentTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loginUsername, @NonNull ImageView slideMenu) {
    this.rootView = rootView;
    this.loginUsername = loginUsername;
    this.slideMenu = slideMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyContentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_content_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyContentTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.login_username;
      TextView loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.slide_menu;
      ImageView slideMenu = rootView.findViewById(id);
      if (slideMenu == null) {
        break missingId;
      }

      // Both lookups returned non-null views, so only the root cast can still fail, with
      // ClassCastException, if the root is not a RelativeLayout.
      return new FragRhapsodyContentTopBinding((RelativeLayout) rootView, loginUsername, slideMenu);
    }
    // id still holds whichever of the two ids was searched last, so the message names the view
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
