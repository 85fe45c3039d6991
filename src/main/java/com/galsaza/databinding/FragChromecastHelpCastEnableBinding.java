/*
 * Binds the frag_chromecast_help_cast_enable layout: a ConstraintLayout root holding a bottom
 * RelativeLayout with two buttons, a logo, an on/off LinearLayout with a Switch, five labels and a
 * header bound through ItemNavigationBarBinding. The inflate overloads hand the inflated root to
 * bind. bind looks up twelve ids one after another and builds the binding only when every lookup
 * succeeds.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragChromecastHelpCastEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout onoffLayout;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final Switch vonoff;

  private FragChromecastHelpCastEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ImageView ivLogo, @NonNull LinearLayout onoffLayout, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvLabel5, @NonNull ItemNavigationBarBinding vheader,
      @NonNull Switch vonoff) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
    this.ivLogo = ivLogo;
    this.onoffLayout = onoffLayout;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.vheader = vheader;
    this.vonoff = vonoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastHelpCastEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastHelpCastEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value equal to the layout root, which is what bind
    // needs; parent only informs layout params.
    View root = inflater.inflate(R.layout.frag_chromecast_help_cast_enable, parent, false);
    // This branch calls addView on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastHelpCastEnableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.onoff_layout;
      LinearLayout onoffLayout = rootView.findViewById(id);
      if (onoffLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped before vonoff is checked, so if vonoff is missing, this header
      // binding has already been built and is then dropped.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vonoff;
      // The lookup result is cast to the declared type on assignment, so a view with id vonoff
      // that is not a Switch throws ClassCastException rather than reaching the missing-id path.
      Switch vonoff = rootView.findViewById(id);
      if (vonoff == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragChromecastHelpCastEnableBinding((ConstraintLayout) rootView, bottomLayout,
          btnEnable, btnLater, ivLogo, onoffLayout, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabel5,
          binding_vheader, vonoff);
    }
    // Only the first gap is reported: if tv_label_3 and vonoff are both missing, id holds
    // R.id.tv_label_3 when the block is left, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
