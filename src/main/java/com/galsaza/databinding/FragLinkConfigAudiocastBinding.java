/*
 * Binds the views of the frag_link_config_audiocast layout to typed fields. The inflate overloads
 * create that layout and delegate to bind. bind resolves six ids in declaration order, turns the
 * easy_link_step_btm view into an EasyLinkStepBtmNewBinding, and throws on the first id it cannot
 * find.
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

public final class FragLinkConfigAudiocastBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView devSearchEmail;

  public final ProgressWheel devSearchProgressbar;

  public final TextView devSearchPrompt;

  /**
   * Unlike the other layouts here that use EasyLinkStepBtmBinding, this one wraps its step area in
   * EasyLinkStepBtmNewBinding, so code reaching into it must use that type's fields.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final TextView txtConfigNet;

  public final TextView txtWait;

  private FragLinkConfigAudiocastBinding(RelativeLayout rootView,
      TextView devSearchEmail, ProgressWheel devSearchProgressbar,
      TextView devSearchPrompt, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      TextView txtConfigNet, TextView txtWait) {
    this.rootView = rootView;
    this.devSearchEmail = devSearchEmail;
    this.devSearchProgressbar = devSearchProgressbar;
    this.devSearchPrompt = devSearchPrompt;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConfigAudiocastBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and
    // attachment is left to the caller.
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigAudiocastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_config_audiocast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkConfigAudiocastBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and leaves id at the
    // missing view's id.
    missingId: {
      id = R.id.dev_search_email;
      TextView devSearchEmail = rootView.findViewById(id);
      if (devSearchEmail == null) {
        break missingId;
      }

      id = R.id.dev_search_progressbar;
      ProgressWheel devSearchProgressbar = rootView.findViewById(id);
      if (devSearchProgressbar == null) {
        break missingId;
      }

      id = R.id.dev_search_prompt;
      TextView devSearchPrompt = rootView.findViewById(id);
      if (devSearchPrompt == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Only a non-null view reaches this nested bind.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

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

      // Argument order must match the constructor's parameter order, which differs from the lookup
      // order only in where the root comes first.
      return new FragLinkConfigAudiocastBinding((RelativeLayout) rootView, devSearchEmail,
          devSearchProgressbar, devSearchPrompt, binding_easyLinkStepBtm, txtConfigNet, txtWait);
    }
    // Reached only through a break; converts the numeric id to its resource name so the exception
    // names the view, for example dev_search_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
