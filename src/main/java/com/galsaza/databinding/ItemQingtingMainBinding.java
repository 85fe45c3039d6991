/*
 * Binds a RelativeLayout-rooted item with an inner layout id_layout and two text views,
 * vgrouptitle and vtitle, to final fields. inflate creates the view tree from its layout resource
 * and delegates to bind, which checks id_layout, vgrouptitle and vtitle in turn. A complete set
 * yields a binding; a gap yields a NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemQingtingMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout idLayout;

  public final TextView vgrouptitle;

  public final TextView vtitle;

  private ItemQingtingMainBinding(RelativeLayout rootView, RelativeLayout idLayout,
      TextView vgrouptitle, TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vgrouptitle = vgrouptitle;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemQingtingMainBinding inflate(LayoutInflater inflater) {
    // Passing null and false means the returned root has no parent and no layout parameters from
    // one; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  public static ItemQingtingMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qingting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemQingtingMainBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.id_layout;
      RelativeLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vgrouptitle;
      TextView vgrouptitle = rootView.findViewById(id);
      if (vgrouptitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemQingtingMainBinding((RelativeLayout) rootView, idLayout, vgrouptitle, vtitle);
    }
    // getResourceName gives the full resource name of the id captured at the break, which is what
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
