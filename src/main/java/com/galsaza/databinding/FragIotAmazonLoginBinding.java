/*
 * Binds a RelativeLayout-rooted login layout holding a WebView, a loading image and its text, a
 * refresh text, an inner RelativeLayout and a header wrapped in ItemNavigationBarIotBinding.
 * Inflation goes through bind. bind checks the six ids in field order and throws naming the first
 * one missing, so a returned binding never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotAmazonLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView idWebView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * A second RelativeLayout found beneath the root by its own id, distinct from rootView, which is
   * the view passed to bind.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private FragIotAmazonLoginBinding(@NonNull RelativeLayout rootView, @NonNull WebView idWebView,
      @NonNull ImageView ivLoading, @NonNull TextView tvRefresh, @NonNull TextView txtLoading,
      @NonNull ItemNavigationBarIotBinding vheader, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.tvRefresh = tvRefresh;
    this.txtLoading = txtLoading;
    this.vheader = vheader;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotAmazonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotAmazonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, reaches bind. The optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_amazon_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAmazonLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      // The resource id keeps its mixed case, so a failure here is reported as id_webView.
      id = R.id.id_webView;
      WebView idWebView = rootView.findViewById(id);
      if (idWebView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = rootView.findViewById(id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound before vlayout is checked, so a missing vlayout is reported only after
      // this binding has been made.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout.
      return new FragIotAmazonLoginBinding((RelativeLayout) rootView, idWebView, ivLoading,
          tvRefresh, txtLoading, binding_vheader, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
