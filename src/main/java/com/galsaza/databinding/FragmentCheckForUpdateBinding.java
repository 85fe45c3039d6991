/*
 * Binds one fragment layout, which holds a progress bar, status texts and an included step
 * section, to final public fields. inflate inflates without attaching, adds the result to the
 * parent if asked, and calls bind. bind searches for five ids in field order and turns the first
 * found view into a child EasyLinkStepBtmNewBinding. It returns an instance when all five are
 * present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragmentCheckForUpdateBinding implements ViewBinding {
  /**
   * Holds the child binding built from the easy_link_step_btm view; the raw view is not kept.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  /**
   * SimpleProgressBar is the app's own progress class; the view under pb_loading must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  public final SimpleProgressBar pbLoading;

  public final TextView tvCheck;

  public final TextView tvHint;

  public final TextView tvToast;

  private final RelativeLayout rootView;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private FragmentCheckForUpdateBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, SimpleProgressBar pbLoading, TextView tvCheck,
      TextView tvHint, TextView tvToast) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.pbLoading = pbLoading;
    this.tvCheck = tvCheck;
    this.tvHint = tvHint;
    this.tvToast = tvToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckForUpdateBinding inflate(LayoutInflater inflater) {
    // With no parent, the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentCheckForUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_check_for_update, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckForUpdateBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
      EasyLinkStepBtmNewBinding easyLinkStepBtm;
      if (easy_link_step_btm == null) {
        id = R.id.easy_link_step_btm;
        break missingId;
      }
      // The child binding is built before pb_loading is searched, so an error raised inside it
      // comes before any later missing-id error.
      easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easy_link_step_btm);

      SimpleProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        id = R.id.pb_loading;
        break missingId;
      }

      TextView tvCheck = rootView.findViewById(R.id.tv_check);
      if (tvCheck == null) {
        id = R.id.tv_check;
        break missingId;
      }

      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        id = R.id.tv_hint;
        break missingId;
      }

      TextView tvToast = rootView.findViewById(R.id.tv_toast);
      if (tvToast == null) {
        id = R.id.tv_toast;
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five lookups.
      return new FragmentCheckForUpdateBinding((RelativeLayout) rootView, easyLinkStepBtm, pbLoading, tvCheck, tvHint, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
