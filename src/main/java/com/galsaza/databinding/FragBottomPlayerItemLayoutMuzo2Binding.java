/*
 * Connects the frag_bottom_player_item_layout_muzo2 layout to typed references. inflate builds the
 * tree from that layout and passes its root to bind, which finds ten required views by id and
 * stores them in final fields. No include is wrapped here; every field is the found view itself,
 * so the object is just a fixed set of references into one tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragBottomPlayerItemLayoutMuzo2Binding implements ViewBinding {
  /**
   * Root given to bind, which casts it to LinearLayout; a root of another type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final RelativeLayout linePro;

  public final ImageView minibarBg;

  public final ProgressBar pbProgress;

  public final ImageView vcoverBlurFg;

  public final TextView vdevName;

  public final RelativeLayout vfooter;

  public final ImageView vsongAlbum;

  public final ImageView vsongPlay;

  public final MarqueeTextView vsongSinger;

  public final TextView vsongTitle;

  private FragBottomPlayerItemLayoutMuzo2Binding(LinearLayout rootView, RelativeLayout linePro,
      ImageView minibarBg, ProgressBar pbProgress, ImageView vcoverBlurFg, TextView vdevName,
      RelativeLayout vfooter, ImageView vsongAlbum, ImageView vsongPlay,
      MarqueeTextView vsongSinger, TextView vsongTitle) {
    this.rootView = rootView;
    this.linePro = linePro;
    this.minibarBg = minibarBg;
    this.pbProgress = pbProgress;
    this.vcoverBlurFg = vcoverBlurFg;
    this.vdevName = vdevName;
    this.vfooter = vfooter;
    this.vsongAlbum = vsongAlbum;
    this.vsongPlay = vsongPlay;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBottomPlayerItemLayoutMuzo2Binding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it; the
   * inflater itself never attaches.
   */
  public static FragBottomPlayerItemLayoutMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bottom_player_item_layout_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order from line_pro to vsong_title, and id always holds the one being
   * tried, so when a view is absent the break leaves its id for the message. The typed locals rely
   * on each found view being of that class; a view with a matching id but a different type fails
   * at the assignment.
   */
  public static FragBottomPlayerItemLayoutMuzo2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.line_pro;
      RelativeLayout linePro = rootView.findViewById(id);
      if (linePro == null) {
        break missingId;
      }

      id = R.id.minibar_bg;
      ImageView minibarBg = rootView.findViewById(id);
      if (minibarBg == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.vcover_blur_fg;
      ImageView vcoverBlurFg = rootView.findViewById(id);
      if (vcoverBlurFg == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = rootView.findViewById(id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vfooter;
      RelativeLayout vfooter = rootView.findViewById(id);
      if (vfooter == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      MarqueeTextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      return new FragBottomPlayerItemLayoutMuzo2Binding((LinearLayout) rootView, linePro,
          minibarBg, pbProgress, vcoverBlurFg, vdevName, vfooter, vsongAlbum, vsongPlay,
          vsongSinger, vsongTitle);
    }
    // Only a break reaches here; the resource name of the missing id is appended to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
