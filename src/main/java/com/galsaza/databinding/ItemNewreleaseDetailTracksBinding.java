/*
 * Binds one track row of a release detail list, holding final references to a container
 * RelativeLayout, three TextViews and an ImageView. Callers obtain it either from an inflate
 * overload, which builds the tree and delegates, or by calling bind on an existing view. bind
 * checks the five children in order and creates the binding only when all are present. Otherwise
 * it throws with the name of the first one missing.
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

public final class ItemNewreleaseDetailTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontainer;

  public final TextView vextract;

  public final ImageView vmore;

  public final TextView vnum;

  public final TextView vtitle;

  private ItemNewreleaseDetailTracksBinding(RelativeLayout rootView, RelativeLayout vcontainer,
      TextView vextract, ImageView vmore, TextView vnum, TextView vtitle) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vextract = vextract;
    this.vmore = vmore;
    this.vnum = vnum;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params, so the caller must add the root itself.
   */
  public static ItemNewreleaseDetailTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewreleaseDetailTracksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the returned root as the row
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.item_newrelease_detail_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewreleaseDetailTracksBinding bind(View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still set to that child's id, skipping the
    // constructor.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vextract;
      TextView vextract = rootView.findViewById(id);
      if (vextract == null) {
        break missingId;
      }

      // Looked up like the other children; if absent, vnum and vtitle are never searched.
      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a view of another type throws
      // ClassCastException.
      return new ItemNewreleaseDetailTracksBinding((RelativeLayout) rootView, vcontainer, vextract,
          vmore, vnum, vtitle);
    }
    // The numeric id becomes its resource name so the exception identifies the missing child by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
