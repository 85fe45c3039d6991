/*
 * Holds typed references into the frag_yz_link_wpsgif layout: a centered image, a prompt text, a
 * logo text and the embedded step-bottom section. Building runs inflate, then bind, then the
 * private constructor. bind resolves and wraps the step-bottom view first, then checks the
 * remaining three ids. A missing id ends binding with a NullPointerException carrying that id's
 * resource name, so callers get either every handle or none.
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

public final class FragYzLinkWpsgifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  /**
   * A plain ImageView handle; this class sets no drawable or animation on it, so what it shows
   * comes from the layout or from the caller.
   */
  @NonNull
  public final ImageView imgWPSCenterGifpic;

  @NonNull
  public final TextView txtBelowtopPressWps;

  @NonNull
  public final TextView txtDevLogo;

  private FragYzLinkWpsgifBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView imgWPSCenterGifpic,
      @NonNull TextView txtBelowtopPressWps, @NonNull TextView txtDevLogo) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgWPSCenterGifpic = imgWPSCenterGifpic;
    this.txtBelowtopPressWps = txtBelowtopPressWps;
    this.txtDevLogo = txtDevLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkWpsgifBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkWpsgifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_wpsgif, parent, false);
    // Attaching with a null parent fails at addView, so a container must be passed whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkWpsgifBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // Wrapping happens only once the step-bottom view is known to exist; the three lookups after
      // it can still fail and discard this nested binding.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.img_WPS_center_gifpic;
      ImageView imgWPSCenterGifpic = rootView.findViewById(id);
      if (imgWPSCenterGifpic == null) {
        break missingId;
      }

      id = R.id.txt_belowtop_press_wps;
      TextView txtBelowtopPressWps = rootView.findViewById(id);
      if (txtBelowtopPressWps == null) {
        break missingId;
      }

      // The same id is also used in the password-entry layout, but findViewById searches only this
      // binding's own root, so the two lookups never cross.
      id = R.id.txt_dev_logo;
      TextView txtDevLogo = rootView.findViewById(id);
      if (txtDevLogo == null) {
        break missingId;
      }

      // The root cast succeeds only for a RelativeLayout root; otherwise a ClassCastException
      // escapes instead of the missing-view exception.
      return new FragYzLinkWpsgifBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgWPSCenterGifpic, txtBelowtopPressWps, txtDevLogo);
    }
    // For example, if txt_belowtop_press_wps is absent, id still holds that id here and the
    // message ends in "id/txt_belowtop_press_wps".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
