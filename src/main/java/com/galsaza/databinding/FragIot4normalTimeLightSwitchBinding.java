/*
 * Binds the frag_iot4normal_time_light_switch layout: a RelativeLayout root with a button, a
 * recycler view and a header wrapped in ItemNavigationBarBinding. Inflating always goes through
 * bind. bind looks up btn_done, recycle_view and vheader in that order and throws on the first one
 * absent, so every field of a returned instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIot4normalTimeLightSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button, so the view with id btn_done must be a Button or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIot4normalTimeLightSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDone, @NonNull RecyclerView recycleView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIot4normalTimeLightSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIot4normalTimeLightSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root. When attachToParent is true the view is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot4normal_time_light_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalTimeLightSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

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
      // The header is the last lookup, so by the time its binding is built every earlier view is
      // known to be present.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires a RelativeLayout root.
      return new FragIot4normalTimeLightSwitchBinding((RelativeLayout) rootView, btnDone,
          recycleView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
