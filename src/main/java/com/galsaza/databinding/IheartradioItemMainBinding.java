/*
 * Gives typed access to the single title TextView of the iheartradio_item_main layout, with a
 * RelativeLayout as root. The inflate overloads build the view tree and delegate to bind. bind
 * resolves the child by id and either returns a binding holding the root and child, or throws a
 * NullPointerException carrying the resource name of the id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * The `iheartradio_item_main.xml` data access class.
 */
public final class IheartradioItemMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private IheartradioItemMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created without parent-derived layout
    // params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. addView then
    // attaches it only when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.iheartradio_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioItemMainBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new IheartradioItemMainBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
