/*
 * Binds the layout_search_empty layout, whose ConstraintLayout root also serves as the
 * llSearchContainer field, plus an ImageView and two TextViews. The container is taken from the
 * root by cast rather than looked up by id. bind therefore checks only search_img, search_msg and
 * search_msg_2, and throws a NullPointerException naming the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * view.
   */
  @NonNull
  public final ConstraintLayout llSearchContainer;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView searchMsg;

  @NonNull
  public final TextView searchMsg2;

  private LayoutSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llSearchContainer, @NonNull ImageView searchImg,
      @NonNull TextView searchMsg, @NonNull TextView searchMsg2) {
    this.rootView = rootView;
    this.llSearchContainer = llSearchContainer;
    this.searchImg = searchImg;
    this.searchMsg = searchMsg;
    this.searchMsg2 = searchMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the manual addView below is the only way it gets attached, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
    // The root view itself is the search container.
    ConstraintLayout llSearchContainer = (ConstraintLayout) rootView;

    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The cast above has already run, so a root of another type fails with ClassCastException
    // before any id lookup, and missing ids are reported only for ConstraintLayout roots.
    missingId: {
      id = R.id.search_img;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_msg;
      TextView searchMsg = rootView.findViewById(id);
      if (searchMsg == null) {
        break missingId;
      }

      id = R.id.search_msg_2;
      TextView searchMsg2 = rootView.findViewById(id);
      if (searchMsg2 == null) {
        break missingId;
      }

      // This second cast cannot fail, since the same cast succeeded above; the root and container
      // arguments receive the same view.
      return new LayoutSearchEmptyBinding((ConstraintLayout) rootView, llSearchContainer, searchImg,
          searchMsg, searchMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
