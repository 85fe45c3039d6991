/*
 * Builds and holds typed references to the views of the frag_play_control_new layout, so callers
 * get every view without repeated lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind finds each required child by its id, in a fixed order, and stops
 * at the first one that is absent. If every lookup succeeds, the found views go to the private
 * constructor, which stores them in final fields that never change. If one fails, bind throws an
 * exception that names the missing id, so no partly filled binding is ever returned.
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

public final class FragPlayControlNewBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, cast to RelativeLayout. It stays private
   * so callers reach it only through getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once, from a lookup that bind has already checked for null, so
   * none of these fields is null once an instance exists.
   */
  public final TextView musicQuality;

  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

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

  public final ImageView vsrc;

  public final ImageView vsubsource;

  public final AutofitTextView vtitle;

  public final LinearLayout vvolbox;

  public final ImageView vvolumeBar;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order.
   * Many neighbouring parameters share a type, such as the runs of ImageView. A swapped argument
   * would still compile, so the parameter list, the assignments and the call in bind must change
   * together.
   */
  private FragPlayControlNewBinding(RelativeLayout rootView,
      TextView musicQuality, RelativeLayout playViewHeader,
      ImageView primeThumbDown, ImageView primeThumbUp,
      RelativeLayout rlImages, RelativeLayout rlOption,
      LinearLayout rlPlayControl, RelativeLayout rlSource, Button vbtnBack,
      CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, ImageView vfavorite, ImageView vihrImg,
      AutofitTextView vquality, CircleImageView vrotateCover,
      SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
      ImageView vshadowPercent, AutofitTextView vsingerName,
      ImageView vsongList, ImageView vsongMode, ImageView vsongMore,
      AutofitTextView vsongName, ImageView vsongNext, ImageView vsongPlay,
      ImageView vsongPrev, RelativeLayout vsongTimebox,
      TextView vsongTimetick, TextView vsongTimetotal,
      LinearLayout vsongbox, ImageView vsource, ImageView vsrc,
      ImageView vsubsource, AutofitTextView vtitle, LinearLayout vvolbox,
      ImageView vvolumeBar) {
    this.rootView = rootView;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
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
    this.vsrc = vsrc;
    this.vsubsource = vsubsource;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Returns the layout's own root view, not any parent it was attached to by the three-argument
   * inflate.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. A view inflated with a null parent has no parent
   * to build layout params from, so the root's layout attributes from XML are not applied until it
   * is added somewhere.
   */
  public static FragPlayControlNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout params for the root from that parent,
   * whether or not the root is attached to it.
   */
  public static FragPlayControlNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. With attach true, the
    // inflater would return the parent instead of the layout root, and bind would then search from
    // the wrong view.
    View root = inflater.inflate(R.layout.frag_play_control_new, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. The lookups run top to bottom
   * in the order below. The first absent view ends the search, so views later in the list are not
   * checked at all.
   */
  public static FragPlayControlNewBinding bind(View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // the lookup that failed.
    int id;
    // A break from this block skips the return at its end and lands on the throw after it.
    missingId: {
      // Every step writes id before its lookup. For example, if rl_images is the first view not
      // found, id still equals R.id.rl_images when control reaches the throw. The error then names
      // that view, and the later ids are never looked up.
      id = R.id.music_quality;
      // findViewById also matches the root itself if the root carries the id. A view that has the
      // id but is of a different type fails on this cast with a ClassCastException, not with the
      // missing-view error below.
      TextView musicQuality = (TextView) rootView.findViewById(id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.play_view_header;
      RelativeLayout playViewHeader = (RelativeLayout) rootView.findViewById(id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.prime_thumb_down;
      ImageView primeThumbDown = (ImageView) rootView.findViewById(id);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.id.prime_thumb_up;
      ImageView primeThumbUp = (ImageView) rootView.findViewById(id);
      if (primeThumbUp == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = (RelativeLayout) rootView.findViewById(id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = (RelativeLayout) rootView.findViewById(id);
      if (rlOption == null) {
        break missingId;
      }

      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = (LinearLayout) rootView.findViewById(id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = (RelativeLayout) rootView.findViewById(id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = (Button) rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      CircleImageView vcircleImg = (CircleImageView) rootView.findViewById(id);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      Button vcollapse = (Button) rootView.findViewById(id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = (LinearLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vfavorite;
      ImageView vfavorite = (ImageView) rootView.findViewById(id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = (ImageView) rootView.findViewById(id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vquality;
      AutofitTextView vquality = (AutofitTextView) rootView.findViewById(id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = (CircleImageView) rootView.findViewById(id);
      if (vrotateCover == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      SeekBar vseekTime = (SeekBar) rootView.findViewById(id);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = (SeekBar) rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = (ImageView) rootView.findViewById(id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      AutofitTextView vsingerName = (AutofitTextView) rootView.findViewById(id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = (ImageView) rootView.findViewById(id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = (ImageView) rootView.findViewById(id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_more;
      ImageView vsongMore = (ImageView) rootView.findViewById(id);
      if (vsongMore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      AutofitTextView vsongName = (AutofitTextView) rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = (ImageView) rootView.findViewById(id);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = (ImageView) rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_prev;
      ImageView vsongPrev = (ImageView) rootView.findViewById(id);
      if (vsongPrev == null) {
        break missingId;
      }

      id = R.id.vsong_timebox;
      RelativeLayout vsongTimebox = (RelativeLayout) rootView.findViewById(id);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.id.vsong_timetick;
      TextView vsongTimetick = (TextView) rootView.findViewById(id);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = (TextView) rootView.findViewById(id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.id.vsongbox;
      LinearLayout vsongbox = (LinearLayout) rootView.findViewById(id);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.id.vsource;
      ImageView vsource = (ImageView) rootView.findViewById(id);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vsrc;
      ImageView vsrc = (ImageView) rootView.findViewById(id);
      if (vsrc == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = (ImageView) rootView.findViewById(id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vtitle;
      AutofitTextView vtitle = (AutofitTextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      LinearLayout vvolbox = (LinearLayout) rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = (ImageView) rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A tree whose root is not a
      // RelativeLayout therefore throws ClassCastException here, even though all the children were
      // present.
      return new FragPlayControlNewBinding((RelativeLayout) rootView, musicQuality, playViewHeader,
          primeThumbDown, primeThumbUp, rlImages, rlOption, rlPlayControl, rlSource, vbtnBack,
          vcircleImg, vcollapse, vcontent, vfavorite, vihrImg, vquality, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongMode, vsongMore, vsongName,
          vsongNext, vsongPlay, vsongPrev, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox,
          vsource, vsrc, vsubsource, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName gives the full package:type/entry form of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException. A caller that wants to handle a
    // mismatched layout must catch that type, and should also expect ClassCastException from the
    // casts above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
