/*
 * Binds the rhapsody_search_item2 layout: two ImageViews and two TextViews are located by id under
 * a RelativeLayout root. inflate builds the tree, and bind both resolves and checks those views.
 * The views are stored in final fields, so the binding holds the same view instances for its whole
 * life. Any missing view stops bind with an exception that names the first one not found.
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

public final class RhapsodySearchItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private RhapsodySearchItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull ImageView vimg, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that attachment depends only on attachToParent, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.rhapsody_search_item2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchItem2Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // The checks run in the order item_more, vimg, vtxt1, vtxt2. If only vtxt2 is missing, all
      // three earlier lookups succeed and the message names vtxt2.
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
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

      // The root is cast only after all four lookups succeed; a non-RelativeLayout root throws
      // ClassCastException here.
      return new RhapsodySearchItem2Binding((RelativeLayout) rootView, itemMore, vimg, vtxt1,
          vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
