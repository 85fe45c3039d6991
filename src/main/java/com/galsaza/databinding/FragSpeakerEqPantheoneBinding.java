/*
 * Binds the frag_speaker_eq_pantheone layout with the same field names and lookup order as
 * FragSpeakerEqBinding, but wraps its two scale views in LayoutEqScalePantheoneBinding instead.
 * inflate produces the root. bind then resolves bass_scale, treble_scale, vbtn5, vheader,
 * vseekbar1, vseekbar2, vtxt2 and vtxt3 in turn, throwing at the first one not present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSpeakerEqPantheoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding object that LayoutEqScalePantheoneBinding.bind returned for the view with id
   * bass_scale, not that view itself.
   */
  @NonNull
  public final LayoutEqScalePantheoneBinding bassScale;

  @NonNull
  public final LayoutEqScalePantheoneBinding trebleScale;

  @NonNull
  public final Button vbtn5;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SeekBar vseekbar1;

  @NonNull
  public final SeekBar vseekbar2;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  private FragSpeakerEqPantheoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEqScalePantheoneBinding bassScale,
      @NonNull LayoutEqScalePantheoneBinding trebleScale, @NonNull Button vbtn5,
      @NonNull ItemNavigationBarBinding vheader, @NonNull SeekBar vseekbar1,
      @NonNull SeekBar vseekbar2, @NonNull TextView vtxt2, @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.bassScale = bassScale;
    this.trebleScale = trebleScale;
    this.vbtn5 = vbtn5;
    this.vheader = vheader;
    this.vseekbar1 = vseekbar1;
    this.vseekbar2 = vseekbar2;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpeakerEqPantheoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout parameters from the layout file are not applied and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqPantheoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the new root instead of the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_speaker_eq_pantheone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqPantheoneBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that finds a null breaks to the code after this block; the block cannot fall
    // through because it ends in return.
    missingId: {
      id = R.id.bass_scale;
      View bassScale = rootView.findViewById(id);
      if (bassScale == null) {
        break missingId;
      }
      LayoutEqScalePantheoneBinding binding_bassScale = LayoutEqScalePantheoneBinding.bind(bassScale);

      id = R.id.treble_scale;
      View trebleScale = rootView.findViewById(id);
      if (trebleScale == null) {
        break missingId;
      }
      // Like bassScale, the treble view is turned into a binding before the remaining ids are
      // checked.
      LayoutEqScalePantheoneBinding binding_trebleScale = LayoutEqScalePantheoneBinding.bind(trebleScale);

      id = R.id.vbtn5;
      Button vbtn5 = rootView.findViewById(id);
      if (vbtn5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vseekbar1;
      SeekBar vseekbar1 = rootView.findViewById(id);
      if (vseekbar1 == null) {
        break missingId;
      }

      id = R.id.vseekbar2;
      SeekBar vseekbar2 = rootView.findViewById(id);
      if (vseekbar2 == null) {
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

      return new FragSpeakerEqPantheoneBinding((RelativeLayout) rootView, binding_bassScale,
          binding_trebleScale, vbtn5, binding_vheader, vseekbar1, vseekbar2, vtxt2, vtxt3);
    }
    // For a root lacking vbtn5, id still holds R.id.vbtn5 here. The message then reads Missing
    // required view with ID: followed by its name in package:id/vbtn5 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
