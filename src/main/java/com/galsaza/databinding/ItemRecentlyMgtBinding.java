/*
 * Binds the item_recently_mgt layout: a RelativeLayout root with a checkmark ImageView and two
 * text views. inflate builds the view and passes it to bind. bind finds each child by id and
 * constructs the binding only when all three are present. A missing child raises a
 * NullPointerException whose message carries the id's resource name.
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
 * A view Holder for item layout resource file item_recently_mgt.xml.
 */
public final class ItemRecentlyMgtBinding implements ViewBinding {
  /**
   * The bound view, which must be a RelativeLayout; it is returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCheckedImg;

  @NonNull
  public final TextView vsinger;

  @NonNull
  public final TextView vsongname;

  private ItemRecentlyMgtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCheckedImg, @NonNull TextView vsinger, @NonNull TextView vsongname) {
    this.rootView = rootView;
    this.itemCheckedImg = itemCheckedImg;
    this.vsinger = vsinger;
    this.vsongname = vsongname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyMgtBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no parent LayoutParams, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyMgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the item view. addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recently_mgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyMgtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks item_checkedImg first, then vsinger and vsongname; the first null leaves its id in id
    // and skips the rest.
    missingId: {
      // The resource id item_checkedImg maps to the field itemCheckedImg.
      id = R.id.item_checkedImg;
      ImageView itemCheckedImg = (ImageView) rootView.findViewById(id);
      if (itemCheckedImg == null) {
        break missingId;
      }

      id = R.id.vsinger;
      TextView vsinger = (TextView) rootView.findViewById(id);
      if (vsinger == null) {
        break missingId;
      }

      id = R.id.vsongname;
      TextView vsongname = (TextView) rootView.findViewById(id);
      if (vsongname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ItemRecentlyMgtBinding((RelativeLayout) rootView, itemCheckedImg, vsinger,
          vsongname);
    }
    // Reached only after a break; the message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
