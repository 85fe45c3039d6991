/*
 * Binds the views of the item_whatsnew_listview layout to typed final fields. inflate builds the
 * view tree and hands its root to bind, which finds seven views by id and throws if any is absent,
 * so a binding exists only when every field is non-null. bind can also wrap a tree that was
 * inflated elsewhere.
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

public final class ItemWhatsnewListviewBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout, so a root of another type fails with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView vdescription;

  public final ImageView vicon;

  public final RelativeLayout vlinearlayout;

  public final Button vmore;

  public final RelativeLayout vrightLayout;

  public final TextView vsongDuration;

  public final TextView vtitle;

  private ItemWhatsnewListviewBinding(RelativeLayout rootView, TextView vdescription, ImageView vicon,
      RelativeLayout vlinearlayout, Button vmore, RelativeLayout vrightLayout,
      TextView vsongDuration, TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWhatsnewListviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWhatsnewListviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attaching is
    // done separately. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_whatsnew_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWhatsnewListviewBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, so only the first missing view in
    // this order is reported. If vmore and vtitle are both absent, the message names vmore.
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

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration;
      TextView vsongDuration = rootView.findViewById(id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemWhatsnewListviewBinding((RelativeLayout) rootView, vdescription, vicon,
          vlinearlayout, vmore, vrightLayout, vsongDuration, vtitle);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a full name of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
