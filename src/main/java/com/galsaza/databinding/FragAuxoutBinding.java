/*
 * Gives typed access to the frag_auxout layout, rooted in a LinearLayout. It exposes a tips text,
 * four numbered groups of RelativeLayout, check ImageView and TextView, and a header held as its
 * own ItemNavigationBarMuzo2Binding. Both inflate overloads end in bind, which resolves the
 * fourteen child views in declaration order and then calls the private constructor. When a view is
 * absent, bind builds nothing and throws a NullPointerException carrying that view's resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAuxoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTips;

  public final ImageView vcheck1;

  public final ImageView vcheck2;

  public final ImageView vcheck3;

  public final ImageView vcheck4;

  /**
   * The binding made from the view with id vheader; callers reach the header through this object
   * rather than through a View field.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final RelativeLayout vlayout3;

  public final RelativeLayout vlayout4;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  /**
   * Stores the arguments in the order bind passes them. Since it is private, instances exist only
   * after all of bind's checks pass.
   */
  private FragAuxoutBinding(LinearLayout rootView, TextView tvTips, ImageView vcheck1,
      ImageView vcheck2, ImageView vcheck3, ImageView vcheck4,
      ItemNavigationBarMuzo2Binding vheader, RelativeLayout vlayout1, RelativeLayout vlayout2,
      RelativeLayout vlayout3, RelativeLayout vlayout4, TextView vtxt1, TextView vtxt2,
      TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.vcheck1 = vcheck1;
    this.vcheck2 = vcheck2;
    this.vcheck3 = vcheck3;
    this.vcheck4 = vcheck4;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAuxoutBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root is detached until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static FragAuxoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the LinearLayout root itself. Attaching
    // happens separately, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.frag_auxout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAuxoutBinding bind(View rootView) {
    // Overwritten before every lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup jumps past the return to the exception below. Only the first missing id
    // in this order is reported, even if later ones are absent too.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vcheck1;
      ImageView vcheck1 = rootView.findViewById(id);
      if (vcheck1 == null) {
        break missingId;
      }

      id = R.id.vcheck2;
      ImageView vcheck2 = rootView.findViewById(id);
      if (vcheck2 == null) {
        break missingId;
      }

      id = R.id.vcheck3;
      ImageView vcheck3 = rootView.findViewById(id);
      if (vcheck3 == null) {
        break missingId;
      }

      id = R.id.vcheck4;
      ImageView vcheck4 = rootView.findViewById(id);
      if (vcheck4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built as soon as the header view is found, before vlayout1 to vtxt4 are checked. If one of
      // those is then missing, the exception still propagates and this nested binding is dropped.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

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

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The cast comes after all fourteen lookups succeed, so a root that is not a LinearLayout
      // shows up as a ClassCastException, not as the missing-view message.
      return new FragAuxoutBinding((LinearLayout) rootView, tvTips, vcheck1, vcheck2, vcheck3,
          vcheck4, binding_vheader, vlayout1, vlayout2, vlayout3, vlayout4, vtxt1, vtxt2, vtxt3,
          vtxt4);
    }
    // Converts the failing int id to its full resource name so the exception text identifies the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
