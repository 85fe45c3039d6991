/*
 * Binds the frag_link_dev_wifi_setting_bigmo layout to a button, a status image, two text views,
 * two extra images and the included step bar. The inflate overloads build the tree and pass it to
 * bind, and bind may also wrap an existing tree. bind finds each view in a fixed order and throws
 * a NullPointerException naming the first absent id, so the constructor only ever gets non-null
 * views. Compared with the plain wifi-setting binding, the extra fields are vimgLine and vimgLogo.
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

public final class FragLinkDevWifiSettingBigmoBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the root it receives to this type before building
   * the object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Uses the same EasyLinkStepBtmBinding type as the plain wifi-setting binding, created by that
   * class's bind on the included view.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  @NonNull
  public final ImageView vimgLine;

  @NonNull
  public final ImageView vimgLogo;

  /**
   * Reached only through bind, which checks each of these views before the call.
   */
  private FragLinkDevWifiSettingBigmoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2, @NonNull ImageView vimgLine,
      @NonNull ImageView vimgLogo) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no layout params from a parent.
   */
  @NonNull
  public static FragLinkDevWifiSettingBigmoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingBigmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done below by addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingBigmoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id left on the failed view; the
    // return inside is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The included step bar is wrapped right after its view is found, so a failure inside its
      // own bind surfaces before the later lookups run.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = (ImageView) rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_1;
      TextView txtDevSettingWifi1 = (TextView) rootView.findViewById(id);
      if (txtDevSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_2;
      TextView txtDevSettingWifi2 = (TextView) rootView.findViewById(id);
      if (txtDevSettingWifi2 == null) {
        break missingId;
      }

      id = R.id.vimg_line;
      ImageView vimgLine = (ImageView) rootView.findViewById(id);
      if (vimgLine == null) {
        break missingId;
      }

      id = R.id.vimg_logo;
      ImageView vimgLogo = (ImageView) rootView.findViewById(id);
      if (vimgLogo == null) {
        break missingId;
      }

      return new FragLinkDevWifiSettingBigmoBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_easyLinkStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2,
          vimgLine, vimgLogo);
    }
    // The numeric id is turned into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
