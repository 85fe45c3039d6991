/*
 * Holds direct references to the views of the frag_alarm_picker_layout_new layout, so callers
 * reach them without repeated lookups. An instance comes from one of the two inflate methods or
 * from bind on a tree that is already inflated, and inflate always ends in bind. bind looks up
 * each view in a fixed order and either returns a fully populated object or throws. The header
 * view is wrapped in its own ItemNavigationBarBinding, so the header's children are reached
 * through vheader and not through this class. Once built, the object holds only final references
 * and does no further work.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.alarm.PickerScrollView;

/**
 * Each view field other than vheader is non-null once set, because bind throws before reaching the
 * constructor if any required lookup returns null.
 */
public final class FragAlarmPickerLayoutNewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, cast to RelativeLayout in bind; getRoot returns it, and it is
   * also stored as pickerRel.
   */
  private final RelativeLayout rootView;

  public final TextView alarmRateText;

  public final TextView alarmVolumeText;

  public final TextView choosMusicText;

  public final TextView choosMusicText1;

  public final TextView durationText;

  public final ImageView ivMoreVolume;

  /**
   * The same object as rootView, not a separate child, so changes made through pickerRel apply to
   * the whole layout.
   */
  public final RelativeLayout pickerRel;

  public final RelativeLayout pickerRelative;

  /**
   * One of three PickerScrollView instances, each found by its own id in bind.
   */
  public final PickerScrollView pickerscrlllview;

  public final PickerScrollView pickerscrlllview1;

  public final PickerScrollView pickerscrlllview2;

  public final RelativeLayout relativeMusic;

  public final RelativeLayout relativePinglu;

  public final RelativeLayout relativeSound;

  public final RelativeLayout rlDuration;

  public final RelativeLayout rlVolume;

  public final TextView textView11;

  public final TextView textView16;

  public final View vEmpty1;

  public final View vLine1;

  public final View vLine2;

  public final ImageView vdeviceSelectChannelBar1;

  public final RelativeLayout vdeviceSelectVolbox1;

  public final ImageView vdeviceSelectVolimg1;

  public final SeekBar vdeviceSelectVolseeker1;

  /**
   * Nested binding built from the view with id vheader; use its fields for the header's children.
   */
  public final ItemNavigationBarBinding vheader;

  public final View vlin6;

  public final TextView vtxtVolume;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument that
   * it looks up by id.
   */
  private FragAlarmPickerLayoutNewBinding(RelativeLayout rootView, TextView alarmRateText,
      TextView alarmVolumeText, TextView choosMusicText, TextView choosMusicText1,
      TextView durationText, ImageView ivMoreVolume, RelativeLayout pickerRel,
      RelativeLayout pickerRelative, PickerScrollView pickerscrlllview,
      PickerScrollView pickerscrlllview1, PickerScrollView pickerscrlllview2,
      RelativeLayout relativeMusic, RelativeLayout relativePinglu, RelativeLayout relativeSound,
      RelativeLayout rlDuration, RelativeLayout rlVolume, TextView textView11, TextView textView16,
      View vEmpty1, View vLine1, View vLine2, ImageView vdeviceSelectChannelBar1,
      RelativeLayout vdeviceSelectVolbox1, ImageView vdeviceSelectVolimg1,
      SeekBar vdeviceSelectVolseeker1, ItemNavigationBarBinding vheader, View vlin6,
      TextView vtxtVolume) {
    this.rootView = rootView;
    this.alarmRateText = alarmRateText;
    this.alarmVolumeText = alarmVolumeText;
    this.choosMusicText = choosMusicText;
    this.choosMusicText1 = choosMusicText1;
    this.durationText = durationText;
    this.ivMoreVolume = ivMoreVolume;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.relativeMusic = relativeMusic;
    this.relativePinglu = relativePinglu;
    this.relativeSound = relativeSound;
    this.rlDuration = rlDuration;
    this.rlVolume = rlVolume;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.vEmpty1 = vEmpty1;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vdeviceSelectChannelBar1 = vdeviceSelectChannelBar1;
    this.vdeviceSelectVolbox1 = vdeviceSelectVolbox1;
    this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
    this.vdeviceSelectVolseeker1 = vdeviceSelectVolseeker1;
    this.vheader = vheader;
    this.vlin6 = vlin6;
    this.vtxtVolume = vtxtVolume;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the result is not attached anywhere.
   */
  public static FragAlarmPickerLayoutNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  public static FragAlarmPickerLayoutNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not
    // parent, which is what bind needs; a non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.frag_alarm_picker_layout_new, parent, false);
    if (attachToParent) {
      // Adding after inflation places the view as attaching during inflation would, while root
      // keeps pointing at the new layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout; if the first six lookups
   * succeed on any other view type, the cast for pickerRel throws ClassCastException.
   */
  public static FragAlarmPickerLayoutNewBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written and stop at the first null, so when several views are
    // missing only the earliest is named; for example, if both alarm_rate_text and
    // alarm_volume_text are absent, the message names alarm_rate_text.
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      id = R.id.alarm_rate_text;
      TextView alarmRateText = rootView.findViewById(id);
      if (alarmRateText == null) {
        break missingId;
      }

      id = R.id.alarm_volume_text;
      TextView alarmVolumeText = rootView.findViewById(id);
      if (alarmVolumeText == null) {
        break missingId;
      }

      id = R.id.choos_music_text;
      TextView choosMusicText = rootView.findViewById(id);
      if (choosMusicText == null) {
        break missingId;
      }

      id = R.id.choos_music_text1;
      TextView choosMusicText1 = rootView.findViewById(id);
      if (choosMusicText1 == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.iv_more_volume;
      ImageView ivMoreVolume = rootView.findViewById(id);
      if (ivMoreVolume == null) {
        break missingId;
      }

      // The root itself serves as pickerRel, so it needs no lookup and no null check.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.picker_relative;
      RelativeLayout pickerRelative = rootView.findViewById(id);
      if (pickerRelative == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview;
      PickerScrollView pickerscrlllview = rootView.findViewById(id);
      if (pickerscrlllview == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview1;
      PickerScrollView pickerscrlllview1 = rootView.findViewById(id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = rootView.findViewById(id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      id = R.id.relative_music;
      RelativeLayout relativeMusic = rootView.findViewById(id);
      if (relativeMusic == null) {
        break missingId;
      }

      id = R.id.relative_pinglu;
      RelativeLayout relativePinglu = rootView.findViewById(id);
      if (relativePinglu == null) {
        break missingId;
      }

      id = R.id.relative_sound;
      RelativeLayout relativeSound = rootView.findViewById(id);
      if (relativeSound == null) {
        break missingId;
      }

      id = R.id.rl_duration;
      RelativeLayout rlDuration = rootView.findViewById(id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rl_volume;
      RelativeLayout rlVolume = rootView.findViewById(id);
      if (rlVolume == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.v_empty_1;
      View vEmpty1 = rootView.findViewById(id);
      if (vEmpty1 == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar1;
      ImageView vdeviceSelectChannelBar1 = rootView.findViewById(id);
      if (vdeviceSelectChannelBar1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox1;
      RelativeLayout vdeviceSelectVolbox1 = rootView.findViewById(id);
      if (vdeviceSelectVolbox1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg1;
      ImageView vdeviceSelectVolimg1 = rootView.findViewById(id);
      if (vdeviceSelectVolimg1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker1;
      SeekBar vdeviceSelectVolseeker1 = rootView.findViewById(id);
      if (vdeviceSelectVolseeker1 == null) {
        break missingId;
      }

      // The header is found as a plain View and only then wrapped, so a missing header is reported
      // here under vheader; checks on its children, if any, belong to
      // ItemNavigationBarBinding.bind.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlin6;
      View vlin6 = rootView.findViewById(id);
      if (vlin6 == null) {
        break missingId;
      }

      id = R.id.vtxt_volume;
      TextView vtxtVolume = rootView.findViewById(id);
      if (vtxtVolume == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast of rootView repeats the one already
      // done for pickerRel.
      return new FragAlarmPickerLayoutNewBinding((RelativeLayout) rootView, alarmRateText,
          alarmVolumeText, choosMusicText, choosMusicText1, durationText, ivMoreVolume, pickerRel,
          pickerRelative, pickerscrlllview, pickerscrlllview1, pickerscrlllview2, relativeMusic,
          relativePinglu, relativeSound, rlDuration, rlVolume, textView11, textView16, vEmpty1,
          vLine1, vLine2, vdeviceSelectChannelBar1, vdeviceSelectVolbox1, vdeviceSelectVolimg1,
          vdeviceSelectVolseeker1, binding_vheader, vlin6, vtxtVolume);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks any required
    // id fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
