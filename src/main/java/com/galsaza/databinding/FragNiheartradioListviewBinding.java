/*
 * Wraps one inflated layout rooted in a RelativeLayout that holds an inner container and a
 * pull-to-refresh grid. bind finds both by id and throws a NullPointerException naming the first
 * one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragNiheartradioListviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This is an inner RelativeLayout found by id, separate from the root returned by getRoot.
   */
  public final RelativeLayout container;

  public final PTRGridView vgrid;

  private FragNiheartradioListviewBinding(RelativeLayout rootView, RelativeLayout container,
      PTRGridView vgrid) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioListviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioListviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_niheartradio_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioListviewBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new FragNiheartradioListviewBinding((RelativeLayout) rootView, container, vgrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
