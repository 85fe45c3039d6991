/*
 * Wraps the fragment_alexa_logging layout with typed references to an image, a header container
 * and two text views. inflate builds the tree and passes it to bind. bind resolves img_logging,
 * ll_header, tv_device_name and tv_logging in that order and reports the first one absent through
 * a NullPointerException holding its resource name. Only a fully resolved tree reaches the private
 * constructor.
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

public final class FragmentAlexaLoggingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogging;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLogging;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentAlexaLoggingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogging, @NonNull RelativeLayout llHeader,
      @NonNull TextView tvDeviceName, @NonNull TextView tvLogging) {
    this.rootView = rootView;
    this.imgLogging = imgLogging;
    this.llHeader = llHeader;
    this.tvDeviceName = tvDeviceName;
    this.tvLogging = tvLogging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlexaLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is not attached to any container and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alexa_logging, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlexaLoggingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.img_logging;
      ImageView imgLogging = rootView.findViewById(id);
      if (imgLogging == null) {
        break missingId;
      }

      // ll_header and tv_device_name are also looked up by the switch-account and login-failed
      // bindings, but each search covers only its own root.
      id = R.id.ll_header;
      // Assignment casts the found view, so a non-RelativeLayout element under ll_header throws
      // ClassCastException here.
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_logging;
      TextView tvLogging = rootView.findViewById(id);
      if (tvLogging == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new FragmentAlexaLoggingBinding((RelativeLayout) rootView, imgLogging, llHeader,
          tvDeviceName, tvLogging);
    }
    // A missing tv_logging, for instance, leaves that id in id and yields a message ending in
    // "id/tv_logging".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
