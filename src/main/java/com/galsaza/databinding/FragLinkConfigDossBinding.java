/*
 * Binds the views of the frag_link_config_doss layout to typed fields. The inflate overloads
 * create that layout and hand its root to bind. bind resolves six ids in order and wraps
 * easy_link_step_btm in an EasyLinkStepBtmBinding. It returns a complete holder or throws with the
 * first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;

public final class FragLinkConfigDossBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ProgressWheel devSearchProgressbar;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final TextView tvAlterHint;

  public final TextView txtConfigNet;

  public final TextView txtWait;

  public final TextView vtxtAlternate;

  /**
   * Private; only bind constructs instances, once every required view has been found.
   */
  private FragLinkConfigDossBinding(RelativeLayout rootView,
      ProgressWheel devSearchProgressbar, EasyLinkStepBtmBinding easyLinkStepBtm,
      TextView tvAlterHint, TextView txtConfigNet, TextView txtWait,
      TextView vtxtAlternate) {
    this.rootView = rootView;
    this.devSearchProgressbar = devSearchProgressbar;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tvAlterHint = tvAlterHint;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
    this.vtxtAlternate = vtxtAlternate;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConfigDossBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigDossBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching is done explicitly
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_config_doss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkConfigDossBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips construction; id then holds the id whose lookup returned
    // null.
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
      // Runs only after easy_link_step_btm was found; the nested bind sees that view as its own
      // root.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.tv_alter_hint;
      TextView tvAlterHint = rootView.findViewById(id);
      if (tvAlterHint == null) {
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

      id = R.id.vtxt_alternate;
      TextView vtxtAlternate = rootView.findViewById(id);
      if (vtxtAlternate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragLinkConfigDossBinding((RelativeLayout) rootView, devSearchProgressbar,
          binding_easyLinkStepBtm, tvAlterHint, txtConfigNet, txtWait, vtxtAlternate);
    }
    // Example: without vtxt_alternate, the sixth lookup breaks and the exception names
    // R.id.vtxt_alternate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
