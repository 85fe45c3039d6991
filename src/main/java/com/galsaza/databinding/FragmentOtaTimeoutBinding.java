/*
 * Inflates or wraps the fragment_ota_timeout layout and keeps typed references to its next button,
 * error image, three text views and header layout. Both inflate overloads end in bind. bind looks
 * up each of the six children by id under the given root and builds the holder only when all six
 * are found. Otherwise it throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentOtaTimeoutBinding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot; bind casts whatever root it receives to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final ImageView imgError;

  public final TextView tvError;

  public final TextView tvErrorHint;

  public final TextView tvTitle;

  public final RelativeLayout vheader;

  private FragmentOtaTimeoutBinding(RelativeLayout rootView, Button btnNext, ImageView imgError,
      TextView tvError, TextView tvErrorHint, TextView tvTitle, RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgError = imgError;
    this.tvError = tvError;
    this.tvErrorHint = tvErrorHint;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentOtaTimeoutBinding inflate(LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragmentOtaTimeoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, and bind needs that
    // root; the parent only supplies layout params. When attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_ota_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOtaTimeoutBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = rootView.findViewById(id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      return new FragmentOtaTimeoutBinding((RelativeLayout) rootView, btnNext, imgError, tvError,
          tvErrorHint, tvTitle, vheader);
    }
    // id still holds the last id tried, so if tv_error is absent the message ends with its full
    // resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
