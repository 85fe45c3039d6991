/*
 * Holds typed, final references to the views of the frag_feedback layout, so callers reach them
 * without repeated id lookups. Both inflate methods create the view tree and hand it to bind. Code
 * that already has a tree can call bind directly. bind looks up each required child in a fixed
 * order and wraps the header view in a nested ItemNavigationBarBinding before calling the private
 * constructor. The first id it cannot find becomes a NullPointerException that names that
 * resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFeedbackBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts this same view to fill rlContainer, so the two
   * fields refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divideEnd;

  @NonNull
  public final View divideMid;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSendDebugLog;

  @NonNull
  public final RelativeLayout rlSubmitRequest;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A nested binding for the included header, built from the vheader view during bind.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument reaches it as
   * null.
   */
  private FragFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull View divideEnd,
      @NonNull View divideMid, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlSendDebugLog, @NonNull RelativeLayout rlSubmitRequest,
      @NonNull TextView tvFeedbackLabel, @NonNull TextView tvSubmit,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.divideEnd = divideEnd;
    this.divideMid = divideMid;
    this.rlContainer = rlContainer;
    this.rlSendDebugLog = rlSendDebugLog;
    this.rlSubmitRequest = rlSubmitRequest;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvSubmit = tvSubmit;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters derived
   * from a parent.
   */
  @NonNull
  public static FragFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. The parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.frag_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFeedbackBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // id always holds the most recent lookup, so a break reports exactly that view. If several are
    // missing, only the first in this order is named: with divide_mid and tv_submit both absent,
    // the message names divide_mid.
    missingId: {
      id = R.id.divide_end;
      View divideEnd = rootView.findViewById(id);
      if (divideEnd == null) {
        break missingId;
      }

      id = R.id.divide_mid;
      View divideMid = rootView.findViewById(id);
      if (divideMid == null) {
        break missingId;
      }

      // This is not a lookup but a cast of the root itself. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-id error.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_send_debug_log;
      RelativeLayout rlSendDebugLog = rootView.findViewById(id);
      if (rlSendDebugLog == null) {
        break missingId;
      }

      id = R.id.rl_submit_request;
      RelativeLayout rlSubmitRequest = rootView.findViewById(id);
      if (rlSubmitRequest == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = rootView.findViewById(id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception from ItemNavigationBarBinding.bind propagates unchanged out of this method.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragFeedbackBinding((RelativeLayout) rootView, divideEnd, divideMid, rlContainer,
          rlSendDebugLog, rlSubmitRequest, tvFeedbackLabel, tvSubmit, binding_vheader);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
