/*
 * Gives typed access to the radionet_view_topics layout: a LinearLayout root with a title row, a
 * grid of albums and two text views. Either inflate overload builds the tree and hands it to bind.
 * bind finds the four children by id in a fixed order and returns a holder with final fields, or
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RadionetViewTopicsBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView grounpAlbums;

  public final ExpendGridView vgridAlbums;

  public final TextView vmoreAlbums;

  public final RelativeLayout vtitleAlbums;

  private RadionetViewTopicsBinding(LinearLayout rootView, TextView grounpAlbums,
      ExpendGridView vgridAlbums, TextView vmoreAlbums, RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.grounpAlbums = grounpAlbums;
    this.vgridAlbums = vgridAlbums;
    this.vmoreAlbums = vmoreAlbums;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadionetViewTopicsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadionetViewTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radionet_view_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadionetViewTopicsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run grounp_albums, vgrid_albums, vmore_albums, vtitle_albums. For example, if only
    // vmore_albums is absent, id holds that constant at the break and the message names it, and
    // vtitle_albums is never searched.
    missingId: {
      id = R.id.grounp_albums;
      TextView grounpAlbums = rootView.findViewById(id);
      if (grounpAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_albums;
      ExpendGridView vgridAlbums = rootView.findViewById(id);
      if (vgridAlbums == null) {
        break missingId;
      }

      id = R.id.vmore_albums;
      TextView vmoreAlbums = rootView.findViewById(id);
      if (vmoreAlbums == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. Every child was
      // already checked for null, so the returned holder has no null field.
      return new RadionetViewTopicsBinding((LinearLayout) rootView, grounpAlbums, vgridAlbums,
          vmoreAlbums, vtitleAlbums);
    }
    // getResourceName converts the numeric id recorded at the break into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
