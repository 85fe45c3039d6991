/*
 * Binds the views of the frag_send_debug_log layout to final fields: five text inputs, a send
 * button, several text views and containers, ten plain line views and a nested header binding. The
 * inflate overloads create the layout and pass it to bind. bind looks up each child in a fixed
 * order and stops at the first missing one. Only after every lookup succeeds does it call the
 * private constructor. The root must be a RelativeLayout, and it fills both the private root and
 * rlContainer.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSendDebugLogBinding implements ViewBinding {
  /**
   * The same object as rlContainer; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final EditText etCustomerName;

  public final EditText etDesc;

  public final EditText etEmail;

  public final EditText etPhone;

  public final EditText etSubject;

  public final Button feedbackSendAudiopro;

  public final LinearLayout llContent;

  public final LinearLayout phoneLayout;

  public final RelativeLayout rlContainer;

  public final TextView tvFeedbackBottom;

  public final TextView tvFeedbackLabel;

  public final LinearLayout tvPhoneHintLayout;

  public final TextView tvTime;

  public final TextView tvTimeHint;

  public final View veditLine1;

  public final View veditLine2;

  public final View veditLine3;

  public final View veditLine4;

  public final View veditLine5;

  /**
   * Nested binding created by ItemNavigationBarBinding.bind on the view found under the vheader
   * ID.
   */
  public final ItemNavigationBarBinding vheader;

  public final View vline1;

  public final View vline2;

  public final View vline3;

  public final View vline4;

  public final View vline5;

  /**
   * Many parameters share a type (five EditText, ten View), so arguments passed in the wrong order
   * would still compile and quietly bind the wrong view to a field. The call in bind must keep
   * this parameter order.
   */
  private FragSendDebugLogBinding(RelativeLayout rootView, EditText etCustomerName,
      EditText etDesc, EditText etEmail, EditText etPhone, EditText etSubject,
      Button feedbackSendAudiopro, LinearLayout llContent, LinearLayout phoneLayout,
      RelativeLayout rlContainer, TextView tvFeedbackBottom, TextView tvFeedbackLabel,
      LinearLayout tvPhoneHintLayout, TextView tvTime, TextView tvTimeHint, View veditLine1,
      View veditLine2, View veditLine3, View veditLine4, View veditLine5,
      ItemNavigationBarBinding vheader, View vline1, View vline2, View vline3, View vline4,
      View vline5) {
    this.rootView = rootView;
    this.etCustomerName = etCustomerName;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSubject = etSubject;
    this.feedbackSendAudiopro = feedbackSendAudiopro;
    this.llContent = llContent;
    this.phoneLayout = phoneLayout;
    this.rlContainer = rlContainer;
    this.tvFeedbackBottom = tvFeedbackBottom;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvPhoneHintLayout = tvPhoneHintLayout;
    this.tvTime = tvTime;
    this.tvTimeHint = tvTimeHint;
    this.veditLine1 = veditLine1;
    this.veditLine2 = veditLine2;
    this.veditLine3 = veditLine3;
    this.veditLine4 = veditLine4;
    this.veditLine5 = veditLine5;
    this.vheader = vheader;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vline3 = vline3;
    this.vline4 = vline4;
    this.vline5 = vline5;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSendDebugLogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragSendDebugLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach; addView does that afterwards, and only when asked. In
    // that case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_send_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSendDebugLogBinding bind(View rootView) {
    // Looks up every required child view; a missing one is reported by its resource name.
    int id;
    // The lookups run in the order below, and each one sets id before it searches. If
    // et_customer_name and et_desc are found but et_email is not, the break leaves id at et_email,
    // and the lookups from et_phone onward are skipped.
    missingId: {
      id = R.id.et_customer_name;
      EditText etCustomerName = rootView.findViewById(id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.feedback_send_audiopro;
      Button feedbackSendAudiopro = rootView.findViewById(id);
      if (feedbackSendAudiopro == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // findViewById returns whatever type the assignment expects. A view with this ID but of
      // another class therefore throws ClassCastException here instead of being reported as
      // missing.
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-RelativeLayout root throws ClassCastException even
      // when all of the other views exist.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_feedback_bottom;
      TextView tvFeedbackBottom = rootView.findViewById(id);
      if (tvFeedbackBottom == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = rootView.findViewById(id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint_layout;
      LinearLayout tvPhoneHintLayout = rootView.findViewById(id);
      if (tvPhoneHintLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = rootView.findViewById(id);
      if (tvTimeHint == null) {
        break missingId;
      }

      id = R.id.vedit_line1;
      // The five vedit_line and five vline views are typed as plain View, so any view class
      // passes; only their presence is checked.
      View veditLine1 = rootView.findViewById(id);
      if (veditLine1 == null) {
        break missingId;
      }

      id = R.id.vedit_line2;
      View veditLine2 = rootView.findViewById(id);
      if (veditLine2 == null) {
        break missingId;
      }

      id = R.id.vedit_line3;
      View veditLine3 = rootView.findViewById(id);
      if (veditLine3 == null) {
        break missingId;
      }

      id = R.id.vedit_line4;
      View veditLine4 = rootView.findViewById(id);
      if (veditLine4 == null) {
        break missingId;
      }

      id = R.id.vedit_line5;
      View veditLine5 = rootView.findViewById(id);
      if (veditLine5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before the vline lookups, so an exception from it stops this bind
      // before they are checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = rootView.findViewById(id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vline3;
      View vline3 = rootView.findViewById(id);
      if (vline3 == null) {
        break missingId;
      }

      id = R.id.vline4;
      View vline4 = rootView.findViewById(id);
      if (vline4 == null) {
        break missingId;
      }

      id = R.id.vline5;
      View vline5 = rootView.findViewById(id);
      if (vline5 == null) {
        break missingId;
      }

      // rlContainer is passed twice, first as the root and then as the rlContainer field, so both
      // refer to the layout root.
      return new FragSendDebugLogBinding(rlContainer, etCustomerName, etDesc, etEmail, etPhone,
          etSubject, feedbackSendAudiopro, llContent, phoneLayout, rlContainer, tvFeedbackBottom,
          tvFeedbackLabel, tvPhoneHintLayout, tvTime, tvTimeHint, veditLine1, veditLine2, veditLine3,
          veditLine4, veditLine5, binding_vheader, vline1, vline2, vline3, vline4, vline5);
    }
    // Only a break reaches this, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
