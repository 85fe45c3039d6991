/*
 * Gives typed access to the ten views of the frag_ble_wps layout, including a nested binding for
 * the step-bottom include. Callers use one of the inflate overloads, which inflate the layout and
 * delegate to bind, or they call bind directly on a tree they already inflated. bind looks up each
 * id in a fixed order and stops at the first one that is missing. It then reports that id by name
 * through a NullPointerException. The private constructor only stores what bind found, so every
 * public field is non-null once an instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBleWpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final Button next;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final FrameLayout vcontentBox;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final ImageView vezlinkWpsBoxa;

  @NonNull
  public final TextView vezlinkWpsHinta;

  private FragBleWpsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGps,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull Button next,
      @NonNull RelativeLayout rlGps, @NonNull ImageView tip1, @NonNull TextView tvGpsHint,
      @NonNull FrameLayout vcontentBox, @NonNull RelativeLayout vcontentLayoutModeA,
      @NonNull ImageView vezlinkWpsBoxa, @NonNull TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.next = next;
    this.rlGps = rlGps;
    this.tip1 = tip1;
    this.tvGpsHint = tvGpsHint;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleWpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleWpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching the view itself. Attachment happens only
    // through the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_ble_wps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleWpsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed.
    // Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.btn_gps;
      Button btnGps = (Button) rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Looked up as a plain View because the include is handed to EasyLinkStepBtmNewBinding.bind.
      // That call may throw its own missing-view exception for ids inside the include.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.next;
      Button next = (Button) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = (RelativeLayout) rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = (ImageView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = (TextView) rootView.findViewById(id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = (FrameLayout) rootView.findViewById(id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxa;
      ImageView vezlinkWpsBoxa = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxa == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Two ImageViews, two
      // RelativeLayouts and two TextViews share types, so a swap would still compile and would
      // silently misassign fields.
      return new FragBleWpsBinding((RelativeLayout) rootView, btnGps, binding_easyLinkStepBtm, next,
          rlGps, tip1, tvGpsHint, vcontentBox, vcontentLayoutModeA, vezlinkWpsBoxa,
          vezlinkWpsHinta);
    }
    // Runs only after a break. For example, if rl_gps is absent while btn_gps, easy_link_step_btm
    // and next are present, id holds R.id.rl_gps, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
