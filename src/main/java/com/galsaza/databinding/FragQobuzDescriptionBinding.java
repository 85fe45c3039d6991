/*
 * Exposes the frag_qobuz_description layout, whose root is a LinearLayout rather than the
 * RelativeLayout used by the neighbouring bindings. It holds the header binding, seven TextViews
 * vlabel1 to vlabel7 and the RelativeLayout vlabellayout. inflate builds the tree and calls bind,
 * which verifies nine ids in order and casts the root to LinearLayout before constructing the
 * instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQobuzDescriptionBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout and the inflated root must be one.
   */
  private final LinearLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final TextView vlabel1;

  public final TextView vlabel2;

  public final TextView vlabel3;

  public final TextView vlabel4;

  public final TextView vlabel5;

  public final TextView vlabel6;

  public final TextView vlabel7;

  /**
   * Found by id under the root, like the labels; bind does not check that the labels sit inside
   * it.
   */
  public final RelativeLayout vlabellayout;

  private FragQobuzDescriptionBinding(LinearLayout rootView, ItemNavigationBarBinding vheader,
      TextView vlabel1, TextView vlabel2, TextView vlabel3, TextView vlabel4, TextView vlabel5,
      TextView vlabel6, TextView vlabel7, RelativeLayout vlabellayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlabel1 = vlabel1;
    this.vlabel2 = vlabel2;
    this.vlabel3 = vlabel3;
    this.vlabel4 = vlabel4;
    this.vlabel5 = vlabel5;
    this.vlabel6 = vlabel6;
    this.vlabel7 = vlabel7;
    this.vlabellayout = vlabellayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragQobuzDescriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragQobuzDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout root that bind casts; the parent,
    // when present, supplies only layout parameters.
    View root = inflater.inflate(R.layout.frag_qobuz_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQobuzDescriptionBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The header is checked first, so its binding is built before any label lookup; if a later
      // label is missing, that binding is discarded.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Labels are checked in numeric order; if vlabel3 and vlabel6 are both absent, id still
      // holds vlabel3 at the break, so that name appears in the message.
      id = R.id.vlabel1;
      TextView vlabel1 = rootView.findViewById(id);
      if (vlabel1 == null) {
        break missingId;
      }

      id = R.id.vlabel2;
      TextView vlabel2 = rootView.findViewById(id);
      if (vlabel2 == null) {
        break missingId;
      }

      id = R.id.vlabel3;
      TextView vlabel3 = rootView.findViewById(id);
      if (vlabel3 == null) {
        break missingId;
      }

      id = R.id.vlabel4;
      TextView vlabel4 = rootView.findViewById(id);
      if (vlabel4 == null) {
        break missingId;
      }

      id = R.id.vlabel5;
      TextView vlabel5 = rootView.findViewById(id);
      if (vlabel5 == null) {
        break missingId;
      }

      id = R.id.vlabel6;
      TextView vlabel6 = rootView.findViewById(id);
      if (vlabel6 == null) {
        break missingId;
      }

      id = R.id.vlabel7;
      TextView vlabel7 = rootView.findViewById(id);
      if (vlabel7 == null) {
        break missingId;
      }

      id = R.id.vlabellayout;
      RelativeLayout vlabellayout = rootView.findViewById(id);
      if (vlabellayout == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout would pass every lookup and fail here with a
      // ClassCastException.
      return new FragQobuzDescriptionBinding((LinearLayout) rootView, binding_vheader, vlabel1,
          vlabel2, vlabel3, vlabel4, vlabel5, vlabel6, vlabel7, vlabellayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
