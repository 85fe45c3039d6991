/*
 * Maps the frag_speaker_eq_muzo layout, a RelativeLayout root, onto twelve required children: four
 * LinearLayouts, a Switch, a Button, a header, two SeekBars and three TextViews. inflate builds
 * the tree and defers to bind, which is also the entry point for an already inflated root. bind
 * resolves the ids one after another and wraps the header in an ItemNavigationBarBinding. It
 * constructs the object only once every lookup has succeeded.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSpeakerEqMuzoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutBass;

  @NonNull
  public final LinearLayout layoutTremble;

  @NonNull
  public final Switch switchGlobal;

  @NonNull
  public final Button vbtnReset;

  /**
   * Unlike the other fields, this is not a view but a binding object built from the view with id
   * vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vlayout2;

  @NonNull
  public final SeekBar vseekbarBass;

  @NonNull
  public final SeekBar vseekbarTremble;

  @NonNull
  public final TextView vtxtBass;

  @NonNull
  public final TextView vtxtEq;

  @NonNull
  public final TextView vtxtTremble;

  private FragSpeakerEqMuzoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout layoutBass, @NonNull LinearLayout layoutTremble,
      @NonNull Switch switchGlobal, @NonNull Button vbtnReset,
      @NonNull ItemNavigationBarBinding vheader, @NonNull LinearLayout vlayout2,
      @NonNull SeekBar vseekbarBass, @NonNull SeekBar vseekbarTremble, @NonNull TextView vtxtBass,
      @NonNull TextView vtxtEq, @NonNull TextView vtxtTremble) {
    this.rootView = rootView;
    this.content = content;
    this.layoutBass = layoutBass;
    this.layoutTremble = layoutTremble;
    this.switchGlobal = switchGlobal;
    this.vbtnReset = vbtnReset;
    this.vheader = vheader;
    this.vlayout2 = vlayout2;
    this.vseekbarBass = vseekbarBass;
    this.vseekbarTremble = vseekbarTremble;
    this.vtxtBass = vtxtBass;
    this.vtxtEq = vtxtEq;
    this.vtxtTremble = vtxtTremble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout parameters declared on the root
    // element are not applied. The caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate with attachToRoot true would return the parent rather than the new
    // root, so attaching is done by addView instead. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frag_speaker_eq_muzo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each search, the thrown message names the first absent
    // view. For example, it names vlayout2 when vlayout2 and only later ids are missing.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_bass;
      LinearLayout layoutBass = rootView.findViewById(id);
      if (layoutBass == null) {
        break missingId;
      }

      id = R.id.layout_tremble;
      LinearLayout layoutTremble = rootView.findViewById(id);
      if (layoutTremble == null) {
        break missingId;
      }

      id = R.id.switch_global;
      Switch switchGlobal = rootView.findViewById(id);
      if (switchGlobal == null) {
        break missingId;
      }

      id = R.id.vbtn_reset;
      Button vbtnReset = rootView.findViewById(id);
      if (vbtnReset == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout2;
      LinearLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vseekbar_bass;
      SeekBar vseekbarBass = rootView.findViewById(id);
      if (vseekbarBass == null) {
        break missingId;
      }

      id = R.id.vseekbar_tremble;
      SeekBar vseekbarTremble = rootView.findViewById(id);
      if (vseekbarTremble == null) {
        break missingId;
      }

      id = R.id.vtxt_bass;
      TextView vtxtBass = rootView.findViewById(id);
      if (vtxtBass == null) {
        break missingId;
      }

      id = R.id.vtxt_eq;
      TextView vtxtEq = rootView.findViewById(id);
      if (vtxtEq == null) {
        break missingId;
      }

      id = R.id.vtxt_tremble;
      TextView vtxtTremble = rootView.findViewById(id);
      if (vtxtTremble == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve lookups pass; a root of another
      // type would throw ClassCastException here.
      return new FragSpeakerEqMuzoBinding((RelativeLayout) rootView, content, layoutBass,
          layoutTremble, switchGlobal, vbtnReset, binding_vheader, vlayout2, vseekbarBass,
          vseekbarTremble, vtxtBass, vtxtEq, vtxtTremble);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message reads like
    // Missing required view with ID: package:id/vtxt_eq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
