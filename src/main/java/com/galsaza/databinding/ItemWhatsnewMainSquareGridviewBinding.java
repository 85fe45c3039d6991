/*
 * Binds the item_whatsnew_main_square_gridview layout. inflate creates the view tree, and bind
 * collects four views by id into final fields, throwing before any binding is built if one is
 * missing. The root is kept as its own field and returned by getRoot.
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

public final class ItemWhatsnewMainSquareGridviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdescription;

  public final ImageView vicon;

  public final RelativeLayout vsquarelayout;

  public final TextView vtitle;

  private ItemWhatsnewMainSquareGridviewBinding(RelativeLayout rootView, TextView vdescription,
      ImageView vicon, RelativeLayout vsquarelayout, TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vsquarelayout = vsquarelayout;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWhatsnewMainSquareGridviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWhatsnewMainSquareGridviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the flag below decides whether the root is attached.
    View root = inflater.inflate(R.layout.item_whatsnew_main_square_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWhatsnewMainSquareGridviewBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Order matters only for the message: the first missing view among vdescription, vicon,
    // vsquarelayout and vtitle is the one reported.
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = rootView.findViewById(id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vsquarelayout;
      RelativeLayout vsquarelayout = rootView.findViewById(id);
      if (vsquarelayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemWhatsnewMainSquareGridviewBinding((RelativeLayout) rootView, vdescription,
          vicon, vsquarelayout, vtitle);
    }
    // Resolves the failing id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
