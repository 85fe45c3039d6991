/*
 * Holds the views of the frag_remote_switch layout: previous, setting and switch buttons, a logo
 * image and two labels inside a ConstraintLayout root. Creation always ends in bind, whether
 * through an inflate overload or on an existing tree. bind either returns a fully populated
 * binding or throws for the first id it cannot resolve.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * each instance is tied to the root it was bound from.
 */
public final class FragRemoteSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragRemoteSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPrev,
      @NonNull Button btnSetting, @NonNull Button btnSwitch, @NonNull ImageView ivLogo,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.frag_remote_switch must have a ConstraintLayout root containing all six ids, since
    // bind checks both.
    View root = inflater.inflate(R.layout.frag_remote_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_prev;
      // findViewById searches rootView itself and its descendants, so a matching id anywhere in
      // the inflated tree satisfies the check.
      Button btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // The fields are assigned once in the constructor and never change, so later code can keep
      // them without rechecking for null.
      return new FragRemoteSwitchBinding((ConstraintLayout) rootView, btnPrev, btnSetting,
          btnSwitch, ivLogo, tvLabel1, tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
