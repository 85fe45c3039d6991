/*
 * Binds layout frag_fabriq_link_adddev: bind checks nine ids in a fixed order and stores each view
 * it finds in a public final field, so callers reach the views without repeating lookups. A
 * missing view stops binding with NullPointerException, and the views found before it are not
 * kept.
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

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragFabriqLinkAdddevBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view handed to bind, cast to RelativeLayout, which is why
   * getRoot can return that type.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout vbtmLayout;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ImageView vimg1;

  /**
   * Because of this type, the view under id vlayout1 must be a PercentRelativeLayout or a
   * subclass; otherwise the generic findViewById result fails with ClassCastException when it is
   * assigned.
   */
  public final PercentRelativeLayout vlayout1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  private FragFabriqLinkAdddevBinding(RelativeLayout rootView, RelativeLayout vbtmLayout,
      Button vbtn1, Button vbtn2, ImageView vimg1, PercentRelativeLayout vlayout1, TextView vtxt1,
      TextView vtxt2, TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.vbtmLayout = vbtmLayout;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkAdddevBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent-derived layout params, and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkAdddevBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed to false so that inflate returns this layout's root rather than the parent;
    // when attaching is asked for, addView does it before bind runs.
    View root = inflater.inflate(R.layout.frag_fabriq_link_adddev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFabriqLinkAdddevBinding bind(View rootView) {
    int id;
    // Checks stop at the first null. For example, if vbtn2 is missing, id holds R.id.vbtn2 at the
    // break and the lookups for vimg1 through vtxt4 never run.
    missingId: {
      id = R.id.vbtm_layout;
      RelativeLayout vbtmLayout = rootView.findViewById(id);
      if (vbtmLayout == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      PercentRelativeLayout vlayout1 = rootView.findViewById(id);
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

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new FragFabriqLinkAdddevBinding((RelativeLayout) rootView, vbtmLayout, vbtn1, vbtn2,
          vimg1, vlayout1, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
