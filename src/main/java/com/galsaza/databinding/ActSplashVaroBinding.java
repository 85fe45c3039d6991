/*
 * Binds the act_splash_varo layout, a RelativeLayout root, to seven typed children looked up by
 * id. These use the same id names and widget types as the matching fields of ActSplashBinding,
 * without seven of its views such as btn_sign_in, txt_privacy and tv_copyright. inflate produces
 * the tree and calls bind, which checks the ids in order. It builds the holder only when all seven
 * exist and otherwise throws a NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActSplashVaroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivSplashDesc;

  public final ImageView ivSplashLogo;

  public final LinearLayout lineSplashIcon;

  public final TextView vappVersion;

  public final ImageView vsplash;

  public final ImageView vsplashLogo;

  public final Button vsplashSearch;

  private ActSplashVaroBinding(RelativeLayout rootView, ImageView ivSplashDesc,
      ImageView ivSplashLogo, LinearLayout lineSplashIcon, TextView vappVersion, ImageView vsplash,
      ImageView vsplashLogo, Button vsplashSearch) {
    this.rootView = rootView;
    this.ivSplashDesc = ivSplashDesc;
    this.ivSplashLogo = ivSplashLogo;
    this.lineSplashIcon = lineSplashIcon;
    this.vappVersion = vappVersion;
    this.vsplash = vsplash;
    this.vsplashLogo = vsplashLogo;
    this.vsplashSearch = vsplashSearch;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActSplashVaroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActSplashVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached; the addView call below is the only way it is attached,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.act_splash_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActSplashVaroBinding bind(View rootView) {
    int id;
    // Every break carries id out of the block so the message names the failing lookup; when
    // several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.iv_splash_desc;
      // A null rootView throws NullPointerException on this first call, before any id check.
      ImageView ivSplashDesc = rootView.findViewById(id);
      if (ivSplashDesc == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = rootView.findViewById(id);
      if (lineSplashIcon == null) {
        break missingId;
      }

      id = R.id.vapp_version;
      TextView vappVersion = rootView.findViewById(id);
      if (vappVersion == null) {
        break missingId;
      }

      id = R.id.vsplash;
      ImageView vsplash = rootView.findViewById(id);
      if (vsplash == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = rootView.findViewById(id);
      if (vsplashLogo == null) {
        break missingId;
      }

      id = R.id.vsplash_search;
      Button vsplashSearch = rootView.findViewById(id);
      if (vsplashSearch == null) {
        break missingId;
      }

      // All seven views exist at this point; the cast of rootView still throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new ActSplashVaroBinding((RelativeLayout) rootView, ivSplashDesc, ivSplashLogo,
          lineSplashIcon, vappVersion, vsplash, vsplashLogo, vsplashSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
