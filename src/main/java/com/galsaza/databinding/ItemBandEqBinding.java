/*
 * Gives typed access to the item_band_eq layout: a LinearLayout root with a VerticalSeekBar and
 * two AutofitTextViews. The inflate overloads build the tree and pass it to bind. bind looks up
 * the three ids in a fixed order and either returns a binding holding all of them or throws naming
 * the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.VerticalSeekBar;

import me.grantland.widget.AutofitTextView;

public final class ItemBandEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBar bassSeekbar;

  @NonNull
  public final AutofitTextView tvBassName;

  @NonNull
  public final AutofitTextView tvBassValue;

  private ItemBandEqBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar bassSeekbar, @NonNull AutofitTextView tvBassName,
      @NonNull AutofitTextView tvBassValue) {
    this.rootView = rootView;
    this.bassSeekbar = bassSeekbar;
    this.tvBassName = tvBassName;
    this.tvBassValue = tvBassValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is added by hand afterwards
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_band_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandEqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run seek bar, then name, then value. If bass_seekbar and tv_bass_value are both
      // missing, the exception names bass_seekbar, because the block is left at the first failure
      // and later ids are never assigned.
      id = R.id.bass_seekbar;
      VerticalSeekBar bassSeekbar = rootView.findViewById(id);
      if (bassSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_bass_name;
      AutofitTextView tvBassName = rootView.findViewById(id);
      if (tvBassName == null) {
        break missingId;
      }

      id = R.id.tv_bass_value;
      AutofitTextView tvBassValue = rootView.findViewById(id);
      if (tvBassValue == null) {
        break missingId;
      }

      // The root is cast only once all three views are found. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ItemBandEqBinding((LinearLayout) rootView, bassSeekbar, tvBassName, tvBassValue);
    }
    // id still holds whichever of the three ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
