/*
 * Holds a RelativeLayout root together with two Buttons and a TextView found inside it. inflate
 * builds the tree and defers to bind. bind looks up each id in order and throws a
 * NullPointerException for the first absent view, so every returned binding has all fields set.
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

public final class EasyLinkVaroBtnBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button veasyLinkNext;

  public final Button veasyLinkPrev;

  public final TextView vtxtTitle;

  private EasyLinkVaroBtnBinding(RelativeLayout rootView, Button veasyLinkNext, Button veasyLinkPrev,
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

  public static EasyLinkVaroBtnBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  public static EasyLinkVaroBtnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. The addView below handles attachment and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.easy_link_varo_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyLinkVaroBtnBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      // A view under this id of a non-Button class fails the implicit cast with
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

      // This cast throws ClassCastException unless the root given to bind is a RelativeLayout.
      return new EasyLinkVaroBtnBinding((RelativeLayout) rootView, veasyLinkNext, veasyLinkPrev,
          vtxtTitle);
    }
    // If veasy_link_prev is absent after veasy_link_next was found, id holds R.id.veasy_link_prev,
    // and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
