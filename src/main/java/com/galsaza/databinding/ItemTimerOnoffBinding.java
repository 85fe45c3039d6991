/*
 * Binds the icon and title views of the item_timer_onoff layout. bind checks the icon first, then
 * the title, and throws a NullPointerException naming the first one absent, so a returned binding
 * always holds both.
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

public final class ItemTimerOnoffBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final TextView vtitle;

  private ItemTimerOnoffBinding(RelativeLayout rootView, ImageView vicon, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTimerOnoffBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTimerOnoffBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; the optional
    // attach below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timer_onoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimerOnoffBinding bind(View rootView) {
    int id;
    missingId: {
      ImageView vicon = rootView.findViewById(R.id.vicon);
      if (vicon == null) {
        // id is assigned only on the failure branch; after the break it tells the message which
        // view was missing.
        id = R.id.vicon;
        break missingId;
      }
      TextView vtitle = rootView.findViewById(R.id.vtitle);
      if (vtitle == null) {
        id = R.id.vtitle;
        break missingId;
      }
      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ItemTimerOnoffBinding((RelativeLayout) rootView, vicon, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
