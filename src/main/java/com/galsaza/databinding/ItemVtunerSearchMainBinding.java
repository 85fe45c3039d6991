/*
 * Binds the item_vtuner_search_main layout, which uses the same three ids as the main tuner item:
 * a cover image, a title label and a more image, under a RelativeLayout root. The ids are resolved
 * against this root alone, so the shared names do not clash. Each call to inflate creates a new
 * view tree and a new binding. bind on an existing tree only looks views up.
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

public final class ItemVtunerSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barCover;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView vmore;

  private ItemVtunerSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barCover, @NonNull TextView barTitle, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.barCover = barCover;
    this.barTitle = barTitle;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVtunerSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVtunerSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vtuner_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVtunerSearchMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bar_cover;
      ImageView barCover = rootView.findViewById(id);
      if (barCover == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups succeed, so no instance ever holds a
      // null field.
      return new ItemVtunerSearchMainBinding((RelativeLayout) rootView, barCover, barTitle, vmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
