/*
 * Binds the item_recommended_name layout, whose root is a RelativeLayout, to an object holding
 * that root and three of its children. inflate builds the tree and passes it to bind. bind checks
 * each child id and throws on the first absent one, so a returned binding always has non-null
 * fields.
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

public final class ItemRecommendedNameBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View divider;

  public final ImageView recommendedChoose;

  public final TextView recommendedName;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  public final RelativeLayout rootContainer;

  private ItemRecommendedNameBinding(RelativeLayout rootView, View divider,
      ImageView recommendedChoose, TextView recommendedName,
      RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.recommendedChoose = recommendedChoose;
    this.recommendedName = recommendedName;
    this.rootContainer = rootContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRecommendedNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecommendedNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommended_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecommendedNameBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recommendedChoose;
      ImageView recommendedChoose = rootView.findViewById(id);
      if (recommendedChoose == null) {
        break missingId;
      }

      id = R.id.recommendedName;
      TextView recommendedName = rootView.findViewById(id);
      if (recommendedName == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never be missing and has no id
      // check; the cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ItemRecommendedNameBinding((RelativeLayout) rootView, divider, recommendedChoose,
          recommendedName, rootContainer);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
