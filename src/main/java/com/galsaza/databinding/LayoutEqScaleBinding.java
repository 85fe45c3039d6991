/*
 * Holds typed references to the eleven views of the layout_eq_scale layout, whose root is a
 * LinearLayout. Both inflate overloads lead into bind, which looks up each child by id in a fixed
 * order. It then either builds the holder with every reference set or throws a
 * NullPointerException naming the first id not found. Positions 1, 6 and 11 are TextViews and the
 * other eight are ImageViews, so a layout change that swaps a type at one of these positions makes
 * bind fail with a ClassCastException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutEqScaleBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it so callers can add it to a hierarchy
   * or set it as content.
   */
  private final LinearLayout rootView;

  public final TextView scale1;

  public final ImageView scale10;

  public final TextView scale11;

  public final ImageView scale2;

  public final ImageView scale3;

  public final ImageView scale4;

  public final ImageView scale5;

  public final TextView scale6;

  public final ImageView scale7;

  public final ImageView scale8;

  public final ImageView scale9;

  private LayoutEqScaleBinding(LinearLayout rootView, TextView scale1,
      ImageView scale10, TextView scale11, ImageView scale2,
      ImageView scale3, ImageView scale4, ImageView scale5,
      TextView scale6, ImageView scale7, ImageView scale8,
      ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
    this.scale2 = scale2;
    this.scale3 = scale3;
    this.scale4 = scale4;
    this.scale5 = scale5;
    this.scale6 = scale6;
    this.scale7 = scale7;
    this.scale8 = scale8;
    this.scale9 = scale9;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static LayoutEqScaleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  public static LayoutEqScaleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type
    // without attaching it; attaching happens just below, and only when asked.
    View root = inflater.inflate(R.layout.layout_eq_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must itself be a LinearLayout, because it is cast for the constructor once all
   * lookups succeed.
   */
  public static LayoutEqScaleBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.scale_1;
      TextView scale1 = (TextView) rootView.findViewById(id);
      if (scale1 == null) {
        break missingId;
      }

      // Ids are checked in name-sorted order, so scale_10 comes before scale_2: if both are
      // missing, the exception names scale_10.
      id = R.id.scale_10;
      ImageView scale10 = (ImageView) rootView.findViewById(id);
      if (scale10 == null) {
        break missingId;
      }

      id = R.id.scale_11;
      TextView scale11 = (TextView) rootView.findViewById(id);
      if (scale11 == null) {
        break missingId;
      }

      id = R.id.scale_2;
      ImageView scale2 = (ImageView) rootView.findViewById(id);
      if (scale2 == null) {
        break missingId;
      }

      id = R.id.scale_3;
      ImageView scale3 = (ImageView) rootView.findViewById(id);
      if (scale3 == null) {
        break missingId;
      }

      id = R.id.scale_4;
      ImageView scale4 = (ImageView) rootView.findViewById(id);
      if (scale4 == null) {
        break missingId;
      }

      id = R.id.scale_5;
      ImageView scale5 = (ImageView) rootView.findViewById(id);
      if (scale5 == null) {
        break missingId;
      }

      id = R.id.scale_6;
      TextView scale6 = (TextView) rootView.findViewById(id);
      if (scale6 == null) {
        break missingId;
      }

      id = R.id.scale_7;
      ImageView scale7 = (ImageView) rootView.findViewById(id);
      if (scale7 == null) {
        break missingId;
      }

      id = R.id.scale_8;
      ImageView scale8 = (ImageView) rootView.findViewById(id);
      if (scale8 == null) {
        break missingId;
      }

      id = R.id.scale_9;
      ImageView scale9 = (ImageView) rootView.findViewById(id);
      if (scale9 == null) {
        break missingId;
      }

      return new LayoutEqScaleBinding((LinearLayout) rootView, scale1, scale10, scale11, scale2,
          scale3, scale4, scale5, scale6, scale7, scale8, scale9);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
