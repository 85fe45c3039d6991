/*
 * Binds the frag_eula layout, whose root is a RelativeLayout, to a LinearLayout and to a nested
 * binding made from the vheader view. Every inflate path ends in bind, which checks txt_group
 * first and vheader second before calling the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragEulaBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout txtGroup;

  /**
   * Stores what ItemNavigationBarBinding.bind returned for the vheader view.
   */
  @androidx.annotation.NonNull
  public final ItemNavigationBarBinding vheader;

  private FragEulaBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LinearLayout txtGroup,
      @androidx.annotation.NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
    this.vheader = vheader;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragEulaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragEulaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root and can be handed
    // to bind.
    View root = inflater.inflate(R.layout.frag_eula, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragEulaBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block sends control to the exception, so the constructor runs only when
    // both lookups succeed.
    missingId: {
      id = R.id.txt_group;
      LinearLayout txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, and no
      // FragEulaBinding is created.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragEulaBinding((RelativeLayout) rootView, txtGroup, binding_vheader);
    }
    // If txt_group is missing, id still holds its ID because the vheader step was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
