/*
 * Binds a RelativeLayout-rooted tree holding a WebView, a loading image and label, an inner
 * RelativeLayout and an included navigation header. bind looks up the five required ids one by
 * one, jumps to a single throw site on the first miss, and otherwise builds an immutable holder;
 * the inflate overloads create the tree and delegate to bind.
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

public final class FragDuerosLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WebView idWebView;

  public final ImageView ivLoading;

  public final TextView txtLoading;

  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vlayout;

  /**
   * Private: only bind constructs instances, after every lookup has succeeded.
   */
  private FragDuerosLoginBinding(RelativeLayout rootView, WebView idWebView, ImageView ivLoading,
      TextView txtLoading, ItemNavigationBarBinding vheader, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.txtLoading = txtLoading;
    this.vheader = vheader;
    this.vlayout = vlayout;
  }

  public static FragDuerosLoginBinding bind(View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit; each check breaks out with id
    // left at the view that was missing.
    missingId: {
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout;
      // vlayout is a separate child found by id, not the root; the root is the rootView argument
      // itself.
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      return new FragDuerosLoginBinding((RelativeLayout) rootView, idWebView, ivLoading, txtLoading,
          binding_vheader, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDuerosLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params matched to parent;
    // the attach happens just below when requested.
    View root = inflater.inflate(R.layout.frag_dueros_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
