/*
 * Binds the views of the frag_play_control_orbitsound layout to typed fields so callers can reach
 * them without looking each one up. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up 32 child views by id, one after another, and builds the binding only when
 * every one is found. If any lookup fails, it throws an exception naming the first missing id, so
 * a binding object never holds a null view. The instance keeps no other state beyond these
 * references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class FragPlayControlOrbitsoundBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; it is the same object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds a view that bind found once by its id; the fields are final and
   * non-null because bind creates no binding unless every lookup succeeded.
   */
  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final CircleImageView vcircleImg;

  @NonNull
  public final Button vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ImageView vfavorite;

  @NonNull
  public final ImageView vihrImg;

  @NonNull
  public final TextView vquality;

  @NonNull
  public final CircleImageView vrotateCover;

  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowPercent;

  @NonNull
  public final TextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final ImageView vsongNext;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final ImageView vsongPrev;

  @NonNull
  public final RelativeLayout vsongTimebox;

  @NonNull
  public final TextView vsongTimetick;

  @NonNull
  public final TextView vsongTimetotal;

  @NonNull
  public final LinearLayout vsongbox;

  @NonNull
  public final ImageView vsource;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final LinearLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null; the constructor just stores the references and does no lookups.
   */
  private FragPlayControlOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playViewHeader, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
      @NonNull LinearLayout vcontent, @NonNull ImageView vfavorite, @NonNull ImageView vihrImg,
      @NonNull TextView vquality, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
      @NonNull ImageView vshadowPercent, @NonNull TextView vsingerName,
      @NonNull ImageView vsongList, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull TextView vsongName, @NonNull ImageView vsongNext, @NonNull ImageView vsongPlay,
      @NonNull ImageView vsongPrev, @NonNull RelativeLayout vsongTimebox,
      @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
      @NonNull LinearLayout vsongbox, @NonNull ImageView vsource, @NonNull TextView vtitle,
      @NonNull LinearLayout vvolbox, @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.playViewHeader = playViewHeader;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vquality = vquality;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vseekVol = vseekVol;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongList = vsongList;
    this.vsongMode = vsongMode;
    this.vsongMore = vsongMore;
    this.vsongName = vsongName;
    this.vsongNext = vsongNext;
    this.vsongPlay = vsongPlay;
    this.vsongPrev = vsongPrev;
    this.vsongTimebox = vsongTimebox;
    this.vsongTimetick = vsongTimetick;
    this.vsongTimetotal = vsongTimetotal;
    this.vsongbox = vsongbox;
    this.vsource = vsource;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything; the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragPlayControlOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayControlOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are built for that
    // container, while attachToRoot is false; this way the inflater returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.frag_play_control_orbitsound, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException despite the @Nullable parameter; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlayControlOrbitsoundBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; because it is set before each findViewById, after a
    // break it still names the view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on null, which skips the return and falls
    // through to the exception below. For example, if vcircle_img is absent, the first five
    // lookups succeed, id is left at R.id.vcircle_img, and the remaining lookups never run.
    missingId: {
      id = R.id.play_view_header;
      // findViewById checks rootView itself and all of its descendants; if the matching view is of
      // a different class than the declared local type, the assignment throws a ClassCastException
      // rather than returning null.
      RelativeLayout playViewHeader = rootView.findViewById(id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = rootView.findViewById(id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = rootView.findViewById(id);
      if (rlOption == null) {
        break missingId;
      }

      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = rootView.findViewById(id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      CircleImageView vcircleImg = rootView.findViewById(id);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      Button vcollapse = rootView.findViewById(id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vfavorite;
      ImageView vfavorite = rootView.findViewById(id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = rootView.findViewById(id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vquality;
      TextView vquality = rootView.findViewById(id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = rootView.findViewById(id);
      if (vrotateCover == null) {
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

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      TextView vsingerName = rootView.findViewById(id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = rootView.findViewById(id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = rootView.findViewById(id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_more;
      ImageView vsongMore = rootView.findViewById(id);
      if (vsongMore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = rootView.findViewById(id);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_prev;
      ImageView vsongPrev = rootView.findViewById(id);
      if (vsongPrev == null) {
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

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = rootView.findViewById(id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.id.vsongbox;
      LinearLayout vsongbox = rootView.findViewById(id);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.id.vsource;
      ImageView vsource = rootView.findViewById(id);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      LinearLayout vvolbox = rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null; the cast throws a ClassCastException
      // if the view passed to bind is not a RelativeLayout.
      return new FragPlayControlOrbitsoundBinding((RelativeLayout) rootView, playViewHeader,
          rlImages, rlOption, rlPlayControl, vbtnBack, vcircleImg, vcollapse, vcontent, vfavorite,
          vihrImg, vquality, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName,
          vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vtitle, vvolbox, vvolumeBar);
    }
    // getResourceName turns the numeric id into its package-qualified "package:id/name" form, so
    // the message ends in, for example, id/vcircle_img; it throws Resources.NotFoundException if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that a layout missing any required view fails
    // at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
