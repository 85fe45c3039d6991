/*
 * Binds the item_add_alias_new_muzo2 layout: its RelativeLayout root plus a TextView, a
 * RadioButton and a RelativeLayout found by id. Either inflate overload builds the tree from that
 * layout and delegates to bind. bind returns a binding only when all three children exist.
 * Otherwise it throws a NullPointerException naming the first missing one.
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

public final class ItemAddAliasNewMuzo2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdevalias;

  public final RadioButton vdevaliasSelect;

  public final RelativeLayout vlayout;

  private ItemAddAliasNewMuzo2Binding(RelativeLayout rootView,
      TextView vdevalias, RadioButton vdevaliasSelect,
      RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vdevalias = vdevalias;
    this.vdevaliasSelect = vdevaliasSelect;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAddAliasNewMuzo2Binding inflate(LayoutInflater inflater) {
    // Detached tree with no parent for layout-parameter resolution.
    return inflate(inflater, null, false);
  }

  public static ItemAddAliasNewMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does it when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_alias_new_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddAliasNewMuzo2Binding bind(View rootView) {
    int id;
    // Checks run in order: vdevalias, vdevalias_select, vlayout. The first null exits the block,
    // so a layout missing both the text and the radio button reports only vdevalias.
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

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // The root is cast here, so a non-RelativeLayout root throws ClassCastException.
      return new ItemAddAliasNewMuzo2Binding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    // Turns the leftover numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
