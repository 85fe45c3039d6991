/*
 * Inflates or binds the frag_blelink3_ble_dhcp_timeout layout and keeps typed references to its
 * bottom layout, alternative, cancel and next buttons, icon, two texts and a nested step-bar
 * binding. The two inflate overloads create the view and pass it to bind. bind can also be called
 * directly on a view inflated elsewhere. bind resolves every child before calling the private
 * constructor. It throws at the first missing ID, so an instance always has every field set.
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

public final class FragBlelink3BleDhcpTimeoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final Button btnAlternative;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as the nested binding class; bind creates it from the view under easy_link_step_btm, and
   * callers reach the step bar's views through it.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleDhcpTimeoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btmLayout, @NonNull Button btnAlternative, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm,
      @NonNull ImageView ivIcon, @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnAlternative = btnAlternative;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvFailed = tvFailed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3BleDhcpTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps its own layout params and is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleDhcpTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent, when given, only supplies layout params, and addView
    // below attaches it so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_dhcp_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleDhcpTimeoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the code after this block while id still holds the failed
    // lookup's ID. The checks run top to bottom, so the earliest missing view in this order is the
    // one named.
    missingId: {
      id = R.id.btm_layout;
      LinearLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_alternative;
      Button btnAlternative = rootView.findViewById(id);
      if (btnAlternative == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built right after its container is found; a later missing view throws before this nested
      // binding is ever stored.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, after every child has been
      // found.
      return new FragBlelink3BleDhcpTimeoutBinding((RelativeLayout) rootView, btmLayout,
          btnAlternative, btnCancel, btnNext, binding_easyLinkStepBtm, ivIcon, tvFailed, tvMessage);
    }
    // Turns the numeric ID into its resource name for the message, for example
    // "com.galsaza.Stream:id/tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    // The throw keeps null views out of any returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
