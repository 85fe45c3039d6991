/*
 * Wraps the frag_link_select_speaker_mkplayer layout in an object exposing a connect button, a
 * speaker icon, two text views, a RelativeLayout and the included step bar bound through
 * EasyLinkStepBtmNewBinding. bind, called directly or from either inflate overload, resolves six
 * ids in order. It returns the holder only if all are present; otherwise it throws for the first
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSelectSpeakerMkplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSpeaker;

  /**
   * Unlike the layouts that use EasyLinkVaroBtnBinding for the same id, this include is wrapped
   * with EasyLinkStepBtmNewBinding.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final TextView selectTxt;

  @NonNull
  public final TextView tvSelectSpeaker;

  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

  private FragLinkSelectSpeakerMkplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSpeaker, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull ImageView ivSpeakerIcon, @NonNull TextView selectTxt,
      @NonNull TextView tvSelectSpeaker, @NonNull RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.selectTxt = selectTxt;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSelectSpeakerMkplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSelectSpeakerMkplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the returned view is this layout's root, not the parent. A
    // true flag needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_select_speaker_mkplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSelectSpeakerMkplayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked first; if it is missing, id stays R.id.btn_connect_speaker and none
      // of the other five views are searched.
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
      // Wrapping the include here means a failure in that nested bind surfaces before
      // iv_speaker_icon is checked.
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
      RelativeLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so calling bind on a view of another type throws
      // ClassCastException even after every child lookup succeeded.
      return new FragLinkSelectSpeakerMkplayerBinding((RelativeLayout) rootView, btnConnectSpeaker,
          binding_easyLinkStepBtm, ivSpeakerIcon, selectTxt, tvSelectSpeaker, vezlinkSuccessBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
