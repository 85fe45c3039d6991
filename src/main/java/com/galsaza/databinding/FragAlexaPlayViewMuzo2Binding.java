/*
 * Gives typed access to the views of one inflated play-view layout, so callers reach each widget
 * through a final field instead of repeated lookups. Callers either use inflate, which inflates
 * the layout resource, optionally attaches it to a parent and then passes the root to bind, or
 * call bind directly on a view that is already inflated. bind looks up every required ID in a
 * fixed order and builds the object only when each lookup succeeds. The first view it cannot find
 * stops it with an exception naming that ID. Once built, the instance does not change, and getRoot
 * returns the view it was bound from.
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
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Holds one reference per required view plus the root. The ViewBinding contract is met through
 * getRoot.
 */
public final class FragAlexaPlayViewMuzo2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower RelativeLayout type.
   * bind casts the root to RelativeLayout only after all lookups pass, so a root of another type
   * fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field is assigned once and is never null, because the constructor is private and
   * bind calls it only after each lookup has been checked against null.
   */
  public final RelativeLayout playViewHeader;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final Button vbtnBack;

  public final CircleImageView vcircleImg;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final ImageView vfavorite;

  public final ImageView vihrImg;

  public final MarqueeTextView vradioName;

  public final CircleImageView vrotateCover;

  public final SeekBar vseekTime;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final MarqueeTextView vsingerName;

  public final ImageView vsongListOld;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final MarqueeTextView vsongName;

  public final ImageView vsongNext;

  public final ImageView vsongPlay;

  public final ImageView vsongPrev;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final LinearLayout vsongbox;

  public final ImageView vsource;

  public final ImageView vsourceOld;

  public final ImageView vsubsource;

  public final ImageView vsubsourceOld;

  public final TextView vtitle;

  public final RelativeLayout vvolbox;

  /**
   * Only bind creates instances. Many parameters share a type, for example the many ImageView
   * ones, so the compiler cannot catch two arguments swapped in the call from bind. Such a swap
   * would silently wire a field to the wrong widget.
   */
  private FragAlexaPlayViewMuzo2Binding(RelativeLayout rootView,
      RelativeLayout playViewHeader, RelativeLayout rlImages,
      RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlSource, RelativeLayout sourceLayout,
      Button vbtnBack, CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, ImageView vfavorite, ImageView vihrImg,
      MarqueeTextView vradioName, CircleImageView vrotateCover,
      SeekBar vseekTime, ImageView vshadow, ImageView vshadowPercent,
      MarqueeTextView vsingerName, ImageView vsongListOld,
      ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName,
      ImageView vsongNext, ImageView vsongPlay, ImageView vsongPrev,
      RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      ImageView vsourceOld, ImageView vsubsource,
      ImageView vsubsourceOld, TextView vtitle, RelativeLayout vvolbox) {
    this.rootView = rootView;
    this.playViewHeader = playViewHeader;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlSource = rlSource;
    this.sourceLayout = sourceLayout;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vradioName = vradioName;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongListOld = vsongListOld;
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
    this.vsourceOld = vsourceOld;
    this.vsubsource = vsubsource;
    this.vsubsourceOld = vsubsourceOld;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached hierarchy: there is no parent and nothing is attached, so the caller must
   * add the returned root to a container itself.
   */
  public static FragAlexaPlayViewMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAlexaPlayViewMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater returns the parent rather than
    // the layout's own root, and bind needs that root. The parent, when given, is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.frag_alexa_play_view_muzo2, parent, false);
    // Attaches by hand after inflating. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the final hierarchy. A missing view still
    // throws even though the root may already be in the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must contain every required ID somewhere in its hierarchy with the
   * expected view type. If a view with the right ID has a different type, the cast throws
   * ClassCastException rather than the missing-view error.
   */
  public static FragAlexaPlayViewMuzo2Binding bind(View rootView) {
    // Declared outside the labeled block so it still holds the ID that failed when control breaks
    // out.
    int id;
    // Any break jumps past the return straight to the error path below. Returning the new binding
    // is the only normal way out of the block.
    missingId: {
      // The check order decides which ID is reported. For example, if both rl_images and vtitle
      // are absent, the message names rl_images because it is checked first and the search stops
      // there.
      id = R.id.play_view_header;
      RelativeLayout playViewHeader = (RelativeLayout) rootView.findViewById(id);
      if (playViewHeader == null) {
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

      id = R.id.source_layout;
      RelativeLayout sourceLayout = (RelativeLayout) rootView.findViewById(id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = (Button) rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      // Two separate IDs, vcircle_img and vrotate_cover, are both bound as CircleImageView. Each
      // must resolve to that type.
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

      id = R.id.vradio_name;
      MarqueeTextView vradioName = (MarqueeTextView) rootView.findViewById(id);
      if (vradioName == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = (CircleImageView) rootView.findViewById(id);
      if (vrotateCover == null) {
        break missingId;
      }

      // The seek bar is looked up like every other view. If it is missing, the block exits here
      // and the lookups after it are skipped.
      id = R.id.vseek_time;
      SeekBar vseekTime = (SeekBar) rootView.findViewById(id);
      if (vseekTime == null) {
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
      MarqueeTextView vsingerName = (MarqueeTextView) rootView.findViewById(id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list_old;
      ImageView vsongListOld = (ImageView) rootView.findViewById(id);
      if (vsongListOld == null) {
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
      MarqueeTextView vsongName = (MarqueeTextView) rootView.findViewById(id);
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

      id = R.id.vsource_old;
      ImageView vsourceOld = (ImageView) rootView.findViewById(id);
      if (vsourceOld == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = (ImageView) rootView.findViewById(id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vsubsource_old;
      ImageView vsubsourceOld = (ImageView) rootView.findViewById(id);
      if (vsubsourceOld == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // This is the last of 35 lookups. Passing it means every required view was found.
      id = R.id.vvolbox;
      RelativeLayout vvolbox = (RelativeLayout) rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups. The argument order must match
      // the constructor's parameter order exactly.
      return new FragAlexaPlayViewMuzo2Binding((RelativeLayout) rootView, playViewHeader, rlImages,
          rlOption, rlPlayControl, rlSource, sourceLayout, vbtnBack, vcircleImg, vcollapse,
          vcontent, vfavorite, vihrImg, vradioName, vrotateCover, vseekTime, vshadow,
          vshadowPercent, vsingerName, vsongListOld, vsongMode, vsongMore, vsongName, vsongNext,
          vsongPlay, vsongPrev, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
          vsourceOld, vsubsource, vsubsourceOld, vtitle, vvolbox);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
