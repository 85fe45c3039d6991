/*
 * Holds typed references to the root RelativeLayout of the layout inflated in inflate and to its
 * nine required children. The inflate overloads create the tree and hand it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each child in turn, stops at the
 * first one it cannot find and throws with that id's resource name; only a complete set reaches
 * the private constructor.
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

public final class ItemQobuzPlaylistEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  /**
   * Reached only from bind, after every child has been found, so the arguments are already known
   * to be non-null.
   */
  private ItemQobuzPlaylistEditBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView vdesc, @NonNull ImageView vicon1,
      @NonNull RelativeLayout vinfolayout, @NonNull TextView vtitle, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.vdesc = vdesc;
    this.vicon1 = vicon1;
    this.vinfolayout = vinfolayout;
    this.vtitle = vtitle;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzPlaylistEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied; the caller sets
    // layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzPlaylistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done explicitly below, so that
    // bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_qobuz_playlist_edit, parent, false);
    // If this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzPlaylistEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any break leaves this block with id set to the lookup that failed; falling through to the
    // code after the block therefore always means a missing view.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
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

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemQobuzPlaylistEditBinding((RelativeLayout) rootView, bottomDivider, vdesc,
          vicon1, vinfolayout, vtitle, vtxt1, vtxt2, vtxt3, vtxtInfoLayout);
    }
    // The name has the form package:id/entry; for example, a missing vtxt3 is reported with a name
    // ending in id/vtxt3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
