/*
 * Binds the frag_iot_light_situational_mode layout: a LinearLayout root with a RecyclerView list
 * and an included navigation bar. Its shape and lookup order match the lighting mode binding, but
 * it inflates its own layout resource, so the two are not interchangeable.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightSituationalModeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView list;

  public final ItemNavigationBarBinding vheader;

  private FragIotLightSituationalModeBinding(LinearLayout rootView, RecyclerView list,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.list = list;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSituationalModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSituationalModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSituationalModeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // list is checked before vheader, and vheader is wrapped only after both lookups succeed, so a
    // missing list never triggers the nested header binding.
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIotLightSituationalModeBinding((LinearLayout) rootView, list, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
