/*
 * Gives typed access to the dlg_audio_output layout, whose root is a LinearLayout. The layout
 * contains rows for AUX out, Bluetooth, coax, phone jack and S/PDIF outputs, each with its own
 * choose ImageView, plus an AirplayOutputItemView, dividers and a cancel TextView. Both inflate
 * overloads create the tree and pass it to bind. bind looks up each of the 28 required ids below
 * the root in a fixed order. A missing id aborts with an exception naming it, so an instance only
 * exists when every field holds a found view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesdevcenter.airplay.view.AirplayOutputItemView;

public final class DlgAudioOutputBinding implements ViewBinding {

  /**
   * The inflated root, returned by getRoot. bind casts it, so a root that is not a LinearLayout
   * throws ClassCastException after all lookups have passed.
   */
  private final LinearLayout rootView;

  /**
   * Typed as the app's own AirplayOutputItemView, so the layout must declare that class at this id
   * for the lookup in bind to succeed.
   */
  public final AirplayOutputItemView airplayContainer;

  public final RelativeLayout auxoutLayout;

  public final RelativeLayout bluetoothLayout;

  public final TextView btnCancel;

  public final RelativeLayout coaxLayout;

  public final ImageView ivChooseAuxout;

  public final ImageView ivChooseBluetooth;

  public final ImageView ivChooseCoax;

  public final ImageView ivChoosePhoneJack;

  public final ImageView ivChooseSpdif;

  public final TextView layout4Tv4;

  public final TextView layout5Tv5;

  public final RelativeLayout phoneJackLayout;

  public final RelativeLayout popLayout;

  public final RelativeLayout spdifLayout;

  public final TextView topTitleSubTv;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final LinearLayout vbottom;

  public final View vbottomSpilt;

  public final LinearLayout vcontent;

  public final View vspilt;

  public final View vspilt1;

  public final View vspilt2;

  /**
   * Stored as a plain RelativeLayout, so callers reach its children through the other fields or
   * through their own searches.
   */
  public final RelativeLayout vtopRl;

  public final TextView vtv4;

  public final TextView vtv5;

  /**
   * Private, so only bind constructs it. The 28 view arguments are positional and many share a
   * type, with eleven TextViews and six RelativeLayouts. Any change in order must be made
   * identically here and in the call in bind, or fields silently receive the wrong views.
   */
  private DlgAudioOutputBinding(LinearLayout rootView, AirplayOutputItemView airplayContainer,
      RelativeLayout auxoutLayout, RelativeLayout bluetoothLayout, TextView btnCancel,
      RelativeLayout coaxLayout, ImageView ivChooseAuxout, ImageView ivChooseBluetooth,
      ImageView ivChooseCoax, ImageView ivChoosePhoneJack, ImageView ivChooseSpdif,
      TextView layout4Tv4, TextView layout5Tv5, RelativeLayout phoneJackLayout,
      RelativeLayout popLayout, RelativeLayout spdifLayout, TextView topTitleSubTv, TextView tv1,
      TextView tv2, TextView tv3, LinearLayout vbottom, View vbottomSpilt, LinearLayout vcontent,
      View vspilt, View vspilt1, View vspilt2, RelativeLayout vtopRl, TextView vtv4, TextView vtv5) {
    this.rootView = rootView;
    this.airplayContainer = airplayContainer;
    this.auxoutLayout = auxoutLayout;
    this.bluetoothLayout = bluetoothLayout;
    this.btnCancel = btnCancel;
    this.coaxLayout = coaxLayout;
    this.ivChooseAuxout = ivChooseAuxout;
    this.ivChooseBluetooth = ivChooseBluetooth;
    this.ivChooseCoax = ivChooseCoax;
    this.ivChoosePhoneJack = ivChoosePhoneJack;
    this.ivChooseSpdif = ivChooseSpdif;
    this.layout4Tv4 = layout4Tv4;
    this.layout5Tv5 = layout5Tv5;
    this.phoneJackLayout = phoneJackLayout;
    this.popLayout = popLayout;
    this.spdifLayout = spdifLayout;
    this.topTitleSubTv = topTitleSubTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.vbottom = vbottom;
    this.vbottomSpilt = vbottomSpilt;
    this.vcontent = vcontent;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vspilt2 = vspilt2;
    this.vtopRl = vtopRl;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgAudioOutputBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static DlgAudioOutputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, so the view handed to bind is the layout root and
    // not the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.dlg_audio_output, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAudioOutputBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this block to the error path below, with id holding the id
    // that was just searched.
    missingId: {
      id = R.id.airplayContainer;
      // The generic findViewById casts to the variable's type. A view with this id of a different
      // class throws ClassCastException here rather than reaching the null check.
      AirplayOutputItemView airplayContainer = rootView.findViewById(id);
      if (airplayContainer == null) {
        break missingId;
      }

      id = R.id.auxout_layout;
      RelativeLayout auxoutLayout = rootView.findViewById(id);
      if (auxoutLayout == null) {
        break missingId;
      }

      id = R.id.bluetooth_layout;
      RelativeLayout bluetoothLayout = rootView.findViewById(id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      // Same btn_cancel id and TextView type as in the other choose dialog, but looked up
      // independently in this tree.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.coax_layout;
      RelativeLayout coaxLayout = rootView.findViewById(id);
      if (coaxLayout == null) {
        break missingId;
      }

      id = R.id.iv_choose_auxout;
      ImageView ivChooseAuxout = rootView.findViewById(id);
      if (ivChooseAuxout == null) {
        break missingId;
      }

      id = R.id.iv_choose_bluetooth;
      ImageView ivChooseBluetooth = rootView.findViewById(id);
      if (ivChooseBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_choose_coax;
      ImageView ivChooseCoax = rootView.findViewById(id);
      if (ivChooseCoax == null) {
        break missingId;
      }

      id = R.id.iv_choose_phone_jack;
      ImageView ivChoosePhoneJack = rootView.findViewById(id);
      if (ivChoosePhoneJack == null) {
        break missingId;
      }

      id = R.id.iv_choose_spdif;
      ImageView ivChooseSpdif = rootView.findViewById(id);
      if (ivChooseSpdif == null) {
        break missingId;
      }

      id = R.id.layout4_tv4;
      TextView layout4Tv4 = rootView.findViewById(id);
      if (layout4Tv4 == null) {
        break missingId;
      }

      id = R.id.layout5_tv5;
      TextView layout5Tv5 = rootView.findViewById(id);
      if (layout5Tv5 == null) {
        break missingId;
      }

      id = R.id.phone_jack_layout;
      RelativeLayout phoneJackLayout = rootView.findViewById(id);
      if (phoneJackLayout == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.spdif_layout;
      RelativeLayout spdifLayout = rootView.findViewById(id);
      if (spdifLayout == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = rootView.findViewById(id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vbottom_spilt;
      View vbottomSpilt = rootView.findViewById(id);
      if (vbottomSpilt == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      // The three dividers vspilt, vspilt1 and vspilt2 are separate ids. Each must be present on
      // its own, or bind stops at the first one absent.
      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = rootView.findViewById(id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vspilt2;
      View vspilt2 = rootView.findViewById(id);
      if (vspilt2 == null) {
        break missingId;
      }

      // Unlike the alarm routine dialog, vtop_rl is taken here as a RelativeLayout with no nested
      // binding.
      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = rootView.findViewById(id);
      if (vtv4 == null) {
        break missingId;
      }

      id = R.id.vtv5;
      TextView vtv5 = rootView.findViewById(id);
      if (vtv5 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast happens here, after
      // all searches.
      return new DlgAudioOutputBinding((LinearLayout) rootView, airplayContainer, auxoutLayout,
          bluetoothLayout, btnCancel, coaxLayout, ivChooseAuxout, ivChooseBluetooth, ivChooseCoax,
          ivChoosePhoneJack, ivChooseSpdif, layout4Tv4, layout5Tv5, phoneJackLayout, popLayout,
          spdifLayout, topTitleSubTv, tv1, tv2, tv3, vbottom, vbottomSpilt, vcontent, vspilt,
          vspilt1, vspilt2, vtopRl, vtv4, vtv5);
    }
    // Example: if every view up to tv3 is found but vbottom is missing, id is R.id.vbottom, and
    // the message ends with a name of the form <package>:id/vbottom. Views later in the order are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
