/*
 * Binds the frag_eq_placement layout to a RecyclerView and to a nested binding built from the view
 * with ID vheader. The inflate overloads hand the inflated root to bind. Bind finds the
 * RecyclerView, then finds the header view and passes it to ItemNavigationBarMuzo2Binding.bind
 * before building this binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragEqPlacementBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView rvEq;

  /**
   * Holds the result of ItemNavigationBarMuzo2Binding.bind applied to the vheader view, not the
   * view itself.
   */
  @androidx.annotation.NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragEqPlacementBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RecyclerView rvEq,
      @androidx.annotation.NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.rvEq = rvEq;
    this.vheader = vheader;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragEqPlacementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragEqPlacementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_eq_placement, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragEqPlacementBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_eq;
      RecyclerView rvEq = rootView.findViewById(id);
      if (rvEq == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is only needed as the argument to the nested bind
      // call.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws leaves this method unchanged and no binding is built.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragEqPlacementBinding((RelativeLayout) rootView, rvEq, binding_vheader);
    }
    // Reached only through a break; id then holds either rv_eq or vheader, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
