/*
 * Binds the eight required child views of the item_tidal_tracks_detail layout to public final
 * fields. The inflate overloads create the tree and pass its root to bind. bind looks each id up
 * in declaration order and stops at the first one absent, throwing a NullPointerException that
 * names it instead of returning a partial binding. The root itself is cast to RelativeLayout and
 * returned by getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTidalTracksDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vartist;

  public final TextView vduration;

  public final ImageView vicon;

  public final RelativeLayout vlayout1;

  public final Button vmore;

  public final TextView vnum;

  public final RelativeLayout vrightLayout;

  public final TextView vtitle;

  private ItemTidalTracksDetailBinding(RelativeLayout rootView, TextView vartist, TextView vduration,
      ImageView vicon, RelativeLayout vlayout1, Button vmore, TextView vnum,
      RelativeLayout vrightLayout, TextView vtitle) {
    this.rootView = rootView;
    this.vartist = vartist;
    this.vduration = vduration;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vmore = vmore;
    this.vnum = vnum;
    this.vrightLayout = vrightLayout;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalTracksDetailBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemTidalTracksDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; passing false keeps the inflated root as the
    // return value.
    View root = inflater.inflate(R.layout.item_tidal_tracks_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalTracksDetailBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that was missing. For example,
    // if vicon is absent, vartist and vduration were found and id is R.id.vicon.
    missingId: {
      id = R.id.vartist;
      TextView vartist = rootView.findViewById(id);
      if (vartist == null) {
        break missingId;
      }

      id = R.id.vduration;
      TextView vduration = rootView.findViewById(id);
      if (vduration == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ItemTidalTracksDetailBinding((RelativeLayout) rootView, vartist, vduration, vicon,
          vlayout1, vmore, vnum, vrightLayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
