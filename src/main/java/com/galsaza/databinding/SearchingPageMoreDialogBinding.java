/*
 * Holds typed references to the views of the searching_page_more_dialog layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up fifteen child views by id in a fixed order, then passes all of them
 * to the private constructor. A binding is created only when every view is found; otherwise bind
 * throws, so each public field of an existing instance is non-null. getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SearchingPageMoreDialogBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, reached through getRoot; bind fills it by casting the
   * view it was given.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final ImageView ivFaqIcon;

  public final ImageView ivFeedbackIcon;

  public final ImageView ivMoreFaq;

  public final ImageView ivMoreFeedback;

  public final RelativeLayout popLayout;

  public final RelativeLayout rlFaq;

  public final RelativeLayout rlFeedback;

  public final TextView tvFaqTitle;

  public final TextView tvFeedbackTitle;

  public final LinearLayout vbottom;

  public final View vbottomSpilt;

  public final LinearLayout vcontent;

  public final View vspilt;

  public final View vspilt2;

  /**
   * Only bind calls this, and only after checking every argument against null, so no field of an
   * instance is ever null.
   */
  private SearchingPageMoreDialogBinding(LinearLayout rootView, Button btnCancel,
      ImageView ivFaqIcon, ImageView ivFeedbackIcon,
      ImageView ivMoreFaq, ImageView ivMoreFeedback,
      RelativeLayout popLayout, RelativeLayout rlFaq,
      RelativeLayout rlFeedback, TextView tvFaqTitle,
      TextView tvFeedbackTitle, LinearLayout vbottom,
      View vbottomSpilt, LinearLayout vcontent, View vspilt,
      View vspilt2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivFaqIcon = ivFaqIcon;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.ivMoreFaq = ivMoreFaq;
    this.ivMoreFeedback = ivMoreFeedback;
    this.popLayout = popLayout;
    this.rlFaq = rlFaq;
    this.rlFeedback = rlFeedback;
    this.tvFaqTitle = tvFaqTitle;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.vbottom = vbottom;
    this.vbottomSpilt = vbottomSpilt;
    this.vcontent = vcontent;
    this.vspilt = vspilt;
    this.vspilt2 = vspilt2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static SearchingPageMoreDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, so the parent is used only to build layout params, then
   * adds the root itself when asked. parent must be non-null whenever attachToParent is true,
   * since addView is called on it.
   */
  public static SearchingPageMoreDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searching_page_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is assigned to id before its lookup, so a break out of the labeled block
   * leaves id naming the view that was missing. For example, if iv_faq_icon is absent, btn_cancel
   * passes, id then holds R.id.iv_faq_icon, the break skips the return, and the thrown message
   * names that resource. A null rootView fails at the first findViewById call.
   */
  public static SearchingPageMoreDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_faq_icon;
      ImageView ivFaqIcon = rootView.findViewById(id);
      if (ivFaqIcon == null) {
        break missingId;
      }

      id = R.id.iv_feedback_icon;
      ImageView ivFeedbackIcon = rootView.findViewById(id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_faq;
      ImageView ivMoreFaq = rootView.findViewById(id);
      if (ivMoreFaq == null) {
        break missingId;
      }

      id = R.id.iv_more_feedback;
      ImageView ivMoreFeedback = rootView.findViewById(id);
      if (ivMoreFeedback == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.rl_faq;
      RelativeLayout rlFaq = rootView.findViewById(id);
      if (rlFaq == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      TextView tvFaqTitle = rootView.findViewById(id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = rootView.findViewById(id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vbottom_spilt;
      View vbottomSpilt = rootView.findViewById(id);
      if (vbottomSpilt == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt2;
      View vspilt2 = rootView.findViewById(id);
      if (vspilt2 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new SearchingPageMoreDialogBinding((LinearLayout) rootView, btnCancel, ivFaqIcon,
          ivFeedbackIcon, ivMoreFaq, ivMoreFeedback, popLayout, rlFaq, rlFeedback, tvFaqTitle,
          tvFeedbackTitle, vbottom, vbottomSpilt, vcontent, vspilt, vspilt2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
