/*
 * Gives typed access to the views of the frag_submit_ticket layout, whose root is a
 * RelativeLayout. inflate creates the tree and hands its root to bind. bind first casts the root,
 * then looks up twenty-seven ids in a fixed order and throws on the first that is missing. The
 * header is wrapped in its own ItemNavigationBarBinding partway through the lookups. The order of
 * these steps decides which error a broken layout produces.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSubmitTicketBinding implements ViewBinding {

  /**
   * The root passed to bind, returned by getRoot. It is the same object as activityContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and rootView always refer to
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityContainer;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final Button feedbackSendAudiopro;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RelativeLayout rlTicketType;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final LinearLayout tvPhoneHintLayout;

  @NonNull
  public final TextView tvTicketType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHint;

  /**
   * bind only locates this list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView vRv;

  /**
   * The vedit and vline fields are plain View, so any view type carrying these ids is accepted
   * without a cast.
   */
  @NonNull
  public final View veditLine1;

  @NonNull
  public final View veditLine2;

  @NonNull
  public final View veditLine3;

  @NonNull
  public final View veditLine4;

  @NonNull
  public final View veditLine5;

  /**
   * A nested binding over the header subtree, not the raw header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final View vline3;

  @NonNull
  public final View vline4;

  @NonNull
  public final View vline5;

  @NonNull
  public final View vline6;

  /**
   * Private, so only bind creates instances, and only after all lookups succeed. The root is
   * passed twice, once as rootView and once as activityContainer.
   */
  private FragSubmitTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityContainer, @NonNull EditText etCustomerName,
      @NonNull EditText etDesc, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etSubject, @NonNull Button feedbackSendAudiopro,
      @NonNull LinearLayout llContent, @NonNull LinearLayout phoneLayout,
      @NonNull RelativeLayout rlTicketType, @NonNull TextView tvFeedbackLabel,
      @NonNull LinearLayout tvPhoneHintLayout, @NonNull TextView tvTicketType,
      @NonNull TextView tvTime, @NonNull TextView tvTimeHint, @NonNull RecyclerView vRv,
      @NonNull View veditLine1, @NonNull View veditLine2, @NonNull View veditLine3,
      @NonNull View veditLine4, @NonNull View veditLine5, @NonNull ItemNavigationBarBinding vheader,
      @NonNull View vline1, @NonNull View vline2, @NonNull View vline3, @NonNull View vline4,
      @NonNull View vline5, @NonNull View vline6) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.etCustomerName = etCustomerName;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSubject = etSubject;
    this.feedbackSendAudiopro = feedbackSendAudiopro;
    this.llContent = llContent;
    this.phoneLayout = phoneLayout;
    this.rlTicketType = rlTicketType;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvPhoneHintLayout = tvPhoneHintLayout;
    this.tvTicketType = tvTicketType;
    this.tvTime = tvTime;
    this.tvTimeHint = tvTimeHint;
    this.vRv = vRv;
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
    this.vline6 = vline6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubmitTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached from any parent; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own root rather than the parent,
    // which is the root bind needs.
    View root = inflater.inflate(R.layout.frag_submit_ticket, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubmitTicketBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-view check is made.
      RelativeLayout activityContainer = (RelativeLayout) rootView;

      // Each id is stored before its search so that a break leaves the failing id for the message.
      // If et_customer_name and et_desc exist but et_email is missing, the third check breaks and
      // the exception names et_email.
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

      // The id constant comes from the com.lzy.imagepicker R class instead of the app's R.
      // findViewById compares only the integer, so any view in this tree that carries that id
      // matches.
      id = com.lzy.imagepicker.R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_ticket_type;
      RelativeLayout rlTicketType = rootView.findViewById(id);
      if (rlTicketType == null) {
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

      id = R.id.tv_ticket_type;
      TextView tvTicketType = rootView.findViewById(id);
      if (tvTicketType == null) {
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

      id = R.id.v_rv;
      RecyclerView vRv = rootView.findViewById(id);
      if (vRv == null) {
        break missingId;
      }

      id = R.id.vedit_line1;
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
      // The header binding is built here, in the middle of the checks, so it is built and then
      // dropped if any later vline lookup fails.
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

      id = R.id.vline6;
      View vline6 = rootView.findViewById(id);
      if (vline6 == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The second cast of the same root
      // cannot fail, since the one at the start of the block already succeeded.
      return new FragSubmitTicketBinding((RelativeLayout) rootView, activityContainer,
          etCustomerName, etDesc, etEmail, etPhone, etSubject, feedbackSendAudiopro, llContent,
          phoneLayout, rlTicketType, tvFeedbackLabel, tvPhoneHintLayout, tvTicketType, tvTime,
          tvTimeHint, vRv, veditLine1, veditLine2, veditLine3, veditLine4, veditLine5,
          binding_vheader, vline1, vline2, vline3, vline4, vline5, vline6);
    }
    // Maps the id left by the failed step to its resource name, so the message names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
