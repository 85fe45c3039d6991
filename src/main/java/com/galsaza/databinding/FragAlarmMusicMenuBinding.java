/*
 * Gives typed access to the frag_alarm_music_menu layout: a ListView, the included navigation bar
 * as its own binding, and the root LinearLayout, which is also exposed as lineContainer. bind
 * checks the two looked-up children in order and throws on the first absent id, and inflation
 * always goes through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAlarmMusicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView frgTtmusicListview;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragAlarmMusicMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView frgTtmusicListview, @NonNull LinearLayout lineContainer,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.frgTtmusicListview = frgTtmusicListview;
    this.lineContainer = lineContainer;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_alarm_music_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmMusicMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.frg_ttmusic_listview;
      ListView frgTtmusicListview = rootView.findViewById(id);
      if (frgTtmusicListview == null) {
        break missingId;
      }

      // lineContainer is the root itself, so it needs no lookup and cannot be missing. id still
      // holds frg_ttmusic_listview at this point, and the next lookup reassigns it before any
      // break can happen.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception from the nested bind comes out of this method directly, without the
      // missing-id message below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView is passed twice under two names, so lineContainer and getRoot return the same
      // LinearLayout. The cast fails if the root is not a LinearLayout.
      return new FragAlarmMusicMenuBinding((LinearLayout) rootView, frgTtmusicListview,
          lineContainer, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
