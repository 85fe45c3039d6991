/*
 * Binds layout frag_fabriq_link_alternate to nine required views and one nested binding, all kept
 * in final fields. inflate builds the tree, adds it to a parent only when asked, and hands it to
 * bind. bind resolves the views one by one, leaves the labeled block on the first null, and
 * otherwise returns a new instance whose root is the tree passed in.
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

public final class FragFabriqLinkAlternateBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Created from the view under id easy_link_fabriq_step_btm as soon as that view is found, so its
   * bind runs even if a later lookup in this method then fails.
   */
  public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

  public final Button vbtn1;

  public final RelativeLayout vchildLayout11;

  public final RelativeLayout vchildLayout12;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final RelativeLayout vlayout1;

  public final TextView vtxt11;

  public final TextView vtxt12;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each view field.
   */
  private FragFabriqLinkAlternateBinding(RelativeLayout rootView,
      EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, Button vbtn1,
      RelativeLayout vchildLayout11, RelativeLayout vchildLayout12, ImageView vimg1,
      ImageView vimg2, ImageView vimg3, RelativeLayout vlayout1, TextView vtxt11, TextView vtxt12) {
    this.rootView = rootView;
    this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
    this.vbtn1 = vbtn1;
    this.vchildLayout11 = vchildLayout11;
    this.vchildLayout12 = vchildLayout12;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vlayout1 = vlayout1;
    this.vtxt11 = vtxt11;
    this.vtxt12 = vtxt12;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkAlternateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkAlternateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that the call returns this layout's root, which bind needs, instead of
    // the parent that inflate returns when attaching; the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.frag_fabriq_link_alternate, parent, false);
    // Needs a non-null parent; a null parent with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFabriqLinkAlternateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_fabriq_step_btm;
      View easyLinkFabriqStepBtm = rootView.findViewById(id);
      if (easyLinkFabriqStepBtm == null) {
        break missingId;
      }
      EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vchild_layout11;
      RelativeLayout vchildLayout11 = rootView.findViewById(id);
      if (vchildLayout11 == null) {
        break missingId;
      }

      id = R.id.vchild_layout12;
      RelativeLayout vchildLayout12 = rootView.findViewById(id);
      if (vchildLayout12 == null) {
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

      id = R.id.vimg3;
      ImageView vimg3 = rootView.findViewById(id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtxt11;
      TextView vtxt11 = rootView.findViewById(id);
      if (vtxt11 == null) {
        break missingId;
      }

      id = R.id.vtxt12;
      TextView vtxt12 = rootView.findViewById(id);
      if (vtxt12 == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout; any other root throws
      // ClassCastException here, even after all lookups have succeeded.
      return new FragFabriqLinkAlternateBinding((RelativeLayout) rootView,
          binding_easyLinkFabriqStepBtm, vbtn1, vchildLayout11, vchildLayout12, vimg1, vimg2, vimg3,
          vlayout1, vtxt11, vtxt12);
    }
    // Reached only through a break, with id still naming the view that was null, e.g. R.id.vimg3
    // when only the third image is absent; getResourceName turns that id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
