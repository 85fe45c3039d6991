/*
 * Gives typed access to the three views of the frag_alarm_iheart_favorites layout. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up each view by id, casts the
 * root and returns one immutable holder, and it can also wrap a tree inflated elsewhere. Any
 * absent id makes bind throw rather than return a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlarmIheartFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyRecyclerView recycleView;

  @NonNull
  public final TextView tvAlarmEmpty;

  @NonNull
  public final RelativeLayout vcontent2;

  private FragAlarmIheartFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyRecyclerView recycleView, @NonNull TextView tvAlarmEmpty,
      @NonNull RelativeLayout vcontent2) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.vcontent2 = vcontent2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmIheartFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmIheartFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout's own root instead of parent,
    // which is what bind needs. parent still supplies layout params, and the manual addView needs
    // it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_alarm_iheart_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmIheartFavoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in field order, so if both recycle_view and vcontent2 are absent the exception
    // names recycle_view.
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

      return new FragAlarmIheartFavoritesBinding((RelativeLayout) rootView, recycleView,
          tvAlarmEmpty, vcontent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
