/*
 * Wraps one inflated layout and gives typed references to its root and eight child views, each
 * found by resource ID. Callers either call inflate, which builds the tree and passes it to bind,
 * or pass an existing tree straight to bind. Because bind resolves every child before it builds
 * the object, an instance never holds a null view. The root of the tree must be a RelativeLayout,
 * because bind casts it to that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragFabriqLinkSelectDevmodeBinding implements ViewBinding {
  /**
   * This field is private and reachable only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout modelayout;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ImageView vimg1;

  public final PercentRelativeLayout vlayout1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument for null.
   */
  private FragFabriqLinkSelectDevmodeBinding(RelativeLayout rootView, LinearLayout modelayout,
      Button vbtn1, Button vbtn2, ImageView vimg1, PercentRelativeLayout vlayout1, TextView vtxt1,
      TextView vtxt2, TextView vtxt3) {
    this.rootView = rootView;
    this.modelayout = modelayout;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkSelectDevmodeBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkSelectDevmodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here but false for attaching lets the inflater build layout params that suit
    // the parent's type without adding the view. Attaching then happens below. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.frag_fabriq_link_select_devmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so attaching first does not change which views it finds.
    return bind(root);
  }

  public static FragFabriqLinkSelectDevmodeBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.modelayout;
      LinearLayout modelayout = rootView.findViewById(id);
      if (modelayout == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      PercentRelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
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

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups return a view. The cast throws
      // ClassCastException if the root passed in is not a RelativeLayout.
      return new FragFabriqLinkSelectDevmodeBinding((RelativeLayout) rootView, modelayout, vbtn1,
          vbtn2, vimg1, vlayout1, vtxt1, vtxt2, vtxt3);
    }
    // id still holds the ID whose lookup failed. For example, if modelayout and vbtn1 are found
    // but vbtn2 is not, the message ends with the entry name in package:id/vbtn2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
