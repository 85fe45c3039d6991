/*
 * Binds a RelativeLayout root to five child views: two Buttons, an AutofitTextView, a plain View
 * and a TitleTextView. The inflate overloads create the tree and delegate to bind. bind resolves
 * each id in declaration order and throws on the first absent view, so a binding is only returned
 * when every field is non-null. All references are fixed once in the private constructor.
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

public final class EasyLinkBle3StepBtmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button veasyLinkNext;

  public final AutofitTextView veasyLinkNextAutotv;

  public final Button veasyLinkPrev;

  public final View vline;

  public final TitleTextView vtxtTitle;

  private EasyLinkBle3StepBtmBinding(RelativeLayout rootView, Button veasyLinkNext,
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

  public static EasyLinkBle3StepBtmBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored, because no container exists
    // to build params from.
    return inflate(inflater, null, false);
  }

  public static EasyLinkBle3StepBtmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment happens through addView, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.easy_link_ble3_step_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EasyLinkBle3StepBtmBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      // The generic result is cast to the variable's type here. A view with this id but of another
      // class throws ClassCastException instead of breaking out.
      Button veasyLinkNext = rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_next_autotv;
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
      // Because vline is typed as a plain View, any View subclass with this id is accepted.
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TitleTextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new EasyLinkBle3StepBtmBinding((RelativeLayout) rootView, veasyLinkNext,
          veasyLinkNextAutotv, veasyLinkPrev, vline, vtxtTitle);
    }
    // If, say, the first three lookups succeed and vline is absent, id holds R.id.vline, and
    // getResourceName yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
