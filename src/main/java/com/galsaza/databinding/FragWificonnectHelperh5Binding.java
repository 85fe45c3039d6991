/*
 * Binds the R.layout.frag_wificonnect_helperh5 layout, whose root is taken as a LinearLayout, to a
 * WebView and to the nested EasyLinkStepBtmNewBinding of the view under easy_link_step_btm. The
 * inflate overloads build the tree, and bind resolves both ids in order, throwing
 * NullPointerException that names the first one not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragWificonnectHelperh5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final WebView webviewHelp;

  private FragWificonnectHelperh5Binding(@NonNull LinearLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull WebView webviewHelp) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.webviewHelp = webviewHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWificonnectHelperh5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWificonnectHelperh5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but attaches only through addView below, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.frag_wificonnect_helperh5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWificonnectHelperh5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The include is bound before webview_help is looked up, so a tree lacking both views
      // reports easy_link_step_btm.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.webview_help;
      WebView webviewHelp = rootView.findViewById(id);
      if (webviewHelp == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new FragWificonnectHelperh5Binding((LinearLayout) rootView, binding_easyLinkStepBtm,
          webviewHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
