/*
 * Wraps one inflated layout rooted in a FrameLayout: a checkbox, a RelativeLayout and two text
 * views. The inflate overloads both end in bind, which finds each child by id in a fixed order.
 * The binding is created only when all four children are present, so none of its fields is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNiheartradioExplicitContentBinding implements ViewBinding {
  /**
   * getRoot returns this field as a FrameLayout, which is narrower than the View type the
   * interface promises.
   */
  private final FrameLayout rootView;

  public final CheckBox btnExplicit;

  public final RelativeLayout relayout1;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  private FragNiheartradioExplicitContentBinding(FrameLayout rootView, CheckBox btnExplicit,
      RelativeLayout relayout1, TextView tvLabel1, TextView tvLabel2) {
    this.rootView = rootView;
    this.btnExplicit = btnExplicit;
    this.relayout1 = relayout1;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioExplicitContentBinding inflate(LayoutInflater inflater) {
    // Passing no parent means the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioExplicitContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater does not attach the view. The flag below
    // adds the root instead, which requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.frag_niheartradio_explicit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioExplicitContentBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_explicit;
      CheckBox btnExplicit = rootView.findViewById(id);
      if (btnExplicit == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // If the layout's top-level element is not a FrameLayout, this cast throws
      // ClassCastException after every lookup has passed.
      return new FragNiheartradioExplicitContentBinding((FrameLayout) rootView, btnExplicit,
          relayout1, tvLabel1, tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
