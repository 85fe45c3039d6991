/*
 * Binds the item_navigation_bar_iot layout to typed fields. bind finds rl_back, vback, vmore and
 * vtitle by ID and reuses the root as vheader. inflate creates the tree before calling bind, and
 * the fields are never reassigned after construction.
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

public final class ItemNavigationBarIotBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlBack;

  public final Button vback;

  public final RelativeLayout vheader;

  public final Button vmore;

  public final TextView vtitle;

  private ItemNavigationBarIotBinding(RelativeLayout rootView, RelativeLayout rlBack, Button vback,
      RelativeLayout vheader, Button vmore, TextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNavigationBarIotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNavigationBarIotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, addView below does it and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_navigation_bar_iot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavigationBarIotBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      // The header is the root, not a child, so there is no ID to check and no break; id still
      // holds R.id.vback at this point.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root and vheader arguments are the same RelativeLayout.
      return new ItemNavigationBarIotBinding((RelativeLayout) rootView, rlBack, vback, vheader,
          vmore, vtitle);
    }
    // Example: a root missing vmore leaves id as R.id.vmore, so the exception text is the prefix
    // followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
