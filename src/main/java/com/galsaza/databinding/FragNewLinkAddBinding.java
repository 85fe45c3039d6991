/*
 * Gives typed access to the frag_new_link_add layout: two buttons, one image and four text views,
 * all of them required. The inflate overloads produce the view tree and pass its root to bind.
 * bind finds each child by id and stops with a NullPointerException naming the first one that is
 * absent. Otherwise it builds the binding around a RelativeLayout root.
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

public final class FragNewLinkAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final ImageView easyLinkPwdWarnLabel;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private FragNewLinkAddBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull ImageView easyLinkPwdWarnLabel,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtSearchHint, @NonNull TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching happens
    // below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_new_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkAddBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so on any break it holds the id that came back null.
    missingId: {
      id = R.id.btn_dev_add;
      Button btnDevAdd = (Button) rootView.findViewById(id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_pwd_warn_label;
      ImageView easyLinkPwdWarnLabel = (ImageView) rootView.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = (TextView) rootView.findViewById(id);
      if (txtDevAddTitle == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status;
      TextView txtHintDevStatus = (TextView) rootView.findViewById(id);
      if (txtHintDevStatus == null) {
        break missingId;
      }

      id = R.id.txt_search_hint;
      TextView txtSearchHint = (TextView) rootView.findViewById(id);
      if (txtSearchHint == null) {
        break missingId;
      }

      id = R.id.txt_search_results;
      TextView txtSearchResults = (TextView) rootView.findViewById(id);
      if (txtSearchResults == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another class fails with
      // ClassCastException even after all seven children were found.
      return new FragNewLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          easyLinkPwdWarnLabel, txtDevAddTitle, txtHintDevStatus, txtSearchHint,
          txtSearchResults);
    }
    // For example, a missing txt_search_hint leaves id at that id after the first five lookups
    // succeed. getResourceName turns it into a name of the form package:id/txt_search_hint for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
