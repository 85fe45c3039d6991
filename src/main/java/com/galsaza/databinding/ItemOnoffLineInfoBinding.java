/*
 * Binds a small info layout with a LinearLayout root and two TextViews. The inflate overloads
 * build the tree and call bind, which looks up both text views in order. It either returns a
 * binding with both references set or throws, naming the first view it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOnoffLineInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDesc1;

  public final TextView tvInfoLabel;

  private ItemOnoffLineInfoBinding(LinearLayout rootView, TextView tvDesc1,
      TextView tvInfoLabel) {
    this.rootView = rootView;
    this.tvDesc1 = tvDesc1;
    this.tvInfoLabel = tvInfoLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets default layout params and is left detached.
   */
  public static ItemOnoffLineInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOnoffLineInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never done by the inflater; it happens only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_onoff_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOnoffLineInfoBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress; if tv_desc1 is missing, the break skips tv_info_label and
    // the message reports tv_desc1.
    missingId: {
      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root is another view type.
      return new ItemOnoffLineInfoBinding((LinearLayout) rootView, tvDesc1, tvInfoLabel);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
