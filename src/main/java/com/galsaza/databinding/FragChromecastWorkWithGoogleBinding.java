/*
 * Binds the views of the frag_chromecast_work_with_google layout to typed, final fields. inflate
 * builds the layout and passes its root to bind, which looks up each required child by ID, wraps
 * the header in its own ItemNavigationBarBinding and only then calls the private constructor, so
 * every public field of an instance is set. A missing child ends binding with a
 * NullPointerException that names the absent ID.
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

public final class FragChromecastWorkWithGoogleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout, so any other
   * root type fails there with ClassCastException.
   */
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
  public final ImageView ivWorkWithGoogle;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Holds the header's nested binding rather than a raw view, so the header's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragChromecastWorkWithGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnEnable, @NonNull Button btnLater,
      @NonNull ImageView ivLogo, @NonNull ImageView ivWorkWithGoogle, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
    this.ivLogo = ivLogo;
    this.ivWorkWithGoogle = ivWorkWithGoogle;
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
  public static FragChromecastWorkWithGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout_ attributes have no parent to resolve against
    // and the view is left detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastWorkWithGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout parameters; attaching happens by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_chromecast_work_with_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastWorkWithGoogleBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so a break out of the block leaves the missing view's
    // ID here; lookups run in a fixed order and only the first missing one is reported.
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

      id = R.id.iv_work_with_google;
      ImageView ivWorkWithGoogle = rootView.findViewById(id);
      if (ivWorkWithGoogle == null) {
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragChromecastWorkWithGoogleBinding((ConstraintLayout) rootView, bottomLayout,
          btnEnable, btnLater, ivLogo, ivWorkWithGoogle, tvLabel1, tvLabel2, binding_vheader);
    }
    // Reached only through a break. Example: with btn_later absent, bottom_layout and btn_enable
    // are found, id is R.id.btn_later, and the message ends in a name of the form
    // package:id/btn_later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
