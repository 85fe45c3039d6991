/*
 * Binds the frag_link_add_kitsound layout, whose root is a LinearLayout, to final fields for three
 * buttons, five text views and one image view. inflate builds the tree from the layout, optionally
 * adds it to a parent, and passes it to bind. bind can also be called on a view tree that already
 * exists. bind checks the ids in alphabetical order and throws naming the first one that is
 * absent, so a returned binding has every reference set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkAddKitsoundBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in lookup order, so when it is missing the exception reports it even if other views are
   * absent as well.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView tvVaroWifiHint;

  @NonNull
  public final TextView txtHintDevNoInternet;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vimgWifiIcon;

  /**
   * Private; bind calls it only after finding all nine children, so none of the arguments is null.
   */
  private FragLinkAddKitsoundBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnDevAdd, @NonNull Button btnDevWifiSetting,
      @NonNull TextView tvVaroWifiHint, @NonNull TextView txtHintDevNoInternet,
      @NonNull TextView txtHintDevStatus, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vimgWifiIcon) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgWifiIcon = vimgWifiIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddKitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout parameters from a container
    // and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddKitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when present, still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.frag_link_add_kitsound, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkAddKitsoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findViewById looks through the root and all of its descendants, so the button may be
      // nested at any depth.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = rootView.findViewById(id);
      if (tvVaroWifiHint == null) {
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

      id = R.id.vimg_wifi_icon;
      // A view with this id that is not an ImageView throws ClassCastException rather than
      // reaching the missing-view message.
      ImageView vimgWifiIcon = rootView.findViewById(id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragLinkAddKitsoundBinding((LinearLayout) rootView, btnConfirm, btnDevAdd,
          btnDevWifiSetting, tvVaroWifiHint, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint,
          txtSearchResults, vimgWifiIcon);
    }
    // For example, if tv_varo_wifi_hint is absent, id still holds it from the assignment just
    // before the break, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
