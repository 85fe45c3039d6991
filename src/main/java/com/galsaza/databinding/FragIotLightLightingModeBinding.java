/*
 * Binds the frag_iot_light_lighting_mode layout: a LinearLayout root holding a RecyclerView and an
 * included navigation bar. inflate creates the tree and defers to bind, which checks list first
 * and vheader second, then wraps vheader in its own binding before constructing the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightLightingModeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView list;

  public final ItemNavigationBarBinding vheader;

  private FragIotLightLightingModeBinding(LinearLayout rootView, RecyclerView list,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.list = list;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotLightLightingModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightLightingModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than in the inflater, so passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_iot_light_lighting_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightLightingModeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // ItemNavigationBarBinding.bind runs its own lookups inside the header, so a view missing
      // there is reported by that call, not by this block.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIotLightLightingModeBinding((LinearLayout) rootView, list, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
