/*
 * Binds ota_header_item_layout, a RelativeLayout root with one TextView child. inflate creates the
 * tree and passes the root to bind. bind finds tv_title, throwing with its resource name if it is
 * absent, and stores the root both as getRoot's value and as vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class OtaHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  private OtaHeaderItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vheader) {
    // rootView and vheader receive the same object from bind.
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always this layout's root.
    // A true flag needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.ota_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      RelativeLayout vheader = (RelativeLayout) rootView;

      return new OtaHeaderItemLayoutBinding((RelativeLayout) rootView, tvTitle, vheader);
    }
    // The only lookup is tv_title, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
