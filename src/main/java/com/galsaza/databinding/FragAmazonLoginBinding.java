/*
 * Binds frag_amazon_login: a header wrapped in EasyLinkStepBtmBinding, a WebView, a loading image
 * and text, a refresh label and an inner RelativeLayout. inflate builds the tree and calls bind.
 * bind checks the six IDs in declaration order and throws a NullPointerException naming the first
 * absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included header; its root is looked up first, so a missing
   * header is reported before any other absence.
   */
  public final EasyLinkStepBtmBinding idHeader;

  /**
   * Only the reference is held; this class loads nothing into the WebView.
   */
  public final WebView idWebView;

  public final ImageView ivLoading;

  public final TextView tvRefresh;

  public final TextView txtLoading;

  /**
   * An inner RelativeLayout found by ID, separate from the root that getRoot returns.
   */
  public final RelativeLayout vlayout;

  private FragAmazonLoginBinding(RelativeLayout rootView, EasyLinkStepBtmBinding idHeader,
      WebView idWebView, ImageView ivLoading, TextView tvRefresh, TextView txtLoading,
      RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idHeader = idHeader;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.tvRefresh = tvRefresh;
    this.txtLoading = txtLoading;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonLoginBinding bind(View rootView) {
    int id;
    missingId: {
      View idHeader;
      id = R.id.id_header;
      idHeader = rootView.findViewById(id);
      if (idHeader == null) {
        break missingId;
      }
      // Built before the WebView lookup; if a later lookup fails, this binding is discarded when
      // bind throws.
      EasyLinkStepBtmBinding binding_idHeader = EasyLinkStepBtmBinding.bind(idHeader);

      WebView idWebView;
      id = R.id.id_webView;
      idWebView = rootView.findViewById(id);
      if (idWebView == null) {
        break missingId;
      }

      ImageView ivLoading;
      id = R.id.iv_loading;
      ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      TextView tvRefresh;
      id = R.id.tv_refresh;
      tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      TextView txtLoading;
      id = R.id.txt_loading;
      txtLoading = rootView.findViewById(id);
      if (txtLoading == null) {
        break missingId;
      }

      RelativeLayout vlayout;
      id = R.id.vlayout;
      vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      return new FragAmazonLoginBinding((RelativeLayout) rootView, binding_idHeader, idWebView,
          ivLoading, tvRefresh, txtLoading, vlayout);
    }
    // e.g. if only tv_refresh is absent, the first three lookups pass, the block exits there, and
    // the message names tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
