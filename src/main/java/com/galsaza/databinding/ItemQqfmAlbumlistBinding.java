/*
 * Wraps the item_qqfm_albumlist layout, a RelativeLayout root holding two text views and one image
 * view, in an object with a typed reference to each. The inflate overloads create the view tree
 * and pass it to bind. bind finds the three children by id, checks each one for null, and only
 * then builds the binding. The first child that is not found ends binding with a
 * NullPointerException carrying that id's resource name.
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

/**
 * A view Holder for item layout resource file item_qqfm_albumlist.xml.
 */
public final class ItemQqfmAlbumlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  private ItemQqfmAlbumlistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqfmAlbumlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item; with no parent, the root's layout_ attributes are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqfmAlbumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at the
    // item itself, which bind needs. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_qqfm_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqfmAlbumlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order vdescription, vicon, vtitle, and findViewById searches rootView and
    // its descendants. A cast throws ClassCastException if an id belongs to a view of another
    // type.
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = (TextView) rootView.findViewById(id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemQqfmAlbumlistBinding((RelativeLayout) rootView, vdescription, vicon, vtitle);
    }
    // Reached only through a break, with id holding the first missing view; its resource name is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
