/*
 * Gives typed access to the frag_support_solutions layout: a RecyclerView of solutions under a
 * header. bind finds both views, wraps the header in a MenuLightBlueHeaderBinding, and throws if
 * either view is missing. The inflate overloads create the tree and then call bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSupportSolutionsBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSolutions;

  @NonNull
  public final MenuLightBlueHeaderBinding vheader;

  private FragSupportSolutionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSolutions, @NonNull MenuLightBlueHeaderBinding vheader) {
    this.rootView = rootView;
    this.rvSolutions = rvSolutions;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSupportSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSupportSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not the parent. Attaching is done
    // separately, and only on request.
    View root = inflater.inflate(R.layout.frag_support_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSupportSolutionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The list is searched first, so if both views are missing, the exception names rv_solutions.
    missingId: {
      id = R.id.rv_solutions;
      RecyclerView rvSolutions = rootView.findViewById(id);
      if (rvSolutions == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // This header uses MenuLightBlueHeaderBinding, not the ItemNavigationBarBinding used by the
      // other forms.
      MenuLightBlueHeaderBinding binding_vheader = MenuLightBlueHeaderBinding.bind(vheader);

      // A root that is not a RelativeLayout fails this cast only after both lookups have
      // succeeded.
      return new FragSupportSolutionsBinding((RelativeLayout) rootView, rvSolutions,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
