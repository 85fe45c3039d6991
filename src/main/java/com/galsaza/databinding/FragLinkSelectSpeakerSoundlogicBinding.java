/*
 * Wraps the views of the frag_link_select_speaker_soundlogic layout in one object, with one final
 * field per required view, each already found and typed. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. bind finds every required id under the given
 * root and either passes all of them to the constructor or throws, naming the first one it could
 * not find. Once built, the object holds no other state and its fields never change.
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

public final class FragLinkSelectSpeakerSoundlogicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSpeaker;

  /**
   * Holds the object returned by EasyLinkVaroBtnBinding.bind for the view found under
   * easy_link_step_btm, rather than that View itself.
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

  private FragLinkSelectSpeakerSoundlogicBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, the type bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragLinkSelectSpeakerSoundlogicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSelectSpeakerSoundlogicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given, it only supplies layout params for
    // the root, and any attaching is done separately just below.
    View root = inflater.inflate(R.layout.frag_link_select_speaker_soundlogic, parent, false);
    // Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSelectSpeakerSoundlogicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in a fixed order, and id is set before each lookup. When several views
      // are absent, the error names the earliest one in this sequence: if both btn_connect_speaker
      // and tv_label2 are absent, only btn_connect_speaker is reported.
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
      // The included view is bound as soon as it is found, before any of the remaining lookups
      // run.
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

      // The root passed to bind must itself be a RelativeLayout, or this cast throws
      // ClassCastException even after every child was found.
      return new FragLinkSelectSpeakerSoundlogicBinding((RelativeLayout) rootView,
          btnConnectSpeaker, binding_easyLinkStepBtm, ivSpeakerIcon, tvLabel1, tvLabel2, tvLabel3,
          tvSelectSpeaker, vcontentLayoutModeA, vezlinkSuccessBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
