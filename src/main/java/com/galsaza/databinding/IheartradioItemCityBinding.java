/*
 * Binds the iheartradio_item_city layout, a RelativeLayout holding one title text view. It throws
 * with that id's resource name if the title view is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class IheartradioItemCityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so another type throws
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView vtitle;

  private IheartradioItemCityBinding(RelativeLayout rootView, TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IheartradioItemCityBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static IheartradioItemCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view as the item root; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.iheartradio_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IheartradioItemCityBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new IheartradioItemCityBinding((RelativeLayout) rootView, vtitle);
    }
    // Reached only when vtitle is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
