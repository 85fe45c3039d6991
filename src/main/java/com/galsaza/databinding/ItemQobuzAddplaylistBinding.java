/*
 * Binds a RelativeLayout-rooted item with the RelativeLayout vbox1, the icon vicon1 and four text
 * views, vtxt1 to vtxt4, to final fields. inflate produces the view tree from its layout resource
 * and passes it to bind, which finds the six children by id in declaration order. The binding is
 * built only after all six lookups succeed; the first failure ends the search and throws.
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

public final class ItemQobuzAddplaylistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vbox1;

  public final ImageView vicon1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  private ItemQobuzAddplaylistBinding(RelativeLayout rootView, RelativeLayout vbox1,
      ImageView vicon1, TextView vtxt1, TextView vtxt2, TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.vbox1 = vbox1;
    this.vicon1 = vicon1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemQobuzAddplaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemQobuzAddplaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps bind working on the
    // inflated row itself; inflating attached would return the parent instead, and bind would then
    // cast and search the wrong root.
    View root = inflater.inflate(R.layout.item_qobuz_addplaylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemQobuzAddplaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vbox1;
      RelativeLayout vbox1 = rootView.findViewById(id);
      if (vbox1 == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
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

      // Example: if vtxt1 to vtxt3 are found but vtxt4 is not, the method throws after five
      // successful lookups with a message naming vtxt4.
      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new ItemQobuzAddplaylistBinding((RelativeLayout) rootView, vbox1, vicon1, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
