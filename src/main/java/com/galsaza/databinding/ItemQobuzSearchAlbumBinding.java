/*
 * Holds typed references to the root RelativeLayout of the layout inflated in inflate and to its
 * eight required children. The inflate overloads build the tree and pass it to bind; bind can also
 * take a tree inflated elsewhere. bind resolves the ids in a fixed order and builds the holder
 * only when every one is found; otherwise it throws, naming the first one that is missing.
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

public final class ItemQobuzSearchAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private and reached only from bind, so every argument has already been checked for null.
   */
  private ItemQobuzSearchAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hiRes,
      @NonNull ImageView vicon, @NonNull RelativeLayout vinfolayout,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlayout = vlayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the layout_* attributes of the XML root are not resolved, so the
    // caller sets layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is left to the step below, so that the root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_qobuz_search_album, parent, false);
    // If this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup that fails breaks out with id still naming it, so the code after the block
    // reports exactly that view.
    missingId: {
      id = R.id.hi_res;
      ImageView hiRes = rootView.findViewById(id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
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

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ItemQobuzSearchAlbumBinding((RelativeLayout) rootView, hiRes, vicon, vinfolayout,
          vlayout, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // For example, a missing hi_res is reported with a name ending in id/hi_res.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
