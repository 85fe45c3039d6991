/*
 * Binds the frag_link_add_doss layout, whose root is a RelativeLayout, to final fields for two
 * buttons, six text views, one image view and one LinearLayout. inflate builds the tree from the
 * layout and passes it to bind, and bind can also be called directly on a view that already
 * exists. bind looks up each id in alphabetical order and stops at the first one it cannot find,
 * throwing with that id's resource name. No binding is ever created with a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkAddDossBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type; bind casts the view it was given to
   * this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView tvVaroWifiHint;

  @NonNull
  public final TextView txtDevAddTitle;

  /**
   * Declared as ImageView although its id shares the txt prefix of the text views; bind fails with
   * ClassCastException if the layout gives this id a different type.
   */
  @NonNull
  public final ImageView txtDevAddTitleImg;

  @NonNull
  public final TextView txtHintDevNoInternet;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  /**
   * A LinearLayout container, bound under the id vlayout1 like any other required view.
   */
  @NonNull
  public final LinearLayout vlayout1;

  /**
   * Private; bind calls it only once all ten children have been found, so none of the arguments is
   * null.
   */
  private FragLinkAddDossBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull TextView tvVaroWifiHint,
      @NonNull TextView txtDevAddTitle, @NonNull ImageView txtDevAddTitleImg,
      @NonNull TextView txtHintDevNoInternet, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtSearchHint, @NonNull TextView txtSearchResults,
      @NonNull LinearLayout vlayout1) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtDevAddTitleImg = txtDevAddTitleImg;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vlayout1 = vlayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddDossBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddDossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; false keeps it from
    // attaching, and the optional addView below does that instead.
    View root = inflater.inflate(R.layout.frag_link_add_doss, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkAddDossBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btn_dev_add;
      // findViewById searches the whole subtree under the root, so a view nested at any depth
      // still satisfies its lookup.
      Button btnDevAdd = rootView.findViewById(id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = rootView.findViewById(id);
      if (tvVaroWifiHint == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = rootView.findViewById(id);
      if (txtDevAddTitle == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title_img;
      ImageView txtDevAddTitleImg = rootView.findViewById(id);
      if (txtDevAddTitleImg == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_no_internet;
      TextView txtHintDevNoInternet = rootView.findViewById(id);
      if (txtHintDevNoInternet == null) {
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

      id = R.id.vlayout1;
      // Typed as LinearLayout; a view with this id of any other type causes ClassCastException
      // rather than the missing-view message.
      LinearLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a RelativeLayout.
      return new FragLinkAddDossBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          tvVaroWifiHint, txtDevAddTitle, txtDevAddTitleImg, txtHintDevNoInternet, txtHintDevStatus,
          txtSearchHint, txtSearchResults, vlayout1);
    }
    // For example, if txt_hint_dev_no_internet and vlayout1 are both absent, the earlier lookup
    // breaks first, so only txt_hint_dev_no_internet is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
