/*
 * Binds the seven child views of the force_update_item layout, whose root must be a
 * ConstraintLayout, to final typed fields. inflate creates the view and hands it to bind. bind
 * checks each id in turn and either builds the binding or throws, naming the first view it could
 * not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ForceUpdateItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so no cast is needed when adding it to a
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final ImageView updateItemChecked;

  @NonNull
  public final ProgressBar updateProgressbar;

  @NonNull
  public final TextView updateRetry;

  @NonNull
  public final TextView updateRetryTips;

  @NonNull
  public final TextView updateStatus;

  /**
   * Only bind calls this, and only after all seven lookups have returned non-null views.
   */
  private ForceUpdateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView tvUpdateProgress, @NonNull ImageView updateItemChecked,
      @NonNull ProgressBar updateProgressbar, @NonNull TextView updateRetry,
      @NonNull TextView updateRetryTips, @NonNull TextView updateStatus) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.tvUpdateProgress = tvUpdateProgress;
    this.updateItemChecked = updateItemChecked;
    this.updateProgressbar = updateProgressbar;
    this.updateRetry = updateRetry;
    this.updateRetryTips = updateRetryTips;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached to any parent, and the root's layout_ attributes are dropped,
   * because no parent is supplied to build layout params.
   */
  @NonNull
  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent. Attaching is
    // done separately below, and only on request.
    View root = inflater.inflate(R.layout.force_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. Its root must be a ConstraintLayout, or the final cast
   * fails after all the lookups have passed.
   */
  @NonNull
  public static ForceUpdateItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, which the code after the
    // block turns into a readable name.
    missingId: {
      // Lookups run in this order, so if both device_name and update_status are missing, the
      // exception names device_name.
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = rootView.findViewById(id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.update_item_checked;
      ImageView updateItemChecked = rootView.findViewById(id);
      if (updateItemChecked == null) {
        break missingId;
      }

      id = R.id.update_progressbar;
      ProgressBar updateProgressbar = rootView.findViewById(id);
      if (updateProgressbar == null) {
        break missingId;
      }

      id = R.id.update_retry;
      TextView updateRetry = rootView.findViewById(id);
      if (updateRetry == null) {
        break missingId;
      }

      id = R.id.update_retry_tips;
      TextView updateRetryTips = rootView.findViewById(id);
      if (updateRetryTips == null) {
        break missingId;
      }

      id = R.id.update_status;
      TextView updateStatus = rootView.findViewById(id);
      if (updateStatus == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Four of them are TextViews, so
      // swapping two would compile but bind the wrong widgets.
      return new ForceUpdateItemBinding((ConstraintLayout) rootView, deviceName, tvUpdateProgress,
          updateItemChecked, updateProgressbar, updateRetry, updateRetryTips, updateStatus);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
