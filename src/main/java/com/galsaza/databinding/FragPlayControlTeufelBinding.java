/*
 * Holds typed references to the views of the frag_play_control_teufel layout, so callers reach
 * them through fields instead of repeated ID lookups. An instance comes from inflate, which builds
 * the view tree from that layout and can attach it to a parent, or from bind, when the tree
 * already exists. bind looks up each required ID in a fixed order and either returns an instance
 * with every field set or throws an exception naming the first ID it could not find. All fields
 * are final and set once in the private constructor, and getRoot returns the top-level
 * RelativeLayout.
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

public final class FragPlayControlTeufelBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout. It is not found by ID, and getRoot returns
   * it.
   */
  private final RelativeLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind throws before
   * construction if any lookup returns null.
   */
  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlPrimeThumb;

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
   * Only bind calls this, after all lookups have succeeded. Many parameters share a type, most of
   * them ImageView, so the argument order at the call in bind must match this parameter order
   * exactly; a swap would still compile and would put views in the wrong fields.
   */
  private FragPlayControlTeufelBinding(RelativeLayout rootView,
      RelativeLayout playViewHeader, ImageView primeThumbDown, ImageView primeThumbUp,
      RelativeLayout rlImages, RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlPrimeThumb, RelativeLayout rlSource, Button vbtnBack,
      CircleImageView vcircleImg, Button vcollapse, LinearLayout vcontent, ImageView vfavorite,
      ImageView vihrImg, AutofitTextView vquality, CircleImageView vrotateCover, SeekBar vseekTime,
      SeekBar vseekVol, ImageView vshadow, ImageView vshadowPercent, AutofitTextView vsingerName,
      ImageView vsongList, ImageView vsongMode, ImageView vsongMore, AutofitTextView vsongName,
      ImageView vsongNext, ImageView vsongPlay, ImageView vsongPrev, RelativeLayout vsongTimebox,
      TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      ImageView vsrc, ImageView vsubsource, AutofitTextView vtitle, LinearLayout vvolbox,
      ImageView vvolumeBar) {
    this.rootView = rootView;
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
    this.vsrc = vsrc;
    this.vsubsource = vsubsource;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Returns the same view that was passed to bind, so callers can install it as a screen's content
   * or add it to a hierarchy.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  public static FragPlayControlTeufelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the inflated root even when attachToParent is
   * false; attaching happens below instead of inside the inflater.
   */
  public static FragPlayControlTeufelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root itself; with true the inflater
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_play_control_teufel, parent, false);
    // attachToParent set to true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The cast to RelativeLayout happens only
   * after every lookup passes, so a tree with a different root type gets through all the ID checks
   * and then fails with ClassCastException.
   */
  public static FragPlayControlTeufelBinding bind(View rootView) {
    // Always holds the ID currently being looked up. After a break it still holds the failing ID,
    // and the code after the block uses it to build the error message.
    int id;
    // A labeled block serves as a forward jump: any break skips the return at the end and falls
    // through to the throw below, so the error path is written once instead of once for each of
    // the 39 lookups.
    missingId: {
      // Lookup order decides which ID is reported when several are missing. For example, if both
      // vsrc and vtitle are absent, the vsrc check comes first, so only vsrc is named.
      id = R.id.play_view_header;
      // findViewById infers its return type from the local variable, so a layout view of a
      // different class than declared here fails at this assignment with ClassCastException rather
      // than returning null.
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
      // The two Button fields (vbtnBack, vcollapse) are looked up as Button; the layout must
      // declare those IDs on Button-compatible views or this assignment fails as described above.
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
      AutofitTextView vquality = rootView.findViewById(id);
      if (vquality == null) {
        break missingId;
      }
      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = rootView.findViewById(id);
      if (vrotateCover == null) {
        break missingId;
      }
      // Both SeekBars are required; a layout that omits either one makes the whole bind fail, not
      // just leave that field unset.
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
      // The two time labels are plain TextView, unlike the song, singer, title and quality labels,
      // which are looked up as AutofitTextView.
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
      id = R.id.vsrc;
      ImageView vsrc = rootView.findViewById(id);
      if (vsrc == null) {
        break missingId;
      }
      id = R.id.vsubsource;
      ImageView vsubsource = rootView.findViewById(id);
      if (vsubsource == null) {
        break missingId;
      }
      id = R.id.vtitle;
      AutofitTextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }
      id = R.id.vvolbox;
      LinearLayout vvolbox = rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }
      // This is the last required lookup; passing it means every local below is non-null.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, which is the same order the fields are
      // declared in.
      return new FragPlayControlTeufelBinding((RelativeLayout) rootView, playViewHeader,
          primeThumbDown, primeThumbUp, rlImages, rlOption, rlPlayControl, rlPrimeThumb, rlSource,
          vbtnBack, vcircleImg, vcollapse, vcontent, vfavorite, vihrImg, vquality, vrotateCover,
          vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongMode, vsongMore,
          vsongName, vsongNext, vsongPlay, vsongPrev, vsongTimebox, vsongTimetick, vsongTimetotal,
          vsongbox, vsource, vsrc, vsubsource, vtitle, vvolbox, vvolumeBar);
    }
    // getResourceName returns the full resource name of the failing ID (package, type and entry)
    // for the message. It would throw Resources.NotFoundException if the ID were unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding treats an absent required view as a hard failure rather than returning a partly
    // filled instance, so a caller never sees null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
