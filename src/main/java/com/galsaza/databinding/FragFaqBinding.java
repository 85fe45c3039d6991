/*
 * Binds a layout whose LinearLayout root must contain a WebView with the webview ID. bind refuses
 * to build the object without that view, and both inflate overloads pass their new tree through
 * bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFaqBinding implements ViewBinding {
  /**
   * The root is private, typed as LinearLayout, and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final WebView webview;

  private FragFaqBinding(LinearLayout rootView, WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragFaqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFaqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params here. It is attached below only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFaqBinding bind(View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragFaqBinding((LinearLayout) rootView, webview);
    }
    // When the WebView is absent, id is R.id.webview, so the message names the webview entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
