/*
 * Exposes a RelativeLayout root and its two Buttons and one TextView as final fields. The inflate
 * overloads build the layout and hand it to bind. bind finds each child by id in field order and
 * either returns the binding or throws for the first view it cannot find.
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

public final class EasyLinkStepBtmTelefunkenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button veasyLinkNext;

  public final Button veasyLinkPrev;

  public final TextView vtxtTitle;

  private EasyLinkStepBtmTelefunkenBinding(RelativeLayout rootView, Button veasyLinkNext,
      Button veasyLinkPrev, TextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EasyLinkStepBtmTelefunkenBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  public static EasyLinkStepBtmTelefunkenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means parent only shapes layout params. The manual addView does the attaching,
    // and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.easy_link_step_btm_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyLinkStepBtmTelefunkenBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      // A view found under this id that is not a Button throws ClassCastException at this
      // assignment.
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

      // bind only succeeds for a RelativeLayout root, and any other type fails this cast.
      return new EasyLinkStepBtmTelefunkenBinding((RelativeLayout) rootView, veasyLinkNext,
          veasyLinkPrev, vtxtTitle);
    }
    // Example: if vtxt_title is the only missing view, the earlier lookups succeed, id ends as
    // R.id.vtxt_title, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
