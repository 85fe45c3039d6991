/*
 * Binds the views of the frag_send_debug_log_audiopro layout to final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands it to bind.
 * bind finds each child by ID and wraps the header and loading children in their own binding
 * objects. It then creates the instance through the private constructor. The layout root must be a
 * RelativeLayout, and it is stored both as the private root and as rlContainer.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSendDebugLogAudioproBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlContainer, because bind passes the cast root
   * view for both.
   */
  private final RelativeLayout rootView;

  public final EditText etDesc;

  public final EditText etEmail;

  public final EditText etSubject;

  public final Button feedbackSendAudiopro;

  public final RelativeLayout loadingLayout;

  public final RelativeLayout rlContainer;

  public final TextView tvFeedbackLabel;

  /**
   * Nested binding made by ItemNavigationBarBinding.bind from the child whose ID is vheader.
   */
  public final ItemNavigationBarBinding vheader;

  /**
   * Nested binding made by DlgCustomLoadingBinding.bind from the child whose ID is vloading.
   */
  public final DlgCustomLoadingBinding vloading;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields is
   * null.
   */
  private FragSendDebugLogAudioproBinding(RelativeLayout rootView, EditText etDesc,
      EditText etEmail, EditText etSubject, Button feedbackSendAudiopro,
      RelativeLayout loadingLayout, RelativeLayout rlContainer, TextView tvFeedbackLabel,
      ItemNavigationBarBinding vheader, DlgCustomLoadingBinding vloading) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etSubject = etSubject;
    this.feedbackSendAudiopro = feedbackSendAudiopro;
    this.loadingLayout = loadingLayout;
    this.rlContainer = rlContainer;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.vheader = vheader;
    this.vloading = vloading;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSendDebugLogAudioproBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  public static FragSendDebugLogAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_send_debug_log_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSendDebugLogAudioproBinding bind(View rootView) {
    // Looks up every required child view; a missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. For
    // example, if et_desc is found but et_email is not, et_email is reported and no later lookup
    // runs.
    missingId: {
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

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = rootView.findViewById(id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // This runs before vloading is looked up, so anything the nested bind throws ends this bind
      // early.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vloading;
      View vloading = rootView.findViewById(id);
      if (vloading == null) {
        break missingId;
      }
      DlgCustomLoadingBinding binding_vloading = DlgCustomLoadingBinding.bind(vloading);

      return new FragSendDebugLogAudioproBinding(rlContainer, etDesc, etEmail, etSubject,
          feedbackSendAudiopro, loadingLayout, rlContainer, tvFeedbackLabel, binding_vheader,
          binding_vloading);
    }
    // Reached only through a break, so id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
