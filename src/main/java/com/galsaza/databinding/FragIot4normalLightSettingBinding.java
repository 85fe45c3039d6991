/*
 * Binds a layout with a LinearLayout root that holds a ListView and a nested navigation-bar
 * header. bind checks list first and vheader second, wraps the header with
 * ItemNavigationBarBinding.bind, and passes both to the private constructor. Both inflate
 * overloads delegate to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIot4normalLightSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A plain ListView here. In the situational-mode binding, the same list id is bound as a
   * RecyclerView, so each field's type follows its own layout only.
   */
  public final ListView list;

  public final ItemNavigationBarBinding vheader;

  private FragIot4normalLightSettingBinding(LinearLayout rootView, ListView list,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.list = list;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIot4normalLightSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIot4normalLightSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot4normal_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIot4normalLightSettingBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before vheader, so if both are missing the message names list.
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

      // rootView is cast to LinearLayout, unlike the RelativeLayout roots of the neighbouring
      // bindings, so this layout's root element must stay a LinearLayout.
      return new FragIot4normalLightSettingBinding((LinearLayout) rootView, list, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
