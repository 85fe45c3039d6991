/*
 * Binds the frag_chromecast_tos layout: a ConstraintLayout root with a bottom RelativeLayout, yes
 * and no buttons, a logo, two labels and a header bound through ItemNavigationBarBinding. inflate
 * builds the view tree and hands its root to bind. bind resolves seven ids in sequence and throws
 * for the first one that is absent, so the binding is created only with every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragChromecastTosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragChromecastTosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnNo, @NonNull Button btnYes,
      @NonNull ImageView ivLogo, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastTosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the result is a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself rather than parent; parent is used only
    // to derive the root's layout params.
    View root = inflater.inflate(R.layout.frag_chromecast_tos, parent, false);
    // Attaching calls addView on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastTosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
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

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is null-checked before it is wrapped, so a missing header ends in the
      // missing-id exception rather than failing inside the header binding.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragChromecastTosBinding((ConstraintLayout) rootView, bottomLayout, btnNo, btnYes,
          ivLogo, tvLabel1, tvLabel2, binding_vheader);
    }
    // Example: with bottom_layout present but btn_no missing, id holds R.id.btn_no, so the message
    // names btn_no and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
