/*
 * Ties the alarm_choose_music_item layout to a holder exposing an image, two text views and an
 * inner RelativeLayout. Inflation always goes through bind, which checks the four children in a
 * fixed order and stops at the first absent one. An instance is therefore either fully populated
 * or never built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class AlarmChooseMusicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Private, so bind is the only way to get an instance, and every final field is set once here.
   */
  private AlarmChooseMusicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseBle, @NonNull TextView subtitle, @NonNull TextView tvName,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.subtitle = subtitle;
    this.tvName = tvName;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmChooseMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmChooseMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the inflater uses parent only for layout
    // params and returns the layout's own root. When attachToParent is true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.alarm_choose_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmChooseMusicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because the lookups run in this order, if both subtitle and tv_name are missing, id still
    // holds R.id.subtitle at the break and only that name is reported.
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = (ImageView) rootView.findViewById(id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new AlarmChooseMusicItemBinding((RelativeLayout) rootView, ivChooseBle, subtitle,
          tvName, vcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
