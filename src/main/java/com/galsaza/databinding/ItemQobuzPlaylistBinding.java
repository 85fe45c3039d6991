/*
 * Holds typed references to the root RelativeLayout of the layout inflated in inflate and to its
 * fourteen required children, so callers reach them without their own findViewById calls. Each
 * inflate overload builds the view tree and passes it to bind, or a caller can pass an already
 * inflated tree straight to bind. bind resolves every child by id in a fixed order and builds the
 * holder only when all of them are found; otherwise it throws, naming the first id it could not
 * find. All fields are final and set once, so a binding always refers to the tree it was built
 * from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemQobuzPlaylistBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final RelativeLayout vdesclayout;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final ImageView vicon2;

  @NonNull
  public final ImageView vicon3;

  @NonNull
  public final ImageView vicon4;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vtitlelayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor therefore stores them without checking again.
   */
  private ItemQobuzPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull RelativeLayout vcoverLayout, @NonNull TextView vdesc,
      @NonNull RelativeLayout vdesclayout, @NonNull ImageView vicon1, @NonNull ImageView vicon2,
      @NonNull ImageView vicon3, @NonNull ImageView vicon4, @NonNull RelativeLayout vinfolayout,
      @NonNull TextView vtitle, @NonNull RelativeLayout vtitlelayout, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.vcoverLayout = vcoverLayout;
    this.vdesc = vdesc;
    this.vdesclayout = vdesclayout;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vinfolayout = vinfolayout;
    this.vtitle = vtitle;
    this.vtitlelayout = vtitlelayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the layout_* attributes of the XML root against
    // a container, so the caller must supply layout params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that parent is used only to build layout params; attaching happens
    // below, so bind gets the inflated root rather than the parent that inflate(..., true) would
    // return.
    View root = inflater.inflate(R.layout.item_qobuz_playlist, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the single throw site below can report it; the block ends normally only through
    // the return.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vdesclayout;
      RelativeLayout vdesclayout = rootView.findViewById(id);
      if (vdesclayout == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitlelayout;
      RelativeLayout vtitlelayout = rootView.findViewById(id);
      if (vtitlelayout == null) {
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

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is given the root of a different layout.
      return new ItemQobuzPlaylistBinding((RelativeLayout) rootView, bottomDivider, vcoverLayout,
          vdesc, vdesclayout, vicon1, vicon2, vicon3, vicon4, vinfolayout, vtitle, vtitlelayout,
          vtxt1, vtxt2, vtxtInfoLayout);
    }
    // getResourceName gives the full package:type/entry form, so a missing vdesc is reported as a
    // name ending in id/vdesc; an id the resources do not know raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
