/*
 * Binds the rhapsody_search_item1 layout and gives typed access to two ImageViews and one TextView
 * under a RelativeLayout root. inflate creates the tree from the layout and passes it to bind.
 * bind finds each view by id and builds the binding only when all of them are present.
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

public final class RhapsodySearchItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxt1;

  private RhapsodySearchItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull ImageView vimg, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent is applied separately below.
    View root = inflater.inflate(R.layout.rhapsody_search_item1, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchItem1Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // The order is item_more, vimg, vtxt1; the first absent id ends the search, so for example a
      // row missing both images reports only item_more.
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

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after every
      // lookup has passed.
      return new RhapsodySearchItem1Binding((RelativeLayout) rootView, itemMore, vimg, vtxt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
