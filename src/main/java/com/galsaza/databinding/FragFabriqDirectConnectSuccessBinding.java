/*
 * Binds the frag_fabriq_direct_connect_success layout, whose root is a FrameLayout, to ten typed
 * descendants. These are a nested binding for the easy_link_fabriq_step_btm view, a button, an
 * edit text, three image views, a list view and three text views. Each inflate route passes its
 * root to bind, which checks the IDs in declaration order. It wraps the nested view as soon as it
 * is found, then hands everything to the private constructor, or throws naming the first missing
 * ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqDirectConnectSuccessBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout so getRoot can return that type; bind casts the incoming view to it.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Holds what EasyLinkFabriqStepBtmBinding.bind returned for the easy_link_fabriq_step_btm view,
   * not the view itself.
   */
  @androidx.annotation.NonNull
  public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

  @androidx.annotation.NonNull
  public final Button vbtn1;

  @androidx.annotation.NonNull
  public final EditText vedit1;

  @androidx.annotation.NonNull
  public final ImageView vimg1;

  @androidx.annotation.NonNull
  public final ImageView vimg2;

  @androidx.annotation.NonNull
  public final ImageView vline;

  @androidx.annotation.NonNull
  public final ListView vlist;

  @androidx.annotation.NonNull
  public final TextView vtxt1;

  @androidx.annotation.NonNull
  public final TextView vtxt21;

  @androidx.annotation.NonNull
  public final TextView vtxt22;

  /**
   * Eleven arguments in the same order bind collects them; every view is already known to be
   * non-null.
   */
  private FragFabriqDirectConnectSuccessBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm,
      @androidx.annotation.NonNull Button vbtn1, @androidx.annotation.NonNull EditText vedit1,
      @androidx.annotation.NonNull ImageView vimg1, @androidx.annotation.NonNull ImageView vimg2,
      @androidx.annotation.NonNull ImageView vline, @androidx.annotation.NonNull ListView vlist,
      @androidx.annotation.NonNull TextView vtxt1, @androidx.annotation.NonNull TextView vtxt21,
      @androidx.annotation.NonNull TextView vtxt22) {
    this.rootView = rootView;
    this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
    this.vbtn1 = vbtn1;
    this.vedit1 = vedit1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vline = vline;
    this.vlist = vlist;
    this.vtxt1 = vtxt1;
    this.vtxt21 = vtxt21;
    this.vtxt22 = vtxt22;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragFabriqDirectConnectSuccessBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied, and leaves the
    // root detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragFabriqDirectConnectSuccessBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and can be cast to
    // FrameLayout in bind.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_connect_success, parent, false);
    // Only valid with a non-null parent; a null parent with a true flag makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragFabriqDirectConnectSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any of the ten lookups can break out of this block, and then none of the later lookups run.
    missingId: {
      id = R.id.easy_link_fabriq_step_btm;
      // Looked up as a plain View because it is only needed as input to the nested bind on the
      // next step.
      View easyLinkFabriqStepBtm = rootView.findViewById(id);
      if (easyLinkFabriqStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before the other nine lookups. Any exception from it propagates
      // first, even if later views are also missing.
      EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vedit1;
      EditText vedit1 = rootView.findViewById(id);
      if (vedit1 == null) {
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

      id = R.id.vline;
      ImageView vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // As with every lookup here, the ID is written to id before searching, so a break reports
      // exactly this ID.
      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt21;
      TextView vtxt21 = rootView.findViewById(id);
      if (vtxt21 == null) {
        break missingId;
      }

      // For example, if every view except vtxt22 is found, control breaks here and the message
      // names vtxt22.
      id = R.id.vtxt22;
      TextView vtxt22 = rootView.findViewById(id);
      if (vtxt22 == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the bound view is any other type,
      // regardless of whether all descendants were found.
      return new FragFabriqDirectConnectSuccessBinding((FrameLayout) rootView, binding_easyLinkFabriqStepBtm,
          vbtn1, vedit1, vimg1, vimg2, vline, vlist, vtxt1, vtxt21, vtxt22);
    }
    // id is read only on the failure path, and it always holds the ID of the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
