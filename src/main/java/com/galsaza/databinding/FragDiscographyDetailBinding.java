/*
 * Binds the views of layout frag_discography_detail, whose root is a LinearLayout, to three public
 * fields: a RelativeLayout, a PTRGridView from the pulltorefresh library and a nested
 * ItemNavigationBarBinding. Both inflate overloads end in bind, which finds the three children in
 * order and throws on the first missing one, so a returned binding has no null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragDiscographyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * Holds a nested binding over the included view at R.id.vheader rather than the view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDiscographyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscographyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes stay unresolved until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscographyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the inflated layout; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.frag_discography_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscographyDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // id records each ID before its lookup, so if vgrid is missing, container has been found, id
    // equals R.id.vgrid, and vheader is never searched.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the included header in its own binding as soon as it is found.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a LinearLayout here, unlike the RelativeLayout roots of the other
      // bindings, or the cast throws ClassCastException.
      return new FragDiscographyDetailBinding((LinearLayout) rootView, container, vgrid,
          binding_vheader);
    }
    // Runs only after a break and names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
