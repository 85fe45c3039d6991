/*
 * Binds the item_settings_option_2_item_header layout, which needs only one child, a title
 * TextView, under a RelativeLayout root. inflate creates the view and calls bind, which either
 * finds the title or throws with its ID name.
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

public final class ItemSettingsOption2ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private ItemSettingsOption2ItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOption2ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOption2ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. The optional addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_settings_option_2_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOption2ItemHeaderBinding bind(@NonNull View rootView) {
    // The labeled block is kept even for one lookup, so a null title breaks out to the exception
    // that names the ID held in id.
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout.
      return new ItemSettingsOption2ItemHeaderBinding((RelativeLayout) rootView, vtitle);
    }
    // id can only be vtitle here, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
