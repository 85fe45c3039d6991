/*
 * Binds the frag_link_dev_wifi_setting_new layout, which has a cancel text, a content container
 * and two plain images beyond the controls of the older wifi-setting layout. Its step bar is
 * wrapped in EasyLinkStepBtmNewBinding instead of EasyLinkStepBtmBinding. The inflate overloads
 * create the tree and pass it to bind, which checks each required id in turn and throws a
 * NullPointerException naming the first one it cannot find. The private constructor is reached
 * only after all nine lookups pass.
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

public final class FragLinkDevWifiSettingNewBinding implements ViewBinding {
  /**
   * The root has to be a RelativeLayout because bind casts its argument to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView cancelAll;

  /**
   * A RelativeLayout under id content; any other view type under that id fails the cast in bind.
   */
  @NonNull
  public final RelativeLayout content;

  /**
   * Unlike the other wifi-setting bindings, this field holds the New step-bar binding, so the
   * included layout must have what EasyLinkStepBtmNewBinding.bind looks for.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Receives views that bind has already checked for null, in the same order bind looks them up.
   */
  private FragLinkDevWifiSettingNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull TextView cancelAll,
      @NonNull RelativeLayout content, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgNetworkStatus,
      @NonNull TextView txtDevSettingWifi1, @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.cancelAll = cancelAll;
    this.content = content;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.img1 = img1;
    this.img2 = img2;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-derived layout params.
   */
  @NonNull
  public static FragLinkDevWifiSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching waits for the addView call
    // below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Every lookup that returns null breaks here with id still on that view; for example, if img2
    // is absent, id equals R.id.img2 when the message is built.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = (TextView) rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wrapping the included view runs the nested binding's own lookups, which can fail before
      // img1 and the later views are checked.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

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

      return new FragLinkDevWifiSettingNewBinding((RelativeLayout) rootView, btnDevWifiSetting,
          cancelAll, content, binding_easyLinkStepBtm, img1, img2, imgNetworkStatus,
          txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // Turns the last id tried into its resource name for the exception; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
