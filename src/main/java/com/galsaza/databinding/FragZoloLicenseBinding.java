/*
 * Binds the frag_zolo_license layout, exposing two title/content text pairs and a header wrapped
 * as its own ItemNavigationBarBinding. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind checks the four text views and then the header id, in that order,
 * before calling the private constructor. Any id that finds nothing stops binding with a
 * NullPointerException naming that resource, so no field is left null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragZoloLicenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView hintContentTitle;

  @NonNull
  public final TextView hintPrivacy;

  @NonNull
  public final TextView hintPrivacyTitle;

  /**
   * Header binding made by ItemNavigationBarBinding.bind from the view with id vheader; the
   * header's own children are reached through this object, not through fields here.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragZoloLicenseBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintContent,
      @NonNull TextView hintContentTitle, @NonNull TextView hintPrivacy,
      @NonNull TextView hintPrivacyTitle, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.hintContent = hintContent;
    this.hintContentTitle = hintContentTitle;
    this.hintPrivacy = hintPrivacy;
    this.hintPrivacyTitle = hintPrivacyTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragZoloLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragZoloLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attach lets the parent supply layout params only; the addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.frag_zolo_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragZoloLicenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The nested header is resolved last in this binding, so a missing text view is reported
      // before the header is ever checked.
      id = R.id.hint_content;
      TextView hintContent = rootView.findViewById(id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hint_content_title;
      TextView hintContentTitle = rootView.findViewById(id);
      if (hintContentTitle == null) {
        break missingId;
      }

      id = R.id.hint_privacy;
      TextView hintPrivacy = rootView.findViewById(id);
      if (hintPrivacy == null) {
        break missingId;
      }

      id = R.id.hint_privacy_title;
      TextView hintPrivacyTitle = rootView.findViewById(id);
      if (hintPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View, because only ItemNavigationBarBinding needs its concrete type.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after its null check, so ItemNavigationBarBinding.bind never
      // receives a null view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root other than RelativeLayout fails this cast with ClassCastException, even though all
      // five lookups succeeded.
      return new FragZoloLicenseBinding((RelativeLayout) rootView, hintContent, hintContentTitle,
          hintPrivacy, hintPrivacyTitle, binding_vheader);
    }
    // The resource name makes the failure readable: a missing hint_privacy_title is reported as
    // "...:id/hint_privacy_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
