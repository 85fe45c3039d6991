/*
 * Binds the three views of the item_whatsnew_main layout (a description text, an icon and a title)
 * to final fields. inflate creates the tree and passes its root to bind, which looks each view up
 * by id and throws when one is absent.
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

public final class ItemWhatsnewMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdescription;

  public final ImageView vicon;

  public final TextView vtitle;

  private ItemWhatsnewMainBinding(RelativeLayout rootView, TextView vdescription, ImageView vicon,
      TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWhatsnewMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWhatsnewMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; addView does so only when asked, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_whatsnew_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWhatsnewMainBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run vdescription, vicon, vtitle, and the first null one ends the block. Its id is
    // the one named in the NullPointerException, so a root lacking all three reports vdescription.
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

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemWhatsnewMainBinding((RelativeLayout) rootView, vdescription, vicon, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
