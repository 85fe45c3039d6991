/*
 * Inflates or binds the menu_light_blue_header layout and exposes its views as typed fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id, in order, and either returns a binding holding all of them or throws an exception
 * naming the first id it could not find. The root view also serves as the vheader field.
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

public final class MenuLightBlueHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final ImageView vnext;

  @NonNull
  public final TextView vtitle;

  private MenuLightBlueHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vback,
      @NonNull RelativeLayout vheader, @NonNull TextView vmore, @NonNull ImageView vnext,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vback = vback;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vnext = vnext;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater takes no layout params from a container, and the new root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.menu_light_blue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vback;
      ImageView vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      // vheader is not looked up: the root itself is cast, so vheader and getRoot() are the same
      // object. A root of any other type throws ClassCastException.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      TextView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnext;
      ImageView vnext = rootView.findViewById(id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new MenuLightBlueHeaderBinding((RelativeLayout) rootView, vback, vheader, vmore, vnext,
          vtitle);
    }
    // This is reached only through a break, with id still holding the constant of the lookup that
    // failed. For example, if vback was found but vmore was not, vmore's resource name ends up in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
