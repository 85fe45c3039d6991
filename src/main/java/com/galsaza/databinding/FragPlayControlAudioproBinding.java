/*
 * Typed view references for the frag_play_control_audiopro layout, with a RelativeLayout root and
 * many child views. The inflate overloads build the view tree from the layout resource, may add it
 * to a parent, and then pass it to bind. bind looks up each child by id inside that tree and fails
 * with a NullPointerException naming the first id it cannot find. The constructor is private, so
 * bind is the only way to get an instance, and getRoot returns the root view that bind was given.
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

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances only hold references to views; they do not own the views and add no listeners or state
 * of their own, so they stay valid only as long as the caller keeps the view tree.
 */
public final class FragPlayControlAudioproBinding implements ViewBinding {
  /**
   * Every public field is final and, since bind checks each lookup before it calls the
   * constructor, non-null on any instance handed out.
   */
  public final TextView musicQuality;

  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlPrimeThumb;

  public final RelativeLayout rlSource;

  /**
   * Kept private and exposed only through getRoot, which gives the ViewBinding interface a
   * RelativeLayout-typed result.
   */
  private final RelativeLayout rootView;

  public final Button vbtnBack;

  public final CircleImageView vcircleImg;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final ImageView vfavorite;

  public final ImageView vihrImg;

  public final AutofitTextView vquality;

  public final CircleImageView vrotateCover;

  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final AutofitTextView vsingerName;

  public final ImageView vsongList;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final AutofitTextView vsongName;

  public final ImageView vsongNext;

  public final ImageView vsongPlay;

  public final ImageView vsongPrev;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final LinearLayout vsongbox;

  public final ImageView vsource;

  public final ImageView vsubsource;

  public final TextView vtitle;

  public final LinearLayout vvolbox;

  public final ImageView vvolumeBar;

  /**
   * Only stores the references and checks nothing; bind is its sole caller and has already
   * rejected null lookups, so adding a field here also means adding a checked lookup and an
   * argument in bind.
   */
  private FragPlayControlAudioproBinding(RelativeLayout rootView, TextView musicQuality,
      RelativeLayout playViewHeader, ImageView primeThumbDown, ImageView primeThumbUp,
      RelativeLayout rlImages, RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlPrimeThumb, RelativeLayout rlSource, Button vbtnBack,
      CircleImageView vcircleImg, Button vcollapse, LinearLayout vcontent, ImageView vfavorite,
      ImageView vihrImg, AutofitTextView vquality, CircleImageView vrotateCover, SeekBar vseekTime,
      SeekBar vseekVol, ImageView vshadow, ImageView vshadowPercent, AutofitTextView vsingerName,
      ImageView vsongList, ImageView vsongMode, ImageView vsongMore, AutofitTextView vsongName,
      ImageView vsongNext, ImageView vsongPlay, ImageView vsongPrev, RelativeLayout vsongTimebox,
      TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      ImageView vsubsource, TextView vtitle, LinearLayout vvolbox, ImageView vvolumeBar) {
    this.rootView = rootView;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlPrimeThumb = rlPrimeThumb;
    this.rlSource = rlSource;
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
    this.vsubsource = vsubsource;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Looks up the children in a fixed order, so when several ids are absent the error names the
   * first one in that order; changing the order changes which id is reported.
   */
  public static FragPlayControlAudioproBinding bind(View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labeled block gives a single failure path: any break jumps past the return to the error
    // code below, while success returns from inside the block.
    missingId: {
      id = R.id.music_quality;
      // findViewById searches the given view and its descendants; the generic result is cast to
      // the variable's type on assignment, so a layout whose view with this id has a different
      // class fails with ClassCastException here rather than with the missing-id error.
      TextView musicQuality = rootView.findViewById(id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.play_view_header;
      RelativeLayout playViewHeader = rootView.findViewById(id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.prime_thumb_down;
      ImageView primeThumbDown = rootView.findViewById(id);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.id.prime_thumb_up;
      ImageView primeThumbUp = rootView.findViewById(id);
      if (primeThumbUp == null) {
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

      id = R.id.rl_prime_thumb;
      RelativeLayout rlPrimeThumb = rootView.findViewById(id);
      if (rlPrimeThumb == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = rootView.findViewById(id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      // Same lookup pattern as the framework widgets; the declared class must match the class the
      // layout uses for this id.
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
      AutofitTextView vquality = rootView.findViewById(id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = rootView.findViewById(id);
      if (vrotateCover == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      // The two SeekBars are found by separate ids, so swapping them in the layout would not be
      // caught here as long as both ids exist.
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
      AutofitTextView vsingerName = rootView.findViewById(id);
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
      AutofitTextView vsongName = rootView.findViewById(id);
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

      id = R.id.vsubsource;
      ImageView vsubsource = rootView.findViewById(id);
      if (vsubsource == null) {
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

      // The last check; only after every lookup has succeeded does control reach the constructor
      // call.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root is cast only now, after all children are found, so a root that is not a
      // RelativeLayout throws ClassCastException even though every child lookup passed.
      return new FragPlayControlAudioproBinding((RelativeLayout) rootView, musicQuality,
          playViewHeader, primeThumbDown, primeThumbUp, rlImages, rlOption, rlPlayControl,
          rlPrimeThumb, rlSource, vbtnBack, vcircleImg, vcollapse, vcontent, vfavorite, vihrImg,
          vquality, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName,
          vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vsubsource, vtitle, vvolbox,
          vvolumeBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach, so the layout_ attributes on the root element are
   * not turned into LayoutParams until the caller adds the view somewhere.
   */
  public static FragPlayControlAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails with NullPointerException at addView, after
   * inflation has already run.
   */
  public static FragPlayControlAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false even when attaching: with true, LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the root. Passing parent still lets the
    // inflater build LayoutParams of the parent's type from the root element.
    View root = inflater.inflate(R.layout.frag_play_control_audiopro, parent, false);
    if (attachToParent) {
      // Attaching by hand gives the same result as inflating with attachToRoot true, but keeps the
      // inflated view in hand for bind.
      parent.addView(root);
    }
    // Runs after addView, so when a required id is missing the exception is thrown while the new
    // view is already a child of parent.
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
