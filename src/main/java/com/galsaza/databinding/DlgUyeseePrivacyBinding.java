/*
 * Binds the dlg_uyesee_privacy layout to a Button field and a WebView field. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves both IDs and builds the binding
 * only when both are found; otherwise a NullPointerException names the missing resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgUyeseePrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final WebView infoWebview;

  private DlgUyeseePrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull WebView infoWebview) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.infoWebview = infoWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgUyeseePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgUyeseePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. The parent, when given, only
    // supplies LayoutParams, and attaching waits for the addView below.
    View root = inflater.inflate(R.layout.dlg_uyesee_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgUyeseePrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Checked before info_webview, so a layout missing both reports btn_accept.
      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.info_webview;
      WebView infoWebview = rootView.findViewById(id);
      if (infoWebview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DlgUyeseePrivacyBinding((RelativeLayout) rootView, btnAccept, infoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
