/*
 * Binds the item_playview_more_bottom layout, whose RelativeLayout root holds one RelativeLayout
 * child. bind returns the binding when that child is found and otherwise throws
 * NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPlayviewMoreBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout moreSpilt;

  /**
   * Private; reached only from bind after the single lookup succeeds.
   */
  private ItemPlayviewMoreBottomBinding(RelativeLayout rootView, RelativeLayout moreSpilt) {
    this.rootView = rootView;
    this.moreSpilt = moreSpilt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayviewMoreBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; the root is attached below on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_playview_more_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreBottomBinding bind(View rootView) {
    // Looks up the child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.more_spilt;
      RelativeLayout moreSpilt = rootView.findViewById(id);
      if (moreSpilt == null) {
        break missingId;
      }

      return new ItemPlayviewMoreBottomBinding((RelativeLayout) rootView, moreSpilt);
    }
    // With one lookup, id here is always R.id.more_spilt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
