/*
 * Binds the frag_direct_no_device layout: an icon, an inner content container, three labels and
 * the nested easy_link_step_btm binding, all under a RelativeLayout root. The inflate overloads
 * load the layout and pass the root to bind, which resolves each id in turn and throws a
 * NullPointerException naming the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectNoDeviceBinding implements ViewBinding {
  /**
   * Set once from the cast in bind; getRoot is its only reader.
   */
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivIcon;

  public final RelativeLayout relayoutContent;

  public final TextView tvLabel0;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragDirectNoDeviceBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivIcon, RelativeLayout relayoutContent,
      TextView tvLabel0, TextView tvLabel1, TextView tvLabel2) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.relayoutContent = relayoutContent;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectNoDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectNoDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives false and attaching is left to addView, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_direct_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectNoDeviceBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so after a break the id left behind is the one that was not
    // found; with iv_icon present but relayout_content absent, the error names relayout_content.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The view found under easy_link_step_btm is handed to its own binding, which resolves that
      // section's inner views.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relayout_content;
      RelativeLayout relayoutContent = rootView.findViewById(id);
      if (relayoutContent == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragDirectNoDeviceBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          ivIcon, relayoutContent, tvLabel0, tvLabel1, tvLabel2);
    }
    // The integer id is turned into its full resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
