/*
 * Binds the act_device_rename layout, whose root is a RelativeLayout, to eight typed view fields.
 * inflate builds the tree and calls bind, which finds each required id in turn and throws a
 * NullPointerException naming the first one that is absent. Unlike the upgrade bindings, vheader
 * here is a plain RelativeLayout, and there is no field aliasing the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceRenameBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to RelativeLayout, so any other root type fails.
   */
  private final RelativeLayout rootView;

  public final Button btnBack;

  public final TextView finish;

  public final ImageView valiasEditorCancel;

  public final RelativeLayout vcontent;

  /**
   * A plain RelativeLayout found by id, not a nested binding.
   */
  public final RelativeLayout vheader;

  public final ListView vlist;

  public final TextView vmore;

  public final TextView vtitle;

  /**
   * Called only from bind, once all eight views have been found.
   */
  private ActDeviceRenameBinding(RelativeLayout rootView, Button btnBack, TextView finish,
      ImageView valiasEditorCancel, RelativeLayout vcontent, RelativeLayout vheader, ListView vlist,
      TextView vmore, TextView vtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.finish = finish;
    this.valiasEditorCancel = valiasEditorCancel;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActDeviceRenameBinding inflate(LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActDeviceRenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; addView below performs the attach, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.act_device_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActDeviceRenameBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each assignment to id comes before its lookup, so a break carries the missing id to the
    // throw below the block.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.valias_editor_cancel;
      ImageView valiasEditorCancel = rootView.findViewById(id);
      if (valiasEditorCancel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups succeed, so a wrong root type
      // throws ClassCastException instead of the missing-view error.
      return new ActDeviceRenameBinding((RelativeLayout) rootView, btnBack, finish,
          valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
    }
    // Names only the first absent id in lookup order; if btn_back and vtitle are both missing, the
    // message names btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
