/*
 * Binds layout frag_fabriq_link_config to six required views held in final fields, with no nested
 * binding. Every instance comes from bind, which the inflate methods call after inflating. bind
 * either returns an instance with all fields filled or throws on the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkConfigBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This is the first id checked, so if this button and any later views are missing, the exception
   * names btn_cancel.
   */
  public final Button btnCancel;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final RelativeLayout vlayout1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragFabriqLinkConfigBinding(RelativeLayout rootView, Button btnCancel, ImageView vimg1,
      ImageView vimg2, RelativeLayout vlayout1, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkConfigBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach; passing null with attachToParent
    // true to the other overload fails at addView.
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_fabriq_link_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFabriqLinkConfigBinding bind(View rootView) {
    // Declared outside the labeled block so that the code after it can still read the id that
    // caused the break.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = rootView.findViewById(id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // All six lookups returned non-null views by this point. rootView is cast to RelativeLayout,
      // so a layout whose root has another type throws ClassCastException.
      return new FragFabriqLinkConfigBinding((RelativeLayout) rootView, btnCancel, vimg1, vimg2,
          vlayout1, vtxt1, vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
