/*
 * Holds final references to the vptr_hint_loading TextView and the vptr_hintbox RelativeLayout of
 * the frag_gridview_downrefresh_base layout. Both inflate methods end in bind. bind checks the two
 * ids in order and returns a binding only when both are present. Otherwise it throws a
 * NullPointerException with the missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragGridviewDownrefreshBaseBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vptrHintLoading;

  @NonNull
  public final RelativeLayout vptrHintbox;

  private FragGridviewDownrefreshBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vptrHintLoading, @NonNull RelativeLayout vptrHintbox) {
    this.rootView = rootView;
    this.vptrHintLoading = vptrHintLoading;
    this.vptrHintbox = vptrHintbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is neither attached nor given parent-derived layout
   * parameters.
   */
  @NonNull
  public static FragGridviewDownrefreshBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_gridview_downrefresh_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // Only two lookups. id holds whichever was tried last, so a missing vptr_hint_loading is
    // reported even if vptr_hintbox is also absent.
    missingId: {
      id = R.id.vptr_hint_loading;
      TextView vptrHintLoading = rootView.findViewById(id);
      if (vptrHintLoading == null) {
        break missingId;
      }

      id = R.id.vptr_hintbox;
      // The view with this id must be a RelativeLayout. Another type throws ClassCastException,
      // not the missing-id error.
      RelativeLayout vptrHintbox = rootView.findViewById(id);
      if (vptrHintbox == null) {
        break missingId;
      }

      return new FragGridviewDownrefreshBaseBinding((RelativeLayout) rootView, vptrHintLoading,
          vptrHintbox);
    }
    // The id is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
