/*
 * Gives typed access to the views of the frag_submit_request layout. The inflate overloads create
 * the tree and pass its root to bind. bind searches for thirteen ids in a fixed order and throws
 * on the first one it cannot find. The instance is built only after all of them are found. Unlike
 * the feedback form, this form also binds retailer and issue-type rows, and it has no nested
 * header binding.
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

public final class FragSubmitRequestBinding implements ViewBinding {

  /**
   * The root handed to bind, cast to LinearLayout there and returned as-is by getRoot.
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
  public final RelativeLayout rlRetailer;

  @NonNull
  public final TextView settingDescription;

  @NonNull
  public final TextView settingIssueType;

  @NonNull
  public final TextView settingMusicService;

  @NonNull
  public final TextView settingRetailer;

  @NonNull
  public final TextView tvIssueType;

  @NonNull
  public final TextView tvRetailer;

  private FragSubmitRequestBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc,
      @NonNull EditText etEmail, @NonNull EditText etMusicService, @NonNull EditText etName,
      @NonNull EditText etSubject, @NonNull RelativeLayout rlIssueType,
      @NonNull RelativeLayout rlRetailer, @NonNull TextView settingDescription,
      @NonNull TextView settingIssueType, @NonNull TextView settingMusicService,
      @NonNull TextView settingRetailer, @NonNull TextView tvIssueType,
      @NonNull TextView tvRetailer) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etMusicService = etMusicService;
    this.etName = etName;
    this.etSubject = etSubject;
    this.rlIssueType = rlIssueType;
    this.rlRetailer = rlRetailer;
    this.settingDescription = settingDescription;
    this.settingIssueType = settingIssueType;
    this.settingMusicService = settingMusicService;
    this.settingRetailer = settingRetailer;
    this.tvIssueType = tvIssueType;
    this.tvRetailer = tvRetailer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubmitRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the layout gets no parent-derived layout params and the
    // caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from adding the view itself, so the returned View is always the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.frag_submit_request, parent, false);
    if (attachToParent) {
      // Adding by hand happens only on request. Passing null as parent together with true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubmitRequestBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Leaving this labelled block by break skips the return, so control falls through to the throw
    // below with id still set to the lookup that failed. For example, if the first six views are
    // present but rl_retailer is missing, the seventh check breaks and the exception names
    // rl_retailer, even if later views are also missing.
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

      id = R.id.rl_retailer;
      RelativeLayout rlRetailer = rootView.findViewById(id);
      if (rlRetailer == null) {
        break missingId;
      }

      id = R.id.setting_Description_;
      TextView settingDescription = rootView.findViewById(id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.setting_Issue_Type_;
      TextView settingIssueType = rootView.findViewById(id);
      if (settingIssueType == null) {
        break missingId;
      }

      id = R.id.setting_Music_Service_;
      TextView settingMusicService = rootView.findViewById(id);
      if (settingMusicService == null) {
        break missingId;
      }

      id = R.id.setting_Retailer_;
      TextView settingRetailer = rootView.findViewById(id);
      if (settingRetailer == null) {
        break missingId;
      }

      id = R.id.tv_issue_type;
      TextView tvIssueType = rootView.findViewById(id);
      if (tvIssueType == null) {
        break missingId;
      }

      id = R.id.tv_retailer;
      TextView tvRetailer = rootView.findViewById(id);
      if (tvRetailer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The LinearLayout cast happens
      // here, after the searches, so a root of another type fails with ClassCastException rather
      // than a missing-view error.
      return new FragSubmitRequestBinding((LinearLayout) rootView, etDesc, etEmail, etMusicService,
          etName, etSubject, rlIssueType, rlRetailer, settingDescription, settingIssueType,
          settingMusicService, settingRetailer, tvIssueType, tvRetailer);
    }
    // getResourceName turns the numeric id into a readable name, so the exception message
    // identifies the absent view by its layout id rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
