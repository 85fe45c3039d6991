/*
 * Binds the item_iot4normal_weekday_rate layout to a typed holder: inflate builds the view tree
 * and passes its root to bind, which looks up an ImageView and a TextView by id and keeps them in
 * final fields alongside the root. Callers reach the views through the public fields and the root
 * through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIot4normalWeekdayRateBinding implements ViewBinding {
  public final ImageView imgCheck;

  public final TextView tvTitle;

  private final RelativeLayout rootView;

  private ItemIot4normalWeekdayRateBinding(RelativeLayout rootView, ImageView imgCheck,
      TextView tvTitle) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.tvTitle = tvTitle;
  }

  public static ItemIot4normalWeekdayRateBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and id always
    // holds the id of the lookup that failed; with img_check found but tv_title absent, the
    // message names tv_title.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIot4normalWeekdayRateBinding((RelativeLayout) rootView, imgCheck, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemIot4normalWeekdayRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemIot4normalWeekdayRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iot4normal_weekday_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
