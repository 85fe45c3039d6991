/*
 * Binds a RelativeLayout root to five children: two Buttons, an AutofitTextView, a divider-like
 * plain View and a TitleTextView. Each inflate overload builds the tree and calls bind. bind looks
 * up every id in declaration order, aborts at the first missing view with a NullPointerException
 * naming it, and otherwise constructs the binding. Fields are final, so each binding stays tied to
 * one tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.TitleTextView;

import me.grantland.widget.AutofitTextView;

public final class EasyLinkStepBtmNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button veasyLinkNext;

  public final AutofitTextView veasyLinkNextAutotv;

  public final Button veasyLinkPrev;

  public final View vline;

  public final TitleTextView vtxtTitle;

  private EasyLinkStepBtmNewBinding(RelativeLayout rootView, Button veasyLinkNext,
      AutofitTextView veasyLinkNextAutotv, Button veasyLinkPrev, View vline,
      TitleTextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkNextAutotv = veasyLinkNextAutotv;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vline = vline;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EasyLinkStepBtmNewBinding inflate(LayoutInflater inflater) {
    // A null parent means no container is available to turn the root's layout_ attributes into
    // params.
    return inflate(inflater, null, false);
  }

  public static EasyLinkStepBtmNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach here, so attachment relies on addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.easy_link_step_btm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyLinkStepBtmNewBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      Button veasyLinkNext = rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_next_autotv;
      // The result is cast to AutofitTextView on assignment, so a different view class under this
      // id throws ClassCastException.
      AutofitTextView veasyLinkNextAutotv = rootView.findViewById(id);
      if (veasyLinkNextAutotv == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vline;
      // vline is declared as View, so whatever view carries this id satisfies the lookup.
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TitleTextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new EasyLinkStepBtmNewBinding((RelativeLayout) rootView, veasyLinkNext,
          veasyLinkNextAutotv, veasyLinkPrev, vline, vtxtTitle);
    }
    // For example, with the first four views present and vtxt_title absent, id equals
    // R.id.vtxt_title, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
