/*
 * Binds the rhapsody_search_item3 layout, exposing an ImageView and a TextView found by id under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind fails with an exception
 * naming the first missing id instead of returning a partial binding.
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

public final class RhapsodySearchItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxt1;

  private RhapsodySearchItem3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView vimg,
      @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; only the addView below attaches the view.
    View root = inflater.inflate(R.layout.rhapsody_search_item3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchItem3Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // vimg is checked before vtxt1, so when both are missing the exception names vimg.
      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The cast of the root comes last, so a wrong root type surfaces as ClassCastException
      // rather than a missing-id error.
      return new RhapsodySearchItem3Binding((RelativeLayout) rootView, vimg, vtxt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
