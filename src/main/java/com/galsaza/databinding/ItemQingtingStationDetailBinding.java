/*
 * Binds a RelativeLayout-rooted item with a description, an icon, a Button and a title to final
 * fields. inflate inflates the layout resource, attaches it to the parent when asked, and hands
 * the tree to bind. bind looks up vdescription, vicon, vpreset and vtitle in that order and
 * returns a binding only when all four are found, so each field of a returned binding is non-null.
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

public final class ItemQingtingStationDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdescription;

  public final ImageView vicon;

  public final Button vpreset;

  public final TextView vtitle;

  private ItemQingtingStationDetailBinding(RelativeLayout rootView, TextView vdescription,
      ImageView vicon, Button vpreset, TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vpreset = vpreset;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemQingtingStationDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemQingtingStationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qingting_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemQingtingStationDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      id = R.id.vpreset;
      // The Button type is enforced by the cast findViewById performs, so a different widget type
      // under vpreset throws a ClassCastException instead of failing the null check.
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemQingtingStationDetailBinding((RelativeLayout) rootView, vdescription, vicon,
          vpreset, vtitle);
    }
    // Example: with vdescription and vicon present but vpreset absent, id is R.id.vpreset here and
    // vtitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
