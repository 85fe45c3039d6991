/*
 * Holds typed references to the views of the frag_blelink3_homewerks_check_wiring layout, whose
 * root is a LinearLayout. The inflate overloads inflate that layout and pass it to bind. bind
 * looks up ten required views in a fixed order and builds the instance with the private
 * constructor. There is no nested binding: every view, including the CheckBox and the vback_rl
 * RelativeLayout, is a direct field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink3HomewerksCheckWiringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * btnSkip is typed as TextView, so the view with id btn_skip may be a plain TextView or a
   * subclass of it such as Button.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView vback;

  @NonNull
  public final RelativeLayout vbackRl;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  private FragBlelink3HomewerksCheckWiringBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull TextView btnSkip, @NonNull CheckBox checkBox,
      @NonNull ImageView iv1, @NonNull TextView vback, @NonNull RelativeLayout vbackRl,
      @NonNull TextView vtv1, @NonNull TextView vtv2, @NonNull TextView vtv3,
      @NonNull TextView vtv4) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.checkBox = checkBox;
    this.iv1 = iv1;
    this.vback = vback;
    this.vbackRl = vbackRl;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3HomewerksCheckWiringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3HomewerksCheckWiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only supplies layout params, and attaching
    // happens separately.
    View root = inflater.inflate(R.layout.frag_blelink3_homewerks_check_wiring, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    // The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3HomewerksCheckWiringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      // This id is spelled checkBox, in camel case, unlike the snake-case ids around it. A layout
      // rename must match it exactly.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.vback;
      // vback is looked up as a TextView and vback_rl as a RelativeLayout, so these two ids must
      // stay on views of those types or subclasses.
      TextView vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      RelativeLayout vbackRl = rootView.findViewById(id);
      if (vbackRl == null) {
        break missingId;
      }

      id = R.id.vtv1;
      TextView vtv1 = rootView.findViewById(id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = rootView.findViewById(id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = rootView.findViewById(id);
      if (vtv3 == null) {
        break missingId;
      }

      // vtv4 is the tenth and last lookup, so it is reported missing only when the nine before it
      // are present.
      id = R.id.vtv4;
      TextView vtv4 = rootView.findViewById(id);
      if (vtv4 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten views are found. A root of any other type
      // throws ClassCastException.
      return new FragBlelink3HomewerksCheckWiringBinding((LinearLayout) rootView, btnNext, btnSkip,
          checkBox, iv1, vback, vbackRl, vtv1, vtv2, vtv3, vtv4);
    }
    // For example, if btn_next and btn_skip exist but checkBox does not, id holds the checkBox id
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
