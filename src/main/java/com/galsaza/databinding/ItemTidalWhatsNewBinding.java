/*
 * Binds the single required title view of the item_tidal_whats_new layout, whether the tree comes
 * from inflate or is handed straight to bind. It fails with a NullPointerException naming
 * vtxt_title when that view is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTidalWhatsNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vtxtTitle;

  private ItemTidalWhatsNewBinding(RelativeLayout rootView, TextView vtxtTitle) {
    this.rootView = rootView;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalWhatsNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the return value, and the parent only lends layout params.
    // The parent is required to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tidal_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalWhatsNewBinding bind(View rootView) {
    int id;
    missingId: {
      TextView vtxtTitle = rootView.findViewById(R.id.vtxt_title);
      if (vtxtTitle == null) {
        // id is assigned only on this failure branch and stays unset on the success path. Java's
        // definite-assignment rules accept this because the code after the block is reachable only
        // through this break.
        id = R.id.vtxt_title;
        break missingId;
      }
      return new ItemTidalWhatsNewBinding((RelativeLayout) rootView, vtxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
