/*
 * Binds a RelativeLayout-rooted layout with a button, a logo image, three text labels and a header
 * wrapped in ItemNavigationBarIotBinding. Both inflate methods inflate unattached and pass the
 * root to bind. bind looks up the six ids in field order and returns an instance only when all are
 * present; otherwise it throws, naming the first absent one.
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

public final class FragIotAlexaSkillCongratulationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The three labels have separate ids, tv_label1 to tv_label3, and each must exist on its own for
   * bind to succeed.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotAlexaSkillCongratulationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDone, @NonNull ImageView ivLogo, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotAlexaSkillCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotAlexaSkillCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root. attachToParent true adds it below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_alexa_skill_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAlexaSkillCongratulationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    // If tv_label2 is absent, btn_done, iv_logo and tv_label1 are found, then the break fires with
    // id at R.id.tv_label2, and tv_label3 and vheader are never looked up.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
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

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built only after the header view is found. This is the final lookup, so all five earlier
      // views already exist.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires the passed root to be a RelativeLayout.
      return new FragIotAlexaSkillCongratulationBinding((RelativeLayout) rootView, btnDone, ivLogo,
          tvLabel1, tvLabel2, tvLabel3, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
