/*
 * Binds one row of a network stream list, with a RelativeLayout root, two ImageViews and two
 * TextViews. The inflate overloads build the tree and pass it to bind, which can also wrap an
 * existing view. bind looks up four children in order and throws with the first missing one's
 * name. The vlayout field is taken from the root itself rather than looked up, so it and getRoot()
 * return the same object.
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

public final class ItemOpenNetworkStreamBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView iconDel;

  public final ImageView iconMore;

  public final TextView tv1;

  public final TextView tv2;

  public final RelativeLayout vlayout;

  private ItemOpenNetworkStreamBinding(RelativeLayout rootView, ImageView iconDel,
      ImageView iconMore, TextView tv1, TextView tv2, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.iconDel = iconDel;
    this.iconMore = iconMore;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the caller is responsible for attaching the row and giving it
   * layout params.
   */
  public static ItemOpenNetworkStreamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOpenNetworkStreamBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by the explicit addView rather than by the inflater, keeping the
    // returned root the row itself.
    View root = inflater.inflate(R.layout.item_open_network_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOpenNetworkStreamBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so a null result breaks out with the failing id ready for
    // the message.
    missingId: {
      id = R.id.icon_del;
      ImageView iconDel = rootView.findViewById(id);
      if (iconDel == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = rootView.findViewById(id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // vlayout is the root view cast directly, with no search and no null check, so it can never
      // be the cause of a missing-view exception.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      // The same root reference fills both rootView and vlayout.
      return new ItemOpenNetworkStreamBinding((RelativeLayout) rootView, iconDel, iconMore, tv1,
          tv2, vlayout);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
