/*
 * Binds the frag_iot4normal_recommended layout: a RelativeLayout root holding one ColorArcSeekBar.
 * A caller inflates through either inflate method or hands an existing tree to bind. bind returns
 * an instance only when the arcseekbar id is found beneath the root and throws otherwise.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ColorArcSeekBar;

public final class FragIot4normalRecommendedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorArcSeekBar arcseekbar;

  private FragIot4normalRecommendedBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorArcSeekBar arcseekbar) {
    this.rootView = rootView;
    this.arcseekbar = arcseekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIot4normalRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIot4normalRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root so bind gets it. The optional addView
    // below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_iot4normal_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalRecommendedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      id = R.id.arcseekbar;
      ColorArcSeekBar arcseekbar = rootView.findViewById(id);
      if (arcseekbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragIot4normalRecommendedBinding((RelativeLayout) rootView, arcseekbar);
    }
    // With a single required view, a failure here always names arcseekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
