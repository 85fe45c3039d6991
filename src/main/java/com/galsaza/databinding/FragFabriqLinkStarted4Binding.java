/*
 * Binds a layout with a FrameLayout root and thirteen required children: one button, seven images,
 * three RelativeLayouts and two text views. Both inflate overloads build the tree and hand it to
 * bind. bind can also take a tree built elsewhere. It resolves every child by ID before it creates
 * the object, so the fields it sets are never null. It fails on the first missing child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkStarted4Binding implements ViewBinding {
  /**
   * The root is private and typed as FrameLayout, which is the type bind casts the root to.
   */
  private final FrameLayout rootView;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final ImageView vimg4;

  public final ImageView vimg5;

  public final ImageView vimg6;

  public final ImageView vimg7;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout11;

  public final RelativeLayout vlayout12;

  public final TextView vtxt1;

  public final TextView vtxt2;

  /**
   * The constructor is private, so all instances come from bind after its null checks.
   */
  private FragFabriqLinkStarted4Binding(FrameLayout rootView, Button vbtn1, ImageView vimg1,
      ImageView vimg2, ImageView vimg3, ImageView vimg4, ImageView vimg5, ImageView vimg6,
      ImageView vimg7, RelativeLayout vlayout1, RelativeLayout vlayout11,
      RelativeLayout vlayout12, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vimg5 = vimg5;
    this.vimg6 = vimg6;
    this.vimg7 = vimg7;
    this.vlayout1 = vlayout1;
    this.vlayout11 = vlayout11;
    this.vlayout12 = vlayout12;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkStarted4Binding inflate(LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching, so the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkStarted4Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, but it is not attached yet. Attaching
    // happens in the branch below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_fabriq_link_started4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so the attached and detached paths find the same views.
    return bind(root);
  }

  public static FragFabriqLinkStarted4Binding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The button is checked before any image. If vbtn1 and vimg1 are both absent, the error
      // names vbtn1.
      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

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

      id = R.id.vimg3;
      ImageView vimg3 = rootView.findViewById(id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      ImageView vimg4 = rootView.findViewById(id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vimg5;
      ImageView vimg5 = rootView.findViewById(id);
      if (vimg5 == null) {
        break missingId;
      }

      id = R.id.vimg6;
      ImageView vimg6 = rootView.findViewById(id);
      if (vimg6 == null) {
        break missingId;
      }

      id = R.id.vimg7;
      ImageView vimg7 = rootView.findViewById(id);
      if (vimg7 == null) {
        break missingId;
      }

      // The three RelativeLayout IDs are checked after the seven images and before the two text
      // views. A gap in any of them stops the lookups here.
      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout11;
      RelativeLayout vlayout11 = rootView.findViewById(id);
      if (vlayout11 == null) {
        break missingId;
      }

      id = R.id.vlayout12;
      RelativeLayout vlayout12 = rootView.findViewById(id);
      if (vlayout12 == null) {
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

      // All thirteen views are non-null at this point. The cast throws ClassCastException if the
      // root passed in is not a FrameLayout.
      return new FragFabriqLinkStarted4Binding((FrameLayout) rootView, vbtn1, vimg1, vimg2, vimg3,
          vimg4, vimg5, vimg6, vimg7, vlayout1, vlayout11, vlayout12, vtxt1, vtxt2);
    }
    // id holds the ID that failed. For example, if vimg4 is absent, the NullPointerException
    // message ends with the package:id/vimg4 form of its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
