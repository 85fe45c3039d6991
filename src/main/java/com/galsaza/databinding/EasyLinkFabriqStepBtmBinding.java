/*
 * Wraps a RelativeLayout root holding two Buttons and a TextView, all reached by id. The inflate
 * overloads build the tree and pass it to bind. bind checks each view in field order and stops at
 * the first one that is missing, so a returned binding always has all three references set.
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

public final class EasyLinkFabriqStepBtmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button veasyLinkNext;

  public final Button veasyLinkPrev;

  public final TextView vtxtTitle;

  private EasyLinkFabriqStepBtmBinding(RelativeLayout rootView, Button veasyLinkNext,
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

  public static EasyLinkFabriqStepBtmBinding inflate(LayoutInflater inflater) {
    // No parent is given, so layout params come only from defaults rather than from a container.
    return inflate(inflater, null, false);
  }

  public static EasyLinkFabriqStepBtmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params at this point. Attachment is done by the addView
    // below, so parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.easy_link_fabriq_step_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyLinkFabriqStepBtmBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      // If a view with this id exists but is not a Button, the implicit cast throws
      // ClassCastException rather than taking the missing-view path.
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

      // bind requires its root to be a RelativeLayout, or this cast throws.
      return new EasyLinkFabriqStepBtmBinding((RelativeLayout) rootView, veasyLinkNext, veasyLinkPrev, vtxtTitle);
    }
    // Example: if both Buttons are found but vtxt_title is not, id equals R.id.vtxt_title, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
