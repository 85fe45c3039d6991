/*
 * Binds the iheartradio_episode_item layout, keeping its duration, subtitle and title text views
 * and an inner episode layout. Both inflate overloads call bind, which needs all four ids to
 * resolve. One of the ids, title, is read from the com.youth.banner library's R class rather than
 * the app's own.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class IheartradioEpisodeItemBinding implements ViewBinding {
  /**
   * getRoot returns it; bind casts the root to RelativeLayout, so another root type fails with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView duration;

  public final RelativeLayout layoutEpisode;

  public final TextView subtitle;

  public final TextView title;

  private IheartradioEpisodeItemBinding(RelativeLayout rootView, TextView duration,
      RelativeLayout layoutEpisode, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.layoutEpisode = layoutEpisode;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IheartradioEpisodeItemBinding inflate(LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  public static IheartradioEpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as the item root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.iheartradio_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IheartradioEpisodeItemBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.layout_episode;
      RelativeLayout layoutEpisode = rootView.findViewById(id);
      if (layoutEpisode == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The lookup uses whatever value com.youth.banner.R.id.title holds, so the layout's title
      // view must carry that same id.
      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new IheartradioEpisodeItemBinding((RelativeLayout) rootView, duration, layoutEpisode,
          subtitle, title);
    }
    // Names the first id that failed, in the order duration, layout_episode, subtitle, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
