/*
 * Binds the frag_send_debug_log_h5 layout: a WebView, a loading image and two text views, a nested
 * header binding and a RelativeLayout found under the vlayout ID. The inflate overloads build the
 * layout and pass it to bind. bind checks each ID in turn and throws at the first missing one,
 * naming it. The root view is cast to RelativeLayout and returned by getRoot.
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

public final class FragSendDebugLogH5Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WebView idWebView;

  public final ImageView ivLoading;

  public final TextView tvRefresh;

  public final TextView txtLoading;

  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vlayout;

  private FragSendDebugLogH5Binding(RelativeLayout rootView, WebView idWebView, ImageView ivLoading,
      TextView tvRefresh, TextView txtLoading, ItemNavigationBarBinding vheader,
      RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.tvRefresh = tvRefresh;
    this.txtLoading = txtLoading;
    this.vheader = vheader;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSendDebugLogH5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragSendDebugLogH5Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; addView attaches afterwards only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.frag_send_debug_log_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSendDebugLogH5Binding bind(View rootView) {
    // Looks up every required child view; a missing one is reported by its resource name.
    int id;
    // id always holds the ID of the current lookup, so a break leaves it naming the view that was
    // not found. For example, if tv_refresh is missing, txt_loading and the later views are never
    // looked up.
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
      // Called before vlayout is looked up, so anything the nested bind throws ends this bind
      // early.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new FragSendDebugLogH5Binding((RelativeLayout) rootView, idWebView, ivLoading,
          tvRefresh, txtLoading, binding_vheader, vlayout);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
