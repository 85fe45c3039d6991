/*
 * Binds the act_splash layout, a RelativeLayout root, to fourteen typed child views, each looked
 * up by id. The two inflate overloads create the view tree and pass its root to bind. bind walks
 * the ids in a fixed order, keeps each found view in a local, and builds the holder only after the
 * last lookup succeeds. If any id resolves to nothing, binding stops at that id with a
 * NullPointerException carrying its resource name; the root itself is exposed only through
 * getRoot().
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

/**
 * Fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from; a re-inflated layout needs a new instance.
 */
public final class ActSplashBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final Button btnSignIn;

  public final ImageView ivAudiocastLogo;

  public final ImageView ivSplashDesc;

  public final ImageView ivSplashLogo;

  public final RelativeLayout layoutSignUp;

  public final LinearLayout lineSplashIcon;

  public final TextView tvCopyright;

  public final TextView txtPrivacy;

  public final TextView txtSignUp;

  public final TextView vappVersion;

  public final ImageView vsplash;

  public final ImageView vsplashLogo;

  public final Button vsplashSearch;

  private ActSplashBinding(RelativeLayout rootView, Button btnNext, Button btnSignIn,
      ImageView ivAudiocastLogo, ImageView ivSplashDesc, ImageView ivSplashLogo,
      RelativeLayout layoutSignUp, LinearLayout lineSplashIcon, TextView tvCopyright,
      TextView txtPrivacy, TextView txtSignUp, TextView vappVersion, ImageView vsplash,
      ImageView vsplashLogo, Button vsplashSearch) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.ivAudiocastLogo = ivAudiocastLogo;
    this.ivSplashDesc = ivSplashDesc;
    this.ivSplashLogo = ivSplashLogo;
    this.layoutSignUp = layoutSignUp;
    this.lineSplashIcon = lineSplashIcon;
    this.tvCopyright = tvCopyright;
    this.txtPrivacy = txtPrivacy;
    this.txtSignUp = txtSignUp;
    this.vappVersion = vappVersion;
    this.vsplash = vsplash;
    this.vsplashLogo = vsplashLogo;
    this.vsplashSearch = vsplashSearch;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActSplashBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActSplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; when true, the root is added to parent
    // afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActSplashBinding bind(View rootView) {
    // id is reassigned before every lookup so the error path after the block knows which view was
    // missing.
    int id;
    // A break from this labeled block skips the constructor call; control cannot fall off its end
    // because the block finishes with return.
    missingId: {
      id = R.id.btn_next;
      // The generic findViewById result is cast to Button at this assignment; an id naming another
      // widget class throws ClassCastException rather than reaching the null check.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_audiocast_logo;
      ImageView ivAudiocastLogo = rootView.findViewById(id);
      if (ivAudiocastLogo == null) {
        break missingId;
      }

      id = R.id.iv_splash_desc;
      ImageView ivSplashDesc = rootView.findViewById(id);
      if (ivSplashDesc == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout layoutSignUp = rootView.findViewById(id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.line_splash_icon;
      LinearLayout lineSplashIcon = rootView.findViewById(id);
      if (lineSplashIcon == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = rootView.findViewById(id);
      if (txtSignUp == null) {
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

      // Reached only when all fourteen lookups returned non-null views; the root cast fails if the
      // layout root is not a RelativeLayout.
      return new ActSplashBinding((RelativeLayout) rootView, btnNext, btnSignIn, ivAudiocastLogo,
          ivSplashDesc, ivSplashLogo, layoutSignUp, lineSplashIcon, tvCopyright, txtPrivacy,
          txtSignUp, vappVersion, vsplash, vsplashLogo, vsplashSearch);
    }
    // getResourceName turns the numeric id back into package:type/entry text, e.g. a missing
    // vapp_version gives a message ending in id/vapp_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
