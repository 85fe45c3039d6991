/*
 * Binds a RelativeLayout layout holding an EditText, a ToggleButton, several TextViews, a Button,
 * three inner RelativeLayout containers and the included bottom step row. Creation runs inflate,
 * then bind, then the private constructor. bind looks up twelve ids in the order the fields are
 * declared and throws on the first one it cannot find, so a half-filled binding is never returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkInputPwdAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGps;

  /**
   * The included layout under easy_link_step_btm is exposed as EasyLinkStepBtmNewBinding, the same
   * type FragLinkHelpBinding uses for that id.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final TextView hint2p4g;

  @NonNull
  public final RelativeLayout llSelect;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final RelativeLayout vpwdLayout;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtWifiName;

  /**
   * Only bind calls this. It stores the references without checks and relies on bind's lookups for
   * the non-null annotations to hold.
   */
  private FragLinkInputPwdAudioproBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGps,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull EditText editRouterPwd,
      @NonNull TextView hint2p4g, @NonNull RelativeLayout llSelect,
      @NonNull ToggleButton pwdShower, @NonNull RelativeLayout rlGps, @NonNull TextView tvGpsHint,
      @NonNull TextView tvHint1, @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtWifiName) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.hint2p4g = hint2p4g;
    this.llSelect = llSelect;
    this.pwdShower = pwdShower;
    this.rlGps = rlGps;
    this.tvGpsHint = tvGpsHint;
    this.tvHint1 = tvHint1;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkInputPwdAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkInputPwdAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_input_pwd_audiopro, parent, false);
    // Inflation above never attaches, so a true flag adds the root here, and that needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkInputPwdAudioproBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // btn_gps is checked first, so a layout lacking both it and the bottom row reports btn_gps.
      id = R.id.btn_gps;
      Button btnGps = rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // A child missing from the included layout makes this nested bind throw before
      // edit_router_pwd and the later ids are tried.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.hint_2p4g;
      TextView hint2p4g = rootView.findViewById(id);
      if (hint2p4g == null) {
        break missingId;
      }

      id = R.id.ll_select;
      RelativeLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      // The result is cast to ToggleButton, so a view of an unrelated type under pwd_shower throws
      // ClassCastException rather than the missing-view error.
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = rootView.findViewById(id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      // vpwd_layout, ll_select and rl_gps are all expected as RelativeLayout. Each is a container
      // inside the root, separate from rootView.
      id = R.id.vpwd_layout;
      RelativeLayout vpwdLayout = rootView.findViewById(id);
      if (vpwdLayout == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = rootView.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      // All twelve lookups succeeded, so every public field is non-null. rootView itself must
      // still be a RelativeLayout or the cast throws.
      return new FragLinkInputPwdAudioproBinding((RelativeLayout) rootView, btnGps,
          binding_easyLinkStepBtm, editRouterPwd, hint2p4g, llSelect, pwdShower, rlGps, tvGpsHint,
          tvHint1, vpwdLayout, vtxtConnect, vtxtWifiName);
    }
    // id holds whichever lookup failed. If only vtxt_wifi_name were missing, all eleven earlier
    // ids would pass and the message would name vtxt_wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
