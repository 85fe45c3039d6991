/*
 * Gives typed access to the views of one inflated layout rooted in a RelativeLayout: a WebView, a
 * loading image and label, a nested header binding and an inner layout. inflate creates the tree
 * and passes it to bind, which resolves five ids in order and builds the object. All references
 * are final. The first missing id makes bind throw a NullPointerException with its name.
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

public final class FragDuerosSkillsBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, after a cast that throws ClassCastException if that view is
   * not a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final WebView idWebView;

  public final ImageView ivLoading;

  public final TextView txtLoading;

  /**
   * A nested binding created by the header layout's own bind from the view with id vheader.
   */
  public final ItemNavigationBarDuerosSkillsBinding vheader;

  public final RelativeLayout vlayout;

  private FragDuerosSkillsBinding(RelativeLayout rootView, WebView idWebView, ImageView ivLoading,
      TextView txtLoading, ItemNavigationBarDuerosSkillsBinding vheader, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.txtLoading = txtLoading;
    this.vheader = vheader;
    this.vlayout = vlayout;
  }

  /**
   * Returns the same instance that bind was given.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDuerosSkillsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, supplies layout params only; attaching is done by addView, which throws a
   * NullPointerException for a null parent when attachToParent is true.
   */
  public static FragDuerosSkillsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_dueros_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDuerosSkillsBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id set to the missing view. For example, if only txt_loading
    // is absent, id_webView and iv_loading are found first and the message names txt_loading.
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
      // The nested bind runs before vlayout is checked, so any exception from it surfaces first.
      ItemNavigationBarDuerosSkillsBinding binding_vheader = ItemNavigationBarDuerosSkillsBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      return new FragDuerosSkillsBinding((RelativeLayout) rootView, idWebView, ivLoading, txtLoading,
          binding_vheader, vlayout);
    }
    // Converts the numeric id to its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
