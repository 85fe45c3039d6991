/*
 * Binds the update_tips layout, a ConstraintLayout root with an image named line and three text
 * views for title, content and confirm, to final fields. Inflation through either inflate method
 * always ends in bind. bind searches the children in the order line, confirm, content, title. It
 * either returns a complete binding or throws on the first missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class UpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other children, this is an ImageView, so a TextView under the same id fails the
   * assignment cast in bind.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView updateTipsConfirm;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

  private UpdateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line,
      @NonNull TextView updateTipsConfirm, @NonNull TextView updateTipsContent,
      @NonNull TextView updateTipsTitle) {
    this.rootView = rootView;
    this.line = line;
    this.updateTipsConfirm = updateTipsConfirm;
    this.updateTipsContent = updateTipsContent;
    this.updateTipsTitle = updateTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null parent, no attaching, no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the root can be added by addView only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.update_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateTipsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The lookup order differs from the field order of the display: confirm is checked before
    // content and title. If confirm and title are both missing, the confirm id is the one
    // reported.
    missingId: {
      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.update_tips_confirm;
      TextView updateTipsConfirm = rootView.findViewById(id);
      if (updateTipsConfirm == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = rootView.findViewById(id);
      if (updateTipsContent == null) {
        break missingId;
      }

      id = R.id.update_tips_title;
      TextView updateTipsTitle = rootView.findViewById(id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed; the root must be a ConstraintLayout.
      return new UpdateTipsBinding((ConstraintLayout) rootView, line, updateTipsConfirm,
          updateTipsContent, updateTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
