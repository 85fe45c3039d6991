/*
 * Gives typed access to the frag_alarm_mymusic layout: a TextView, an inner RelativeLayout, a
 * ListView and the included navigation bar wrapped in its own binding. Inflation passes the fresh
 * root to bind, which looks up the four children in a fixed order. bind stops at the first absent
 * id with an exception naming it, and otherwise casts the root and builds the immutable holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAlarmMymusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlaylistLabel4;

  @NonNull
  public final RelativeLayout vcontent4;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist4;

  private FragAlarmMymusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPlaylistLabel4, @NonNull RelativeLayout vcontent4,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist4) {
    this.rootView = rootView;
    this.tvPlaylistLabel4 = tvPlaylistLabel4;
    this.vcontent4 = vcontent4;
    this.vheader = vheader;
    this.vlist4 = vlist4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmMymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root even when a parent is
    // given. parent only shapes its layout params.
    View root = inflater.inflate(R.layout.frag_alarm_mymusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmMymusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported: if tv_playlist_label4 and vlist4 are
      // both absent, the message names tv_playlist_label4.
      id = R.id.tv_playlist_label4;
      TextView tvPlaylistLabel4 = rootView.findViewById(id);
      if (tvPlaylistLabel4 == null) {
        break missingId;
      }

      id = R.id.vcontent4;
      RelativeLayout vcontent4 = rootView.findViewById(id);
      if (vcontent4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before vlist4 is checked, so a failure in the navigation bar surfaces
      // even when vlist4 is also absent.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist4;
      ListView vlist4 = rootView.findViewById(id);
      if (vlist4 == null) {
        break missingId;
      }

      return new FragAlarmMymusicBinding((RelativeLayout) rootView, tvPlaylistLabel4, vcontent4,
          binding_vheader, vlist4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
