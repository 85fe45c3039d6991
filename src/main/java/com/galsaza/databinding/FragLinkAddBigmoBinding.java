/*
 * Binds the frag_link_add_bigmo layout, whose root is a LinearLayout, to final fields for three
 * buttons, five image views, five text views and one RelativeLayout container. Callers can
 * inflate, which creates the view tree and then delegates to bind, or they can call bind on a tree
 * they already hold. bind walks the ids in the same alphabetical order as the fields and stops at
 * the first one that is absent. It throws there instead of returning a partly filled binding, so
 * any instance a caller receives has every field non-null.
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

public final class FragLinkAddBigmoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout instead of a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnDevWifiTrouble;

  @NonNull
  public final ImageView ivConnOk;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  /**
   * A container typed as RelativeLayout rather than a leaf widget; bind only checks that a view
   * with this id exists and has this type.
   */
  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtHintTrouble;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vimgWifiIcon;

  /**
   * Private, so instances come only from bind, which passes a view here only after its lookup has
   * succeeded.
   */
  private FragLinkAddBigmoBinding(@NonNull LinearLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull Button btnDevWifiTrouble,
      @NonNull ImageView ivConnOk, @NonNull ImageView ivLine, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWifiLoadIcon, @NonNull RelativeLayout lineWifiIcon,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtHintTrouble, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vimgWifiIcon) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnDevWifiTrouble = btnDevWifiTrouble;
    this.ivConnOk = ivConnOk;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtHintTrouble = txtHintTrouble;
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
  public static FragLinkAddBigmoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and carries no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddBigmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while the attach flag is false lets the inflater derive layout parameters
    // from it without adding the view; the view is added separately below.
    View root = inflater.inflate(R.layout.frag_link_add_bigmo, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkAddBigmoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btn_dev_add;
      // findViewById searches the root and all of its descendants, so each required view may sit
      // at any depth in the layout, not only directly under the root.
      Button btnDevAdd = rootView.findViewById(id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_trouble;
      Button btnDevWifiTrouble = rootView.findViewById(id);
      if (btnDevWifiTrouble == null) {
        break missingId;
      }

      id = R.id.iv_conn_ok;
      ImageView ivConnOk = rootView.findViewById(id);
      if (ivConnOk == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = rootView.findViewById(id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      // If the view with this id exists but is not a RelativeLayout, the assignment throws
      // ClassCastException instead of breaking out to the missing-view message.
      RelativeLayout lineWifiIcon = rootView.findViewById(id);
      if (lineWifiIcon == null) {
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

      id = R.id.txt_hint_trouble;
      TextView txtHintTrouble = rootView.findViewById(id);
      if (txtHintTrouble == null) {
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
      ImageView vimgWifiIcon = rootView.findViewById(id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new FragLinkAddBigmoBinding((LinearLayout) rootView, btnDevAdd, btnDevWifiSetting,
          btnDevWifiTrouble, ivConnOk, ivLine, ivLogo, ivWifiLoadIcon, lineWifiIcon,
          txtDevAddTitle, txtHintDevStatus, txtHintTrouble, txtSearchHint, txtSearchResults,
          vimgWifiIcon);
    }
    // id still holds the value of the lookup that failed, because each step assigns it just before
    // searching. For example, if txt_hint_trouble is absent, the message ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
