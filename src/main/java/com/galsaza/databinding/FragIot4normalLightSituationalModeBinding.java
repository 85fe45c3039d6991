/*
 * Binds a layout with a RelativeLayout root that holds a bottom bar, a done button, a RecyclerView
 * list, a label and a nested navigation-bar header. bind looks up the five ids in a fixed order.
 * It builds the instance only after all are found and the header is wrapped with
 * ItemNavigationBarBinding.bind. Both inflate overloads end in bind, so every path reports the
 * first missing id in that order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIot4normalLightSituationalModeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout bottomLayout;

  public final Button btnDone;

  /**
   * Typed as RecyclerView. The view under list in this layout must be one, or the lookup in bind
   * fails with a cast error rather than the missing-id message.
   */
  public final RecyclerView list;

  public final TextView tvLabel;

  public final ItemNavigationBarBinding vheader;

  private FragIot4normalLightSituationalModeBinding(RelativeLayout rootView,
      RelativeLayout bottomLayout, Button btnDone, RecyclerView list,
      TextView tvLabel, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDone = btnDone;
    this.list = list;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIot4normalLightSituationalModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIot4normalLightSituationalModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot4normal_light_situational_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIot4normalLightSituationalModeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped last, after every plain view has passed its null check, so an exception from the
      // nested bind can only appear once the other four ids are present.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIot4normalLightSituationalModeBinding((RelativeLayout) rootView, bottomLayout,
          btnDone, list, tvLabel, binding_vheader);
    }
    // Example: with btn_done absent, bottom_layout passes, id becomes R.id.btn_done and the break
    // fires. The message names btn_done even if list or tv_label are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
