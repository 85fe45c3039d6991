/*
 * Resolves the frag_spotify_in_alarm layout into a Button, an ImageView, four TextViews and a
 * header binding. Both inflate methods end in bind, which checks btn_open, iv_logo, txt1 through
 * txt4 and vheader in that order. It returns a binding only when all seven are found; otherwise it
 * throws NullPointerException naming the first absent id.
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

public final class FragSpotifyInAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /**
   * The header is stored as an ItemNavigationBarBinding wrapping the view with id vheader, so its
   * children are not direct fields here.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSpotifyInAlarmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull ImageView ivLogo, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivLogo = ivLogo;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpotifyInAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpotifyInAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, addView attaches
    // the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_spotify_in_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpotifyInAlarmBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw after the block can report exactly which id failed.
    int id;
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting to RelativeLayout is the last check; a root of any other type passes all lookups
      // yet throws ClassCastException.
      return new FragSpotifyInAlarmBinding((RelativeLayout) rootView, btnOpen, ivLogo, txt1, txt2,
          txt3, txt4, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
