/*
 * Binds the frag_alarm_spotify layout, exposing its EmptyRecyclerView, the tvAlarmEmpty text view,
 * the vcontent2 container and a nested header binding. inflate always routes through bind, which
 * checks four ids in order and throws on the first missing one, so a returned object has every
 * looked-up view present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlarmSpotifyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EmptyRecyclerView recycleView;

  public final TextView tvAlarmEmpty;

  public final RelativeLayout vcontent2;

  public final ItemNavigationBarBinding vheader;

  private FragAlarmSpotifyBinding(RelativeLayout rootView, EmptyRecyclerView recycleView,
      TextView tvAlarmEmpty, RelativeLayout vcontent2, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.vcontent2 = vcontent2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAlarmSpotifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAlarmSpotifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_alarm_spotify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAlarmSpotifyBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error only: if both recycle_view and tv_alarm_empty are missing, the
    // message names recycle_view.
    missingId: {
      id = R.id.recycle_view;
      EmptyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_alarm_empty;
      TextView tvAlarmEmpty = rootView.findViewById(id);
      if (tvAlarmEmpty == null) {
        break missingId;
      }

      id = R.id.vcontent2;
      RelativeLayout vcontent2 = rootView.findViewById(id);
      if (vcontent2 == null) {
        break missingId;
      }

      // Checked as a plain View, then wrapped, so a missing header is reported under vheader here.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast, not looked up, so it must be a RelativeLayout or this line throws
      // ClassCastException.
      return new FragAlarmSpotifyBinding((RelativeLayout) rootView, recycleView, tvAlarmEmpty,
          vcontent2, binding_vheader);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
