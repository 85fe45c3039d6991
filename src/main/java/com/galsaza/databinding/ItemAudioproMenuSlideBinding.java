/*
 * Gives typed access to the views of the item_audiopro_menu_slide layout, whose root must be a
 * RelativeLayout holding an ImageView with id vicon. Both inflate overloads build the view tree
 * and then call bind, which checks for that view and builds the binding. A binding therefore only
 * exists for a tree that passed bind's check.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAudioproMenuSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  /**
   * Holds the same object as the root view, because bind assigns the root here instead of looking
   * up an id.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemAudioproMenuSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioproMenuSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioproMenuSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater, even when a parent is given; the parent only
    // supplies layout params. The addView call below attaches it when requested, so a null parent
    // with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_audiopro_menu_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioproMenuSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      // No lookup or null check is needed, but a root that is not a RelativeLayout fails here with
      // a ClassCastException.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemAudioproMenuSlideBinding((RelativeLayout) rootView, vicon, vlayout);
    }
    // At this point id can only be R.id.vicon, because that is the only lookup that can leave the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
