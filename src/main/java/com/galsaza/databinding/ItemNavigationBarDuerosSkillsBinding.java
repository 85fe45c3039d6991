/*
 * Binds the item_navigation_bar_dueros_skills layout to typed fields. bind looks up six children
 * by ID in a fixed order: rl_back, rl_close, vback, vclose, vmore and vtitle. It reuses the root
 * as vheader, and inflate only creates the tree before delegating to bind.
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

public final class ItemNavigationBarDuerosSkillsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlBack;

  public final RelativeLayout rlClose;

  public final Button vback;

  public final Button vclose;

  /**
   * Not looked up: bind assigns the root itself, so it is always the same object that getRoot()
   * returns.
   */
  public final RelativeLayout vheader;

  public final Button vmore;

  public final TextView vtitle;

  private ItemNavigationBarDuerosSkillsBinding(RelativeLayout rootView, RelativeLayout rlBack,
      RelativeLayout rlClose, Button vback, Button vclose, RelativeLayout vheader, Button vmore,
      TextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.rlClose = rlClose;
    this.vback = vback;
    this.vclose = vclose;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNavigationBarDuerosSkillsBinding inflate(LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is never attached.
    return inflate(inflater, null, false);
  }

  public static ItemNavigationBarDuerosSkillsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false for inflation; a requested attach goes through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_navigation_bar_dueros_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavigationBarDuerosSkillsBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vclose;
      Button vclose = rootView.findViewById(id);
      if (vclose == null) {
        break missingId;
      }

      // Since vheader is the root, failure can only come from the six ID lookups. If rl_close were
      // absent, id would equal R.id.rl_close and the message would name it.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      // Declared as TextView here, so any TextView subclass under vtitle is accepted.
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a RelativeLayout throws ClassCastException,
      // not the missing-view exception.
      return new ItemNavigationBarDuerosSkillsBinding((RelativeLayout) rootView, rlBack, rlClose,
          vback, vclose, vheader, vmore, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
