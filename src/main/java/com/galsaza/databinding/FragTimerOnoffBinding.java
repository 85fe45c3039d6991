/*
 * Binds the timer on/off layout, exposing a ListView, its RelativeLayout container and a nested
 * navigation bar binding. inflate creates the layout and passes its root to bind. bind resolves
 * the three ids in order and throws a NullPointerException naming the first one that is missing. A
 * returned instance always has all three fields filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTimerOnoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Typed as ListView, so the lookup in bind casts to it and fails with ClassCastException if
   * vlist refers to another view class.
   */
  @NonNull
  public final ListView vlist;

  @NonNull
  public final RelativeLayout vlistbox;

  private FragTimerOnoffBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist,
      @NonNull RelativeLayout vlistbox) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vlistbox = vlistbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTimerOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTimerOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; attaching is done separately when
    // requested.
    View root = inflater.inflate(R.layout.frag_timer_onoff, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTimerOnoffBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id tracks the current lookup, so a missing vlistbox leaves id at R.id.vlistbox when the
    // block exits.
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vlistbox;
      RelativeLayout vlistbox = rootView.findViewById(id);
      if (vlistbox == null) {
        break missingId;
      }

      // The outer view must be a RelativeLayout for this cast to succeed.
      return new FragTimerOnoffBinding((RelativeLayout) rootView, binding_vheader, vlist, vlistbox);
    }
    // Only a failed lookup gets here; the message carries the resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
