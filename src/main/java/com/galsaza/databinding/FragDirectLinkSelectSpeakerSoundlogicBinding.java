/*
 * Holds typed references to the views of the frag_direct_link_select_speaker_soundlogic layout,
 * including a nested binding for the included easy_link_step_btm section. Both inflate methods
 * load the layout and end in bind, while code that already has an inflated root calls bind
 * directly. bind looks up each id under the root in a fixed order and stops at the first absent
 * one, so an instance exists only when every looked-up view was found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectLinkSelectSpeakerSoundlogicBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to RelativeLayout in bind and handed out only through
   * getRoot.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSpeaker;

  /**
   * Wraps the view found under easy_link_step_btm instead of holding it directly, so the included
   * section's own children are reached through this nested binding.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView selectTxt;

  public final TextView tvSelectSpeaker;

  public final LinearLayout vezlinkSuccessBox;

  private FragDirectLinkSelectSpeakerSoundlogicBinding(RelativeLayout rootView,
      Button btnConnectSpeaker, EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivSpeakerIcon,
      TextView selectTxt, TextView tvSelectSpeaker, LinearLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.selectTxt = selectTxt;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's XML layout parameters
   * against, and nothing is attached.
   */
  public static FragDirectLinkSelectSpeakerSoundlogicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectLinkSelectSpeakerSoundlogicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only shapes the layout parameters; attaching is done by
    // addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_direct_link_select_speaker_soundlogic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectLinkSelectSpeakerSoundlogicBinding bind(View rootView) {
    int id;
    // The id variable always holds the id of the latest lookup, so breaking out leaves it naming
    // the missing view: if btn_connect_speaker resolves but easy_link_step_btm does not, the
    // message names easy_link_step_btm and no later id is tried.
    missingId: {
      id = R.id.btn_connect_speaker;
      Button btnConnectSpeaker = rootView.findViewById(id);
      if (btnConnectSpeaker == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it runs even if a later id
      // turns out to be missing.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = rootView.findViewById(id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.select_txt;
      TextView selectTxt = rootView.findViewById(id);
      if (selectTxt == null) {
        break missingId;
      }

      id = R.id.tv_select_speaker;
      TextView tvSelectSpeaker = rootView.findViewById(id);
      if (tvSelectSpeaker == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      LinearLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all ids were found.
      return new FragDirectLinkSelectSpeakerSoundlogicBinding((RelativeLayout) rootView,
          btnConnectSpeaker, binding_easyLinkStepBtm, ivSpeakerIcon, selectTxt, tvSelectSpeaker,
          vezlinkSuccessBox);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception names
    // the missing view in readable terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
