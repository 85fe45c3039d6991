/*
 * Holds typed references to the frag_iperf_network layout, whose root is a LinearLayout. bind
 * looks up a start button, a RecyclerView and the included header, and treats the root itself as
 * the container. It then builds an immutable holder. inflate creates the layout and defers to
 * bind, which throws for the first required view it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIperfNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is the same object as the root. bind assigns the root directly instead of searching by
   * ID, so rlContainer and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout rlContainer;

  /**
   * Unlike the IoT screens, the header here is wrapped by ItemNavigationBarBinding.bind, and this
   * field keeps the holder it returns.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIperfNetworkBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rlContainer,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIperfNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIperfNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout params. Attaching is done by
    // addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iperf_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIperfNetworkBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // This step has no id assignment and no null check. The root is already known, so it can
      // never be reported as missing. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout rlContainer = (LinearLayout) rootView;

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIperfNetworkBinding((LinearLayout) rootView, btnStart, recycleView,
          rlContainer, binding_vheader);
    }
    // id holds the ID of whichever of btn_start, recycle_view or vheader was not found.
    // getResourceName renders it as package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
