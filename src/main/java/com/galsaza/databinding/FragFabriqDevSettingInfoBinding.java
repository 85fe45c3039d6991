/*
 * Binds the frag_fabriq_dev_setting_info layout, whose root is a RelativeLayout, to a
 * RelativeLayout, a nested header binding and a ListView. Bind checks relayout1 first, then finds
 * and wraps vheader, and checks vlist last. It builds the binding only when all three steps
 * succeed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqDevSettingInfoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final RelativeLayout relayout1;

  /**
   * Holds the result of ItemNavigationBarBinding.bind on the vheader view rather than the view
   * itself.
   */
  @androidx.annotation.NonNull
  public final ItemNavigationBarBinding vheader;

  @androidx.annotation.NonNull
  public final ListView vlist;

  /**
   * Receives the nested header binding, not the raw header view, as its third argument.
   */
  private FragFabriqDevSettingInfoBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RelativeLayout relayout1,
      @androidx.annotation.NonNull ItemNavigationBarBinding vheader,
      @androidx.annotation.NonNull ListView vlist) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragFabriqDevSettingInfoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragFabriqDevSettingInfoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_fabriq_dev_setting_info, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragFabriqDevSettingInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A break from any step leads straight to the throw below; there is no partial binding.
    missingId: {
      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped before vlist is looked up. A failure inside this nested bind is
      // therefore raised even when vlist is also missing, and the vlist ID is never reported.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reusing id here is safe for the message, because the header step has already completed
      // when it is overwritten.
      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragFabriqDevSettingInfoBinding((RelativeLayout) rootView, relayout1, binding_vheader,
          vlist);
    }
    // Names the first failed lookup among relayout1, vheader and vlist, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
