/*
 * Binds a RelativeLayout-rooted layout with five required children: a button, an included
 * sub-layout wrapped in its own binding, a RecyclerView and two text views. inflate builds the
 * tree and bind resolves the ids in order. bind throws on the first absent id and otherwise passes
 * every found view to the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragOobeAlmostDoneBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final Button btnDone;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final RecyclerView recycleView;

  public final TextView txtLabel1;

  public final TextView txtLabel2;

  private FragOobeAlmostDoneBinding(RelativeLayout rootView, Button btnDone,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, RecyclerView recycleView, TextView txtLabel1,
      TextView txtLabel2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.recycleView = recycleView;
    this.txtLabel1 = txtLabel1;
    this.txtLabel2 = txtLabel2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are resolved in field order. For example, with both recycle_view and txt_label_2 missing,
   * the exception reports recycle_view.
   */
  public static FragOobeAlmostDoneBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.recycle_view;
      // The RecyclerView is stored exactly as found, and this method sets nothing on it. A view of
      // another class under this id fails with ClassCastException at the assignment.
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.txt_label_1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_label_2;
      TextView txtLabel2 = rootView.findViewById(id);
      if (txtLabel2 == null) {
        break missingId;
      }

      return new FragOobeAlmostDoneBinding((RelativeLayout) rootView, btnDone,
          binding_easyLinkStepBtm, recycleView, txtLabel1, txtLabel2);
    }
    // getResourceName resolves the id through the root's Resources. The exception carries that
    // name, so the failure points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragOobeAlmostDoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragOobeAlmostDoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout params. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_oobe_almost_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
