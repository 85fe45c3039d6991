/*
 * Gives typed fields for the frag_link_select_speaker layout: a connect button, a speaker icon,
 * four text views, a LinearLayout, a RelativeLayout and an included bar bound through
 * EasyLinkVaroBtnBinding. The inflate overloads build the tree and call bind, which resolves nine
 * ids in a fixed order. The private constructor runs only if every lookup succeeds; otherwise an
 * exception names the first missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSelectSpeakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSpeaker;

  /**
   * Holds the nested binding for the included easy_link_step_btm view, so callers reach the
   * include's children through it rather than through this class.
   */
  @NonNull
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvSelectSpeaker;

  @NonNull
  public final LinearLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

  /**
   * Called only after all nine views are found, which is what lets each public field be marked
   * non-null.
   */
  private FragLinkSelectSpeakerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSpeaker, @NonNull EasyLinkVaroBtnBinding easyLinkStepBtm,
      @NonNull ImageView ivSpeakerIcon, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvSelectSpeaker,
      @NonNull LinearLayout vcontentLayoutModeA, @NonNull RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the caller to place getRoot() into a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so inflate returns the layout's own root for bind. Attaching is then
    // done by addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.frag_link_select_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSelectSpeakerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_connect_speaker;
      // Each step records its id before searching. If btn_connect_speaker and tv_label3 are both
      // absent, only btn_connect_speaker is reported, because the first break ends the block.
      Button btnConnectSpeaker = rootView.findViewById(id);
      if (btnConnectSpeaker == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before iv_speaker_icon is searched, so an exception from it escapes
      // ahead of the remaining seven lookups.
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = rootView.findViewById(id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_select_speaker;
      TextView tvSelectSpeaker = rootView.findViewById(id);
      if (tvSelectSpeaker == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      LinearLayout vcontentLayoutModeA = rootView.findViewById(id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      RelativeLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      return new FragLinkSelectSpeakerBinding((RelativeLayout) rootView, btnConnectSpeaker,
          binding_easyLinkStepBtm, ivSpeakerIcon, tvLabel1, tvLabel2, tvLabel3, tvSelectSpeaker,
          vcontentLayoutModeA, vezlinkSuccessBox);
    }
    // getResourceName expands id into its package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the id is not found in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
