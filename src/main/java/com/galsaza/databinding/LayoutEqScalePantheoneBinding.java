/*
 * Binds the thirteen views of the layout_eq_scale_pantheone layout, which has a LinearLayout root,
 * into final public fields. inflate creates the view tree and hands it to bind. bind resolves
 * every id one after another and returns a filled holder only when all thirteen are found;
 * otherwise it throws a NullPointerException with the name of the first missing id. The field set
 * matches the eleven-view scale binding with scale_12 and scale_13 added as ImageViews, while
 * scale1, scale6 and scale11 stay TextViews.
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

public final class LayoutEqScalePantheoneBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind received, so any inflated tree shares this
   * instance.
   */
  private final LinearLayout rootView;

  public final TextView scale1;

  public final ImageView scale10;

  public final TextView scale11;

  public final ImageView scale12;

  public final ImageView scale13;

  public final ImageView scale2;

  public final ImageView scale3;

  public final ImageView scale4;

  public final ImageView scale5;

  public final TextView scale6;

  public final ImageView scale7;

  public final ImageView scale8;

  public final ImageView scale9;

  private LayoutEqScalePantheoneBinding(LinearLayout rootView, TextView scale1,
      ImageView scale10, TextView scale11, ImageView scale12,
      ImageView scale13, ImageView scale2, ImageView scale3,
      ImageView scale4, ImageView scale5, TextView scale6,
      ImageView scale7, ImageView scale8, ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
    this.scale12 = scale12;
    this.scale13 = scale13;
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
   * Shortcut for a detached tree: parent is null and attachToParent is false.
   */
  public static LayoutEqScalePantheoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  public static LayoutEqScalePantheoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the explicit addView, so
    // bind always receives the same root.
    View root = inflater.inflate(R.layout.layout_eq_scale_pantheone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one made by inflate, as long as its root is a
   * LinearLayout and every id resolves to the expected widget type.
   */
  public static LayoutEqScalePantheoneBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.scale_1;
      TextView scale1 = (TextView) rootView.findViewById(id);
      if (scale1 == null) {
        break missingId;
      }

      // Lookup order follows sorted id names, so scale_10 through scale_13 are checked before
      // scale_2: with scale_2 and scale_13 both absent, the message names scale_13.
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

      id = R.id.scale_12;
      ImageView scale12 = (ImageView) rootView.findViewById(id);
      if (scale12 == null) {
        break missingId;
      }

      id = R.id.scale_13;
      ImageView scale13 = (ImageView) rootView.findViewById(id);
      if (scale13 == null) {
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

      // Reached only after all thirteen lookups returned non-null, so no field of the holder is
      // null.
      return new LayoutEqScalePantheoneBinding((LinearLayout) rootView, scale1, scale10, scale11,
          scale12, scale13, scale2, scale3, scale4, scale5, scale6, scale7, scale8, scale9);
    }
    // id still holds the value set just before the failing lookup, which is why each step assigns
    // id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
