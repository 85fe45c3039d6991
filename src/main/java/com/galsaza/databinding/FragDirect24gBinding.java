/*
 * Binds the frag_direct_2_4g layout: a RelativeLayout root with an image, a button, two text views
 * and an included section exposed as its own EasyLinkStepBtmNewBinding. inflate builds the tree
 * and calls bind. bind resolves each view in turn and throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class FragDirect24gBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View; its root is the view found under easy_link_step_btm.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView vimg;

  public final Button vnext;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragDirect24gBinding(RelativeLayout rootView, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      ImageView vimg, Button vnext, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vimg = vimg;
    this.vnext = vnext;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirect24gBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirect24gBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_direct_2_4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirect24gBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      // Looked up as a plain View and null-checked before it is handed to the nested bind. A
      // missing include is therefore reported here under this ID.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs before vimg is checked, so anything this call throws propagates before the remaining
      // IDs are examined.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vnext;
      Button vnext = rootView.findViewById(id);
      if (vnext == null) {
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

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragDirect24gBinding((RelativeLayout) rootView, binding_easyLinkStepBtm, vimg, vnext,
          vtxt1, vtxt2);
    }
    // id names the lookup that returned null; for example, a missing vnext yields a message ending
    // in id/vnext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
