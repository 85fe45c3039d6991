/*
 * Binds the frag_link_speaker_notice layout, whose root is a LinearLayout, into an object with one
 * final field per required view. Those fields are a button, six images, a relative layout, three
 * text views and the binding of an included layout. The static inflate overloads create the tree
 * and delegate to bind. bind walks the twelve ids in a fixed order, stops at the first one not
 * present under the root and throws with its resource name. When all twelve are present, it casts
 * the root and calls the private constructor.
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

public final class FragLinkSpeakerNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Holds the object returned by EasyLinkVaroBtnBinding.bind for the included view, not the View
   * itself.
   */
  @NonNull
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivConnOk;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSpeakerNotice;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNotice3;

  private FragLinkSpeakerNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EasyLinkVaroBtnBinding easyLinkStepBtm, @NonNull ImageView ivConnOk,
      @NonNull ImageView ivLine, @NonNull ImageView ivLogo, @NonNull ImageView ivSpeakerNotice,
      @NonNull ImageView ivWifiIcon, @NonNull ImageView ivWifiLoadIcon,
      @NonNull RelativeLayout lineWifiIcon, @NonNull TextView tvNotice1, @NonNull TextView tvNotice2,
      @NonNull TextView tvNotice3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivConnOk = ivConnOk;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.ivSpeakerNotice = ivSpeakerNotice;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
  }

  /**
   * Returns LinearLayout rather than View because bind casts the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragLinkSpeakerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSpeakerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false. Attaching, if requested, follows through addView, which
    // fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.frag_link_speaker_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSpeakerNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById matches the root itself as well as its descendants, so an id may sit anywhere
      // in the tree. A view that has the right id but a different class throws ClassCastException
      // at the assignment instead of reaching the null check.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Looked up as a plain View, because only the nested bind call receives it.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

      id = R.id.iv_conn_ok;
      ImageView ivConnOk = rootView.findViewById(id);
      if (ivConnOk == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_speaker_notice;
      ImageView ivSpeakerNotice = rootView.findViewById(id);
      if (ivSpeakerNotice == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = rootView.findViewById(id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = rootView.findViewById(id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = rootView.findViewById(id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice_3;
      TextView tvNotice3 = rootView.findViewById(id);
      if (tvNotice3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Parameters of the same
      // type, such as ivLine and ivLogo, could be swapped without any compile error.
      return new FragLinkSpeakerNoticeBinding((LinearLayout) rootView, btnNext,
          binding_easyLinkStepBtm, ivConnOk, ivLine, ivLogo, ivSpeakerNotice, ivWifiIcon,
          ivWifiLoadIcon, lineWifiIcon, tvNotice1, tvNotice2, tvNotice3);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName turns that
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
