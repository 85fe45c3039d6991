/*
 * Holds typed references to the charts layout: a frame container, a radio group of tabs and an
 * included navigation header. Either inflate overload creates the tree from the layout resource
 * and hands it to bind. bind resolves the children in a fixed order and stops at the first one it
 * cannot find. Once built, the binding's fields are final, so a new binding is needed for each
 * inflated tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDeezerChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout deezerChartsContainer;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDeezerChartsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deezerChartsContainer, @NonNull RadioGroup rgTab,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.deezerChartsContainer = deezerChartsContainer;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeezerChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeezerChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind always receives the layout's own root rather
    // than the parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_deezer_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeezerChartsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order deezer_charts_container, rg_tab, vheader. id always holds the one
    // just tried, so if rg_tab is absent the message names rg_tab and vheader is never searched.
    missingId: {
      id = R.id.deezer_charts_container;
      FrameLayout deezerChartsContainer = rootView.findViewById(id);
      if (deezerChartsContainer == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragDeezerChartsBinding((LinearLayout) rootView, deezerChartsContainer, rgTab,
          binding_vheader);
    }
    // This line is reached only by a break out of the labeled block; a successful bind returns
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
