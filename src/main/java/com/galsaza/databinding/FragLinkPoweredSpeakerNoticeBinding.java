/*
 * Wraps the frag_link_powered_speaker_notice layout in an object exposing its icon, three text
 * views, a LinearLayout, a RelativeLayout and an included button bar bound through
 * EasyLinkVaroBtnBinding. Inflating hands the root to bind, which checks seven ids in order. It
 * builds the holder only when all of them exist; otherwise it throws for the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkPoweredSpeakerNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the easy_link_step_btm id used by other layouts here but wraps the included view with
   * EasyLinkVaroBtnBinding, so its inner fields come from that class.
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
  public final TextView tvSpeakerNotice;

  @NonNull
  public final LinearLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

  private FragLinkPoweredSpeakerNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkVaroBtnBinding easyLinkStepBtm, @NonNull ImageView ivSpeakerIcon,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvSpeakerNotice,
      @NonNull LinearLayout vcontentLayoutModeA, @NonNull RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvSpeakerNotice = tvSpeakerNotice;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkPoweredSpeakerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkPoweredSpeakerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root instead of the parent. An
    // attachToParent of true with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.frag_link_powered_speaker_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkPoweredSpeakerNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The include is checked first, so if it is absent, id stays R.id.easy_link_step_btm and no
      // other view is looked up.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wrapping happens before iv_speaker_icon is searched, so a failure inside the nested bind
      // stops binding before the remaining six lookups.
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

      id = R.id.tv_speaker_notice;
      TextView tvSpeakerNotice = rootView.findViewById(id);
      if (tvSpeakerNotice == null) {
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

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException even after all lookups passed.
      return new FragLinkPoweredSpeakerNoticeBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          ivSpeakerIcon, tvLabel1, tvLabel2, tvSpeakerNotice, vcontentLayoutModeA,
          vezlinkSuccessBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
