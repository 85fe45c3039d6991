/*
 * Holds the views of frag_bit_perfect_suc under a RelativeLayout root: a next TextView, two label
 * TextViews, a RelativeLayout bottom area, an ImageView and an included header bound as
 * ItemNavigationBarMuzo2Binding. inflate produces the tree and passes it to bind, which resolves
 * ids one by one, builds the nested header binding in sequence, and throws on the first id not
 * found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBitPerfectSucBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnNext;

  public final TextView tvLab1;

  public final TextView tvLab2;

  public final RelativeLayout vbottomConnect;

  /**
   * Nested header binding, created during bind from the view with id vheader.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  public final ImageView vicon;

  private FragBitPerfectSucBinding(RelativeLayout rootView, TextView btnNext, TextView tvLab1,
      TextView tvLab2, RelativeLayout vbottomConnect, ItemNavigationBarMuzo2Binding vheader,
      ImageView vicon) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
    this.vicon = vicon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBitPerfectSucBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBitPerfectSucBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added through addView, and
    // a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_bit_perfect_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBitPerfectSucBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // Ids are checked as btn_next, tv_lab1, tv_lab2, vbottom_connect, vheader, vicon. If tv_lab1
    // and vicon are both absent, id stops at tv_lab1, which is the name reported.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_lab1;
      TextView tvLab1 = rootView.findViewById(id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tv_lab2;
      TextView tvLab2 = rootView.findViewById(id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = rootView.findViewById(id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped before vicon is checked, so a missing vicon fails after
      // ItemNavigationBarMuzo2Binding.bind has already run.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // This is the last lookup; it sits after the nested header bind, so it is checked only once
      // that bind returns.
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new FragBitPerfectSucBinding((RelativeLayout) rootView, btnNext, tvLab1, tvLab2,
          vbottomConnect, binding_vheader, vicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
