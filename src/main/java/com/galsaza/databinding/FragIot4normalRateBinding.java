/*
 * Binds the frag_iot4normal_rate layout, whose root must be a LinearLayout, exposing its recycler
 * view and a header wrapped in ItemNavigationBarBinding. Both inflate methods end in bind. bind
 * returns an instance only when both ids are found and otherwise throws, naming the first absent
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIot4normalRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIot4normalRateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIot4normalRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIot4normalRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root, not the parent. Attaching is
    // done by hand below when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot4normal_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalRateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    // recycle_view is checked first, so when both views are absent the message names recycle_view,
    // not vheader.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Throws ClassCastException if the passed root is not a LinearLayout.
      return new FragIot4normalRateBinding((LinearLayout) rootView, recycleView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
