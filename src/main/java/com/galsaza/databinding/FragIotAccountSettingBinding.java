/*
 * Binds the frag_iot_account_setting layout: a LinearLayout root with a recycler view and a
 * header. Unlike the Iot4normal bindings above, this one wraps the header in
 * ItemNavigationBarIotBinding, so the header's views come from that binding. Both inflate methods
 * pass the unattached root to bind, which throws naming the first missing id.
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

public final class FragIotAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Declared as ItemNavigationBarIotBinding to match the bind call below, so changing the header
   * type means changing both together.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull ItemNavigationBarIotBinding vheader) {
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
  public static FragIotAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root. attachToParent true then adds it
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAccountSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      // recycle_view is checked before vheader, so a layout missing both reports recycle_view.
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
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires the root to be a LinearLayout.
      return new FragIotAccountSettingBinding((LinearLayout) rootView, recycleView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
