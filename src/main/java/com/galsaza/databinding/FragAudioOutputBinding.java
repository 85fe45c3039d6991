/*
 * Holds typed references to the views of the frag_audio_output layout, including layouts, choice
 * images, a seek bar, a switch and many text views, so callers can reach each one without looking
 * it up by id. inflate builds the layout and passes the root to bind, or a caller can pass an
 * already inflated root to bind directly. bind searches for each required view in a fixed order,
 * wraps the view with id vheader in an ItemNavigationBarMuzo2Binding, and only then calls the
 * private constructor, which just stores what it receives. A view that cannot be found makes bind
 * throw, so every public field of a built instance is non-null and no half-filled binding escapes.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAudioOutputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and the lookups in bind all follow the same order, so a new
   * view must be added at the matching position in all three places.
   */
  @NonNull
  public final RelativeLayout auxoutLayout;

  @NonNull
  public final RelativeLayout bluetoothLayout;

  @NonNull
  public final RelativeLayout coaxLayout;

  @NonNull
  public final ImageView ivChooseAuxout;

  @NonNull
  public final ImageView ivChooseBluetooth;

  @NonNull
  public final ImageView ivChooseCoax;

  @NonNull
  public final ImageView ivChoosePhoneJack;

  @NonNull
  public final ImageView ivChooseSpdif;

  @NonNull
  public final TextView layout4Tv4;

  @NonNull
  public final TextView layout5Tv5;

  @NonNull
  public final LinearLayout llFadeFeature;

  @NonNull
  public final LinearLayout llSpdifdelay;

  @NonNull
  public final RelativeLayout phoneJackLayout;

  @NonNull
  public final SeekBar sbSpdifDelay;

  @NonNull
  public final RelativeLayout spdifLayout;

  @NonNull
  public final TextView spdifRateBit;

  @NonNull
  public final Switch swCrossfadeSwitch;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCrossfadeDescription;

  @NonNull
  public final TextView tvCrossfadeLabel;

  @NonNull
  public final TextView tvDelayValue;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvMore3;

  @NonNull
  public final TextView tvSeekMax;

  @NonNull
  public final TextView tvSeekMin;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the header's own binding, not a View; bind builds it with
   * ItemNavigationBarMuzo2Binding.bind from the view whose id is vheader.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final ImageView vmore3;

  @NonNull
  public final TextView vtips;

  @NonNull
  public final ImageView vtips3;

  @NonNull
  public final TextView vtv4;

  @NonNull
  public final TextView vtv5;

  @NonNull
  public final TextView vtxt3;

  /**
   * Many parameters share a type, so the compiler cannot catch two TextViews or two
   * RelativeLayouts passed in swapped order; the call at the end of bind must list its arguments
   * exactly as declared here.
   */
  private FragAudioOutputBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout auxoutLayout, @NonNull RelativeLayout bluetoothLayout,
      @NonNull RelativeLayout coaxLayout, @NonNull ImageView ivChooseAuxout,
      @NonNull ImageView ivChooseBluetooth, @NonNull ImageView ivChooseCoax,
      @NonNull ImageView ivChoosePhoneJack, @NonNull ImageView ivChooseSpdif,
      @NonNull TextView layout4Tv4, @NonNull TextView layout5Tv5,
      @NonNull LinearLayout llFadeFeature, @NonNull LinearLayout llSpdifdelay,
      @NonNull RelativeLayout phoneJackLayout, @NonNull SeekBar sbSpdifDelay,
      @NonNull RelativeLayout spdifLayout, @NonNull TextView spdifRateBit,
      @NonNull Switch swCrossfadeSwitch, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvCrossfadeDescription,
      @NonNull TextView tvCrossfadeLabel, @NonNull TextView tvDelayValue, @NonNull TextView tvLab,
      @NonNull TextView tvMore3, @NonNull TextView tvSeekMax, @NonNull TextView tvSeekMin,
      @NonNull TextView tvTips, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayout3, @NonNull ImageView vmore3, @NonNull TextView vtips,
      @NonNull ImageView vtips3, @NonNull TextView vtv4, @NonNull TextView vtv5,
      @NonNull TextView vtxt3) {
    // Only stores references; nothing here touches or configures a view, so listeners, text and
    // seek bar values are left to whoever holds the binding.
    this.rootView = rootView;
    this.auxoutLayout = auxoutLayout;
    this.bluetoothLayout = bluetoothLayout;
    this.coaxLayout = coaxLayout;
    this.ivChooseAuxout = ivChooseAuxout;
    this.ivChooseBluetooth = ivChooseBluetooth;
    this.ivChooseCoax = ivChooseCoax;
    this.ivChoosePhoneJack = ivChoosePhoneJack;
    this.ivChooseSpdif = ivChooseSpdif;
    this.layout4Tv4 = layout4Tv4;
    this.layout5Tv5 = layout5Tv5;
    this.llFadeFeature = llFadeFeature;
    this.llSpdifdelay = llSpdifdelay;
    this.phoneJackLayout = phoneJackLayout;
    this.sbSpdifDelay = sbSpdifDelay;
    this.spdifLayout = spdifLayout;
    this.spdifRateBit = spdifRateBit;
    this.swCrossfadeSwitch = swCrossfadeSwitch;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCrossfadeDescription = tvCrossfadeDescription;
    this.tvCrossfadeLabel = tvCrossfadeLabel;
    this.tvDelayValue = tvDelayValue;
    this.tvLab = tvLab;
    this.tvMore3 = tvMore3;
    this.tvSeekMax = tvSeekMax;
    this.tvSeekMin = tvSeekMin;
    this.tvTips = tvTips;
    this.vheader = vheader;
    this.vlayout3 = vlayout3;
    this.vmore3 = vmore3;
    this.vtips = vtips;
    this.vtips3 = vtips3;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
    this.vtxt3 = vtxt3;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params for the root
    // from that parent while this method decides about attaching; a true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.frag_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioOutputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to the id just searched. For example, if auxout_layout,
    // bluetooth_layout and coax_layout are all found but iv_choose_auxout is not, the exception
    // names iv_choose_auxout and the remaining views are never searched, so only the first missing
    // view is reported.
    missingId: {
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

      id = R.id.ll_fade_feature;
      LinearLayout llFadeFeature = rootView.findViewById(id);
      if (llFadeFeature == null) {
        break missingId;
      }

      id = R.id.ll_spdifdelay;
      LinearLayout llSpdifdelay = rootView.findViewById(id);
      if (llSpdifdelay == null) {
        break missingId;
      }

      id = R.id.phone_jack_layout;
      RelativeLayout phoneJackLayout = rootView.findViewById(id);
      if (phoneJackLayout == null) {
        break missingId;
      }

      id = R.id.sb_spdif_delay;
      SeekBar sbSpdifDelay = rootView.findViewById(id);
      if (sbSpdifDelay == null) {
        break missingId;
      }

      id = R.id.spdif_layout;
      RelativeLayout spdifLayout = rootView.findViewById(id);
      if (spdifLayout == null) {
        break missingId;
      }

      id = R.id.spdifRateBit;
      TextView spdifRateBit = rootView.findViewById(id);
      if (spdifRateBit == null) {
        break missingId;
      }

      id = R.id.sw_crossfade_switch;
      Switch swCrossfadeSwitch = rootView.findViewById(id);
      if (swCrossfadeSwitch == null) {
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

      id = R.id.tv_crossfade_description;
      TextView tvCrossfadeDescription = rootView.findViewById(id);
      if (tvCrossfadeDescription == null) {
        break missingId;
      }

      id = R.id.tv_crossfade_label;
      TextView tvCrossfadeLabel = rootView.findViewById(id);
      if (tvCrossfadeLabel == null) {
        break missingId;
      }

      id = R.id.tv_delay_value;
      TextView tvDelayValue = rootView.findViewById(id);
      if (tvDelayValue == null) {
        break missingId;
      }

      id = R.id.tv_lab;
      TextView tvLab = rootView.findViewById(id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tv_more3;
      TextView tvMore3 = rootView.findViewById(id);
      if (tvMore3 == null) {
        break missingId;
      }

      id = R.id.tv_seek_max;
      TextView tvSeekMax = rootView.findViewById(id);
      if (tvSeekMax == null) {
        break missingId;
      }

      id = R.id.tv_seek_min;
      TextView tvSeekMin = rootView.findViewById(id);
      if (tvSeekMin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View since only the binding built from it by
      // ItemNavigationBarMuzo2Binding.bind is stored; that call runs before the lookups that
      // follow it, so a problem inside the header surfaces before any later view is checked.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vmore3;
      ImageView vmore3 = rootView.findViewById(id);
      if (vmore3 == null) {
        break missingId;
      }

      id = R.id.vtips;
      TextView vtips = rootView.findViewById(id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtips3;
      ImageView vtips3 = rootView.findViewById(id);
      if (vtips3 == null) {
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

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the LinearLayout cast still throws
      // ClassCastException if the root handed to bind is of another type.
      return new FragAudioOutputBinding((LinearLayout) rootView, auxoutLayout, bluetoothLayout,
          coaxLayout, ivChooseAuxout, ivChooseBluetooth, ivChooseCoax, ivChoosePhoneJack,
          ivChooseSpdif, layout4Tv4, layout5Tv5, llFadeFeature, llSpdifdelay, phoneJackLayout,
          sbSpdifDelay, spdifLayout, spdifRateBit, swCrossfadeSwitch, tv1, tv2, tv3,
          tvCrossfadeDescription, tvCrossfadeLabel, tvDelayValue, tvLab, tvMore3, tvSeekMax,
          tvSeekMin, tvTips, binding_vheader, vlayout3, vmore3, vtips, vtips3, vtv4, vtv5, vtxt3);
    }
    // Converts the numeric id left by the failed lookup into its resource name so the
    // NullPointerException message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
