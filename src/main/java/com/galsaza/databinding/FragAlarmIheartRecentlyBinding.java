/*
 * Gives typed access to the recycler, the TextView and the inner RelativeLayout of the
 * frag_alarm_iheart_recently layout. Callers inflate through either overload or wrap an existing
 * tree with bind, and both paths run the same id checks. The constructed instance is immutable,
 * and its root is reachable only through getRoot.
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

public final class FragAlarmIheartRecentlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyRecyclerView recycleView;

  @NonNull
  public final TextView tvAlarmEmpty;

  @NonNull
  public final RelativeLayout vcontent2;

  private FragAlarmIheartRecentlyBinding(@NonNull RelativeLayout rootView,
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
  public static FragAlarmIheartRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmIheartRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_alarm_iheart_recently, parent, false);
    if (attachToParent) {
      // Attaching here instead of in inflate keeps the returned root the layout's own view. A null
      // parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmIheartRecentlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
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

      return new FragAlarmIheartRecentlyBinding((RelativeLayout) rootView, recycleView,
          tvAlarmEmpty, vcontent2);
    }
    // getResourceName turns the int id into its full package:id/name string, for example ending in
    // id/tv_alarm_empty when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
