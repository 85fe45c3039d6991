/*
 * Binds the item_add_alias_new layout's three children to final fields: a TextView, a RadioButton
 * and a RelativeLayout. inflate creates the tree and passes it to bind. bind finds the views in
 * order and throws a NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAddAliasNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdevalias;

  public final RadioButton vdevaliasSelect;

  public final RelativeLayout vlayout;

  private ItemAddAliasNewBinding(RelativeLayout rootView, TextView vdevalias,
      RadioButton vdevaliasSelect, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vdevalias = vdevalias;
    this.vdevaliasSelect = vdevaliasSelect;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAddAliasNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddAliasNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so the returned root is always
    // the inflated view. addView throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_add_alias_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddAliasNewBinding bind(View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.vdevalias;
      TextView vdevalias = rootView.findViewById(id);
      if (vdevalias == null) {
        break missingId;
      }

      id = R.id.vdevalias_select;
      RadioButton vdevaliasSelect = rootView.findViewById(id);
      if (vdevaliasSelect == null) {
        break missingId;
      }

      // findViewById also checks rootView itself. If the root carried this id, vlayout would be
      // the root.
      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      return new ItemAddAliasNewBinding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    // Reached only after a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
