/*
 * Binds item_menu_slide_muzo2, a LinearLayout-rooted item with seven required children: title and
 * subtitle TextViews, a betaTips TextView, two ImageViews, a RelativeLayout container and a plain
 * View. The inflate overloads produce the root and delegate to bind, which performs seven
 * findViewById lookups in field order and throws on the first missing id. Every field is final and
 * set only in the private constructor, so a holder either has all seven views or is never created.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideMuzo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView betaTips;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vmore;

  /**
   * This field is typed only as View. Callers can change its visibility or layout, but need a cast
   * for anything specific to the real widget class.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideMuzo2Binding(@NonNull LinearLayout rootView, @NonNull TextView betaTips,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout, @NonNull ImageView vmore,
      @NonNull View vspilt, @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.betaTips = betaTips;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vspilt = vspilt;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets its layout params only when some
    // container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_slide_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideMuzo2Binding bind(@NonNull View rootView) {
    final TextView betaTips;
    betaTips = rootView.findViewById(R.id.beta_tips);
    if (betaTips == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.beta_tips)));
    }

    final ImageView vicon;
    vicon = rootView.findViewById(R.id.vicon);
    if (vicon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vicon)));
    }

    final RelativeLayout vlayout;
    vlayout = rootView.findViewById(R.id.vlayout);
    if (vlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlayout)));
    }

    final ImageView vmore;
    vmore = rootView.findViewById(R.id.vmore);
    if (vmore == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vmore)));
    }

    final View vspilt;
    // The lookup uses the id vspilt exactly as written. If the layout's id differs from this line,
    // every bind call throws.
    vspilt = rootView.findViewById(R.id.vspilt);
    if (vspilt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vspilt)));
    }

    final TextView vsubtitle;
    vsubtitle = rootView.findViewById(R.id.vsubtitle);
    if (vsubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vsubtitle)));
    }

    final TextView vtitle;
    vtitle = rootView.findViewById(R.id.vtitle);
    if (vtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vtitle)));
    }

    // The seven arguments go in constructor order. vicon and vmore are both ImageView and the
    // three TextViews share a type, so misordering would compile silently.
    return new ItemMenuSlideMuzo2Binding((LinearLayout) rootView, betaTips, vicon, vlayout, vmore,
        vspilt, vsubtitle, vtitle);
  }
}
