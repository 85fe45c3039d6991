/*
 * Connects the frag_bt_smart_hub_tips layout to typed references. inflate builds the tree and
 * passes its root to bind, which requires btn_next, tv_learnMore, tv_tips and tv_title and throws
 * if any is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBtSmartHubTipsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final TextView tvLearnMore;

  public final TextView tvTips;

  public final TextView tvTitle;

  private FragBtSmartHubTipsBinding(RelativeLayout rootView, Button btnNext, TextView tvLearnMore,
      TextView tvTips, TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvLearnMore = tvLearnMore;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBtSmartHubTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null for addView; the inflater itself never
   * attaches, so parent only shapes layout params.
   */
  public static FragBtSmartHubTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bt_smart_hub_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in the order shown and id keeps the current one. For example, if btn_next and
   * tv_learnMore exist but tv_tips does not, the break leaves R.id.tv_tips and the message names
   * it.
   */
  public static FragBtSmartHubTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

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

      // The cast means the root must be a RelativeLayout.
      return new FragBtSmartHubTipsBinding((RelativeLayout) rootView, btnNext, tvLearnMore, tvTips,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
