/*
 * Wraps the frag_direct_link_select_speaker layout, rooted at a RelativeLayout, in one typed
 * object with seven required children. Both inflate overloads create the tree and defer to bind,
 * which performs the lookups in field order. bind converts the included easy_link_step_btm view
 * into an EasyLinkStepBtmNewBinding and returns an instance only when every child exists. The
 * first missing child ends bind with a NullPointerException naming that id, and later children are
 * not looked up.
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

public final class FragDirectLinkSelectSpeakerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConnectSpeaker;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView selectTxt;

  public final TextView tvHint;

  public final TextView tvSelectSpeaker;

  /**
   * Found by its vezlink_success_box id inside the root, so unlike rootView it is a child
   * container.
   */
  public final LinearLayout vezlinkSuccessBox;

  private FragDirectLinkSelectSpeakerBinding(RelativeLayout rootView, Button btnConnectSpeaker,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivSpeakerIcon, TextView selectTxt,
      TextView tvHint, TextView tvSelectSpeaker, LinearLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.selectTxt = selectTxt;
    this.tvHint = tvHint;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectLinkSelectSpeakerBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  public static FragDirectLinkSelectSpeakerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_link_select_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectLinkSelectSpeakerBinding bind(View rootView) {
    int id;
    // Seven checks share this label. For example, if tv_hint is absent, id is R.id.tv_hint when
    // the break jumps past the return, and tv_select_speaker and vezlink_success_box are never
    // looked up.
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

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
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

      // The cast requires the layout root to be a RelativeLayout, matching the declared type of
      // rootView.
      return new FragDirectLinkSelectSpeakerBinding((RelativeLayout) rootView, btnConnectSpeaker,
          binding_easyLinkStepBtm, ivSpeakerIcon, selectTxt, tvHint, tvSelectSpeaker,
          vezlinkSuccessBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
