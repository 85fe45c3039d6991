/*
 * Holds typed references to the root RelativeLayout of the layout inflated in inflate and to its
 * single required TextView. The inflate overloads create the tree and pass it to bind, which
 * throws with the resource name if that TextView is absent and otherwise builds the holder.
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

public final class ItemQobuzSearchGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtxt1;

  /**
   * Reached only from bind, after the TextView has been found.
   */
  private ItemQobuzSearchGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params for the root must come from the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.item_qobuz_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchGroupBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemQobuzSearchGroupBinding((RelativeLayout) rootView, vtxt1);
    }
    // The name has the form package:id/vtxt1; the structure matches the larger bindings even
    // though only one lookup can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
