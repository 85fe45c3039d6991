/*
 * Binds the recommendation layout: a frame container, a tab radio group and an included navigation
 * header. The inflate overloads create the tree from the layout resource and delegate to bind.
 * bind looks up the three children in order and wraps the header in its own binding. It stops with
 * an exception naming the first missing child. The root is exposed through getRoot as a
 * LinearLayout.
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

public final class FragDeezerRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout deezerRecommendationContainer;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDeezerRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deezerRecommendationContainer, @NonNull RadioGroup rgTab,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.deezerRecommendationContainer = deezerRecommendationContainer;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeezerRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload attaches to nothing and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeezerRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind below receives the layout root itself.
    // When attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_deezer_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeezerRecommendationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is deezer_recommendation_container, rg_tab, vheader, and id records the current
    // one. If only vheader is missing, the two earlier lookups succeed and the error names
    // vheader.
    missingId: {
      id = R.id.deezer_recommendation_container;
      FrameLayout deezerRecommendationContainer = rootView.findViewById(id);
      if (deezerRecommendationContainer == null) {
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

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragDeezerRecommendationBinding((LinearLayout) rootView,
          deezerRecommendationContainer, rgTab, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
