/*
 * Wraps the pair_remote_dialog layout so callers reach its nine named child views through typed
 * final fields instead of repeated lookups. Both inflate overloads funnel into bind, which
 * resolves each child by ID under the root and only then builds the instance through the private
 * constructor. The root must be a ConstraintLayout and every listed child must exist, or bind
 * throws before any binding object is made.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PairRemoteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bleLabel;

  @NonNull
  public final TextView bleTips;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final ImageView ivBleDevice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Refers to the stub itself; once the stub is inflated it is replaced in the hierarchy, so this
   * reference no longer sits under the root.
   */
  @NonNull
  public final ViewStub viewStub;

  private PairRemoteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleLabel,
      @NonNull TextView bleTips, @NonNull TextView bleTitle, @NonNull Button btnConnect,
      @NonNull ConstraintLayout consContainer, @NonNull ImageView ivBleDevice,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressbar,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bleLabel = bleLabel;
    this.bleTips = bleTips;
    this.bleTitle = bleTitle;
    this.btnConnect = btnConnect;
    this.consContainer = consContainer;
    this.ivBleDevice = ivBleDevice;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairRemoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairRemoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters; the view is added by hand below, and a true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pair_remote_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairRemoteDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first missing
    // view; for example, if ble_label and ble_tips are found but ble_title is not, the exception
    // names ble_title and the later IDs are never checked.
    missingId: {
      id = R.id.ble_label;
      TextView bleLabel = rootView.findViewById(id);
      if (bleLabel == null) {
        break missingId;
      }

      id = R.id.ble_tips;
      TextView bleTips = rootView.findViewById(id);
      if (bleTips == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = rootView.findViewById(id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.cons_container;
      ConstraintLayout consContainer = rootView.findViewById(id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.iv_ble_device;
      ImageView ivBleDevice = rootView.findViewById(id);
      if (ivBleDevice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when all nine children are present.
      return new PairRemoteDialogBinding((ConstraintLayout) rootView, bleLabel, bleTips, bleTitle,
          btnConnect, consContainer, ivBleDevice, ivClose, progressbar, viewStub);
    }
    // getResourceName turns the numeric ID into its package:id/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/ble_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
