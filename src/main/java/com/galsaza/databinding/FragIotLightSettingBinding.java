/*
 * Binds the frag_iot_light_setting layout, a LinearLayout holding a ListView and an included
 * navigation bar. Unlike the lighting and situational mode screens, the list here is a ListView;
 * bind checks it before wrapping the header in an ItemNavigationBarBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView list;

  public final ItemNavigationBarBinding vheader;

  private FragIotLightSettingBinding(LinearLayout rootView, ListView list,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.list = list;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; the view is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSettingBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If list and vheader are both missing, list is checked first and its name is the one
    // reported; the header is then never looked up.
    missingId: {
      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIotLightSettingBinding((LinearLayout) rootView, list, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
