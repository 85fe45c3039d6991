/*
 * Holds typed references to the views of the frag_alarm_picker_layout_muzo2 layout, so callers
 * reach them as fields instead of through repeated ID lookups. A caller either uses inflate, which
 * inflates the layout and hands the new root to bind, or calls bind directly on a view tree that
 * already exists. bind resolves each required ID under the root and stops at the first one it
 * cannot find, reporting that one by resource name. When every lookup succeeds, bind passes the
 * results to the private constructor, which only stores them. After construction the fields never
 * change, and getRoot returns the same root that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.galsaza.view.MyScrollView;
import com.galsaza.view.alarm.PickerScrollView;

/**
 * Instances come only from bind, so each field holds either the root itself or a non-null lookup
 * result; vheader wraps one such result in a nested binding.
 */
public final class FragAlarmPickerLayoutMuzo2Binding implements ViewBinding {
  /**
   * The root of the bound tree, the same object bind was given, cast to RelativeLayout; getRoot
   * exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmRateText;

  @NonNull
  public final MyScrollView alarmSettingSc;

  @NonNull
  public final TextView alarmVolumeText;

  @NonNull
  public final TextView choosMusicText;

  @NonNull
  public final TextView choosMusicText1;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ivMoreVolume;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final RelativeLayout llRepeat;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout pickerGroup;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot refer to
   * the same object.
   */
  @NonNull
  public final RelativeLayout pickerRel;

  @NonNull
  public final RelativeLayout pickerRelative;

  @NonNull
  public final PickerScrollView pickerscrlllview;

  @NonNull
  public final PickerScrollView pickerscrlllview1;

  @NonNull
  public final PickerScrollView pickerscrlllview2;

  /**
   * The seven CheckBox fields are declared, passed and assigned in alphabetical order of their
   * names (rbFiv, rbFour, rbOne, rbSeven, rbSix, rbThr, rbTwo), not in the order of the numbers in
   * those names.
   */
  @NonNull
  public final CheckBox rbFiv;

  @NonNull
  public final CheckBox rbFour;

  @NonNull
  public final CheckBox rbOne;

  @NonNull
  public final CheckBox rbSeven;

  @NonNull
  public final CheckBox rbSix;

  @NonNull
  public final CheckBox rbThr;

  @NonNull
  public final CheckBox rbTwo;

  @NonNull
  public final RelativeLayout relativeMusic;

  @NonNull
  public final RelativeLayout relativePinglu;

  @NonNull
  public final RelativeLayout relativeSound;

  @NonNull
  public final LinearLayout repeatLl;

  @NonNull
  public final RelativeLayout repeatRl;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvDel;

  /**
   * vEmpty1, vLine1 and vLine2 are typed only as View, so callers need a cast before using any
   * subtype-specific method on them.
   */
  @NonNull
  public final View vEmpty1;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final ImageView vdeviceSelectChannelBar1;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox1;

  @NonNull
  public final ImageView vdeviceSelectVolimg1;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker1;

  /**
   * Holds a binding of an included layout rather than a view: bind finds the view with ID vheader
   * and wraps it with ItemNavigationBarMuzo2Binding.bind, so the views inside it are reached
   * through this object.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final View vlin6;

  @NonNull
  public final TextView vtxtVolume;

  /**
   * Only stores its arguments and performs no checks, so bind must already have rejected null
   * lookups. The parameters follow the alphabetical field order, so adding or removing a view
   * means changing its field, parameter, assignment and the argument list in bind together,
   * keeping the positions aligned.
   */
  private FragAlarmPickerLayoutMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmRateText, @NonNull MyScrollView alarmSettingSc,
      @NonNull TextView alarmVolumeText, @NonNull TextView choosMusicText,
      @NonNull TextView choosMusicText1, @NonNull TextView durationText,
      @NonNull ImageView ivMoreVolume, @NonNull LinearLayout llMid,
      @NonNull RelativeLayout llRepeat, @NonNull Switch onOff, @NonNull RelativeLayout pickerGroup,
      @NonNull RelativeLayout pickerRel, @NonNull RelativeLayout pickerRelative,
      @NonNull PickerScrollView pickerscrlllview, @NonNull PickerScrollView pickerscrlllview1,
      @NonNull PickerScrollView pickerscrlllview2, @NonNull CheckBox rbFiv, @NonNull CheckBox rbFour,
      @NonNull CheckBox rbOne, @NonNull CheckBox rbSeven, @NonNull CheckBox rbSix,
      @NonNull CheckBox rbThr, @NonNull CheckBox rbTwo, @NonNull RelativeLayout relativeMusic,
      @NonNull RelativeLayout relativePinglu, @NonNull RelativeLayout relativeSound,
      @NonNull LinearLayout repeatLl, @NonNull RelativeLayout repeatRl,
      @NonNull RelativeLayout rlDel, @NonNull RelativeLayout rlDuration,
      @NonNull RelativeLayout rlVolume, @NonNull TextView textView11, @NonNull TextView textView16,
      @NonNull TextView tvDel, @NonNull View vEmpty1, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull ImageView vdeviceSelectChannelBar1, @NonNull RelativeLayout vdeviceSelectVolbox1,
      @NonNull ImageView vdeviceSelectVolimg1, @NonNull SeekBar vdeviceSelectVolseeker1,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull View vlin6,
      @NonNull TextView vtxtVolume) {
    this.rootView = rootView;
    this.alarmRateText = alarmRateText;
    this.alarmSettingSc = alarmSettingSc;
    this.alarmVolumeText = alarmVolumeText;
    this.choosMusicText = choosMusicText;
    this.choosMusicText1 = choosMusicText1;
    this.durationText = durationText;
    this.ivMoreVolume = ivMoreVolume;
    this.llMid = llMid;
    this.llRepeat = llRepeat;
    this.onOff = onOff;
    this.pickerGroup = pickerGroup;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.rbFiv = rbFiv;
    this.rbFour = rbFour;
    this.rbOne = rbOne;
    this.rbSeven = rbSeven;
    this.rbSix = rbSix;
    this.rbThr = rbThr;
    this.rbTwo = rbTwo;
    this.relativeMusic = relativeMusic;
    this.relativePinglu = relativePinglu;
    this.relativeSound = relativeSound;
    this.repeatLl = repeatLl;
    this.repeatRl = repeatRl;
    this.rlDel = rlDel;
    this.rlDuration = rlDuration;
    this.rlVolume = rlVolume;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.tvDel = tvDel;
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

  /**
   * Overrides the View-returning ViewBinding method with the narrower RelativeLayout type, which
   * Java allows as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from the root's layout_
   * attributes in XML, so the caller must supply them when it adds the root to a container.
   */
  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams for the root
    // without adding it. Attaching separately below keeps root as the layout's own root; with
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.frag_alarm_picker_layout_muzo2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an ID is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required IDs, not only on freshly inflated ones.
   * The root must be a RelativeLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first missing one ends in the throw below.
    int id;
    // A failed lookup uses break to jump straight past this block, and the only normal exit from
    // the block is the return. Reaching the lines after the block therefore means a lookup failed.
    // id is set before each lookup, so it always names the view that was being sought.
    missingId: {
      id = R.id.alarm_rate_text;
      // findViewById checks rootView itself and then its descendants, returning null when the ID
      // is absent. Assigning the generic result to a TextView inserts a cast, so a view of an
      // incompatible class under this ID throws ClassCastException instead of reaching the null
      // check.
      TextView alarmRateText = rootView.findViewById(id);
      if (alarmRateText == null) {
        break missingId;
      }

      id = R.id.alarm_setting_sc;
      MyScrollView alarmSettingSc = rootView.findViewById(id);
      if (alarmSettingSc == null) {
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

      id = R.id.ll_mid;
      LinearLayout llMid = rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      RelativeLayout llRepeat = rootView.findViewById(id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.picker_group;
      RelativeLayout pickerGroup = rootView.findViewById(id);
      if (pickerGroup == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value, and an error message can never
      // name this entry.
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

      id = R.id.rb_fiv;
      CheckBox rbFiv = rootView.findViewById(id);
      if (rbFiv == null) {
        break missingId;
      }

      id = R.id.rb_four;
      CheckBox rbFour = rootView.findViewById(id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rb_one;
      CheckBox rbOne = rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rb_seven;
      CheckBox rbSeven = rootView.findViewById(id);
      if (rbSeven == null) {
        break missingId;
      }

      id = R.id.rb_six;
      CheckBox rbSix = rootView.findViewById(id);
      if (rbSix == null) {
        break missingId;
      }

      id = R.id.rb_thr;
      CheckBox rbThr = rootView.findViewById(id);
      if (rbThr == null) {
        break missingId;
      }

      id = R.id.rb_two;
      CheckBox rbTwo = rootView.findViewById(id);
      if (rbTwo == null) {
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

      id = R.id.repeat_ll;
      LinearLayout repeatLl = rootView.findViewById(id);
      if (repeatLl == null) {
        break missingId;
      }

      id = R.id.repeat_rl;
      RelativeLayout repeatRl = rootView.findViewById(id);
      if (repeatRl == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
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

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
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

      id = R.id.vheader;
      // Found as a plain View because typed access to its contents comes from the nested binding
      // built on the next line.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before vlin6 and vtxt_volume are looked up, so any exception it
      // throws surfaces before either of those IDs is tried.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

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

      // Every lookup succeeded at this point. The root is cast again for the rootView field, which
      // is why rootView and pickerRel end up as the same object.
      return new FragAlarmPickerLayoutMuzo2Binding((RelativeLayout) rootView, alarmRateText,
          alarmSettingSc, alarmVolumeText, choosMusicText, choosMusicText1, durationText,
          ivMoreVolume, llMid, llRepeat, onOff, pickerGroup, pickerRel, pickerRelative,
          pickerscrlllview, pickerscrlllview1, pickerscrlllview2, rbFiv, rbFour, rbOne, rbSeven,
          rbSix, rbThr, rbTwo, relativeMusic, relativePinglu, relativeSound, repeatLl, repeatRl,
          rlDel, rlDuration, rlVolume, textView11, textView16, tvDel, vEmpty1, vLine1, vLine2,
          vdeviceSelectChannelBar1, vdeviceSelectVolbox1, vdeviceSelectVolimg1,
          vdeviceSelectVolseeker1, binding_vheader, vlin6, vtxtVolume);
    }
    // Example: if all lookups up to picker_group succeed but R.id.picker_relative is absent from
    // the tree, id still holds R.id.picker_relative. getResourceName then turns that number into
    // its package:id/picker_relative form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // binding with absent views. The message carries the readable resource name instead of the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
