/*
 * Gives typed access to item_menu_slide_search: a RelativeLayout root holding an ImageView under
 * id viocn, a RelativeLayout vlayout and a TextView vtitle. Whether the view comes from inflate or
 * already exists, the holder is built in bind after all three ids resolve. Each field then points
 * at the same view for the holder's lifetime.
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

public final class ItemMenuSlideSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viocn;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView viocn,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.viocn = viocn;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself. Attaching, if requested,
    // happens once through addView below.
    View root = inflater.inflate(R.layout.item_menu_slide_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSearchBinding bind(@NonNull View rootView) {
    final ImageView viocn;
    // The ImageView is looked up under id viocn and exposed as field viocn. Code written against
    // the vicon field of other holders in this package does not compile against this one.
    viocn = rootView.findViewById(R.id.viocn);
    if (viocn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viocn)));
    }

    final RelativeLayout vlayout;
    vlayout = rootView.findViewById(R.id.vlayout);
    if (vlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlayout)));
    }

    final TextView vtitle;
    vtitle = rootView.findViewById(R.id.vtitle);
    if (vtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vtitle)));
    }

    return new ItemMenuSlideSearchBinding((RelativeLayout) rootView, viocn, vlayout, vtitle);
  }
}
