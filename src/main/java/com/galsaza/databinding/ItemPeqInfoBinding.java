/*
 * Holds typed references to the views of the item_peq_info layout, so callers read fields instead
 * of calling findViewById. Both inflate overloads build the view tree and hand it to bind. bind
 * either returns a binding with every field filled or throws, naming the first child it could not
 * find. The root LinearLayout is returned by getRoot() and is also stored in llPeqContent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPeqInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivFilter;

  public final LinearLayout llFilter;

  public final LinearLayout llPeqContent;

  public final TextView tvFilter;

  public final TextView tvFreq;

  public final TextView tvGain;

  public final TextView tvNum;

  public final TextView tvQ;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every view.
   */
  private ItemPeqInfoBinding(LinearLayout rootView, ImageView ivFilter, LinearLayout llFilter,
      LinearLayout llPeqContent, TextView tvFilter, TextView tvFreq, TextView tvGain,
      TextView tvNum, TextView tvQ) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.llPeqContent = llPeqContent;
    this.tvFilter = tvFilter;
    this.tvFreq = tvFreq;
    this.tvGain = tvGain;
    this.tvNum = tvNum;
    this.tvQ = tvQ;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPeqInfoBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root's own
    // layout params from XML are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemPeqInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so a non-null parent only supplies layout params
    // here and the addView below does the attaching; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_peq_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPeqInfoBinding bind(View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field. A root that is not a LinearLayout throws
      // ClassCastException at this cast instead of the missing-view error.
      LinearLayout llPeqContent = (LinearLayout) rootView;

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_freq;
      TextView tvFreq = rootView.findViewById(id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      TextView tvGain = rootView.findViewById(id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      return new ItemPeqInfoBinding((LinearLayout) rootView, ivFilter, llFilter, llPeqContent,
          tvFilter, tvFreq, tvGain, tvNum, tvQ);
    }
    // id still holds the last id tried. For example, a break at tv_gain leaves R.id.tv_gain here,
    // so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
