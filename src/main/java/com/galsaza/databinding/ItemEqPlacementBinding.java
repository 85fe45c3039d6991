/*
 * Binds the item_eq_placement layout: a RadioButton and a separator view under a RelativeLayout
 * root. The inflate overloads create the layout and call bind. bind resolves both ids and throws
 * naming the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemEqPlacementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbEq;

  @NonNull
  public final View vSpilt;

  private ItemEqPlacementBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbEq,
      @NonNull View vSpilt) {
    this.rootView = rootView;
    this.rbEq = rbEq;
    this.vSpilt = vSpilt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater, so bind always gets the inflated root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_eq_placement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqPlacementBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // rb_eq is checked before v_spilt. If rb_eq is missing, the error names rb_eq whatever the
    // state of v_spilt.
    missingId: {
      id = R.id.rb_eq;
      // The view under R.id.rb_eq must be a RadioButton; the generic cast throws
      // ClassCastException otherwise.
      RadioButton rbEq = rootView.findViewById(id);
      if (rbEq == null) {
        break missingId;
      }

      id = R.id.v_spilt;
      View vSpilt = rootView.findViewById(id);
      if (vSpilt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found.
      return new ItemEqPlacementBinding((RelativeLayout) rootView, rbEq, vSpilt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
