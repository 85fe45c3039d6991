/*
 * Binds the frag_new_eq layout to typed fields, among them two RecyclerViews, three RadioButtons
 * with their RadioGroup, two AutofitTextViews and a nested ItemNavigationBarBinding for vheader.
 * inflate builds the tree and hands its root to bind. bind looks up every child in declaration
 * order, checks each for null, wraps the vheader subtree, and passes all of them to the private
 * constructor. Any missing view aborts with a NullPointerException carrying its resource name, and
 * the root must be a FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class FragNewEqBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever class sits under dash_view.
   */
  @NonNull
  public final View dashView;

  @NonNull
  public final LinearLayout llMidLine;

  @NonNull
  public final RelativeLayout llResetSave;

  @NonNull
  public final RadioButton radioAuxIn;

  @NonNull
  public final RadioButton radioBluetooth;

  @NonNull
  public final RadioButton radioWifi;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RelativeLayout rlEqBand;

  @NonNull
  public final RecyclerView rvEqBand;

  @NonNull
  public final RecyclerView rvEqPreset;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvAudioInputLabel;

  /**
   * AutofitTextView comes from the me.grantland.widget library, and bind casts to it, so the view
   * under tv_reset must be that class or a subclass; the same holds for tvSave.
   */
  @NonNull
  public final AutofitTextView tvReset;

  @NonNull
  public final AutofitTextView tvSave;

  @NonNull
  public final TextView tvZero;

  /**
   * Nested binding for the vheader subtree, built in bind through ItemNavigationBarBinding.bind.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Reached only from bind, once all eighteen child lookups have succeeded.
   */
  private FragNewEqBinding(@NonNull FrameLayout rootView, @NonNull View dashView,
      @NonNull LinearLayout llMidLine, @NonNull RelativeLayout llResetSave,
      @NonNull RadioButton radioAuxIn, @NonNull RadioButton radioBluetooth,
      @NonNull RadioButton radioWifi, @NonNull RadioGroup radiogroup,
      @NonNull RelativeLayout rlEqBand, @NonNull RecyclerView rvEqBand,
      @NonNull RecyclerView rvEqPreset, @NonNull RelativeLayout sourceLayout,
      @NonNull LinearLayout tabhostLayout, @NonNull RelativeLayout topView,
      @NonNull TextView tvAudioInputLabel, @NonNull AutofitTextView tvReset,
      @NonNull AutofitTextView tvSave, @NonNull TextView tvZero,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.llMidLine = llMidLine;
    this.llResetSave = llResetSave;
    this.radioAuxIn = radioAuxIn;
    this.radioBluetooth = radioBluetooth;
    this.radioWifi = radioWifi;
    this.radiogroup = radiogroup;
    this.rlEqBand = rlEqBand;
    this.rvEqBand = rvEqBand;
    this.rvEqPreset = rvEqPreset;
    this.sourceLayout = sourceLayout;
    this.tabhostLayout = tabhostLayout;
    this.topView = topView;
    this.tvAudioInputLabel = tvAudioInputLabel;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvZero = tvZero;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; a non-null parent only gives the root its layout
    // parameters, and addView below does the attaching. attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.frag_new_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewEqBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out of it with id still set to the id being
    // searched, and the code after the block reports that id.
    missingId: {
      id = R.id.dash_view;
      View dashView = rootView.findViewById(id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.ll_mid_line;
      LinearLayout llMidLine = (LinearLayout) rootView.findViewById(id);
      if (llMidLine == null) {
        break missingId;
      }

      id = R.id.ll_reset_save;
      RelativeLayout llResetSave = (RelativeLayout) rootView.findViewById(id);
      if (llResetSave == null) {
        break missingId;
      }

      id = R.id.radio_aux_in;
      RadioButton radioAuxIn = (RadioButton) rootView.findViewById(id);
      if (radioAuxIn == null) {
        break missingId;
      }

      id = R.id.radio_bluetooth;
      RadioButton radioBluetooth = (RadioButton) rootView.findViewById(id);
      if (radioBluetooth == null) {
        break missingId;
      }

      id = R.id.radio_wifi;
      RadioButton radioWifi = (RadioButton) rootView.findViewById(id);
      if (radioWifi == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = (RadioGroup) rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rl_eq_band;
      RelativeLayout rlEqBand = (RelativeLayout) rootView.findViewById(id);
      if (rlEqBand == null) {
        break missingId;
      }

      id = R.id.rv_eq_band;
      RecyclerView rvEqBand = (RecyclerView) rootView.findViewById(id);
      if (rvEqBand == null) {
        break missingId;
      }

      id = R.id.rv_eq_preset;
      RecyclerView rvEqPreset = (RecyclerView) rootView.findViewById(id);
      if (rvEqPreset == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = (RelativeLayout) rootView.findViewById(id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = (LinearLayout) rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = (RelativeLayout) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_audio_input_label;
      TextView tvAudioInputLabel = (TextView) rootView.findViewById(id);
      if (tvAudioInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AutofitTextView tvReset = (AutofitTextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AutofitTextView tvSave = (AutofitTextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = (TextView) rootView.findViewById(id);
      if (tvZero == null) {
        break missingId;
      }

      // Only the presence of vheader is checked here. Its inner views are then resolved by
      // ItemNavigationBarBinding.bind, which runs after every other lookup in this method.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting the root is the last check, so a root that is not a FrameLayout raises
      // ClassCastException here after every child was found.
      return new FragNewEqBinding((FrameLayout) rootView, dashView, llMidLine, llResetSave,
          radioAuxIn, radioBluetooth, radioWifi, radiogroup, rlEqBand, rvEqBand, rvEqPreset,
          sourceLayout, tabhostLayout, topView, tvAudioInputLabel, tvReset, tvSave, tvZero,
          binding_vheader);
    }
    // Example: a layout lacking rv_eq_preset passes the nine lookups before it and breaks with id
    // set to the rv_eq_preset id. The message then ends with that id's name in the form
    // package:id/rv_eq_preset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
