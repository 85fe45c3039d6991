/*
 * Wraps the item_ximalaya_new_albumlist layout in an object with one final field per required
 * child: a nested RelativeLayout, an ImageView, a Button and three TextViews. inflate creates the
 * tree from the layout and passes its root to bind. bind resolves the six ids in a fixed order,
 * builds the instance only after all are found, and otherwise throws naming the first id that
 * failed. An instance is therefore never created with a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemXimalayaNewAlbumlistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vbox;

  public final ImageView vicon;

  public final Button vmore;

  public final TextView vnum;

  public final TextView vtitle;

  public final TextView vupdtime;

  /**
   * Private so that bind is the only way to construct an instance, which keeps every field
   * non-null.
   */
  private ItemXimalayaNewAlbumlistBinding(RelativeLayout rootView, RelativeLayout vbox,
      ImageView vicon, Button vmore, TextView vnum, TextView vtitle, TextView vupdtime) {
    this.rootView = rootView;
    this.vbox = vbox;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vnum = vnum;
    this.vtitle = vtitle;
    this.vupdtime = vupdtime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemXimalayaNewAlbumlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemXimalayaNewAlbumlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater returns the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_ximalaya_new_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run vbox, vicon, vmore, vnum, vtitle, vupdtime; if both vnum and vupdtime are
   * missing, only vnum is reported because the block is left at the first failure.
   */
  public static ItemXimalayaNewAlbumlistBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vbox;
      RelativeLayout vbox = rootView.findViewById(id);
      if (vbox == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      // The generic findViewById result is cast to Button on assignment, so a view of another type
      // under this id throws ClassCastException instead of breaking out.
      Button vmore = rootView.findViewById(id);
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

      id = R.id.vupdtime;
      TextView vupdtime = rootView.findViewById(id);
      if (vupdtime == null) {
        break missingId;
      }

      return new ItemXimalayaNewAlbumlistBinding((RelativeLayout) rootView, vbox, vicon, vmore,
          vnum, vtitle, vupdtime);
    }
    // The id still holds the lookup that failed, so the message names exactly the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
