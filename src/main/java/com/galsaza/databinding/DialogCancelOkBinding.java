/*
 * Gives typed access to a cancel/ok dialog layout: two button texts, a content text and two
 * divider views. inflate builds the tree and passes it to bind. bind looks up each view in a fixed
 * order and returns the binding only if all five exist; otherwise it throws naming the first
 * absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DialogCancelOkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnOk;

  /**
   * The dividers are kept as plain View, since bind only checks that they exist and needs no
   * subtype.
   */
  public final View divider;

  public final View dividerH;

  public final TextView tvContent;

  private DialogCancelOkBinding(LinearLayout rootView, TextView btnCancel, TextView btnOk,
      View divider, View dividerH, TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider = divider;
    this.dividerH = dividerH;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCancelOkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params at inflation, and the view is attached by addView only when
   * attachToParent is true; that path needs a non-null parent.
   */
  public static DialogCancelOkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCancelOkBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = rootView.findViewById(id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all five lookups pass and throws
      // ClassCastException otherwise.
      return new DialogCancelOkBinding((LinearLayout) rootView, btnCancel, btnOk, divider, dividerH,
          tvContent);
    }
    // If tv_content is the only view missing, the four earlier lookups pass and the message names
    // "<package>:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
