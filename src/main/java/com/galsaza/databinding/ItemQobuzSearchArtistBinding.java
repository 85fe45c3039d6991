/*
 * Holds typed references to the root RelativeLayout of the layout inflated in inflate and to its
 * four required children. inflate creates the tree and hands it to bind, which can also bind a
 * tree inflated elsewhere. bind finds the children in a fixed order and throws, naming the first
 * one that is absent, before any holder is built.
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

public final class ItemQobuzSearchArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  /**
   * Private; only bind calls it, and only after all four children have been found.
   */
  private ItemQobuzSearchArtistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the XML root are not applied, so the caller
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, with parent used only for layout
    // params; attaching happens below.
    View root = inflater.inflate(R.layout.item_qobuz_search_artist, parent, false);
    // A non-null parent is required when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchArtistBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id set to the failed lookup; for example, if vlayout is
    // absent, id holds R.id.vlayout when the throw runs.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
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

      // The cast requires a RelativeLayout root; any other root throws ClassCastException.
      return new ItemQobuzSearchArtistBinding((RelativeLayout) rootView, vicon, vlayout, vtxt1,
          vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
