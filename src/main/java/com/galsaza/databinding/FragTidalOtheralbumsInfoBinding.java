/*
 * Binds a grid screen holding a pull-to-refresh grid from the com.pulltorefresh library and a
 * header, under a RelativeLayout root. The inflate overloads inflate the layout and pass it to
 * bind. bind checks vgrid first, then vheader. It stops at the first absent id and throws with
 * that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragTidalOtheralbumsInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Library grid view; the assignment in bind casts to this type.
   */
  public final PTRGridView vgrid;

  public final ItemNavigationBarBinding vheader;

  private FragTidalOtheralbumsInfoBinding(RelativeLayout rootView, PTRGridView vgrid,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalOtheralbumsInfoBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so no container layout parameters are applied to the root yet.
    return inflate(inflater, null, false);
  }

  public static FragTidalOtheralbumsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches explicitly below; a true attachToParent with a null parent
    // throws.
    View root = inflater.inflate(R.layout.frag_tidal_otheralbums_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalOtheralbumsInfoBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vgrid;
      // A view with this id of a type other than PTRGridView throws ClassCastException here
      // instead of yielding null.
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found header in its own binding; any failure there ends bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Requires a RelativeLayout root, otherwise ClassCastException.
      return new FragTidalOtheralbumsInfoBinding((RelativeLayout) rootView, vgrid, binding_vheader);
    }
    // id is left at the failed lookup, so the error names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
