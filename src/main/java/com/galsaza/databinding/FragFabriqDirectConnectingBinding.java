/*
 * Binds the frag_fabriq_direct_connecting layout, whose root is a RelativeLayout, to two text
 * views and two image views. Both inflate overloads feed the inflated root to bind. Bind looks up
 * txt_hint1, txt_hint2, vimg1 and vimg2 in that order and builds the binding only if none is
 * missing.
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

public final class FragFabriqDirectConnectingBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Final and set once by the constructor, so it refers to the view found at bind time for the
   * life of the binding.
   */
  @androidx.annotation.NonNull
  public final TextView txtHint1;

  @androidx.annotation.NonNull
  public final TextView txtHint2;

  @androidx.annotation.NonNull
  public final ImageView vimg1;

  @androidx.annotation.NonNull
  public final ImageView vimg2;

  /**
   * Stores the four views and the root without further checks; bind has already ruled out null.
   */
  private FragFabriqDirectConnectingBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView txtHint1, @androidx.annotation.NonNull TextView txtHint2,
      @androidx.annotation.NonNull ImageView vimg1, @androidx.annotation.NonNull ImageView vimg2) {
    this.rootView = rootView;
    this.txtHint1 = txtHint1;
    this.txtHint2 = txtHint2;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragFabriqDirectConnectingBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragFabriqDirectConnectingBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is left to the addView call
    // below, so the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_connecting, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, the view stays added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragFabriqDirectConnectingBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A break from any of the four checks skips the constructor and leads to the exception below.
    missingId: {
      id = R.id.txt_hint1;
      TextView txtHint1 = rootView.findViewById(id);
      if (txtHint1 == null) {
        break missingId;
      }

      id = R.id.txt_hint2;
      TextView txtHint2 = rootView.findViewById(id);
      if (txtHint2 == null) {
        break missingId;
      }

      // If this lookup fails, the exception names vimg1 even when vimg2 is missing too, because
      // the search stops at the first gap.
      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = rootView.findViewById(id);
      if (vimg2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragFabriqDirectConnectingBinding((RelativeLayout) rootView, txtHint1, txtHint2, vimg1,
          vimg2);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
