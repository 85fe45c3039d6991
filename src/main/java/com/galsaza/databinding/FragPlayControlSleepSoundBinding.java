/*
 * Binds the views of the frag_play_control_sleep_sound layout to typed fields. The inflate
 * overloads create the layout and pass its root to bind. bind looks up 21 child views by id in a
 * fixed order and builds the binding only if all of them are present. Otherwise it throws an
 * exception naming the first missing id, and it runs no later lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragPlayControlSleepSoundBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so getRoot and the cast in bind both use FrameLayout rather
   * than the RelativeLayout used by the orbit-sound binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView alarmClock;

  @NonNull
  public final FrameLayout alarmClockContainer;

  @NonNull
  public final ImageView countDown;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final TextView soundType;

  @NonNull
  public final TextView soundTypeTips;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Here vcollapse is an ImageView, while the orbit-sound binding declares it a Button; each
   * binding's types follow its own layout even when the id names match.
   */
  @NonNull
  public final ImageView vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final TextView vsongRemainingTimetotal;

  @NonNull
  public final ImageView vsongStop;

  @NonNull
  public final RelativeLayout vsongTimebox;

  @NonNull
  public final TextView vsongTimetick;

  /**
   * Here vvolbox is a RelativeLayout, while the orbit-sound binding declares it a LinearLayout.
   */
  @NonNull
  public final RelativeLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * just stores references.
   */
  private FragPlayControlSleepSoundBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alarmClock, @NonNull FrameLayout alarmClockContainer,
      @NonNull ImageView countDown, @NonNull LinearLayout rlPlayControl,
      @NonNull TextView soundType, @NonNull TextView soundTypeTips, @NonNull TextView tvCountDown,
      @NonNull ImageView vcollapse, @NonNull LinearLayout vcontent, @NonNull SeekBar vseekTime,
      @NonNull SeekBar vseekVol, @NonNull ImageView vshadow, @NonNull ImageView vsongMode,
      @NonNull TextView vsongName, @NonNull ImageView vsongPlay,
      @NonNull TextView vsongRemainingTimetotal, @NonNull ImageView vsongStop,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.alarmClock = alarmClock;
    this.alarmClockContainer = alarmClockContainer;
    this.countDown = countDown;
    this.rlPlayControl = rlPlayControl;
    this.soundType = soundType;
    this.soundTypeTips = soundTypeTips;
    this.tvCountDown = tvCountDown;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vseekTime = vseekTime;
    this.vseekVol = vseekVol;
    this.vshadow = vshadow;
    this.vsongMode = vsongMode;
    this.vsongName = vsongName;
    this.vsongPlay = vsongPlay;
    this.vsongRemainingTimetotal = vsongRemainingTimetotal;
    this.vsongStop = vsongStop;
    this.vsongTimebox = vsongTimebox;
    this.vsongTimetick = vsongTimetick;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlayControlSleepSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayControlSleepSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToRoot is false, so the returned view
    // is the layout root itself.
    View root = inflater.inflate(R.layout.frag_play_control_sleep_sound, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlayControlSleepSoundBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    // A null result breaks out of this labelled block and falls through to the throw. For example,
    // if tv_count_down is absent, the first six lookups succeed, id is left at R.id.tv_count_down,
    // and the rest are skipped.
    missingId: {
      id = R.id.alarm_clock;
      // The lookup covers rootView and all its descendants; if a view of another class carries
      // this id, the assignment throws a ClassCastException.
      ImageView alarmClock = rootView.findViewById(id);
      if (alarmClock == null) {
        break missingId;
      }

      id = R.id.alarm_clock_container;
      FrameLayout alarmClockContainer = rootView.findViewById(id);
      if (alarmClockContainer == null) {
        break missingId;
      }

      id = R.id.count_down;
      ImageView countDown = rootView.findViewById(id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = rootView.findViewById(id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.sound_type;
      TextView soundType = rootView.findViewById(id);
      if (soundType == null) {
        break missingId;
      }

      id = R.id.sound_type_tips;
      TextView soundTypeTips = rootView.findViewById(id);
      if (soundTypeTips == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      ImageView vcollapse = rootView.findViewById(id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      SeekBar vseekTime = rootView.findViewById(id);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = rootView.findViewById(id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = rootView.findViewById(id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = rootView.findViewById(id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.id.vsong_stop;
      ImageView vsongStop = rootView.findViewById(id);
      if (vsongStop == null) {
        break missingId;
      }

      id = R.id.vsong_timebox;
      RelativeLayout vsongTimebox = rootView.findViewById(id);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.id.vsong_timetick;
      TextView vsongTimetick = rootView.findViewById(id);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      RelativeLayout vvolbox = rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned non-null; the cast fails with a
      // ClassCastException if the bound view is not a FrameLayout.
      return new FragPlayControlSleepSoundBinding((FrameLayout) rootView, alarmClock,
          alarmClockContainer, countDown, rlPlayControl, soundType, soundTypeTips, tvCountDown,
          vcollapse, vcontent, vseekTime, vseekVol, vshadow, vsongMode, vsongName, vsongPlay,
          vsongRemainingTimetotal, vsongStop, vsongTimebox, vsongTimetick, vvolbox, vvolumeBar);
    }
    // The id is turned into its "package:id/name" string for the message, for example ending in
    // id/tv_count_down; an id with no resource name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
