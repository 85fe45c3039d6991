/*
 * Holds typed references to the views of the frag_blelink3_helperh5 layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which requires five views and builds the
 * instance. It includes a WebView and an inner RelativeLayout, vlayout, separate from the root.
 * The nested step view is wrapped in an EasyLinkStepBtmNewBinding, not the
 * EasyLinkBle3StepBtmBinding type, so its children are reached through that binding's fields.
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

public final class FragBlelink3Helperh5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final WebView webviewHelp;

  private FragBlelink3Helperh5Binding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull ImageView ivLoading,
      @NonNull TextView txtLoading, @NonNull RelativeLayout vlayout, @NonNull WebView webviewHelp) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivLoading = ivLoading;
    this.txtLoading = txtLoading;
    this.vlayout = vlayout;
    this.webviewHelp = webviewHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3Helperh5Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3Helperh5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_helperh5, parent, false);
    // This path needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3Helperh5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The step view is the first lookup here, so its nested bind runs before any other required
      // view is checked.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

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

      // vlayout is looked up by id, and a match on the root itself would also satisfy it, since
      // findViewById checks the view it is called on.
      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.webview_help;
      WebView webviewHelp = rootView.findViewById(id);
      if (webviewHelp == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all five lookups succeed; any other root
      // type throws ClassCastException.
      return new FragBlelink3Helperh5Binding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          ivLoading, txtLoading, vlayout, webviewHelp);
    }
    // For example, a missing webview_help leaves id at that value, so the message names
    // webview_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
