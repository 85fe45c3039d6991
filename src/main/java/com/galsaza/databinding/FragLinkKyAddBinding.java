/*
 * Binds the seven views of the frag_link_ky_add layout to final fields. inflate builds the tree
 * and hands its root to bind, and bind can also wrap an existing tree. bind checks the ids in a
 * fixed order and builds the object only when all are present; otherwise it throws naming the
 * first one absent. No nested binding is involved here.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkKyAddBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  public final ImageView vimgBottomBg;

  public final ImageView vimgTop;

  /**
   * Private; bind is the only caller, and it passes the seven views only after each has been
   * checked against null.
   */
  private FragLinkKyAddBinding(RelativeLayout rootView, Button btnDevAdd,
      Button btnDevWifiSetting, TextView txtHintDevStatus,
      TextView txtSearchHint, TextView txtSearchResults,
      ImageView vimgBottomBg, ImageView vimgTop) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgBottomBg = vimgBottomBg;
    this.vimgTop = vimgTop;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkKyAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the layout root is returned, with parent used only for layout params.
   * A null parent with attachToParent true throws from addView.
   */
  public static FragLinkKyAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_ky_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkKyAddBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    missingId: {
      // Order matters for the error only: if both btn_dev_add and vimg_top were missing, the
      // message would name btn_dev_add, because the block exits at the first null.
      id = R.id.btn_dev_add;
      Button btnDevAdd = rootView.findViewById(id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status;
      TextView txtHintDevStatus = rootView.findViewById(id);
      if (txtHintDevStatus == null) {
        break missingId;
      }

      id = R.id.txt_search_hint;
      TextView txtSearchHint = rootView.findViewById(id);
      if (txtSearchHint == null) {
        break missingId;
      }

      id = R.id.txt_search_results;
      TextView txtSearchResults = rootView.findViewById(id);
      if (txtSearchResults == null) {
        break missingId;
      }

      id = R.id.vimg_bottom_bg;
      ImageView vimgBottomBg = rootView.findViewById(id);
      if (vimgBottomBg == null) {
        break missingId;
      }

      id = R.id.vimg_top;
      ImageView vimgTop = rootView.findViewById(id);
      if (vimgTop == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here after all lookups succeeded.
      return new FragLinkKyAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          txtHintDevStatus, txtSearchHint, txtSearchResults, vimgBottomBg, vimgTop);
    }
    // id still holds the id whose lookup failed, and getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
