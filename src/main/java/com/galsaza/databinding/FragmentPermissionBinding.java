/*
 * Inflates or wraps the fragment_permission layout and keeps typed references to its next button,
 * a bottom view, a hint title, and three rows for location, nearby and storage, each with an image
 * and a text view. Both inflate overloads funnel into bind. bind checks the twelve child ids in a
 * fixed order and builds the holder only when every one resolves. If any lookup returns null,
 * construction stops and the first missing id is reported in the exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so another root type raises
   * ClassCastException before any field is set.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final ImageView imgLocation;

  public final ImageView imgNearby;

  public final ImageView imgStorage;

  public final LinearLayout rlLocation;

  public final LinearLayout rlNearby;

  public final LinearLayout rlStorage;

  public final TextView tvHintTitle;

  public final TextView tvLocation;

  public final TextView tvNearby;

  public final TextView tvStorage;

  /**
   * Typed only as View, so any kind of view carrying the vbottom id satisfies the lookup.
   */
  public final View vbottom;

  private FragmentPermissionBinding(RelativeLayout rootView, Button btnNext, ImageView imgLocation,
      ImageView imgNearby, ImageView imgStorage, LinearLayout rlLocation, LinearLayout rlNearby,
      LinearLayout rlStorage, TextView tvHintTitle, TextView tvLocation, TextView tvNearby,
      TextView tvStorage, View vbottom) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLocation = imgLocation;
    this.imgNearby = imgNearby;
    this.imgStorage = imgStorage;
    this.rlLocation = rlLocation;
    this.rlNearby = rlNearby;
    this.rlStorage = rlStorage;
    this.tvHintTitle = tvHintTitle;
    this.tvLocation = tvLocation;
    this.tvNearby = tvNearby;
    this.tvStorage = tvStorage;
    this.vbottom = vbottom;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentPermissionBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view the layout root instead of the parent; addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPermissionBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in declaration order, so if both rl_nearby and tv_storage are absent only
    // rl_nearby is reported, because the break happens at the first null.
    missingId: {
      id = R.id.btn_next;
      // findViewById is generic, so a view with this id but an incompatible class fails with
      // ClassCastException here instead of reaching the missing-id path.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_nearby;
      ImageView imgNearby = rootView.findViewById(id);
      if (imgNearby == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = rootView.findViewById(id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.rl_location;
      LinearLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_nearby;
      LinearLayout rlNearby = rootView.findViewById(id);
      if (rlNearby == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      LinearLayout rlStorage = rootView.findViewById(id);
      if (rlStorage == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      TextView tvNearby = rootView.findViewById(id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.vbottom;
      View vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      return new FragmentPermissionBinding((RelativeLayout) rootView, btnNext, imgLocation,
          imgNearby, imgStorage, rlLocation, rlNearby, rlStorage, tvHintTitle, tvLocation, tvNearby,
          tvStorage, vbottom);
    }
    // getResourceName turns the int id into a package:type/name string for the message; the
    // NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
