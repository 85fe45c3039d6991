/*
 * View binding for a bottom-list dialog footer layout with a LinearLayoutCompat root: inflate
 * builds the view tree and bind looks up the footerCancel TextView and the footerTopLine view,
 * throwing NullPointerException if either id is absent.
 */
package com.zentalia.wiimu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;

public final class CommonDialogBottomListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView footerCancel;

  @NonNull
  public final View footerTopLine;

  private CommonDialogBottomListFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView footerCancel, @NonNull View footerTopLine) {
    this.rootView = rootView;
    this.footerCancel = footerCancel;
    this.footerTopLine = footerTopLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBottomListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBottomListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params; attaching
    // is then done explicitly, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(Dimens.common_dialog_bottom_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBottomListFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before testing the result, so a break leaves id on the first missing
    // view; e.g. with footer_cancel present but footer_top_line absent, the exception names
    // footer_top_line.
    missingId: {
      id = ViewIds.footer_cancel;
      TextView footerCancel = ViewBindings.findChildViewById(rootView, id);
      if (footerCancel == null) {
        break missingId;
      }

      id = ViewIds.footer_top_line;
      View footerTopLine = ViewBindings.findChildViewById(rootView, id);
      if (footerTopLine == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new CommonDialogBottomListFooterBinding((LinearLayoutCompat) rootView, footerCancel,
          footerTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
