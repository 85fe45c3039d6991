/*
 * Binds the item_radionet_gridview layout, giving typed access to its RelativeLayout root, two
 * text views, an image view and an inner RelativeLayout. Both inflate overloads end in bind, which
 * can also wrap an already-inflated view. bind verifies the four children in a fixed order and
 * constructs the binding only once all exist. The first missing one produces a
 * NullPointerException carrying its resource name.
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
 * A view Holder for item layout resource file item_radionet_gridview.xml.
 */
public final class ItemRadionetGridviewBinding implements ViewBinding {
  /**
   * Root view of the grid item; getRoot returns this reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vsquarelayout;

  @NonNull
  public final TextView vtitle;

  /**
   * Private constructor that only bind calls, with four arguments it has already checked for null.
   */
  private ItemRadionetGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon,
      @NonNull RelativeLayout vsquarelayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vsquarelayout = vsquarelayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadionetGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached item: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadionetGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root for bind; parent still shapes the
    // LayoutParams. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_radionet_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadionetGridviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks vdescription, vicon, vsquarelayout and vtitle in that order. If vicon is absent, for
    // example, id is R.id.vicon at the break, and vsquarelayout and vtitle are never searched.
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

      id = R.id.vsquarelayout;
      RelativeLayout vsquarelayout = (RelativeLayout) rootView.findViewById(id);
      if (vsquarelayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemRadionetGridviewBinding((RelativeLayout) rootView, vdescription, vicon,
          vsquarelayout, vtitle);
    }
    // Uses the id left by the failed lookup to name the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
