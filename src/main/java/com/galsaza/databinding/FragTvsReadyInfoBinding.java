/*
 * Wraps the frag_tvs_ready_info layout. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds two buttons and the vheader include by id and keeps them in final
 * fields next to the root that getRoot returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTvsReadyInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ItemNavigationBarBinding vheader;

  private FragTvsReadyInfoBinding(RelativeLayout rootView, Button vbtn1, Button vbtn2,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  public static FragTvsReadyInfoBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id still holds the id last
    // tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.vbtn1;
      Button vbtn1 = (Button) rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = (Button) rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new FragTvsReadyInfoBinding((RelativeLayout) rootView, vbtn1, vbtn2, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragTvsReadyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTvsReadyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the root gets fitting layout params, but attaching happens by hand
    // below. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tvs_ready_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
