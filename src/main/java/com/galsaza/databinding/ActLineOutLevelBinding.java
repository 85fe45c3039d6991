/*
 * Binds the act_line_out_level layout: two ImageViews, two RelativeLayouts, two TextViews and an
 * included header under a LinearLayout root. The header view is passed to
 * ItemNavigationBarMuzo2Binding.bind, and the resulting nested binding is stored instead of the
 * raw view. inflate creates the layout and delegates to bind. bind checks ids in a fixed order and
 * returns a populated instance only when all of them are found; otherwise it throws a
 * NullPointerException naming the first one it could not find.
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

public final class ActLineOutLevelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView vcheck1;

  public final ImageView vcheck2;

  /**
   * A nested binding for the included header; its views are reached through this field, not
   * through separate fields here.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private ActLineOutLevelBinding(LinearLayout rootView, ImageView vcheck1, ImageView vcheck2,
      ItemNavigationBarMuzo2Binding vheader, RelativeLayout vlayout1, RelativeLayout vlayout2,
      TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.vcheck1 = vcheck1;
    this.vcheck2 = vcheck2;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActLineOutLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it after
   * inflation.
   */
  public static ActLineOutLevelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_line_out_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails at the first findViewById; a non-LinearLayout root passes every lookup
   * and fails at the cast in the return.
   */
  public static ActLineOutLevelBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup; for example, if vcheck2 is absent, id is
    // R.id.vcheck2 and the header, layouts and texts are never examined.
    missingId: {
      id = R.id.vcheck1;
      ImageView vcheck1 = rootView.findViewById(id);
      if (vcheck1 == null) {
        break missingId;
      }

      id = R.id.vcheck2;
      ImageView vcheck2 = rootView.findViewById(id);
      if (vcheck2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because only the nested binding is kept.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before vlayout1 is looked up, so an exception from the nested bind pre-empts the
      // checks that follow.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ActLineOutLevelBinding((LinearLayout) rootView, vcheck1, vcheck2, binding_vheader,
          vlayout1, vlayout2, vtxt1, vtxt2);
    }
    // getResourceName makes the message show the resource name of the failed id instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
