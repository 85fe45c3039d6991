/*
 * Binds the views of the layout_privacy_sansi layout: a RelativeLayout root holding a
 * LinearLayout, two TextViews, two Buttons and two plain Views. Both inflate overloads end in
 * bind, which looks up each child by id and hands them to the private constructor. Every instance
 * therefore has all seven children non-null, and a missing child raises a NullPointerException
 * naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutPrivacySansiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final View vline1;

  /**
   * Only bind calls this, and only after every lookup succeeded, so the public fields are set once
   * and are never null.
   */
  private LayoutPrivacySansiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull View split, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull Button vcancel, @NonNull Button vconfirm,
      @NonNull View vline1) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.split = split;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vline1 = vline1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacySansiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacySansiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and attaching is done by
    // hand below. With attachToParent true the parent must not be null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_privacy_sansi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacySansiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Views are checked in the order shown, so if several are missing only the first in this order
    // is reported.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and it is reached
      // only after all seven lookups found views.
      return new LayoutPrivacySansiBinding((RelativeLayout) rootView, linearLayout1, split,
          tvContent, tvTitle, vcancel, vconfirm, vline1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_title is reported with a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
