/*
 * Gives typed access to a RelativeLayout root and three of its children: two Buttons and a
 * TextView. inflate creates the tree, and bind resolves each child by id in order. bind throws a
 * NullPointerException naming the first absent view, so a binding never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class EasyLinkStepBtmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button veasyLinkNext;

  public final Button veasyLinkPrev;

  public final TextView vtxtTitle;

  private EasyLinkStepBtmBinding(RelativeLayout rootView, Button veasyLinkNext, Button veasyLinkPrev,
      TextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EasyLinkStepBtmBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  public static EasyLinkStepBtmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching. The manual addView then requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.easy_link_step_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyLinkStepBtmBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      // A view with this id but of a different class fails the implicit cast with
      // ClassCastException.
      Button veasyLinkNext = rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The root handed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new EasyLinkStepBtmBinding((RelativeLayout) rootView, veasyLinkNext, veasyLinkPrev,
          vtxtTitle);
    }
    // If veasy_link_next is found but veasy_link_prev is missing, id holds R.id.veasy_link_prev,
    // and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
