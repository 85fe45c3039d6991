/*
 * Wraps the item_select_security layout: a RelativeLayout root that contains a radio button, a
 * nested RelativeLayout and a label. inflate produces the view tree and passes it to bind. bind
 * resolves the three children in a fixed order and fails on the first one that is absent. The
 * resulting object only holds view references and keeps no selection state of its own.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSelectSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RadioButton, unlike the ImageView that ItemSecurityBinding stores under the same
   * rb_select ID.
   */
  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final TextView tvLabel1;

  private ItemSelectSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbSelect, @NonNull RelativeLayout relayout1, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.relayout1 = relayout1;
    this.tvLabel1 = tvLabel1;
  }

  /**
   * Returns the same view that bind received, narrowed to RelativeLayout by the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the root comes back as the layout's own RelativeLayout.
    // Attaching is done only by the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSecurityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.relayout_1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      return new ItemSelectSecurityBinding((RelativeLayout) rootView, rbSelect, relayout1,
          tvLabel1);
    }
    // If rb_select is present but relayout_1 is not, id stops at relayout_1 and tv_label_1 is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
