/*
 * Binds the item_new_browse_music_source layout to typed fields. bind locates vicon, vlayout,
 * vmore, vsubtitle and vtitle in that order, stopping at the first ID not found, and wraps them
 * with the LinearLayout root. inflate creates the tree before calling bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemNewBrowseMusicSourceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView vicon;

  public final RelativeLayout vlayout;

  /**
   * Unlike in the navigation bar bindings, vmore here is an ImageView, so the same ID name is
   * bound to a different widget type.
   */
  public final ImageView vmore;

  public final TextView vsubtitle;

  public final TextView vtitle;

  private ItemNewBrowseMusicSourceBinding(LinearLayout rootView, ImageView vicon,
      RelativeLayout vlayout, ImageView vmore, TextView vsubtitle, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNewBrowseMusicSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewBrowseMusicSourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only guides layout parameters at this point; attaching is done separately by
    // addView when requested.
    View root = inflater.inflate(R.layout.item_new_browse_music_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewBrowseMusicSourceBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // Example: with vsubtitle absent, the first three lookups succeed, id becomes
      // R.id.vsubtitle, and the break skips the vtitle lookup.
      id = R.id.vsubtitle;
      TextView vsubtitle = rootView.findViewById(id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNewBrowseMusicSourceBinding((LinearLayout) rootView, vicon, vlayout, vmore,
          vsubtitle, vtitle);
    }
    // The message is the fixed prefix plus the resolved name of the one ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
