/*
 * Connects the frag_bt_smart_hub_tips_more layout to typed references: inflate builds the tree
 * from the layout, and bind finds its two required text views, tv_tips then tv_title.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBtSmartHubTipsMoreBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvTips;

  public final TextView tvTitle;

  private FragBtSmartHubTipsMoreBinding(RelativeLayout rootView, TextView tvTips, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBtSmartHubTipsMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, since the root is added to it after
   * inflating without attaching.
   */
  public static FragBtSmartHubTipsMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bt_smart_hub_tips_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_tips is absent, the break leaves its id and tv_title is never looked up; only a fully
   * found pair yields a binding.
   */
  public static FragBtSmartHubTipsMoreBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragBtSmartHubTipsMoreBinding((RelativeLayout) rootView, tvTips, tvTitle);
    }
    // Reached only via break; the message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
