/*
 * Gives typed access to the views of the stereoboomm_notice layout, whose root is a ScrollView.
 * Both inflate methods inflate the layout without attaching it, optionally add it to the parent,
 * and then call bind. Callers that already hold the view tree can call bind directly. bind looks
 * up each required child by id, wraps the header in its own ItemNavigationBarBinding, and fails on
 * the first child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class StereoboommNoticeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtLabel;

  private StereoboommNoticeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxtLabel) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StereoboommNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StereoboommNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and addView does the attaching; passing true with a null parent throws when
    // addView is called.
    View root = inflater.inflate(R.layout.stereoboomm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StereoboommNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is stored as an ItemNavigationBarBinding built from the found view, not as the
      // raw View.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_label;
      TextView vtxtLabel = rootView.findViewById(id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The cast assumes the root view is a ScrollView; any other root type throws
      // ClassCastException here.
      return new StereoboommNoticeBinding((ScrollView) rootView, vcontent, binding_vheader,
          vtxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
