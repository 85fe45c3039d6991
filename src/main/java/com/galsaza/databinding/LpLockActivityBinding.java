/*
 * Binds the lp_lock_activity layout, whose root is a SlidingFinishLayout, to typed fields for its
 * date and time labels, audio controls, hint text and device name. bind looks up each child, uses
 * the root itself for lockRoot, and builds the one instance only when every lookup succeeds;
 * otherwise it throws with the missing ID. The inflate overloads inflate the layout and defer to
 * bind, and getRoot returns the root with its SlidingFinishLayout type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.lock.HintTextView;
import com.galsaza.lock.SlidingFinishLayout;

public final class LpLockActivityBinding implements ViewBinding {
  /**
   * The view given to bind; it is the same object as lockRoot.
   */
  @NonNull
  private final SlidingFinishLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView lockDate;

  /**
   * Holds the root view itself rather than a found child, so it always equals rootView.
   */
  @NonNull
  public final SlidingFinishLayout lockRoot;

  @NonNull
  public final TextView lockTime;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final HintTextView tvAutoHint;

  @NonNull
  public final TextView tvDevName;

  private LpLockActivityBinding(@NonNull SlidingFinishLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull ImageView ivAudio, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious, @NonNull TextView lockDate,
      @NonNull SlidingFinishLayout lockRoot, @NonNull TextView lockTime, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioName, @NonNull HintTextView tvAutoHint, @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.ivAudio = ivAudio;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.lockDate = lockDate;
    this.lockRoot = lockRoot;
    this.lockTime = lockTime;
    this.tvAudio = tvAudio;
    this.tvAudioName = tvAudioName;
    this.tvAutoHint = tvAutoHint;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public SlidingFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes root the SlidingFinishLayout itself instead of the parent; the manual
   * addView needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LpLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lp_lock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpLockActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_layout;
      // Each lookup is typed by its local, so a btn_layout of another view type fails with
      // ClassCastException, not the missing-view error.
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.lock_date;
      TextView lockDate = rootView.findViewById(id);
      if (lockDate == null) {
        break missingId;
      }

      // No lookup is needed for the root, so this step can never break out. The cast throws
      // ClassCastException if the root is another type, before lock_time and the later IDs are
      // checked.
      SlidingFinishLayout lockRoot = (SlidingFinishLayout) rootView;

      id = R.id.lock_time;
      TextView lockTime = rootView.findViewById(id);
      if (lockTime == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_auto_hint;
      // The lookup is typed as HintTextView, so a tv_auto_hint that is a plain TextView would fail
      // the cast.
      HintTextView tvAutoHint = rootView.findViewById(id);
      if (tvAutoHint == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = rootView.findViewById(id);
      if (tvDevName == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as lockRoot, so both fields end
      // up equal.
      return new LpLockActivityBinding((SlidingFinishLayout) rootView, btnLayout, ivAudio, ivNext,
          ivPlayPause, ivPrevious, lockDate, lockRoot, lockTime, tvAudio, tvAudioName, tvAutoHint,
          tvDevName);
    }
    // If, for example, tv_dev_name is absent, every earlier lookup has passed and id is
    // R.id.tv_dev_name, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
