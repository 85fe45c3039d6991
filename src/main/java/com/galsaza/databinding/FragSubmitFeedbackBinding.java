/*
 * Gives typed access to the views of the frag_submit_feedback layout, so callers never search by
 * id themselves. Both inflate methods build the view tree and end in bind, and bind can also be
 * called on a tree that is already inflated. bind looks up eleven ids in a fixed order under the
 * root and stops at the first one that is absent. Only when all eleven are found does it cast the
 * root and create the instance, so every field is filled. The header's inner views are reached
 * through the nested vheader binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSubmitFeedbackBinding implements ViewBinding {

  /**
   * Holds the same object bind was given. It is typed as LinearLayout because bind casts it to
   * that type, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMusicService;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final RelativeLayout rlIssueType;

  @NonNull
  public final TextView settingMusicService;

  @NonNull
  public final TextView tvIssueLabel;

  @NonNull
  public final TextView tvIssueType;

  @NonNull
  public final TextView tvdescrip;

  /**
   * A nested binding over the header subtree found under R.id.vheader, kept instead of the plain
   * View.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances only come from bind, which passes a found view for every argument.
   */
  private FragSubmitFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc,
      @NonNull EditText etEmail, @NonNull EditText etMusicService, @NonNull EditText etName,
      @NonNull EditText etSubject, @NonNull RelativeLayout rlIssueType,
      @NonNull TextView settingMusicService, @NonNull TextView tvIssueLabel,
      @NonNull TextView tvIssueType, @NonNull TextView tvdescrip,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etMusicService = etMusicService;
    this.etName = etName;
    this.etSubject = etSubject;
    this.rlIssueType = rlIssueType;
    this.settingMusicService = settingMusicService;
    this.tvIssueLabel = tvIssueLabel;
    this.tvIssueType = tvIssueType;
    this.tvdescrip = tvdescrip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is not attached to anything, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the layout's own root rather than
    // the parent. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.frag_submit_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because the call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubmitFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id behind. For
    // example, if et_desc and et_email exist but et_music_service does not, the third check breaks
    // and the exception names et_music_service.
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

      id = R.id.et_music_service;
      EditText etMusicService = rootView.findViewById(id);
      if (etMusicService == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.rl_issue_type;
      RelativeLayout rlIssueType = rootView.findViewById(id);
      if (rlIssueType == null) {
        break missingId;
      }

      id = R.id.setting_Music_Service_;
      TextView settingMusicService = rootView.findViewById(id);
      if (settingMusicService == null) {
        break missingId;
      }

      id = R.id.tv_issue_label;
      TextView tvIssueLabel = rootView.findViewById(id);
      if (tvIssueLabel == null) {
        break missingId;
      }

      id = R.id.tv_issue_type;
      TextView tvIssueType = rootView.findViewById(id);
      if (tvIssueType == null) {
        break missingId;
      }

      id = R.id.tvdescrip;
      TextView tvdescrip = rootView.findViewById(id);
      if (tvdescrip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Builds the header binding from the view found above, so its children are reached through
      // vheader.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast runs only after every lookup succeeds, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragSubmitFeedbackBinding((LinearLayout) rootView, etDesc, etEmail,
          etMusicService, etName, etSubject, rlIssueType, settingMusicService, tvIssueLabel,
          tvIssueType, tvdescrip, binding_vheader);
    }
    // Turns the numeric id into its resource name, so the message names the view, for example
    // "Missing required view with ID: com.galsaza.Stream:id/et_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
