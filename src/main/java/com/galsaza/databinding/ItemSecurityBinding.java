/*
 * Binds the item_security layout, whose ConstraintLayout root holds an ImageView under rb_select
 * and a TextView under tv_content. Callers get a binding from inflate, which creates the views, or
 * from bind on an existing view. Either way, both children are resolved before the constructor
 * runs.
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

public final class ItemSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an ImageView, while ItemSelectSecurityBinding stores a RadioButton under the same
   * rb_select ID, because each binding follows the view types in its own layout.
   */
  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final TextView tvContent;

  private ItemSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rbSelect,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only contributes layout parameters. Attachment happens in the next step and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.rb_select;
      ImageView rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout.
      return new ItemSecurityBinding((ConstraintLayout) rootView, rbSelect, tvContent);
    }
    // For example, a view that has rb_select but no tv_content leaves id at tv_content, and that
    // is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
