/*
 * Binds the item_peq_info_header layout: inflate builds the tree and bind finds four children by
 * id, two of them AutofitTextView. bind returns a binding whose public fields are all non-null, or
 * throws NullPointerException naming the first missing id. getRoot() returns the root
 * LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class ItemPeqInfoHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llResetSave;

  public final RelativeLayout topView;

  public final AutofitTextView tvReset;

  public final AutofitTextView tvSave;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ItemPeqInfoHeaderBinding(LinearLayout rootView, LinearLayout llResetSave,
      RelativeLayout topView, AutofitTextView tvReset, AutofitTextView tvSave) {
    this.rootView = rootView;
    this.llResetSave = llResetSave;
    this.topView = topView;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPeqInfoHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPeqInfoHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root layout params from that
    // parent; the addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_peq_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPeqInfoHeaderBinding bind(View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_reset_save;
      LinearLayout llResetSave = rootView.findViewById(id);
      if (llResetSave == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AutofitTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AutofitTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new ItemPeqInfoHeaderBinding((LinearLayout) rootView, llResetSave, topView, tvReset,
          tvSave);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
