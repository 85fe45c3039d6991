/*
 * Gives typed access to the views of one inflated layout whose root is a PercentRelativeLayout.
 * inflate creates the tree and hands it to bind, which resolves eight ids under the root in a
 * fixed order and calls the private constructor. The navigation header is the only nested binding;
 * the other seven references are plain views. A missing id makes bind throw a NullPointerException
 * naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragDuerosReadyInfoBinding implements ViewBinding {
  /**
   * Typed as PercentRelativeLayout because bind casts the root to that class. A root of any other
   * type throws ClassCastException once all lookups succeed.
   */
  private final PercentRelativeLayout rootView;

  /**
   * A plain LinearLayout here, not a nested binding, because bind narrows the view with id
   * dialogue directly.
   */
  public final LinearLayout dialogue;

  public final ImageView ivLogo;

  public final TextView tvLabel0;

  public final TextView tvLabel1;

  public final Button vbtn1;

  public final Button vbtn2;

  /**
   * A nested binding for the included navigation bar, built from the view with id vheader.
   */
  public final ItemNavigationBarBinding vheader;

  public final View vline;

  private FragDuerosReadyInfoBinding(PercentRelativeLayout rootView, LinearLayout dialogue,
      ImageView ivLogo, TextView tvLabel0, TextView tvLabel1, Button vbtn1, Button vbtn2,
      ItemNavigationBarBinding vheader, View vline) {
    this.rootView = rootView;
    this.dialogue = dialogue;
    this.ivLogo = ivLogo;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
    this.vline = vline;
  }

  /**
   * Returns the same PercentRelativeLayout instance that bind received.
   */
  @Override
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is left detached.
   */
  public static FragDuerosReadyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosReadyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent lets the inflater create matching layout params without attaching.
    // Attaching happens only through addView, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_dueros_ready_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDuerosReadyInfoBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks here with id still set. The constructor runs only after all eight
    // are found, and the first absent id in this order is the one reported.
    missingId: {
      id = R.id.dialogue;
      LinearLayout dialogue = rootView.findViewById(id);
      if (dialogue == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View so that it can be passed to the nested binding's bind. An
      // exception from that call propagates before vline is checked.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      return new FragDuerosReadyInfoBinding((PercentRelativeLayout) rootView, dialogue, ivLogo,
          tvLabel0, tvLabel1, vbtn1, vbtn2, binding_vheader, vline);
    }
    // Maps the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
