/*
 * Binds dlg_replace_preset_popup, a RelativeLayout with a label TextView and two Buttons,
 * lanCancel and lanConfirm. An instance comes either from inflate, which inflates the layout and
 * delegates to bind, or from bind on an existing tree. Both paths end in the private constructor,
 * so every instance holds all three views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgReplacePresetPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button lanCancel;

  @NonNull
  public final Button lanConfirm;

  @NonNull
  public final TextView lanGroupLabel;

  private DlgReplacePresetPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button lanCancel,
      @NonNull Button lanConfirm, @NonNull TextView lanGroupLabel) {
    this.rootView = rootView;
    this.lanCancel = lanCancel;
    this.lanConfirm = lanConfirm;
    this.lanGroupLabel = lanGroupLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgReplacePresetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgReplacePresetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from the parent without adding
    // it, so the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.dlg_replace_preset_popup, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgReplacePresetPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three lookups run in a fixed order, and the first null result breaks out with id pointing at
    // it.
    missingId: {
      id = R.id.lan_cancel;
      Button lanCancel = rootView.findViewById(id);
      if (lanCancel == null) {
        break missingId;
      }

      id = R.id.lan_confirm;
      Button lanConfirm = rootView.findViewById(id);
      if (lanConfirm == null) {
        break missingId;
      }

      id = R.id.lan_group_label;
      TextView lanGroupLabel = rootView.findViewById(id);
      if (lanGroupLabel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and any other view type throws ClassCastException
      // here.
      return new DlgReplacePresetPopupBinding((RelativeLayout) rootView, lanCancel, lanConfirm,
          lanGroupLabel);
    }
    // For example, if lan_confirm is missing, lanCancel has already been found, and the message
    // carries the resource name of R.id.lan_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
