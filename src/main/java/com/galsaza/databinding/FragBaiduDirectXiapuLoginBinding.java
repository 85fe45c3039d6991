/*
 * Wraps the inflated frag_baidu_direct_xiapu_login layout, a LinearLayout root holding one
 * WebView, in an object with typed fields. Both inflate overloads end in bind, which looks up the
 * WebView and throws if it is absent, so an instance always holds a non-null webview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectXiapuLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView webview;

  private FragBaiduDirectXiapuLoginBinding(LinearLayout rootView, WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBaiduDirectXiapuLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectXiapuLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed whatever the flag says, so the inflater never attaches the root itself.
    // Attaching is left to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_baidu_direct_xiapu_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduDirectXiapuLoginBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragBaiduDirectXiapuLoginBinding((LinearLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
