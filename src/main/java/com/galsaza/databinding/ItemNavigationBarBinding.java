/*
 * Binds the item_navigation_bar layout to typed fields. inflate builds the tree, and bind collects
 * seven child views by ID plus the root, which also serves as the vheader field. Every lookup must
 * succeed before the private constructor runs; the first missing ID aborts with a
 * NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class ItemNavigationBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlBack;

  public final Button vback;

  public final View vheadBtmLine;

  /**
   * Holds the same object as rootView, so getRoot() and vheader are interchangeable.
   */
  public final RelativeLayout vheader;

  public final RelativeLayout vheaderBodyLayout;

  public final Button vmore;

  public final ImageView vnext;

  public final TitleTextView vtitle;

  private ItemNavigationBarBinding(RelativeLayout rootView, RelativeLayout rlBack, Button vback,
      View vheadBtmLine, RelativeLayout vheader, RelativeLayout vheaderBodyLayout, Button vmore,
      ImageView vnext, TitleTextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vheadBtmLine = vheadBtmLine;
    this.vheader = vheader;
    this.vheaderBodyLayout = vheaderBodyLayout;
    this.vmore = vmore;
    this.vnext = vnext;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNavigationBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNavigationBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout parameters
    // from the parent without adding it. addView then adds it only on request.
    View root = inflater.inflate(R.layout.item_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavigationBarBinding bind(View rootView) {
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

      // Typed as a plain View, so a view of any type with this ID satisfies the lookup.
      id = R.id.vhead_btm_line;
      View vheadBtmLine = rootView.findViewById(id);
      if (vheadBtmLine == null) {
        break missingId;
      }

      // There is no lookup for the header because the root itself is used. This step can never
      // break out, and id keeps the previous value.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vheader_body_layout;
      RelativeLayout vheaderBodyLayout = rootView.findViewById(id);
      if (vheaderBodyLayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnext;
      ImageView vnext = rootView.findViewById(id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtitle;
      // The lookup's generic return is cast to TitleTextView; a view of another class under this
      // ID throws ClassCastException rather than taking the missing-view path.
      TitleTextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNavigationBarBinding((RelativeLayout) rootView, rlBack, vback, vheadBtmLine,
          vheader, vheaderBodyLayout, vmore, vnext, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
