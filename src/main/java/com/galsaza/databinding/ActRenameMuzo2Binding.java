/*
 * Binds the act_rename_muzo2 layout to thirteen typed fields: twelve are looked up by id under the
 * root, and vcontent is the RelativeLayout root itself. inflate creates the tree from the layout
 * resource and delegates to bind. bind checks the ids in a fixed sequence and constructs the
 * holder only when every one is present. The first missing id, in that sequence, is reported in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Holds the root twice, as rootView for getRoot() and as vcontent, so both refer to the same
 * RelativeLayout.
 */
public final class ActRenameMuzo2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final ImageView ivClear;

  public final ImageView valiasEditorCancel;

  public final RelativeLayout vcontent;

  public final EditText vedit1;

  public final RelativeLayout veditRv;

  public final RelativeLayout vheader;

  public final ListView vlist;

  /**
   * The vmore id is bound as a Button in this layout, while ActLocalSettingsTiboBinding binds the
   * same id name as an ImageView; each binding fits only its own layout.
   */
  public final Button vmore;

  public final TextView vtitle;

  public final TextView vtxt22;

  public final TextView vtxtInfoLable;

  public final TextView vtxtTips;

  private ActRenameMuzo2Binding(RelativeLayout rootView, Button btnNext, ImageView ivClear,
      ImageView valiasEditorCancel, RelativeLayout vcontent, EditText vedit1,
      RelativeLayout veditRv, RelativeLayout vheader, ListView vlist, Button vmore, TextView vtitle,
      TextView vtxt22, TextView vtxtInfoLable, TextView vtxtTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClear = ivClear;
    this.valiasEditorCancel = valiasEditorCancel;
    this.vcontent = vcontent;
    this.vedit1 = vedit1;
    this.veditRv = veditRv;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
    this.vtxt22 = vtxt22;
    this.vtxtInfoLable = vtxtInfoLable;
    this.vtxtTips = vtxtTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActRenameMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActRenameMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but false lets the parent shape the layout params without attaching;
    // attaching is done below only on request.
    View root = inflater.inflate(R.layout.act_rename_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActRenameMuzo2Binding bind(View rootView) {
    int id;
    // Any null result jumps past the return to the error path, with id naming the view that
    // failed.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.valias_editor_cancel;
      ImageView valiasEditorCancel = rootView.findViewById(id);
      if (valiasEditorCancel == null) {
        break missingId;
      }

      // There is no lookup for vcontent: the root is cast instead, which throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vedit1;
      // findViewById checks the root itself and then its descendants, returning the first view
      // carrying that id.
      EditText vedit1 = rootView.findViewById(id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vedit_rv;
      RelativeLayout veditRv = rootView.findViewById(id);
      if (veditRv == null) {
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
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt22;
      TextView vtxt22 = rootView.findViewById(id);
      if (vtxt22 == null) {
        break missingId;
      }

      id = R.id.vtxt_info_lable;
      TextView vtxtInfoLable = rootView.findViewById(id);
      if (vtxtInfoLable == null) {
        break missingId;
      }

      id = R.id.vtxt_tips;
      TextView vtxtTips = rootView.findViewById(id);
      if (vtxtTips == null) {
        break missingId;
      }

      return new ActRenameMuzo2Binding((RelativeLayout) rootView, btnNext, ivClear,
          valiasEditorCancel, vcontent, vedit1, veditRv, vheader, vlist, vmore, vtitle, vtxt22,
          vtxtInfoLable, vtxtTips);
    }
    // For example, a layout without vtxt_tips fails after all the other lookups succeed, and the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
