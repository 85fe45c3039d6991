/*
 * Binds the layout_shutdown_option layout, a RelativeLayout root mixing plain widgets, a
 * CountdownView and two views wrapped in their own bindings. bind walks seven ids in order. For
 * scale1 and vheader it wraps the found view in LayoutScaleValueBinding or
 * ItemNavigationBarBinding before moving on. The walk stops at the first missing id, reported
 * through a NullPointerException naming it, or at an exception thrown by one of those nested bind
 * calls.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.countdownview.CountdownView;

public final class LayoutShutdownOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final SeekBar sbTime;

  /**
   * A nested binding over the view with id scale1, exposing that view's vtxt1, vtxt2 and vtxt3
   * TextViews.
   */
  @NonNull
  public final LayoutScaleValueBinding scale1;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vimg1;

  private LayoutShutdownOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownView countdownView, @NonNull SeekBar sbTime,
      @NonNull LayoutScaleValueBinding scale1, @NonNull TextView tvOff,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ImageView vimg1) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.sbTime = sbTime;
    this.scale1 = scale1;
    this.tvOff = tvOff;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vimg1 = vimg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShutdownOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShutdownOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_shutdown_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShutdownOptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.countdownView;
      CountdownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.sb_time;
      SeekBar sbTime = rootView.findViewById(id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.scale1;
      View scale1 = rootView.findViewById(id);
      if (scale1 == null) {
        break missingId;
      }
      // LayoutScaleValueBinding.bind casts scale1 to RelativeLayout and requires its three vtxt
      // children, so a problem there throws here, before tvOff and the later ids are checked.
      LayoutScaleValueBinding binding_scale1 = LayoutScaleValueBinding.bind(scale1);

      id = R.id.tvOff;
      TextView tvOff = rootView.findViewById(id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is wrapped in an ItemNavigationBarBinding at once, so anything that call throws
      // also stops the walk before vimg1 is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      // Every id was found, including scale1 and vheader; the binding keeps their nested bindings,
      // not the raw views.
      return new LayoutShutdownOptionBinding((RelativeLayout) rootView, countdownView, sbTime,
          binding_scale1, tvOff, vcontent, binding_vheader, vimg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
