/*
 * Binds the frag_link_add layout, rooted at a RelativeLayout, to final fields for two buttons, one
 * image view and four text views. inflate creates the tree and hands it to bind, and bind can also
 * be called directly on a tree that already exists. bind checks each required id in turn and
 * throws an exception naming the first absent one. A binding that is returned therefore has every
 * field set.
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

public final class FragLinkAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Typed as ImageView, so callers get image methods on it rather than text ones; bind fails with
   * ClassCastException if the layout gives this id another type.
   */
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
   * Private, so a binding is obtained only through inflate or bind, which supply every argument
   * after a successful lookup.
   */
  private FragLinkAddBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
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
  public static FragLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater always receives false, so the addView call
    // below is the single point where attachment happens.
    View root = inflater.inflate(R.layout.frag_link_add, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btn_dev_add;
      // Lookups run in alphabetical order of id name, and that order decides which id is reported
      // when several are absent.
      Button btnDevAdd = rootView.findViewById(id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_pwd_warn_label;
      ImageView easyLinkPwdWarnLabel = rootView.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = rootView.findViewById(id);
      if (txtDevAddTitle == null) {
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

      // The cast throws ClassCastException when the bound root is not a RelativeLayout, even
      // though every child was found.
      return new FragLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          easyLinkPwdWarnLabel, txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
    }
    // For example, if only txt_search_hint is missing, the break leaves id set to it, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
