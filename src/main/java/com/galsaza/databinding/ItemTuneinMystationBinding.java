/*
 * Binds a three-view shape, a cover image, a title and a more image, for the item_tunein_mystation
 * layout. The inflate overloads produce the view tree, and bind looks up bar_cover, bar_title and
 * vmore in that order. The first absent id stops the lookups and its resource name goes into a
 * NullPointerException, so no partly filled binding is returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTuneinMystationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView barCover;

  public final TextView barTitle;

  public final ImageView vmore;

  private ItemTuneinMystationBinding(RelativeLayout rootView, ImageView barCover, TextView barTitle,
      ImageView vmore) {
    this.rootView = rootView;
    this.barCover = barCover;
    this.barTitle = barTitle;
    this.vmore = vmore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTuneinMystationBinding inflate(LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  public static ItemTuneinMystationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root as the return value; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_tunein_mystation, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTuneinMystationBinding bind(View rootView) {
    int id;
    missingId: {
      ImageView barCover = rootView.findViewById(R.id.bar_cover);
      if (barCover == null) {
        id = R.id.bar_cover;
        break missingId;
      }
      TextView barTitle = rootView.findViewById(R.id.bar_title);
      if (barTitle == null) {
        id = R.id.bar_title;
        break missingId;
      }
      // The generic findViewById result is cast on assignment, so a view under this id that is not
      // an ImageView throws ClassCastException here.
      ImageView vmore = rootView.findViewById(R.id.vmore);
      if (vmore == null) {
        id = R.id.vmore;
        break missingId;
      }
      return new ItemTuneinMystationBinding((RelativeLayout) rootView, barCover, barTitle, vmore);
    }
    // Resource names come in package:type/entry form, so the message shows the full name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
