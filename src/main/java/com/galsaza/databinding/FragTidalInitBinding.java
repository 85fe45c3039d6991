/*
 * Wraps the views of one RelativeLayout-rooted layout in final, typed fields, so screen code never
 * repeats findViewById. Both inflate overloads end in bind, which looks up each required id in a
 * fixed order. It either returns a filled holder or throws an exception naming the first id it
 * could not find. The included header is wrapped by its own ItemNavigationBarBinding rather than
 * exposed as a raw View.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalInitBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontentview;

  /**
   * Holds the nested header binding, so the header's child views are reached through this object
   * and are not fields of this class.
   */
  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  private FragTidalInitBinding(RelativeLayout rootView, RelativeLayout vcontentview,
      ItemNavigationBarBinding vheader, RelativeLayout vlayout2, TextView vtxt1) {
    this.rootView = rootView;
    this.vcontentview = vcontentview;
    this.vheader = vheader;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalInitBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's XML layout
    // attributes against, so whoever adds the view later must supply layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragTidalInitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so parent serves only to build layout parameters and the add is
    // done by hand. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_tidal_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalInitBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vcontentview;
      RelativeLayout vcontentview = rootView.findViewById(id);
      if (vcontentview == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any failure inside the nested bind surfaces before vlayout2 and vtxt1 are looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragTidalInitBinding((RelativeLayout) rootView, vcontentview, binding_vheader,
          vlayout2, vtxt1);
    }
    // id still holds the last value tried, so the message names the view that was absent.
    // getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
