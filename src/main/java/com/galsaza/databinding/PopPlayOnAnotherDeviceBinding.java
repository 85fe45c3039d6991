/*
 * Wraps the pop_play_on_another_device layout, whose top element is a FrameLayout, in typed
 * fields. The fields cover text views, a cover image, a RelativeLayout, a RecyclerView and two
 * plain Views. As in the other pop bindings here, inflate produces the tree and hands it to bind.
 * bind looks up ten ids in order and builds the instance only when all ten are present, casting
 * the root to FrameLayout. A missing id aborts with a NullPointerException that carries its
 * resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**@指定设备播放*/
public final class PopPlayOnAnotherDeviceBinding implements ViewBinding {
  /**
   * Stored as FrameLayout because bind casts the root to that type; any other root type fails at
   * that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playOnAnotherDeviceClose;

  @NonNull
  public final ImageView playOnAnotherDeviceCover;

  @NonNull
  public final TextView playOnAnotherDeviceHint;

  @NonNull
  public final RelativeLayout playOnAnotherDevicePlayingRl;

  /**
   * bind only locates this RecyclerView; nothing in this class sets an adapter on it, so that is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView playOnAnotherDeviceRv;

  @NonNull
  public final TextView playOnAnotherDeviceSubtitle;

  @NonNull
  public final TextView playOnAnotherDeviceTips;

  @NonNull
  public final TextView playOnAnotherDeviceTitle;

  @NonNull
  public final View splitView1;

  @NonNull
  public final View splitView2;

  /**
   * Private; instances come only from bind, which has checked every argument for null.
   */
  private PopPlayOnAnotherDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playOnAnotherDeviceClose, @NonNull ImageView playOnAnotherDeviceCover,
      @NonNull TextView playOnAnotherDeviceHint,
      @NonNull RelativeLayout playOnAnotherDevicePlayingRl,
      @NonNull RecyclerView playOnAnotherDeviceRv, @NonNull TextView playOnAnotherDeviceSubtitle,
      @NonNull TextView playOnAnotherDeviceTips, @NonNull TextView playOnAnotherDeviceTitle,
      @NonNull View splitView1, @NonNull View splitView2) {
    this.rootView = rootView;
    this.playOnAnotherDeviceClose = playOnAnotherDeviceClose;
    this.playOnAnotherDeviceCover = playOnAnotherDeviceCover;
    this.playOnAnotherDeviceHint = playOnAnotherDeviceHint;
    this.playOnAnotherDevicePlayingRl = playOnAnotherDevicePlayingRl;
    this.playOnAnotherDeviceRv = playOnAnotherDeviceRv;
    this.playOnAnotherDeviceSubtitle = playOnAnotherDeviceSubtitle;
    this.playOnAnotherDeviceTips = playOnAnotherDeviceTips;
    this.playOnAnotherDeviceTitle = playOnAnotherDeviceTitle;
    this.splitView1 = splitView1;
    this.splitView2 = splitView2;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no generated layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns this layout's root and not the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.pop_play_on_another_device, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was not found; the
    // return inside runs only when all ten lookups succeed.
    missingId: {
      id = R.id.play_on_another_device_close;
      TextView playOnAnotherDeviceClose = rootView.findViewById(id);
      if (playOnAnotherDeviceClose == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_cover;
      ImageView playOnAnotherDeviceCover = rootView.findViewById(id);
      if (playOnAnotherDeviceCover == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_hint;
      TextView playOnAnotherDeviceHint = rootView.findViewById(id);
      if (playOnAnotherDeviceHint == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_playing_rl;
      RelativeLayout playOnAnotherDevicePlayingRl = rootView.findViewById(id);
      if (playOnAnotherDevicePlayingRl == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_rv;
      // Assigning the generic findViewById result to RecyclerView casts it, so a view of another
      // type with this id throws ClassCastException here, before the null check.
      RecyclerView playOnAnotherDeviceRv = rootView.findViewById(id);
      if (playOnAnotherDeviceRv == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_subtitle;
      TextView playOnAnotherDeviceSubtitle = rootView.findViewById(id);
      if (playOnAnotherDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_tips;
      TextView playOnAnotherDeviceTips = rootView.findViewById(id);
      if (playOnAnotherDeviceTips == null) {
        break missingId;
      }

      id = R.id.play_on_another_device_title;
      TextView playOnAnotherDeviceTitle = rootView.findViewById(id);
      if (playOnAnotherDeviceTitle == null) {
        break missingId;
      }

      // split_view_1 and split_view_2 are typed only as View, so without a cast only View methods
      // are available on them.
      id = R.id.split_view_1;
      View splitView1 = rootView.findViewById(id);
      if (splitView1 == null) {
        break missingId;
      }

      id = R.id.split_view_2;
      View splitView2 = rootView.findViewById(id);
      if (splitView2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after every lookup, so a wrong root type gives
      // ClassCastException and never the missing-view message.
      return new PopPlayOnAnotherDeviceBinding((FrameLayout) rootView, playOnAnotherDeviceClose,
          playOnAnotherDeviceCover, playOnAnotherDeviceHint, playOnAnotherDevicePlayingRl,
          playOnAnotherDeviceRv, playOnAnotherDeviceSubtitle, playOnAnotherDeviceTips,
          playOnAnotherDeviceTitle, splitView1, splitView2);
    }
    // For example, if play_on_another_device_tips is absent, the six lookups before it pass, id
    // holds R.id.play_on_another_device_tips, and the message carries its full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
