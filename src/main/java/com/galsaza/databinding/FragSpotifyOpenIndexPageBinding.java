/*
 * Holds the frag_spotify_open_index_page layout's RelativeLayout root with its two ImageViews and
 * a TextView. inflate creates the tree, and bind looks up iv_bg, iv_logo and tv_open in that
 * order. It stores them in final fields only once all three exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSpotifyOpenIndexPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvOpen;

  private FragSpotifyOpenIndexPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpotifyOpenIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpotifyOpenIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view the inflated root rather than the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_spotify_open_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpotifyOpenIndexPageBinding bind(@NonNull View rootView) {
    int id;
    // If iv_bg is found but iv_logo is not, the break leaves id at R.id.iv_logo and the exception
    // names iv_logo, without checking tv_open.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      return new FragSpotifyOpenIndexPageBinding((RelativeLayout) rootView, ivBg, ivLogo, tvOpen);
    }
    // The resource name comes from the root's own Resources, so it is in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
