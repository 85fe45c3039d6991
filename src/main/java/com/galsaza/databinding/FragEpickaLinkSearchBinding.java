/*
 * Binds the frag_epicka_link_search layout, whose root is a RelativeLayout, to seven typed
 * descendants: three image views, two relative layouts and two text views. Each inflate call
 * routes through bind. That method checks the seven IDs in the order the fields are declared and
 * throws on the first one it cannot find.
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

public final class FragEpickaLinkSearchBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, it is final and set once in the constructor, so it keeps
   * pointing at the view found during bind.
   */
  @androidx.annotation.NonNull
  public final ImageView ivBg;

  @androidx.annotation.NonNull
  public final RelativeLayout vlayout1;

  @androidx.annotation.NonNull
  public final RelativeLayout vlayout2;

  @androidx.annotation.NonNull
  public final ImageView vlogo;

  @androidx.annotation.NonNull
  public final ImageView vlogo2;

  @androidx.annotation.NonNull
  public final TextView vtxt1;

  @androidx.annotation.NonNull
  public final TextView vtxt4;

  /**
   * Receives views in the same order bind looks them up; each one bind passes here has already
   * been checked for null.
   */
  private FragEpickaLinkSearchBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivBg, @androidx.annotation.NonNull RelativeLayout vlayout1,
      @androidx.annotation.NonNull RelativeLayout vlayout2, @androidx.annotation.NonNull ImageView vlogo,
      @androidx.annotation.NonNull ImageView vlogo2, @androidx.annotation.NonNull TextView vtxt1,
      @androidx.annotation.NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlogo = vlogo;
    this.vlogo2 = vlogo2;
    this.vtxt1 = vtxt1;
    this.vtxt4 = vtxt4;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragEpickaLinkSearchBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the inflated root is created without container layout
    // parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragEpickaLinkSearchBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout's own root, which bind needs
    // in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.frag_epicka_link_search, parent, false);
    // Attaching happens only after inflation succeeds. If bind later throws, the root has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragEpickaLinkSearchBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Every lookup either continues or breaks out of this block, so the return inside it is
    // reached only when all seven views are present.
    missingId: {
      // Each ID is stored before its lookup so that, after a break, id identifies exactly which
      // view was absent.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = rootView.findViewById(id);
      if (vlogo == null) {
        break missingId;
      }

      id = R.id.vlogo2;
      ImageView vlogo2 = rootView.findViewById(id);
      if (vlogo2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new FragEpickaLinkSearchBinding((RelativeLayout) rootView, ivBg, vlayout1, vlayout2,
          vlogo, vlogo2, vtxt1, vtxt4);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
