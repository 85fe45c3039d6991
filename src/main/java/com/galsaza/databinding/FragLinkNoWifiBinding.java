/*
 * Binds the frag_link_no_wifi layout to an object whose fields are its two buttons, its icon and
 * its three text views, all found once at bind time. The inflate overloads create the view tree
 * and delegate to bind. bind checks six ids in order and either returns a complete holder or
 * throws for the first id it cannot find.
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

public final class FragLinkNoWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final TextView layoutPoint;

  @NonNull
  public final TextView tvDeviceNotice;

  @NonNull
  public final TextView tvTxt2;

  private FragLinkNoWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull Button btnFeedback, @NonNull ImageView ivWifiIcon,
      @NonNull TextView layoutPoint, @NonNull TextView tvDeviceNotice, @NonNull TextView tvTxt2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnFeedback = btnFeedback;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutPoint = layoutPoint;
    this.tvDeviceNotice = tvDeviceNotice;
    this.tvTxt2 = tvTxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent itself before it appears
    // on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkNoWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      // Each lookup stores its id before searching, so on a break the exception names exactly that
      // view. With btn_feedback missing, the message cites btn_feedback even if tv_txt2 is missing
      // too.
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      Button btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = rootView.findViewById(id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.layout_point;
      TextView layoutPoint = rootView.findViewById(id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.tv_device_notice;
      TextView tvDeviceNotice = rootView.findViewById(id);
      if (tvDeviceNotice == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      TextView tvTxt2 = rootView.findViewById(id);
      if (tvTxt2 == null) {
        break missingId;
      }

      // rootView doubles as the stored root, so getRoot() returns the same object that was passed
      // to bind, cast to RelativeLayout.
      return new FragLinkNoWifiBinding((RelativeLayout) rootView, btnDevWifiSetting, btnFeedback,
          ivWifiIcon, layoutPoint, tvDeviceNotice, tvTxt2);
    }
    // getResourceName gives the full package:type/entry name of id, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
