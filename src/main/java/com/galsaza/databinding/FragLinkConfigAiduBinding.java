/*
 * Binds the views of the frag_link_config_aidu layout to typed fields. Either inflate overload
 * builds that layout and hands its root to bind. bind looks up each required id in a fixed order
 * and wraps the included easy_link_step_btm view in its own EasyLinkStepBtmBinding. It constructs
 * the holder only when every lookup succeeds; otherwise it throws naming the first missing id. All
 * fields are final, and the root is reached through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;

public final class FragLinkConfigAiduBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose covariant RelativeLayout return type spares
   * callers a cast.
   */
  private final RelativeLayout rootView;

  public final ProgressWheel devSearchProgressbar;

  /**
   * Holds a nested binding built from the view found under easy_link_step_btm, not a plain View,
   * so the step area's own children are reached through it.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final LinearLayout progressContainer;

  public final ProgressBar progressEzlink;

  public final TextView progressText;

  public final TextView tvLabel1;

  public final TextView txtConfigNet;

  public final TextView txtWait;

  /**
   * Private, so instances come only from bind, after each view lookup has returned non-null.
   */
  private FragLinkConfigAiduBinding(RelativeLayout rootView,
      ProgressWheel devSearchProgressbar, EasyLinkStepBtmBinding easyLinkStepBtm,
      LinearLayout progressContainer, ProgressBar progressEzlink,
      TextView progressText, TextView tvLabel1, TextView txtConfigNet,
      TextView txtWait) {
    this.rootView = rootView;
    this.devSearchProgressbar = devSearchProgressbar;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.progressContainer = progressContainer;
    this.progressEzlink = progressEzlink;
    this.progressText = progressText;
    this.tvLabel1 = tvLabel1;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConfigAiduBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigAiduBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout parameters without
    // attaching; attaching happens below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_link_config_aidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkConfigAiduBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.dev_search_progressbar;
      ProgressWheel devSearchProgressbar = rootView.findViewById(id);
      if (devSearchProgressbar == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs only after the raw view is confirmed non-null, and before the
      // remaining ids are checked.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.progress_container;
      LinearLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_ezlink;
      ProgressBar progressEzlink = rootView.findViewById(id);
      if (progressEzlink == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_config_net;
      TextView txtConfigNet = rootView.findViewById(id);
      if (txtConfigNet == null) {
        break missingId;
      }

      id = R.id.txt_wait;
      TextView txtWait = rootView.findViewById(id);
      if (txtWait == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new FragLinkConfigAiduBinding((RelativeLayout) rootView, devSearchProgressbar,
          binding_easyLinkStepBtm, progressContainer, progressEzlink, progressText, tvLabel1,
          txtConfigNet, txtWait);
    }
    // Example: if progress_text is absent, the break leaves id at R.id.progress_text, and the
    // message ends with that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
