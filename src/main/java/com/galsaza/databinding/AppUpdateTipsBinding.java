/*
 * Ties the app_update_tips layout, rooted in a ConstraintLayout, to a holder. The holder exposes
 * two button text views, a divider, and title and content text views. inflate builds the tree and
 * always ends in bind, which checks five ids in order. bind returns a holder only when all five
 * exist, and otherwise throws with the first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class AppUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as plain View, so bind does no cast and any view class carrying this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

  /**
   * Each argument is stored as given; no view is looked up or changed here.
   */
  private AppUpdateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull TextView updateTipsContent,
      @NonNull TextView updateTipsTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider = divider;
    this.updateTipsContent = updateTipsContent;
    this.updateTipsTitle = updateTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs. Attaching, when asked, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_update_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the text view lookups there is no cast here, so only an absent id can fail this
      // step.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = (TextView) rootView.findViewById(id);
      if (updateTipsContent == null) {
        break missingId;
      }

      id = R.id.update_tips_title;
      TextView updateTipsTitle = (TextView) rootView.findViewById(id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // five children were found.
      return new AppUpdateTipsBinding((ConstraintLayout) rootView, btnCancel, btnOk, divider,
          updateTipsContent, updateTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
